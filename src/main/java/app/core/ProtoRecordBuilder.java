/*
 * Builder for ProtoRecord, starting from a new message made by its default instance.
 */
package app.core;

public final class ProtoRecordBuilder extends MessageLiteBuilder<ProtoRecord, ProtoRecordBuilder> implements MessageLiteMarker {
    public ProtoRecordBuilder() {
        super(ProtoRecord.getDefaultInstance());
    }
}
