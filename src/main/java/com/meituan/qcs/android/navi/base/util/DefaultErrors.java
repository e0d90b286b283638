/*
 * Factory for NaviError values. Each method builds a new instance with a fixed negative code. Some
 * also carry a fixed message, while the others take their message from the caller.
 */
package com.meituan.qcs.android.navi.base.util;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.navi.base.entry.NaviError;

public final class DefaultErrors {

    @NonNull
    public static NaviError unknownError() {
        return new NaviError(-101, "navi_sdk unknown error");
    }

    @NonNull
    public static NaviError instanceDestroyedError() {
        return new NaviError(-110, "导航实例已销毁");
    }

    @NonNull
    public static NaviError generalError(String msg) {
        return new NaviError(-102, msg);
    }

    @NonNull
    public static NaviError invalidError(String msg) {
        return new NaviError(-204, msg);
    }

    @NonNull
    public static NaviError frequentRouteError() {
        return new NaviError(-202, "调用算路接口太频繁");
    }

    @NonNull
    public static NaviError initFailedError() {
        return new NaviError(-201, "导航初始化失败");
    }

    public static NaviError routeCalcRequestError(String msg) {
        return new NaviError(-203, msg);
    }

    @NonNull
    public static NaviError searchFailedError() {
        return new NaviError(-103, "search route failure");
    }

    /**
     * Takes both code and message from the caller, for errors that have no dedicated factory.
     */
    @NonNull
    public static NaviError createError(int code, String msg) {
        return new NaviError(code, msg);
    }

}
