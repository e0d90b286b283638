/*
 * Models an order offered to the driver for acceptance, filled by Gson through the @SerializedName
 * keys and passed between Android components as a Parcelable. The @PushRegister annotation links
 * the class to both the NewOrder and NewContinuousOrder data types. writeToParcel emits every
 * field in one fixed sequence and the Parcel constructor reads that same sequence back, so the two
 * must change together. Equality and hashing use only orderId and dispatchId. Each method that
 * carries a PatchProxy.isSupport check hands the call to PatchProxy.accessDispatch when the check
 * succeeds, instead of running its body.
 */
package com.meituan.qcs.r.module.bean.order.neworder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.android.push.annotation.PushRegister;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 司机新抢单数据类.
 */
@SuppressWarnings("unused")
@PushRegister(dataType = {"NewOrder", "NewContinuousOrder"})
public class AcceptableOrder implements Parcelable {

  // Rebuilds instances through the Parcel constructor; newArray only allocates a null-filled array
  // of the requested length, as the Parcelable contract expects.
  public static final Creator<AcceptableOrder> CREATOR = new Creator<AcceptableOrder>() {
    @Override
    public final AcceptableOrder createFromParcel(Parcel in) {
      // When the patch check succeeds, the dispatched result is returned and the constructor below
      // is skipped.
      if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, "3f8d287d0eee0fd295347b3bab96a3d5", 4611686018427387904L)) {
        return (AcceptableOrder) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, "3f8d287d0eee0fd295347b3bab96a3d5");
      }
      return new AcceptableOrder(in);
    }

    @Override
    public final AcceptableOrder[] newArray(int size) {
      return new AcceptableOrder[size];
    }
  };

  private static final int NIGHT_START_HOUR = 0x12;

  private static final int NIGHT_END_HOUR = 0x6;
  // Static hook passed to each PatchProxy check in this class; the check's outcome decides whether
  // a method body runs or is replaced by accessDispatch.
  public static ChangeQuickRedirect changeQuickRedirect;
  // Private and unannotated; within this class it is set only when reading a Parcel, and it is the
  // first value written in writeToParcel.
  private long sequenceNo;
  /**
   * 订单id
   */
  @SerializedName("orderId")
  public String orderId;

  /**
   * 订单dispatchId
   */
  @SerializedName("dispatchId")
  public String dispatchId;

  /**
   * 司机到起点距离
   */
  @SerializedName("distance")
  public int distance;

  /**
   * 订单距离
   */
  @SerializedName("orderDistance")
  public int orderDistance;

  /**
   * 起点名称
   */
  @SerializedName("departure")
  public String departure;

  /**
   * 终点名称
   */
  @SerializedName("destination")
  public String destination;

  /**
   * 基础收入
   */
  @SerializedName("reward")
  public String reward;

  /**
   * 行程收入信息
   */
  @SerializedName("incomeTime")
  public String incomeTime;

  /**
   * 乘客小费
   */
  @SerializedName("passengerTip")
  public String passengerTip;

  /**
   * 乘客手机号
   */
  @SerializedName("userMobile")
  public String userMobile;

  /**
   * 起点经度
   */
  @SerializedName("srcxLongitude")
  public double srcLongitude;

  /**
   * 起点纬度
   */
  @SerializedName("srcyLatitude")
  public double srcLatitude;

  /**
   * 乘客上车POI id
   */
  @SerializedName("departurePoiId")
  public String departurePoiId;

  /**
   * 终点点经度
   */
  @SerializedName("destxLongitude")
  public double destLongitude;

  /**
   * 终点点纬度
   */
  @SerializedName("destyLatitude")
  public double destLatitude;

  /**
   * 派单类型
   */
  @SerializedName("dispatchType")
  public String dispatchType;

  /**
   * 分派超时时间
   */
  @SerializedName("timeOut")
  public long timeOut;

  /**
   * 分派详情
   */
  @SerializedName("dispatchSetting")
  public DispatchSetting dispatchSetting;

  /**
   * 订单在周边司机间的分发车费
   */
  @SerializedName("dispatchFee")
  public String dispatchFee;

  /**
   * 订单预期收入
   */
  @SerializedName("expectReward")
  public String expectReward;

  /**
   * 收入信息
   */
  @SerializedName("rewardContent")
  public String rewardContent;

  /**
   * 订单标签
   */
  @SerializedName("rewardLabel")
  public List<String> rewardLabel;

  /**
   * 产品服务id
   */
  @SerializedName("productServiceId")
  public String productServiceId;

  @SerializedName("productServiceName")
  public String productServiceName;

  @SerializedName("startTime")
  public String startTime;

  /**
   * 车型id
   */
  @SerializedName("carLevelId")
  public String carLevelId;

  /**
   * 车型名称
   */
  @SerializedName("carLevelName")
  public String carLevelName;

  /**
   * 乘客备注
   */
  public String remark;

  /**
   * 产品线id
   */
  @SerializedName("productLineId")
  public String productLineId;

  /**
   * 产品线名称
   */
  @SerializedName("productLineName")
  public String productLineName;

  /**
   * 服务类型ID
   */
  @SerializedName("productServiceType")
  public int productServiceType;

  @SerializedName("reservationTime")
  public long reservationTime;

  /**
   * 行程分类
   */
  @SerializedName("orderCategory")
  public String orderCategory;

  /**
   * 司机定位点列表
   */
  @SerializedName("driverLocationList")
  public List<LBSOrderLocation> driverLocations;

  /**
   * 导航提供商
   */
  @SerializedName("driverNavProvider")
  public int driverNavProvider;

  /**
   * 品牌车榜单标签
   */
  @SerializedName("premiumTag")
  public String premiumTag;

  @SerializedName("fixedPrice")
  public String fixedPrice;

  @SerializedName("fixedPriceTag")
  public String fixedPriceTag;

  @SerializedName("offerTypeDesc")
  public String offerTypeDesc;

  // region 无目的地专车字段

  /**
   * 是否是无目的地订单
   */
  @SerializedName("noDestinationService")
  public boolean noDestinationService;

  // productId closes the parcel layout, so a new field should be appended after it at the end of
  // both the constructor and writeToParcel.
  @SerializedName("productId")
  public String productId;

  // endregion 无目的地专车字段

  public AcceptableOrder() {

  }

  // Reads fields in exactly the order writeToParcel wrote them. A Parcel stores no field names, so
  // one swapped or missing read shifts every later value. For example, reading orderDistance
  // before distance would silently swap the two ints, and reading an int where a long was written
  // misaligns everything after it.
  public AcceptableOrder(Parcel parcel) {

    // If the patch check succeeds, the dispatched call takes over and no field is read here.
    if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, "cb17fb84acfb1b30c7794024a4175be8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, "cb17fb84acfb1b30c7794024a4175be8");
      return;
    }
    sequenceNo = parcel.readLong();
    orderId = parcel.readString();
    dispatchId = parcel.readString();
    distance = parcel.readInt();
    orderDistance = parcel.readInt();
    departure = parcel.readString();
    destination = parcel.readString();
    reward = parcel.readString();
    incomeTime = parcel.readString();
    passengerTip = parcel.readString();
    userMobile = parcel.readString();
    srcLongitude = parcel.readDouble();
    srcLatitude = parcel.readDouble();
    departurePoiId = parcel.readString();
    destLongitude = parcel.readDouble();
    destLatitude = parcel.readDouble();
    dispatchType = parcel.readString();
    timeOut = parcel.readLong();
    // readParcelable needs a class loader to resolve the class name written by writeParcelable; a
    // null dispatchSetting is written as a null name and reads back as null.
    dispatchSetting = parcel.readParcelable(DispatchSetting.class.getClassLoader());
    dispatchFee = parcel.readString();
    expectReward = parcel.readString();
    rewardContent = parcel.readString();
    // A list written as null comes back null; otherwise the result is a new ArrayList of the
    // written strings.
    rewardLabel = parcel.createStringArrayList();
    productServiceId = parcel.readString();
    productServiceName = parcel.readString();
    startTime = parcel.readString();
    carLevelId = parcel.readString();
    carLevelName = parcel.readString();
    remark = parcel.readString();
    productLineId = parcel.readString();
    productLineName = parcel.readString();
    productServiceType = parcel.readInt();
    reservationTime = parcel.readLong();
    orderCategory = parcel.readString();
    // Rebuilds each element with LBSOrderLocation.CREATOR; as with the string list, a null list
    // stays null.
    driverLocations = parcel.createTypedArrayList(LBSOrderLocation.CREATOR);

    driverNavProvider = parcel.readInt();
    premiumTag = parcel.readString();
    fixedPrice = parcel.readString();
    fixedPriceTag = parcel.readString();
    offerTypeDesc = parcel.readString();
    // Booleans cross the parcel as an int, so only 0 reads back as false and any nonzero value
    // reads as true.
    noDestinationService = parcel.readInt() != 0;
    productId = parcel.readString();
  }

  // Writes each field in the sequence the Parcel constructor reads them; the flag is passed on to
  // writeParcelable for the nested DispatchSetting.
  @Override
  public void writeToParcel(Parcel out, int flag) {
    if (PatchProxy.isSupport(new Object[]{out, flag}, this, changeQuickRedirect, false, "e6e9d226d6f6fde7ef095fdf947dfc52", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{out, flag}, this, changeQuickRedirect, false, "e6e9d226d6f6fde7ef095fdf947dfc52");
      return;
    }
    out.writeLong(sequenceNo);
    out.writeString(orderId);
    out.writeString(dispatchId);
    out.writeInt(distance);
    out.writeInt(orderDistance);
    out.writeString(departure);
    out.writeString(destination);
    out.writeString(reward);
    out.writeString(incomeTime);
    out.writeString(passengerTip);
    out.writeString(userMobile);
    out.writeDouble(srcLongitude);
    out.writeDouble(srcLatitude);
    out.writeString(departurePoiId);
    out.writeDouble(destLongitude);
    out.writeDouble(destLatitude);
    out.writeString(dispatchType);
    out.writeLong(timeOut);
    // Writes the DispatchSetting class name before its fields, which is what lets readParcelable
    // find the matching CREATOR.
    out.writeParcelable(dispatchSetting, flag);
    out.writeString(dispatchFee);
    out.writeString(expectReward);
    out.writeString(rewardContent);
    out.writeStringList(rewardLabel);
    out.writeString(productServiceId);
    out.writeString(productServiceName);
    out.writeString(startTime);
    out.writeString(carLevelId);
    out.writeString(carLevelName);
    out.writeString(remark);
    out.writeString(productLineId);
    out.writeString(productLineName);
    out.writeInt(productServiceType);
    out.writeLong(reservationTime);
    out.writeString(orderCategory);
    out.writeTypedList(driverLocations);
    out.writeInt(driverNavProvider);
    out.writeString(premiumTag);
    out.writeString(fixedPrice);
    out.writeString(fixedPriceTag);
    out.writeString(offerTypeDesc);
    // true is written as 1 and false as 0, matching the != 0 test on read.
    out.writeInt(noDestinationService ? 1 : 0);
    out.writeString(productId);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content mask is 0.
    return 0x0;
  }

  // Two orders are equal when both orderId and dispatchId match. TextUtils.equals treats two nulls
  // as equal, so two orders with both ids null compare equal. The same orderId under different
  // dispatchIds gives two distinct entries. Any argument that is not an AcceptableOrder, including
  // null, yields false.
  @Override
  public boolean equals(Object o) {
    if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "046ad7f80cfe93307e3849f01cc413e6", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "046ad7f80cfe93307e3849f01cc413e6");
    }
    if (o instanceof AcceptableOrder) {
      AcceptableOrder another = (AcceptableOrder) o;
      return TextUtils.equals(orderId, another.orderId) && TextUtils.equals(dispatchId, another.dispatchId);
    }

    return false;
  }

  @Override
  public int hashCode() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "570181ea598e5b4310d2624574ba1521", 4611686018427387904L)) {
      return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "570181ea598e5b4310d2624574ba1521");
    }
    // Combines the same two ids as equals, so equal orders share a hash. The result is 31 times
    // the orderId hash plus the dispatchId hash, with null counting as 0 and overflow wrapping;
    // when both ids are null the result is 0.
    return (orderId == null ? 0 : orderId.hashCode()) * 31 + (dispatchId == null ? 0 : dispatchId.hashCode());
  }
}
