/*
 * Unchecked cursor over a byte array. Reads move position forward, and nothing checks it against
 * limit.
 */
package unnamed;

/**
 * Reads a byte array in place, big-endian, from a position up to a limit.
 */
public final class NalUnitReader {
    public final byte[] data;
    private int position;
    private final int limit;

    public NalUnitReader(byte[] data) {
        this.data = data;
        // The limit is always the array length and never changes.
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int limit() {
        return limit;
    }

    public int readUnsignedByte() {
        // Masking with 0xff turns a signed byte such as -4 into 252.
        return data[position++] & 0xff;
    }

    public int readUnsignedShort() {
        // Java evaluates the left operand first, so the first byte is the high one: bytes 0x01
        // 0x02 give 258.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public int readInt() {
        // A first byte of 0x80 or above makes the result negative.
        return readUnsignedShort() << 16 | readUnsignedShort();
    }

    public void skipBytes(int count) {
        // No check is made, so position can pass limit and bytesLeft can become negative.
        position += count;
    }
}
