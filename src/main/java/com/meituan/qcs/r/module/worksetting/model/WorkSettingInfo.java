/*
 * Gson target for the GET work-settings response. Each field is filled from the JSON key in its
 * annotation, matched exactly. Keys missing from the response leave Java defaults (false, 0,
 * null), except trainOrder, which starts true. Several settings come as a value plus a ...Show
 * flag, and the static patchRedirect is not part of the JSON.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.qcs.r.module.searchpoi.model.Coordinate;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public final class WorkSettingInfo {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("address")
    public String address;
    @SerializedName("autoGrabOrder")
    public boolean autoGrabOrder;
    @SerializedName("autoGrabOrderShow")
    public boolean autoGrabOrderShow;
    /**
     * Read from canModifylowerListenOrder, with a lowercase l; a response key spelled any other
     * way leaves this field false.
     */
    @SerializedName("canModifylowerListenOrder")
    public boolean canModifyLowerListenOrder;
    @SerializedName("coordinate")
    public Coordinate coordinate;
    @SerializedName("isCurrentInDirectOrder")
    public boolean currentInDirectOrder;
    @SerializedName("destType")
    public int destType;
    @SerializedName("dispatchType")
    public String dispatchType;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("grabAssignCombine")
    public boolean grabAssignCombine;
    @SerializedName("grabAssignCombineShow")
    public boolean grabAssignCombineShow;
    @SerializedName("grabAssignContent")
    public String grabAssignContent;
    @SerializedName("grabAssignSubTitle")
    public String grabAssignSubTitle;
    @SerializedName("grabAssignTitle")
    public String grabAssignTitle;
    /**
     * Same key that DirectOrderRequest writes from destinationId.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("lowerListenOrder")
    public boolean lowerListenOrder;
    @SerializedName("lowerListenOrderShow")
    public boolean lowerListenOrderShow;
    @SerializedName("openDirectOrder")
    public boolean openDirectOrder;
    /**
     * Null when the response omits this key, so check it before iterating.
     */
    @SerializedName("optionalDistance")
    public List<Integer> optionalDistance;
    @SerializedName("receiveDistance")
    public int receiveDistance;
    @SerializedName("remainTimes")
    public int remainTimes;
    @SerializedName("reservationOrder")
    public boolean reservationOrder;
    @SerializedName("reservationOrderShow")
    public boolean reservationOrderShow;
    @SerializedName("specialPriceOrder")
    public boolean specialPriceOrder;
    @SerializedName("specialPriceOrderShow")
    public boolean specialPriceOrderShow;
    @SerializedName("supportChangeDispatchType")
    public boolean supportChangeDispatchType;
    /**
     * The initializer takes effect because Gson builds this class through its no-arg constructor,
     * so a missing trainOrder key reads as true.
     */
    @SerializedName("trainOrder")
    public boolean trainOrder = true;
    @SerializedName("trainOrderShow")
    public boolean trainOrderShow;
}
