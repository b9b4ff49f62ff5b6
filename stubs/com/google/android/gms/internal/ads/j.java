// Stand-in for the Google Mobile Ads SDK's FLAC timestamp seeker: keeps the stream header and bound
// it is given.
package com.google.android.gms.internal.ads;

import unnamed.StreamHeader;

public final class j {
    public final StreamHeader header;
    public final int lowerBound;

    public j(StreamHeader header, int lowerBound) {
        this.header = header;
        this.lowerBound = lowerBound;
    }
}
