/*
 * Checked IOException for malformed wire data. Each static factory returns a new exception with a
 * fixed message for one kind of failure. Keyset.parseFrom turns any index overrun into
 * truncatedMessage, and Utf8 raises one for bytes that are not valid UTF-8.
 */
package unnamed;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }

    public static InvalidProtocolBufferException negativeSize() {
        return new InvalidProtocolBufferException("Protocol message contained a negative size.");
    }

    public static InvalidProtocolBufferException truncatedMessage() {
        return new InvalidProtocolBufferException("Protocol message ended in the middle of a field.");
    }

    public static InvalidProtocolBufferException invalidTag() {
        return new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
    }

    public static InvalidProtocolBufferException invalidEndTag() {
        return new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
    }
}
