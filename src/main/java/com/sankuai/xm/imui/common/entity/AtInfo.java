/*
 * Carries one @-mention pick across a Parcel: writeToParcel writes the uid and then the name, the
 * Parcel constructor reads them back in that same order, and CREATOR builds instances and arrays
 * from a Parcel.
 */
package com.sankuai.xm.imui.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member picked to be @-mentioned: uid (-1 for everyone) and the name shown.
 */
public class AtInfo implements Parcelable {
    private final long uid;
    private final String name;

    public AtInfo(long uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    protected AtInfo(Parcel in) {
        // The reads must mirror writeToParcel, long first and string second; a change to either
        // side's order would misread the parcel.
        uid = in.readLong();
        name = in.readString();
    }

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AtInfo> CREATOR = new Creator<AtInfo>() {
        @Override
        public AtInfo createFromParcel(Parcel in) {
            return new AtInfo(in);
        }

        @Override
        public AtInfo[] newArray(int size) {
            return new AtInfo[size];
        }
    };
}
