/*
 * Each implementation creates and fills the messages of one type. KeyData provides two parsers,
 * one for each tag it accepts.
 */
package unnamed;

/**
 * Makes and fills the messages of one type for WireUtil's message decoders.
 */
public interface MessageParser<T> {
    T newInstance();

    /**
     * Merges the fields in bytes from position up to limit into message.
     */
    void mergeFrom(T message, byte[] bytes, int position, int limit, DecodeResult result) throws InvalidProtocolBufferException;

    void makeImmutable(T message);
}
