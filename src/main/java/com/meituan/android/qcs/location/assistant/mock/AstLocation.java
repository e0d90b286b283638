/*
 * Parcelable location value carrying coordinates, bearing, speed, time, accuracy, a
 * coordinate-system code and a mocked flag. It validates its coordinates, duplicates itself field
 * by field, and converts itself to an android.location.Location stamped with a "mock" extra and
 * the current elapsed-realtime clock. writeToParcel and the CREATOR's readFromParcel must keep the
 * same field order, since Parcel data carries no field names. Each constructor and method except
 * describeContents and the array helpers first consults PatchProxy and returns its dispatched
 * result when a redirect applies.
 */
package com.meituan.android.qcs.location.assistant.mock;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AstLocation implements Parcelable {

  public static ChangeQuickRedirect patchRedirect;

  /**
   * Coordinate-system codes; the constructors default coordSys to 2, which equals COORD_TYPE_B.
   */
  public static final int COORD_TYPE_A = 1;
  public static final int COORD_TYPE_B = 2;

  public String provider;
  public double latitude;
  public double longitude;
  public float bearing;
  public float speed;
  public long time;
  public float accuracy;
  public int coordSys;
  public boolean mocked;
  public int version;

  public AstLocation() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "56570a07a6f1b0e09c581091de8cd3b6",
                   4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                "56570a07a6f1b0e09c581091de8cd3b6");
      return;
    }
    // Only coordSys gets a non-default value; every other field keeps its Java default of null, 0
    // or false.
    this.coordSys = 2;
  }

  /**
   * A mocked location is always valid; otherwise both coordinates must be finite and in range.
   */
  public final boolean isValid() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "3c3115277fe7101110a35c731ffcefd0",
                   4611686018427387904L)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                                 "3c3115277fe7101110a35c731ffcefd0");
    }
    // Example: latitude 39.9 with longitude 116.4 passes; longitude 180.5 fails the range; a NaN
    // latitude fails because every comparison with NaN is false.
    return mocked || ((longitude >= -180.0 && longitude <= 180.0) && !Double
        .isNaN(longitude) && !Double.isInfinite(longitude)) && ((latitude >= -90.0 && latitude <= 90.0) && !Double
        .isNaN(latitude) && !Double.isInfinite(latitude));
  }

  /**
   * Field-by-field copy; a null argument throws NullPointerException once its provider is read.
   */
  public AstLocation(AstLocation copy) {
    if (PatchProxy
        .isSupport(new Object[]{copy}, this, patchRedirect, false,
                   "846aca9f78e3c14eca9649a10658a2f0", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{copy}, this, patchRedirect, false,
                                "846aca9f78e3c14eca9649a10658a2f0");
      return;
    }
    this.coordSys = 2;
    this.provider = copy.provider;
    this.latitude = copy.latitude;
    this.longitude = copy.longitude;
    this.bearing = copy.bearing;
    this.speed = copy.speed;
    this.time = copy.time;
    this.accuracy = copy.accuracy;
    this.coordSys = copy.coordSys;
    this.mocked = copy.mocked;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "b9032f6e4e6036b81644b4d127e485e5",
                   4611686018427387904L)) {
      return (AstLocation) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                                     "b9032f6e4e6036b81644b4d127e485e5");
    }
    // Builds the duplicate through the no-arg constructor and copies fields one by one;
    // Object.clone is not called.
    AstLocation astLocation = new AstLocation();
    astLocation.provider = provider;
    astLocation.latitude = latitude;
    astLocation.longitude = longitude;
    astLocation.bearing = bearing;
    astLocation.speed = speed;
    astLocation.time = time;
    astLocation.accuracy = accuracy;
    astLocation.coordSys = coordSys;
    astLocation.mocked = mocked;
    return astLocation;
  }

  /**
   * Same field-by-field duplicate as clone, but typed as AstLocation and with no checked
   * exception, so callers need no cast or try block.
   */
  public final AstLocation copy() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "b9032f6e4e6036b81644b4d127e485e5",
                   4611686018427387904L)) {
      return (AstLocation) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                                     "b9032f6e4e6036b81644b4d127e485e5");
    }
    AstLocation astLocation = new AstLocation();
    astLocation.provider = provider;
    astLocation.latitude = latitude;
    astLocation.longitude = longitude;
    astLocation.bearing = bearing;
    astLocation.speed = speed;
    astLocation.time = time;
    astLocation.accuracy = accuracy;
    astLocation.coordSys = coordSys;
    astLocation.mocked = mocked;
    return astLocation;
  }

  public final Location toLocation() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "24ba6b161c28f494beca0a161fa076c1",
                   4611686018427387904L)) {
      return (Location) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                                  "24ba6b161c28f494beca0a161fa076c1");
    }
    Location location = new Location(provider);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setBearing(bearing);
    location.setSpeed(speed);
    location.setTime(time);
    location.setAccuracy(accuracy);
    // setElapsedRealtimeNanos exists only from API 17, so older devices get a Location without it;
    // the value is the current boot-relative clock, not derived from time.
    if (Build.VERSION.SDK_INT >= 17) {
      location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    }
    // Reuses any extras already on the Location or makes a new Bundle; setExtras is needed because
    // a fresh Bundle is not attached to the Location yet.
    Bundle extras = location.getExtras();
    if (extras == null) {
      extras = new Bundle();
    }
    extras.putBoolean("mock", true);
    location.setExtras(extras);
    return location;
  }

  @Override
  public String toString() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "93753a30d970f3f03dc628b813b7d16a",
                   4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                                "93753a30d970f3f03dc628b813b7d16a");
    }
    // Produces e.g. "<class>@<hash>[gps 39.904200,116.407400 time1700000000000 direct90.0 speed5.5
    // acc10.0 coordSys2]"; labels run straight into values, and %.6f follows the default locale,
    // so a comma decimal separator also appears inside each number.
    StringBuilder sb = new StringBuilder();
    sb.append(super.toString());
    sb.append("[");
    sb.append(provider);
    sb.append(
        String.format(" %.6f,%.6f", new Object[]{Double.valueOf(latitude), Double.valueOf(
            longitude)}));
    sb.append(" time");
    sb.append(time);
    sb.append(" direct");
    sb.append(bearing);
    sb.append(" speed");
    sb.append(speed);
    sb.append(" acc");
    sb.append(accuracy);
    sb.append(" coordSys");
    sb.append(coordSys);
    sb.append("]");
    return sb.toString();
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    if (PatchProxy
        .isSupport(new Object[]{parcel, i}, this, patchRedirect, false,
                   "cbfb78c4ce6df4b98b1f9da7886e3596", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{parcel, i}, this, patchRedirect, false,
                                "cbfb78c4ce6df4b98b1f9da7886e3596");
      return;
    }
    // Write order is provider, latitude, longitude, bearing, speed, time, accuracy, coordSys, then
    // mocked as 1 or 0; readFromParcel reads in the same order, so any change must be made on both
    // sides.
    parcel.writeString(this.provider);
    parcel.writeDouble(this.latitude);
    parcel.writeDouble(this.longitude);
    parcel.writeFloat(this.bearing);
    parcel.writeFloat(this.speed);
    parcel.writeLong(this.time);
    parcel.writeFloat(this.accuracy);
    parcel.writeInt(this.coordSys);
    parcel.writeInt(this.mocked ? 1 : 0);
  }

  /**
   * Static CREATOR that Parcelable requires; declared with a raw Creator, so createFromParcel and
   * newArray return Object and Object[], while readFromParcel and newLocationArray give typed
   * results.
   */
  public static final Creator<AstLocation> CREATOR = new Creator() {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Object createFromParcel(Parcel parcel) {
      Object[] objArr = {parcel};
      if (PatchProxy
          .isSupport(objArr, this, patchRedirect, false, "ad034ee8a52f9446e07bfaa38795109e",
                     4611686018427387904L)) {
        return (AstLocation) PatchProxy.accessDispatch(objArr, this, patchRedirect, false,
                                                       "ad034ee8a52f9446e07bfaa38795109e");
      }
      // Delegates to readFromParcel, which does the decoding.
      return readFromParcel(parcel);
    }

    public final AstLocation[] newLocationArray(int i) {
      return new AstLocation[i];
    }

    public final AstLocation readFromParcel(Parcel parcel) {
      Object[] objArr = {parcel};
      if (PatchProxy
          .isSupport(objArr, this, patchRedirect, false, "ad034ee8a52f9446e07bfaa38795109e",
                     4611686018427387904L)) {
        return (AstLocation) PatchProxy.accessDispatch(objArr, this, patchRedirect, false,
                                                       "ad034ee8a52f9446e07bfaa38795109e");
      }
      // Fields are read in writeToParcel's order, and reading out of order would shift every later
      // value; mocked is true for any non-zero int.
      AstLocation astLocation = new AstLocation();
      astLocation.provider = parcel.readString();
      astLocation.latitude = parcel.readDouble();
      astLocation.longitude = parcel.readDouble();
      astLocation.bearing = parcel.readFloat();
      astLocation.speed = parcel.readFloat();
      astLocation.time = parcel.readLong();
      astLocation.accuracy = parcel.readFloat();
      astLocation.coordSys = parcel.readInt();
      astLocation.mocked = parcel.readInt() == 0 ? false : true;
      return astLocation;
    }

    @Override
    public final Object[] newArray(int i) {
      // Returns an AstLocation[] typed as Object[], with every element null.
      return newLocationArray(i);
    }
  };
}
