/*
 * Reads a keyset from bytes one tag at a time. Each key entry is appended through KeyData.KEY, and
 * every other field goes to the unknown-field decoder and is dropped. Reading past the array end
 * becomes a truncated-message error.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

import java.util.List;

/**
 * A keyset in Tink's wire format: field 2 holds its keys; other fields are skipped.
 */
public final class Keyset {
    public final ProtobufList<KeyData> keys = new ProtobufList<>();

    public static Keyset parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Keyset keyset = new Keyset();
        DecodeResult result = new DecodeResult();
        try {
            int position = 0;
            while (position < bytes.length) {
                position = WireUtil.decodeVarint32(bytes, position, result);
                // 18 is field 2 with wire type 2 ((2 << 3) | 2), the length-delimited key entry.
                if (result.value == 18) {
                    position = WireUtil.decodeMessageList(KeyData.KEY, 18, bytes, position, bytes.length, keyset.keys, result);
                } else {
                    position = WireUtil.decodeUnknownField(result.value, bytes, position, bytes.length, UnknownFieldSet.newInstance(), result);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // Only index overruns are converted here. InvalidProtocolBufferException thrown by the
            // decoders passes through unchanged.
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return keyset;
    }

    public List<KeyData> getKeysList() {
        // Returns the live list rather than a copy, so changes to it alter the keyset.
        return keys;
    }

    public int getKeysCount() {
        return keys.size();
    }
}
