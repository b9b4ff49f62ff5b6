/*
 * One class reads two message shapes, chosen by the parser instance. KEY walks a key's bytes,
 * hands the nested key-data field to KEY_DATA, and stores the result in keyData. KEY_DATA reads
 * only the material type. Every other tag is passed to the unknown-field decoder, and the set it
 * fills is thrown away, so only these two values survive parsing.
 */
package unnamed;

/**
 * A key of a keyset (field 1: its key data), or that key data (field 3: its key material type):
 * both messages are read into this one type. Other fields are skipped.
 */
public final class KeyData implements KeyDef {
    /**
     * Tag 10 is field 1 with wire type 2 ((1 << 3) | 2), which makes it length-delimited. Tag 24
     * is field 3 with wire type 0 ((3 << 3) | 0), which makes it a varint.
     */
    public static final MessageParser<KeyData> KEY = new Parser(10);
    public static final MessageParser<KeyData> KEY_DATA = new Parser(24);

    public KeyData keyData;
    public int keyMaterialType;

    /**
     * The key data, or empty key data (material type 0) when the key has none.
     */
    @Override
    public KeyData getKeyData() {
        // When keyData is absent, a new empty instance is returned on each call. Changes made to
        // it are therefore not kept.
        return keyData != null ? keyData : new KeyData();
    }

    public int getKeyMaterialTypeValue() {
        return keyMaterialType;
    }

    private static final class Parser implements MessageParser<KeyData> {
        private final int fieldTag;

        Parser(int fieldTag) {
            this.fieldTag = fieldTag;
        }

        @Override
        public KeyData newInstance() {
            return new KeyData();
        }

        @Override
        public void mergeFrom(KeyData message, byte[] bytes, int position, int limit, DecodeResult result) throws InvalidProtocolBufferException {
            // The loop ends only when a decoder moves position to limit or beyond. Each iteration
            // first reads one tag.
            while (position < limit) {
                position = WireUtil.decodeVarint32(bytes, position, result);
                // A tag other than this parser's own is skipped. As a result, KEY ignores a
                // material-type field, and KEY_DATA ignores a nested key-data field.
                if (result.value != fieldTag) {
                    position = WireUtil.decodeUnknownField(result.value, bytes, position, limit, UnknownFieldSet.newInstance(), result);
                } else if (fieldTag == 10) {
                    position = WireUtil.decodeMessageField(KEY_DATA, bytes, position, limit, result);
                    // A repeated field overwrites the earlier value, so the last occurrence wins.
                    message.keyData = (KeyData) result.object;
                } else {
                    // After tag 24 the value is read as a varint, and result.value then holds the
                    // material type.
                    position = WireUtil.decodeVarint32(bytes, position, result);
                    message.keyMaterialType = result.value;
                }
            }
        }

        @Override
        public void makeImmutable(KeyData message) {
        }
    }
}
