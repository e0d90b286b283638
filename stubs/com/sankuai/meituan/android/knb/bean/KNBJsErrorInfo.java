// Stand-in for the KNB web container's error record com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo (not served by any registry).
package com.sankuai.meituan.android.knb.bean;

/**
 * An error a JS handler answers a page with: its code and message.
 */
public class KNBJsErrorInfo {

    /** The call's parameters are missing or wrong. */
    public static final KNBJsErrorInfo Error_521_Params_Miss_or_Invalid =
        new KNBJsErrorInfo(521, "params missing or invalid");

    private final int errorCode;
    private final String errorMsg;

    public KNBJsErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
