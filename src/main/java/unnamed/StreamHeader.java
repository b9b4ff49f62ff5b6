/*
 * Immutable STREAMINFO values that extractors read. durationUs derives a playing time from the
 * sample count.
 */
package unnamed;

/**
 * A FLAC stream's STREAMINFO: block and frame sizes, sample rate, channels, bits per sample and
 * total samples.
 */
public final class StreamHeader {
    public final int minBlockSize;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRate;
    public final int channelCount;
    public final int bitsPerSample;
    public final long totalSamples;

    public StreamHeader(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize, int sampleRate, int channelCount, int bitsPerSample, long totalSamples) {
        this.minBlockSize = minBlockSize;
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.maxFrameSize = maxFrameSize;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitsPerSample = bitsPerSample;
        this.totalSamples = totalSamples;
    }

    public long durationUs() {
        // The multiplication happens first, in long, so precision is kept. For example, 441000 ×
        // 1000000 / 44100 gives 10000000. Integer division truncates, and a sampleRate of 0 throws
        // ArithmeticException.
        return totalSamples * 1000000L / sampleRate;
    }
}
