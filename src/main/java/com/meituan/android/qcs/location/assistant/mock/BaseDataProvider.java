/*
 * Holds a list of AstLocation points and the total path length in meters over them, and carries
 * both through a Parcel. The no-argument constructor starts the total at 0, and it changes only
 * when calculateDistance runs over a non-empty list, which getSummary and getTotalDistance then
 * report. The constructors, writeToParcel, getSummary and calculateDistance first ask PatchProxy
 * whether a redirect handles the call; if so, its result is returned and the body is skipped.
 */
package com.meituan.android.qcs.location.assistant.mock;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class BaseDataProvider implements Parcelable {

  public static ChangeQuickRedirect patchRedirect;
  public static final Parcelable.Creator<BaseDataProvider> CREATOR = new BaseDataProviderCreator();

  public abstract boolean isSimulated();

  protected List<AstLocation> locations;
  protected float totalDistance;

  public BaseDataProvider() {
    Object[] objArr = new Object[0];
    if (PatchProxy
        .isSupport(objArr, this, patchRedirect, false, "d310d64c5175feaa57090889d424bd55",
                   4611686018427387904L)) {
      PatchProxy
          .accessDispatch(objArr, this, patchRedirect, false, "d310d64c5175feaa57090889d424bd55");
      return;
    }
    this.totalDistance = 0.0f;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    Object[] objArr = {parcel, i};
    if (PatchProxy
        .isSupport(objArr, this, patchRedirect, false, "9dd0f37336f10f40ecfdb2be3f227855",
                   4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, patchRedirect, false,
                                "9dd0f37336f10f40ecfdb2be3f227855");
      return;
    }
    // The Parcel constructor reads the list first and the float second, so this order must stay in
    // step with it.
    parcel.writeTypedList(this.locations);
    parcel.writeFloat(this.totalDistance);
  }

  public BaseDataProvider(Parcel parcel) {
    Object[] objArr = {parcel};
    if (PatchProxy
        .isSupport(objArr, this, patchRedirect, false, "f20361d0647239baa6b021babf7ca0f6",
                   4611686018427387904L)) {
      PatchProxy
          .accessDispatch(objArr, this, patchRedirect, false, "f20361d0647239baa6b021babf7ca0f6");
      return;
    }
    this.totalDistance = 0.0f;
    // Reads in the order writeToParcel wrote; the zero set just above is replaced by the float
    // read next.
    this.locations = parcel.createTypedArrayList(AstLocation.CREATOR);
    this.totalDistance = parcel.readFloat();
  }

  public final List<AstLocation> getLocations() {
    return this.locations;
  }

  public final String getSummary() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "88530af1bee8131fe1aa56953e7898a3",
                   4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false,
                                                "88530af1bee8131fe1aa56953e7898a3");
    }
    StringBuilder sb = new StringBuilder();
    // A null or empty list gives only the empty-data text; for example, 3 points and a total of
    // 120.5 give "共有3个点,总距离120.5米".
    if (this.locations != null && this.locations.size() > 0) {
      sb.append("共有");
      sb.append(this.locations.size());
      sb.append("个点");
    } else {
      sb.append("数据为空");
    }
    // The distance is added only for two or more points, since a single point yields "共有1个点" with
    // no distance part.
    if (this.locations != null && this.locations.size() > 1) {
      sb.append(",总距离");
      sb.append(this.totalDistance);
      sb.append("米");
    }
    return sb.toString();
  }

  /**
   * Sums the distances between consecutive valid locations, skipping null and invalid ones.
   */
  public final void calculateDistance() {
    if (PatchProxy
        .isSupport(new Object[0], this, patchRedirect, false, "fc7936ead1ac75b73fadcc3abb679554",
                   4611686018427387904L)) {
      PatchProxy
          .accessDispatch(new Object[0], this, patchRedirect, false, "fc7936ead1ac75b73fadcc3abb679554");
      return;
    }
    // With a null or empty list the method returns without resetting, so any earlier totalDistance
    // is kept.
    if (this.locations != null && this.locations.size() > 0) {
      this.totalDistance = 0.0f;
      // Tracks the last valid point seen, so a segment can bridge skipped entries: for A, invalid,
      // B, the sum gains the A-to-B distance.
      AstLocation astLocation = null;
      for (AstLocation astLocation2 : this.locations) {
        if (astLocation2 != null && astLocation2.isValid()) {
          if (astLocation != null) {
            float[] fArr = new float[1];
            // distanceBetween writes the distance in meters into fArr[0].
            Location.distanceBetween(astLocation.latitude, astLocation.longitude,
                                     astLocation2.latitude, astLocation2.longitude, fArr);
            this.totalDistance += fArr[0];
          }
          // Only valid points become the previous point, and the first valid point adds nothing
          // because no earlier point exists.
          astLocation = astLocation2;
        }
      }
    }
  }

  public final float getTotalDistance() {
    return this.totalDistance;
  }
}
