/*
 * Keeps the StreamHeader it was constructed with; the reference never changes.
 */
package unnamed;

public final class ExtractorInputBuffer {
    public final StreamHeader header;

    public ExtractorInputBuffer(StreamHeader header) {
        this.header = header;
    }
}
