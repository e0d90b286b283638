/*
 * Handles the reply to a virtual-number request and then calls either showMakeCallDialog or, for
 * API error 8405, showErrorToast. A non-empty number from the server takes priority. A null reply,
 * an empty number, a null exception or any other error code falls back to initialVirtualTelNo. The
 * constructor stores that fallback together with the activity the dialog or toast needs.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect.utils;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.moudle.virtualtelprotect.model.VirtualTelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VirtualTelNoCallback extends ApiCallback<VirtualTelInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FragmentActivity activity;
    /**
     * Fallback number to offer. If it is null or empty, showMakeCallDialog returns without showing
     * anything.
     */
    public final String initialVirtualTelNo;

    public VirtualTelNoCallback(FragmentActivity fragmentActivity, String initialVirtualTelNo) {
        this.activity = fragmentActivity;
        this.initialVirtualTelNo = initialVirtualTelNo;
    }

    /**
     * Example: a reply with virtualNumber "13812345678" offers that number, while a null reply or
     * an empty virtualNumber offers initialVirtualTelNo instead.
     */
    @Override
    public final void onSuccess(VirtualTelInfo virtualTelInfo) {
        Object[] objArr = {virtualTelInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A PatchProxy replacement, when present, handles the reply instead of the branches below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "389cd8685deac79977e5f564851906a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "389cd8685deac79977e5f564851906a3");
        } else if (virtualTelInfo != null && !TextUtils.isEmpty(virtualTelInfo.virtualNumber)) {
            Logger.trace("VirtualTelProtectUtils", "the virtual number after change driver phone no:" + virtualTelInfo.virtualNumber);
            VirtualTelUtils.showMakeCallDialog(this.activity, virtualTelInfo.virtualNumber);
        } else {
            Logger.trace("VirtualTelProtectUtils", "the init passenger virtual tel no:" + this.initialVirtualTelNo);
            VirtualTelUtils.showMakeCallDialog(this.activity, this.initialVirtualTelNo);
        }
    }

    @Override
    public final void onApiError(ApiException apiException) {
        Object[] objArr = {apiException};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "260d5d54243d98c3fdbec22721752a75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "260d5d54243d98c3fdbec22721752a75");
        } else if (apiException != null) {
            Logger.trace("VirtualTelProtectUtils", " request failed after change driver phone no" + apiException.msg);
            // 8405 equals VirtualTelUtils.VIRTUAL_TEL_ERROR_CODE, the only code showErrorToast
            // acts on. This case shows the toast and offers no call.
            if (apiException.code == 8405) {
                VirtualTelUtils.showErrorToast(this.activity, apiException.code);
                return;
            }
            // Any other error code still offers a call to the initial number.
            VirtualTelUtils.showMakeCallDialog(this.activity, this.initialVirtualTelNo);
        } else {
            // A null exception is treated like an ordinary error and offers the initial number.
            VirtualTelUtils.showMakeCallDialog(this.activity, this.initialVirtualTelNo);
        }
    }
}
