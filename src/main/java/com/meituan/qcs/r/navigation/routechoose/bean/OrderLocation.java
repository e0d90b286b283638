/*
 * Carries an order's start and end coordinates with its id, status, destination POI id, car number
 * and driver id, filled from JSON by Gson and passed between Android components as a Parcel. The
 * two nested Coordinate objects travel inside the same parcel through their own CREATOR.
 */
package com.meituan.qcs.r.navigation.routechoose.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderLocation implements Parcelable {

    public static final Creator<OrderLocation> CREATOR = new Creator<OrderLocation>() {
        @Override
        public OrderLocation createFromParcel(final Parcel in) {
            return new OrderLocation(in);
        }

        @Override
        public OrderLocation[] newArray(final int size) {
            return new OrderLocation[size];
        }
    };
    @SerializedName("from")
    public Coordinate fromCoordinate;
    @SerializedName("to")
    public Coordinate toCoordinate;
    @SerializedName("orderId")
    public String orderId;
    /**
     * A primitive, so when the JSON has no "orderStatus" it stays at 0 rather than null.
     */
    @SerializedName("orderStatus")
    public int orderStatus;

    /**
     * 目的地poiId
     */
    @SerializedName("toPoiId")
    public String toPoiId;

    @SerializedName("carNum")
    public String carNumber;

    @SerializedName("driverId")
    public String driverId;

    public OrderLocation() {
    }

    /**
     * Field order must match writeToParcel exactly: two coordinates, orderId, orderStatus,
     * toPoiId, carNumber, driverId. Adding a field means adding it at the same position in both methods.
     */
    public OrderLocation(final Parcel in) {
        // Each coordinate is read with Coordinate's class loader so its CREATOR can be found; a
        // coordinate written as null comes back as null.
        fromCoordinate = in.readParcelable(Coordinate.class.getClassLoader());
        toCoordinate = in.readParcelable(Coordinate.class.getClassLoader());
        orderId = in.readString();
        orderStatus = in.readInt();
        toPoiId = in.readString();
        carNumber = in.readString();
        driverId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The same flags are passed down to each nested coordinate.
        dest.writeParcelable(fromCoordinate, flags);
        dest.writeParcelable(toCoordinate, flags);
        dest.writeString(orderId);
        dest.writeInt(orderStatus);
        dest.writeString(toPoiId);
        dest.writeString(carNumber);
        dest.writeString(driverId);
    }

}
