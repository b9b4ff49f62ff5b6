/*
 * Builds a seek-capable reader over a stream's byte range, passing the header's duration, sample
 * count, byte bounds and an estimated frame length to the base class. The minimum frame size
 * passed on is raised to at least 6.
 */
package unnamed;

public final class ByteRangeExtractor extends com.google.android.gms.internal.ads.g {

    public ByteRangeExtractor(StreamHeader header, int lowerBound, long upperBound, long dataOffset) {
        super(
            new ExtractorInputBuffer(header),
            new com.google.android.gms.internal.ads.j(header, lowerBound),
            header.durationUs(),
            header.totalSamples,
            upperBound,
            dataOffset,
            computeLength(header),
            Math.max(6, header.minFrameSize));
    }

    /**
     * With a known maxFrameSize it uses the average of min and max plus one: 100 and 300 give 201.
     * Otherwise it uses block size × channels × bits / 8 + 64, where the block size falls back to
     * 4096 unless it is fixed and positive: 4096, 2 channels and 16 bits give 16448.
     */
    private static long computeLength(StreamHeader header) {
        return header.maxFrameSize > 0
            ? ((long) header.minFrameSize + header.maxFrameSize) / 2 + 1
            : (header.minBlockSize == header.maxBlockSize && header.minBlockSize > 0 ? header.minBlockSize : 4096L) * header.channelCount * header.bitsPerSample / 8 + 64;
    }
}
