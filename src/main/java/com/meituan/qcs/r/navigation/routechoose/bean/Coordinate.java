/*
 * Holds one longitude/latitude pair that Gson maps from the "lng" and "lat" keys and that Android
 * can pass between components as a Parcel.
 */
package com.meituan.qcs.r.navigation.routechoose.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Coordinate implements Parcelable {

    public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(final Parcel in) {
            return new Coordinate(in);
        }

        @Override
        public Coordinate[] newArray(final int size) {
            return new Coordinate[size];
        }
    };

    @SerializedName("lng")
    public double longitude;

    @SerializedName("lat")
    public double latitude;

    public Coordinate() {
    }

    /**
     * Longitude is read before latitude, matching writeToParcel; swapping the order on only one
     * side would silently exchange the two values.
     */
    public Coordinate(final Parcel in) {
        longitude = in.readDouble();
        latitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }
}
