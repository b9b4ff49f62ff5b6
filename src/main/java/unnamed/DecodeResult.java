/*
 * A single instance is reused across successive decode calls, as Keyset.parseFrom shows.
 */
package unnamed;

/**
 * What a WireUtil decoder read, beside the position it returns.
 */
public final class DecodeResult {
    public int value;
    public long longValue;
    public Object object;
}
