// Stand-in for the Google Mobile Ads SDK's binary search seeker base: keeps the values it is given.
package com.google.android.gms.internal.ads;

import unnamed.ExtractorInputBuffer;

public class g {
    public final ExtractorInputBuffer timestampConverter;
    public final j timestampSeeker;
    public final long durationUs;
    public final long totalSamples;
    public final long upperBound;
    public final long dataOffset;
    public final long approxBytesPerFrame;
    public final int minimumSearchRange;

    public g(ExtractorInputBuffer timestampConverter, j timestampSeeker, long durationUs, long totalSamples, long upperBound, long dataOffset, long approxBytesPerFrame, int minimumSearchRange) {
        this.timestampConverter = timestampConverter;
        this.timestampSeeker = timestampSeeker;
        this.durationUs = durationUs;
        this.totalSamples = totalSamples;
        this.upperBound = upperBound;
        this.dataOffset = dataOffset;
        this.approxBytesPerFrame = approxBytesPerFrame;
        this.minimumSearchRange = minimumSearchRange;
    }
}
