/*
 * Handles taps on the virtual phone button. On the first use, decided by the
 * "virtual_tel_no_is_first" preference that defaults to true, it hands the number to
 * VirtualTelUtils.showPrivacyDialog along with the presenter; afterwards it asks the presenter for
 * a virtual number directly. It reads activity, presenter and service straight from the
 * VirtualTelViewImpl it was built with, so it sees whatever presenter that view holds at tap time.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect;

import android.view.View;

import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.OrderInfo2;
import com.meituan.qcs.r.moudle.virtualtelprotect.utils.VirtualTelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VirtualTelButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderInfo2 orderInfo;
    public final VirtualTelViewImpl viewImpl;

    public VirtualTelButtonClickListener(VirtualTelViewImpl virtualTelViewImpl, OrderInfo2 orderInfo) {
        this.viewImpl = virtualTelViewImpl;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "8bd90cd1545eb1ca4e253ce8ec249b93", 4611686018427387906L)) {
            // The flag is only read here; whatever clears it after the first tap lives outside
            // this listener.
            if (PreferenceStore.getDefault().getBoolean("virtual_tel_no_is_first", true)) {
                VirtualTelUtils.showPrivacyDialog(this.viewImpl.activity, this.viewImpl.presenter, this.orderInfo.virtualPhone);
            } else if (this.viewImpl.presenter != null) {
                this.viewImpl.presenter.requestVirtualTel(this.orderInfo.virtualPhone);
            }
            // onDone runs right after the tap in both branches, before any network reply arrives,
            // so it signals the tap rather than the call result.
            if (this.viewImpl.service != null) {
                this.viewImpl.service.onDone();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "8bd90cd1545eb1ca4e253ce8ec249b93");
    }
}
