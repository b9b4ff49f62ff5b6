// Stand-in for the Google Mobile Ads SDK's parcelable paid-event value: precision, currency code
// and value in micros.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbdn implements Parcelable {
    public final int precision;
    public final String currencyCode;
    public final long valueMicros;

    public zzbdn(int precision, String currencyCode, long valueMicros) {
        this.precision = precision;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(precision);
        parcel.writeString(currencyCode);
        parcel.writeLong(valueMicros);
    }
}
