/*
 * Offers entry points that start a share and handle its activity result, but none of them shares
 * anything. Each method first lets the patch hook dispatch and then returns at once. Otherwise,
 * share and shareOrFail report Status.FAIL, ERROR_CODE_FAIL and "no support" to params.listener,
 * but only when a listener is set. handleActivityResult always sends that same failure to the
 * listener it is given and never reads requestCode, resultCode or data.
 */
package com.sankuai.titans.widget.share;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 分享启动器
 */
public final class ShareLauncher {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 执行分享操作
     *
     * @param activity origin context
     * @param params   分享参数封装
     */
    public static void share(@NonNull Activity activity, @NonNull ShareParams params) {
        if (PatchProxy.isSupport(new Object[]{activity, params}, null, changeQuickRedirect, true, "608e18d8571080e89ff7828c863f567e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, params}, null, changeQuickRedirect, true, "608e18d8571080e89ff7828c863f567e");
            // Returning here stops the fallback below from also calling the listener after a
            // dispatched body has run.
            return;
        }
        // A null listener means no callback at all, and no exception is raised.
        if (params.listener != null) {
            params.listener.onResult(ShareWidget.Status.FAIL, ShareException.ERROR_CODE_FAIL, "no support");
        }
    }

    /**
     * 执行分享操作
     *
     * @param activity origin context
     * @param params   分享参数封装
     */
    public static void shareOrFail(@NonNull Activity activity, @NonNull ShareParams params) {
        if (PatchProxy.isSupport(new Object[]{activity, params}, null, changeQuickRedirect, true, "cdf0337f0d6e228321d0a7e65c36af79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, params}, null, changeQuickRedirect, true, "cdf0337f0d6e228321d0a7e65c36af79");
            return;
        }
        if (params.listener != null) {
            params.listener.onResult(ShareWidget.Status.FAIL, ShareException.ERROR_CODE_FAIL, "no support");
        }
    }

    /**
     * 处理activity返回信息
     *
     * @param requestCode   请求编码标识
     * @param resultCode    结果编码标识
     * @param data          回调数据
     * @param shareListener 分享结果回调
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, @NonNull ShareParams.ShareListener shareListener) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data, shareListener}, null, changeQuickRedirect, true, "2431db5f73dd895ab674d4162c6c9c21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data, shareListener}, null, changeQuickRedirect, true, "2431db5f73dd895ab674d4162c6c9c21");
            return;
        }
        // Unlike share, this method does not check for null, so the listener must really be
        // non-null as annotated.
        shareListener.onResult(ShareWidget.Status.FAIL, ShareException.ERROR_CODE_FAIL, "no support");
    }

}
