/*
 * A message type with a status field, built on the generated-message pattern. Its one default
 * instance is registered at class load, and dynamicMethod answers runtime requests by method code.
 */
package unnamed;

public final class KeysetProto extends GeneratedMessage<KeysetProto, KeysetBuilder> implements SchemaProvider {
    private static final KeysetProto DEFAULT_INSTANCE = new KeysetProto();
    private int bitField0;
    private int status;

    static {
        GeneratedMessage.registerDefaultInstance(KeysetProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes 1 to 6 return, in order: byte 1, null, message info, a new message, a new builder
        // and the shared default instance. Any other code returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", Fields.STATUS_INFO});
            case 3:
                return new KeysetProto();
            case 4:
                return new KeysetBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static KeysetProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
