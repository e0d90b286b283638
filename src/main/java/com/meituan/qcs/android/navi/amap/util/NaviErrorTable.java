/*
 * Maps numeric navigation and route-planning error codes to fixed message texts held in a static
 * SparseArrayCompat, filled once during class initialization. A found message is wrapped in a new
 * NaviError carrying the same code. Both lookups share the table and differ only on a miss:
 * getError falls back to DefaultErrors.unknownError(), while getErrorOrDefault returns the
 * caller's fallback.
 */
package com.meituan.qcs.android.navi.amap.util;

import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;

import com.meituan.qcs.android.navi.base.entry.NaviError;
import com.meituan.qcs.android.navi.base.util.DefaultErrors;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviErrorTable {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Only written in the static block and only read afterwards. Keys are -1 and 2 to 28; codes 0,
     * 1 and 5 have no entry and take the miss path.
     */
    private static final SparseArrayCompat<String> errorMessages;

    static {
        errorMessages = new SparseArrayCompat<>();
        errorMessages.put(-1, "路径计算失败");
        errorMessages.put(23, "单位时间内访问过于频繁");
        errorMessages.put(27, "无法躲避限行区域");
        errorMessages.put(9, "Buf数据格式错误");
        errorMessages.put(2, "网络超时或网络失败");
        errorMessages.put(20, "起点/终点/途经点的距离太长");
        errorMessages.put(7, "算路服务端编码失败");
        errorMessages.put(6, "终点错误");
        errorMessages.put(28, "参数错误，缺失有效的导航路径，无法开始导航");
        errorMessages.put(11, "终点没有找到道路");
        errorMessages.put(10, "起点没有找到道路");
        errorMessages.put(12, "途径点没有找到道路");
        errorMessages.put(8, "路径数据缺乏预览数据");
        errorMessages.put(4, "请求协议非法");
        errorMessages.put(3, "起点错误");
        errorMessages.put(21, "途经点错误");
        errorMessages.put(16, "无权限访问此服务");
        errorMessages.put(18, "请求参数非法");
        errorMessages.put(13, "用户key非法或过期");
        errorMessages.put(22, "MD5安全码未通过验证");
        errorMessages.put(25, "规划点（包括起点、终点、途经点）不在中国陆地范围内");
        errorMessages.put(26, "道路起点和终点距离过长导致");
        errorMessages.put(17, "请求超出配额");
        errorMessages.put(14, "请求服务不存在");
        errorMessages.put(15, "请求服务响应错误");
        errorMessages.put(19, "未知错误");
        errorMessages.put(24, "请求中使用的key与绑定平台不符");
    }

    @NonNull
    public static NaviError getError(int code) {
        Object[] args = {Integer.valueOf(code)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "57300b09e5b31418f11c26fa186d9ef4", 4611686018427387904L)) {
            return (NaviError) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "57300b09e5b31418f11c26fa186d9ef4");
        }
        // A missing key yields a null message, so code 5 produces the default unknown error rather
        // than a NaviError with code 5.
        String message = errorMessages.get(code);
        return message == null ? DefaultErrors.unknownError() : new NaviError(code, message);
    }

    /**
     * Passing null as the fallback makes an unknown code return null, which getError never does.
     */
    public static NaviError getErrorOrDefault(int code, NaviError naviError) {
        Object[] args = {Integer.valueOf(code), naviError};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "2ec6a3221d7b7aeb6514bdc7250d8d7f", 4611686018427387904L)) {
            return (NaviError) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "2ec6a3221d7b7aeb6514bdc7250d8d7f");
        }
        String message = errorMessages.get(code);
        return message == null ? naviError : new NaviError(code, message);
    }
}
