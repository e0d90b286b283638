/*
 * Gson model for the virtual-number response, mapping the JSON keys requestId and virtualNumber
 * onto fields; IVirtualTelService.getVirtualTelNo emits it.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class VirtualTelInfo {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("requestId")
    public String requestId;
    /**
     * 虚拟手机号
     */
    @SerializedName("virtualNumber")
    public String virtualNumber;
}
