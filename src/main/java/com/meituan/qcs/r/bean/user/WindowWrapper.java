/*
 * Wraps an ApiCommonWindow under the JSON key "window", alongside two mode codes, 0 and 1.
 */
package com.meituan.qcs.r.bean.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class WindowWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int MODE_NONE = 0;
    public static final int MODE_SHOW = 1;

    @SerializedName("window")
    public ApiCommonWindow window;
}
