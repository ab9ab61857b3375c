/*
 * A message type that registers a single default instance and answers the message runtime through
 * dispatch. The runtime asks by code for the initialization state, the schema layout, a new
 * instance, a builder or the default. The private fields are read by name through the layout, so
 * their names must stay as they are.
 */
package app.core;

public final class ProtoRecord extends MessageBase<ProtoRecord, ProtoRecordBuilder> implements MessageLiteMarker {
   private static final ProtoRecord DEFAULT_INSTANCE = new ProtoRecord();
   // Field names are resolved by name through the message info
   private int zzb;
   private ProtoDetails zze;
   private ProtoSession zzg;
   private PayloadMessage zzh;
   /**
    * A new record starts with 1000 in this field, and not zero.
    */
   private int zzf = 1000;

   static {
      // Registration runs when the class loads, so the default is available before any instance is
      // requested.
      MessageBase.registerDefault(ProtoRecord.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dispatch(int method, Object arg0, Object arg1) {
      // The code is shifted down by one. Code 1 returns (byte) 1, 3 returns the layout, 4 a new
      // record, 5 a new builder, and 6 the default. Code 2 and any other value return null.
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     return null;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new ProtoRecordBuilder();
            }
            return new ProtoRecord();
         }
         Object[] objects = {"", "", "", ProtoEnumVerifier.INSTANCE, "", ""};
         ProtoRecord defaultInstance = DEFAULT_INSTANCE;
         return new MessageLayout(defaultInstance,
               "",
               objects);
      }
      return (byte) 1;
   }

   public static ProtoRecord getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }
}
