/*
 * An immutable point with value equality, so it can key hash maps and pass between processes
 * through a Parcel; CREATOR rebuilds it from the two doubles that writeToParcel writes.
 */
package com.meituan.qcs.android.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A point on the map in degrees, the same for every map platform. A point is valid when both
 * values are numbers, the latitude lies within [-90, 90] and the longitude within [-180, 180].
 */
public class LatLng implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first double read becomes the
            // latitude, matching the write order in writeToParcel.
            return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public boolean isValid() {
        // Comparisons with NaN are false, so a NaN coordinate fails; the bounds are inclusive,
        // e.g. (90, -180) is valid and (90.1, 0) is not.
        return latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLng)) {
            return false;
        }
        LatLng other = (LatLng) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the Double hash codes used below.
        return Double.compare(latitude, other.latitude) == 0 && Double.compare(longitude, other.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
