/*
 * Holds one key-value string pair that can be written to a Parcel, the type DiggersService expects
 * in its "runtime" extra. The key is written before the value and read back in that same order,
 * and either may be null.
 */
package com.meituan.qcs.diggers;

import android.os.Parcel;
import android.os.Parcelable;

public final class DiggersRuntime implements Parcelable {
    String key;
    String value;

    DiggersRuntime() {
    }

    DiggersRuntime(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(final String value) {
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(final String key) {
        this.key = key;
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public static final Creator<DiggersRuntime> CREATOR = new Creator<DiggersRuntime>() {
        @Override
        public DiggersRuntime createFromParcel(final Parcel source) {
            return new DiggersRuntime(source);
        }

        @Override
        public DiggersRuntime[] newArray(final int size) {
            return new DiggersRuntime[size];
        }
    };
}
