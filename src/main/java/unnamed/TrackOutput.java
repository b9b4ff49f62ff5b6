/*
 * Implementations receive sample bytes through writeData and timing through writeMetadata.
 * MediaTest records both.
 */
package unnamed;

/**
 * Where an extractor writes a track's samples.
 */
public interface TrackOutput {
    /**
     * Takes size bytes from the reader's position, moving it past them.
     */
    void writeData(NalUnitReader reader, int size);

    void writeMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
