/*
 * Records one driver location sample, with time, coordinates, accuracy, speed, provider and status
 * fields, as a Gson model that AcceptableOrder carries in its driverLocations list. It is also
 * Parcelable: writeToParcel writes fifteen values in a fixed order and the Parcel constructor
 * reads them back in that order. AcceptableOrder's parcel code reaches this class through CREATOR
 * and writeTypedList.
 */
package com.meituan.qcs.r.module.bean.order.neworder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LBSOrderLocation implements Parcelable {
  /**
   * Rebuilds one element of a typed list; AcceptableOrder's createTypedArrayList call invokes this
   * once for each non-null stored location.
   */
  public static final Creator<LBSOrderLocation> CREATOR = new Creator<LBSOrderLocation>() {
    @Override
    public final LBSOrderLocation createFromParcel(Parcel in) {
      if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "c7120a694b3c37f27b8156333c21bad8", 4611686018427387904L)) {
        return (LBSOrderLocation) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "c7120a694b3c37f27b8156333c21bad8");
      }
      return new LBSOrderLocation(in);
    }

    @Override
    public final LBSOrderLocation[] newArray(int size) {
      return new LBSOrderLocation[size];
    }
  };
  /**
   * Static hook read by the PatchProxy checks in CREATOR, the Parcel constructor and
   * writeToParcel.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * DriverLocation_TIMESTAMP.
   */
  @SerializedName("timestamp")
  public long timestamp;

  /**
   * DriverLocation_LONGITUDE.
   */
  @SerializedName("longitude")
  public double longitude;

  /**
   * DriverLocation_LATITUDE.
   */
  @SerializedName("latitude")
  public double latitude;

  /**
   * DriverLocation_ACCURACY.
   */
  @SerializedName("accuracy")
  public double accuracy;

  /**
   * DriverLocation_PROVIDER.
   */
  @SerializedName("provider")
  public String provider;

  @SerializedName("direction")
  public double direction;

  @SerializedName("altitude")
  public double altitude;

  /**
   * DriverLocation_SPEED.
   */
  @SerializedName("speed")
  public double speed;

  @SerializedName("errorNo")
  public int errorNo;

  /**
   * DriverLocation_STATUS.
   */
  @SerializedName("status")
  public int status;

  @SerializedName("sdk")
  public String sdk;

  @SerializedName("verticalAccuracy")
  public double verticalAccuracy;

  /**
   * DriverLocation_LINK_ID.
   */
  @SerializedName("linkId")
  public long linkId;

  /**
   * DriverLocation_APP_NAME.
   */
  @SerializedName("appName")
  public String appName;

  /**
   * DriverLocation_TRACE_FLAG.
   */
  @SerializedName("traceFlag")
  public int traceFlag;


  public LBSOrderLocation() {

  }

  /**
   * The parcel order differs from the field declaration order: altitude follows latitude and
   * errorNo follows accuracy. Only writeToParcel defines the layout, and the two methods must
   * change together. For example, moving the altitude read after accuracy would swap the accuracy
   * and altitude values with no error raised, since both are doubles.
   */
  public LBSOrderLocation(Parcel parcel) {

    // When the patch check succeeds, the dispatched call replaces these reads.
    if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "0fe1a0bc50429e22790380d74667d115", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "0fe1a0bc50429e22790380d74667d115");
      return;
    }
    timestamp = parcel.readLong();
    longitude = parcel.readDouble();
    latitude = parcel.readDouble();
    altitude = parcel.readDouble();
    accuracy = parcel.readDouble();
    errorNo = parcel.readInt();
    provider = parcel.readString();
    status = parcel.readInt();
    speed = parcel.readDouble();
    direction = parcel.readDouble();
    sdk = parcel.readString();
    verticalAccuracy = parcel.readDouble();
    linkId = parcel.readLong();
    appName = parcel.readString();
    traceFlag = parcel.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flag) {
    if (PatchProxy.isSupport(new Object[]{out, flag}, this, changeQuickRedirect, false, "2e9febd00c6dc822b750dc944d5342d3", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{out, flag}, this, changeQuickRedirect, false, "2e9febd00c6dc822b750dc944d5342d3");
      return;
    }
    // Mirrors the constructor's sequence value for value; a string such as provider may be written
    // as null and reads back as null.
    out.writeLong(timestamp);
    out.writeDouble(longitude);
    out.writeDouble(latitude);
    out.writeDouble(altitude);
    out.writeDouble(accuracy);
    out.writeInt(errorNo);
    out.writeString(provider);
    out.writeInt(status);
    out.writeDouble(speed);
    out.writeDouble(direction);
    out.writeString(sdk);
    out.writeDouble(verticalAccuracy);
    out.writeLong(linkId);
    out.writeString(appName);
    out.writeInt(traceFlag);
  }
}
