/*
 * Builder for ProtoMessage; both constructors start from ProtoMessage's shared default instance.
 */
package app.core;

public final class ProtoBuilder extends MessageLiteBuilder<ProtoMessage, ProtoBuilder> implements MessageLiteMarker {
   public ProtoBuilder() {
      super(ProtoMessage.getDefaultInstance());
   }

   public ProtoBuilder(ProtoSource source) {
      super(ProtoMessage.getDefaultInstance());
   }
}
