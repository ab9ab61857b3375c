/*
 * Holds border options (an enabled flag, a visible flag and an int size) plus presenceBits, a mask
 * of which fields the static setters have set. One default instance is built in the static block
 * and registered with MessageBase. newBuilder asks that instance for a builder, and dispatch
 * answers request codes with a marker byte, a MessageLayout, a fresh instance, a builder or the
 * default.
 */
package app.core;

public final class BorderSettings extends MessageBase<BorderSettings, BorderSettingsBuilder> implements MessageLiteMarker {
    private static BorderSettings defaultInstance;
    private boolean enabled;
    /**
     * Bit 1 marks enabled, bit 2 visible and bit 4 size. Bits are only ever set, so calling
     * setEnabled and then setSize leaves 5.
     */
    private int presenceBits;
    private int size;
    private boolean visible;

    public static BorderSettingsBuilder newBuilder() {
        // The static block runs at class initialisation, before this method can be called, so
        // defaultInstance is non-null here.
        return (BorderSettingsBuilder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return Byte.valueOf((byte) 1);
            case 3:
                Object[] objects = new Object[]{"", "", "", ""};
                return new MessageLayout(defaultInstance, "", objects);
            case 4:
                return new BorderSettings();
            case 5:
                return new BorderSettingsBuilder(null);
            case 6:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        BorderSettings defaultInstance = new BorderSettings();
        BorderSettings.defaultInstance = defaultInstance;
        MessageBase.registerDefault(BorderSettings.class, defaultInstance);
    }

    public static BorderSettings getDefaultInstance() {
        return defaultInstance;
    }

    public static void setEnabled(BorderSettings instance, boolean value) {
        instance.presenceBits |= 1;
        instance.enabled = value;
    }

    public static void setVisible(BorderSettings instance, boolean value) {
        instance.presenceBits |= 2;
        instance.visible = value;
    }

    public static void setSize(BorderSettings instance, int value) {
        instance.presenceBits |= 4;
        instance.size = value;
    }
}
