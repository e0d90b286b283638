/*
 * Describes how an order was dispatched (priority, push time and timeout) as a Gson model nested
 * in AcceptableOrder, and as a Parcelable so it can be carried inside that order's parcel. Its
 * parcel layout is priority, pushTime, timeOut, and the Parcel constructor must read that same
 * sequence.
 */
package com.meituan.qcs.r.module.bean.order.neworder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DispatchSetting implements Parcelable {
  /**
   * Builds instances through the Parcel constructor unless the patch check dispatches the call;
   * newArray returns an empty array of the given size.
   */
  public static final Creator<DispatchSetting> CREATOR = new Creator<DispatchSetting>() {
    @Override
    public final DispatchSetting createFromParcel(Parcel in) {
      if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "038698af6aba91eb220bf41d1169a418", 4611686018427387904L)) {
        return (DispatchSetting) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "038698af6aba91eb220bf41d1169a418");
      }
      return new DispatchSetting(in);
    }

    @Override
    public final DispatchSetting[] newArray(int size) {
      return new DispatchSetting[size];
    }
  };
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * 在分派池内的优先级
   */
  @SerializedName("priority")
  public int priority;

  /**
   * 进入分派池的时间
   */
  @SerializedName("pushTime")
  public long pushTime;

  /**
   * 分派订单的超时时间
   */
  @SerializedName("timeOut")
  public int timeOut;

  public DispatchSetting() {

  }

  /**
   * pushTime is a long between two ints, so reading it with readInt would misalign timeOut and
   * every value after it in the enclosing parcel.
   */
  public DispatchSetting(Parcel parcel) {

    if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "6da6e1cda8b20364fbdfaf5d49aaf559", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "6da6e1cda8b20364fbdfaf5d49aaf559");
      return;
    }
    priority = parcel.readInt();
    pushTime = parcel.readLong();
    timeOut = parcel.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flag) {
    if (PatchProxy.isSupport(new Object[]{out, flag}, this, changeQuickRedirect, false, "f6ba689ab026460bfb3db4fa49aa2f9e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{out, flag}, this, changeQuickRedirect, false, "f6ba689ab026460bfb3db4fa49aa2f9e");
      return;
    }
    // Same order as the Parcel constructor. timeOut here is an int, unlike the long timeOut on
    // AcceptableOrder, and it must stay an int on both sides.
    out.writeInt(priority);
    out.writeLong(pushTime);
    out.writeInt(timeOut);
  }
}
