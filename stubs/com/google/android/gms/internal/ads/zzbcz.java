// Stand-in for the Google Mobile Ads SDK's parcelable ad failure: code, message and domain.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbcz implements Parcelable {
    public static final Parcelable.Creator<zzbcz> CREATOR = new Parcelable.Creator<zzbcz>() {
        @Override
        public zzbcz createFromParcel(Parcel parcel) {
            return new zzbcz(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public zzbcz[] newArray(int size) {
            return new zzbcz[size];
        }
    };

    public final int code;
    public final String message;
    public final String domain;

    public zzbcz(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeString(message);
        parcel.writeString(domain);
    }
}
