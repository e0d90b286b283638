/*
 * Gson-mapped holder for one string, the passenger avatar.
 */
package com.meituan.qcs.r.module.im.inner.model;

import com.google.gson.annotations.SerializedName;

public final class PassengerInfo {
    @SerializedName("passengerAvatar")
    public String passengerAvatar;
}
