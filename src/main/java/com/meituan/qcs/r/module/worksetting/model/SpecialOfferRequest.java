/*
 * Request body whose specialPriceOrder flag uses the same JSON key that WorkSettingInfo reads.
 */
package com.meituan.qcs.r.module.worksetting.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public final class SpecialOfferRequest extends WorkSettingRequest {
    public static ChangeQuickRedirect requestPatchRedirect;
    @SerializedName("specialPriceOrder")
    public boolean specialPriceOrder;
}
