/*
 * Adapts a host PostView to the SendSmsView contract for voice SMS sending, while a
 * VoiceSmsPresenter built in the constructor drives the sending itself. Activity, fragment
 * manager, loading and mode calls are passed straight to the host. Results come back through
 * onPostSuccess or handleSendSmsResult, and only a result code of 1 leads to cancelCountdown on
 * the presenter. The host must be set for the forwarding methods to work, and unsubscribe clears
 * it before calling bindEvents. Every method first asks PatchProxy whether a patch applies; if one
 * does, accessDispatch runs instead of the method's own body.
 */
package com.meituan.epassport.component.voice;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.business.sms.AbsSendSmsView;
import com.meituan.epassport.core.business.sms.SendSmsView;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceSmsResultHandler implements SendSmsView {
    /**
     * Static hook read by every method: when PatchProxy.isSupport reports a match through it, the
     * method's own logic is skipped and accessDispatch supplies the result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and nulled in unsubscribe; getActivity, showLoading,
     * dismissLoading, getOwnerFragmentManager, mode and initViews (via dismissLoading) all
     * dereference it, so calling them after unsubscribe throws NullPointerException.
     */
    protected PostView<?> host;
    /**
     * The shown constructor assigns a VoiceSmsPresenter here, and nothing reassigns or clears it,
     * so it stays usable after unsubscribe.
     */
    protected AbsSendSmsView smsHelper;

    /**
     * Deliberately empty: controller views passed in are ignored.
     */
    @Override // com.meituan.epassport.core.business.sms.SendSmsView
    public final void addControllerView(View view) {
    }

    /**
     * Empty, so a failed send neither hides the loading indicator nor touches the countdown.
     */
    @Override // com.meituan.epassport.core.business.sms.SendSmsView
    public final void onPostFailure(EpassportException epassportException) {
    }

    /**
     * The host is stored before the presenter is built, so any callback the presenter makes
     * through this during construction already reaches the host.
     */
    public VoiceSmsResultHandler(PostView<?> postView, View view) {
        Object[] objArr = {postView, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70d803d7baa7901bc6d99d0db4c37499", 4611686018427387904L)) {
            this.host = postView;
            // Passing this makes the presenter report back through this adapter rather than to the
            // host directly.
            this.smsHelper = new VoiceSmsPresenter(this, view);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70d803d7baa7901bc6d99d0db4c37499");
    }

    @Override // com.meituan.epassport.core.business.sms.SendSmsView
    public final FragmentActivity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unpatched, this returns the host's activity; a patched result is cast to
        // FragmentActivity.
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e33f7e50024dcb25d55976e236dd7e9", 4611686018427387904L)) ? this.host.getActivity() : (FragmentActivity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e33f7e50024dcb25d55976e236dd7e9");
    }

    @Override
    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e301b99f632cce15d834c9412071ce84", 4611686018427387904L)) {
            this.host.showLoading();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e301b99f632cce15d834c9412071ce84");
        }
    }

    @Override
    public final void dismissLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "573850fd2f5e5cb887e74ad4627f1a9d", 4611686018427387904L)) {
            this.host.dismissLoading();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "573850fd2f5e5cb887e74ad4627f1a9d");
        }
    }

    @Override
    public final void onPostSuccess(SendSmsResult obj) {
        SendSmsResult sendSmsResult = (SendSmsResult) obj;
        Object[] objArr = {sendSmsResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Example: a result whose getResult() is 1 reaches cancelCountdown; a result of 0, or a
        // null result, returns at once.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc8bb187c8522879f81b00ca66295804", 4611686018427387904L)) {
            // Only a result code of exactly 1 starts the countdown; null or any other code leaves
            // the button as it is.
            if (sendSmsResult == null || sendSmsResult.getResult() != 1) {
                return;
            }
            this.smsHelper.cancelCountdown();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc8bb187c8522879f81b00ca66295804");
    }

    /**
     * Same logic and the same patch key string as onPostSuccess, so the two entry points are
     * dispatched identically.
     */
    public final void handleSendSmsResult(SendSmsResult sendSmsResult) {
        Object[] objArr = {sendSmsResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc8bb187c8522879f81b00ca66295804", 4611686018427387904L)) {
            if (sendSmsResult == null || sendSmsResult.getResult() != 1) {
                return;
            }
            this.smsHelper.cancelCountdown();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc8bb187c8522879f81b00ca66295804");
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e781f21ea6f2915c66151e5f0e228480", 4611686018427387904L)) {
            // The presenter starts loading first, then the loading indicator is hidden straight
            // away, whatever loadData goes on to do.
            this.smsHelper.loadData();
            dismissLoading();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e781f21ea6f2915c66151e5f0e228480");
    }

    @Override
    public final void unsubscribe() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "066491829ab024e73201275299ec73fd", 4611686018427387904L)) {
            // The host is cleared before bindEvents runs, so anything bindEvents does that calls
            // back into a host-forwarding method here meets a null host.
            this.host = null;
            this.smsHelper.bindEvents();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "066491829ab024e73201275299ec73fd");
    }

    @Override
    public final FragmentManager getOwnerFragmentManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e70a7543a691c72c0efa4c9a4d138a09", 4611686018427387904L)) ? this.host.getOwnerFragmentManager() : (FragmentManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e70a7543a691c72c0efa4c9a4d138a09");
    }

    @Override
    public final int mode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched result is unboxed from Integer, so a null from accessDispatch would throw
        // NullPointerException here.
        return (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a4fea9f5eb8f0b2c749e4c1843c61439", 4611686018427387904L)) ? this.host.mode() : ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a4fea9f5eb8f0b2c749e4c1843c61439")).intValue();
    }
}
