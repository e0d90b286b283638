/*
 * Relays countdown events from RxUtils.startCountdown to the view of the presenter that started
 * it. The start event switches the view into countdown mode, and each tick passes the current
 * number to it.
 */
package com.meituan.epassport.modules.login.presenter;

import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCountdownCallback implements RxUtils.CountdownCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view is looked up through the presenter on each event rather than stored here.
     */
    public final MobileLoginPresenter presenter;

    public SmsCountdownCallback(MobileLoginPresenter mobileLoginPresenter) {
        this.presenter = mobileLoginPresenter;
    }

    @Override // com.meituan.epassport.utils.RxUtils.CountdownCallback
    public void onStart() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch handles this method, the else branch is skipped and the view is not
        // updated here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9927982503943982a1f8eb813fc185f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9927982503943982a1f8eb813fc185f");
        } else {
            this.presenter.view.setCountdownWork();
        }
    }

    @Override // com.meituan.epassport.utils.RxUtils.CountdownCallback
    public void onTick(Integer t) {
        Object[] objArr = {t};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The same patch check applies, so a patched tick never reaches the view through this
        // code.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac78177378ee77f22ad3c5b45de03dd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac78177378ee77f22ad3c5b45de03dd8");
        } else {
            // The tick is unboxed, so a null value would throw NullPointerException. For example,
            // a tick of 42 is passed to the view as the int 42.
            this.presenter.view.updateCodeCountDown(t.intValue());
        }
    }
}
