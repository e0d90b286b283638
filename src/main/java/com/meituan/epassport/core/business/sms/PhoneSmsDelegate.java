/*
 * Connects a page that sends phone verification codes to a PhoneSmsPresenter. The constructor
 * keeps the host PostView, then builds the presenter with this delegate as its PostView and with
 * the given root View. Requests for the loading indicator, activity, fragment manager and mode are
 * passed on to the host. A send result with code 1 becomes a call to the presenter's
 * cancelCountdown, whether it arrives through onPostSuccess or handleSmsResult. Every method first
 * asks PatchProxy whether a replacement is registered; if one is, it runs that replacement and
 * skips its own body. unsubscribe nulls the host, so no forwarding call may follow it.
 */
package com.meituan.epassport.core.business.sms;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 手机验证码发送业务逻辑代理类.同时也是页面视图代理类
 */
public final class PhoneSmsDelegate implements SendSmsView {
    /**
     * Read by every PatchProxy check in this class. Each method copies it into a local first, so
     * the check and the dispatch see the same value.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Host page that the forwarding methods dereference. It must stay non-null until unsubscribe,
     * which sets it to null.
     */
    protected PostView<?> view;
    /**
     * Set once in the constructor and not reassigned in this class. It receives cancelCountdown
     * after a successful send, loadData from initViews and bindEvents from unsubscribe.
     */
    protected AbsSendSmsView presenter;

    public PhoneSmsDelegate(PostView<?> postView, View view) {
        Object[] objArr = new Object[]{postView, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a replacement runs for this constructor, neither field is assigned, so view and
        // presenter stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "612fd9ae6a5874348946def23144abd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "612fd9ae6a5874348946def23144abd7");
            return;
        }
        this.view = postView;
        // The delegate passes itself, not the host, as the presenter's PostView. Calls the
        // presenter makes on that PostView therefore reach this class's methods, which then
        // forward them to the host.
        presenter = PhoneSmsPresenter.newInstance(this, view);
    }

    /**
     * Returns the presenter without a PatchProxy check, unlike the other methods.
     */
    public final AbsSendSmsView getPresenter() {
        return presenter;
    }

    @Override
    public final FragmentManager getOwnerFragmentManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6c5e78d3329f8669eec7b4edaae4e21", 4611686018427387904L)) {
            return (FragmentManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6c5e78d3329f8669eec7b4edaae4e21");
        }
        // Throws NullPointerException if called after unsubscribe, like every other method here
        // that forwards to view.
        return view.getOwnerFragmentManager();
    }

    @Override
    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f36ff63cd83e868ae23386710cb12cdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f36ff63cd83e868ae23386710cb12cdb");
        } else {
            view.showLoading();
        }
    }

    @Override
    public final void dismissLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae5dc836c60ff96fc2d06287e2e465bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae5dc836c60ff96fc2d06287e2e465bc");
        } else {
            view.dismissLoading();
        }
    }

    @Override
    public final void onPostSuccess(SendSmsResult obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3ef0d671481b0faffc93b0b6d36a76b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3ef0d671481b0faffc93b0b6d36a76b");
            return;
        }
        SendSmsResult sendSmsResult = (SendSmsResult) obj;
        // Only result code 1 starts the countdown. A null result or any other code leaves the
        // button as it is.
        if (sendSmsResult != null && sendSmsResult.getResult() == 1) {
            // When the presenter is the PhoneSmsPresenter built in the constructor, this ends in
            // resetCountdown on its phone input field.
            presenter.cancelCountdown();
        }
    }

    /**
     * Failures are deliberately ignored, so no countdown starts after an error.
     */
    @Override
    public final void onPostFailure(EpassportException epassportException) {
    }

    @Override
    public final FragmentActivity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f8b55166c914a36c5dca0096ed63cbc", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f8b55166c914a36c5dca0096ed63cbc");
        }
        return view.getActivity();
    }

    @Override
    public final int mode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "92363b44e02ca3bf71b6d8fd45ac8b16", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "92363b44e02ca3bf71b6d8fd45ac8b16")).intValue();
        }
        return view.mode();
    }

    @Override
    public final void unsubscribe() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "269d54f9449a4458b17d808e1e51b15a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "269d54f9449a4458b17d808e1e51b15a");
            return;
        }
        // The host is dropped before bindEvents runs. Anything that bindEvents routes back through
        // this delegate's forwarding methods would hit a null view.
        view = null;
        presenter.bindEvents();
    }

    public final void handleSmsResult(SendSmsResult sendSmsResult) {
        Object[] objArr = new Object[]{sendSmsResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f3ef0d671481b0faffc93b0b6d36a76b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f3ef0d671481b0faffc93b0b6d36a76b");
        } else {
            // Same rule as onPostSuccess, written as an early return. A result of 1 goes on to
            // cancelCountdown; null, or a result such as 0, returns at once. The PatchProxy check
            // uses the same identifier string as onPostSuccess.
            if (sendSmsResult == null || sendSmsResult.getResult() != 1) {
                return;
            }
            presenter.cancelCountdown();
        }
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59656312af0c12ab7e838bbb09f6778f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59656312af0c12ab7e838bbb09f6778f");
        } else {
            // loadData is started before the indicator is dismissed. dismissLoading goes through
            // this class's own method, so it makes its own PatchProxy check and needs view to be
            // non-null.
            presenter.loadData();
            dismissLoading();
        }
    }

    @Override
    public final void addControllerView(View view) {
    }
}
