/*
 * Holds an order's estimated price, read by Gson from the JSON key estimatePrice, and turns it
 * into text for logging.
 */
package com.meituan.qcs.r.module.bean.order.pay;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EstimateOrderPrice {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("estimatePrice")
    public double estimatePrice;

    @Override
    public final String toString() {
        // When PatchProxy reports a replacement for this method through changeQuickRedirect, that
        // result is returned and the string below is never built.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5490f0c60231ce6b0c285f8d5bb0042f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5490f0c60231ce6b0c285f8d5bb0042f");
        }
        return "EstimateOrderPrice{estimatePrice='" + this.estimatePrice + "}";
    }
}
