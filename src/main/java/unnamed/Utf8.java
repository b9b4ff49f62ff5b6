/*
 * A single shared decoder object for strings that must be valid UTF-8.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;

public final class Utf8 {
    public static final Utf8 processor = new Utf8();

    /**
     * Decodes UTF-8, refusing malformed bytes.
     */
    public String decodeUtf8(byte[] bytes, int offset, int length) throws InvalidProtocolBufferException {
        try {
            // A new decoder reports malformed input by throwing, so bad bytes never become
            // replacement characters.
            return Internal.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes, offset, length)).toString();
        } catch (CharacterCodingException e) {
            throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
        }
    }
}
