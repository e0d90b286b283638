/*
 * Settings for the current direct order, filled by Gson from JSON. applyTo copies the in-order
 * flag onto a DriverStatus and lets the cleared-address flag override it.
 */
package com.meituan.qcs.r.bean.user;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DirectOrderSettings {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否清空直驱单分配给司机的目的地
     */
    @SerializedName("isDirectOrderAddressCleared")
    public boolean isDirectOrderAddressCleared;

    /**
     * 直驱单分配给司机时，记录司机的目的地信息
     */
    @SerializedName("directOrderDestination")
    public String directOrderDestination;

    /**
     * 是否在直驱单中,
     * 当清空司机目的地信息时，此项被忽略
     */
    @SerializedName("isCurrentInDirectOrder")
    public boolean isCurrentInDirectOrder;

    /**
     * 当前直驱语音播报信息
     */
    @SerializedName("voiceMessage")
    public String voiceMessage;

    /**
     * Mutates and returns the same status object rather than a copy, and only touches
     * isCurrentInDirectOrder; the destination and voice text are not copied. When a PatchProxy
     * replacement is registered, its result is returned instead.
     */
    public final DriverStatus applyTo(@NonNull DriverStatus status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "6382af135a2f45685af4e0e6e6523f20",
                4611686018427387904L)) {
            return (DriverStatus) PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false,
                    "6382af135a2f45685af4e0e6e6523f20");
        }
        status.isCurrentInDirectOrder = isCurrentInDirectOrder;
        // Clearing wins. An in-order flag of true with the cleared flag true leaves status false,
        // while true with false leaves it true.
        if (isDirectOrderAddressCleared) {
            status.isCurrentInDirectOrder = false;
        }
        return status;
    }
}
