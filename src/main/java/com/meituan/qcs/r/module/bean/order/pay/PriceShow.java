/*
 * A serializable name/value pair read by Gson from the keys name and value; both are kept as
 * strings exactly as sent.
 */
package com.meituan.qcs.r.module.bean.order.pay;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PriceShow implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;
}
