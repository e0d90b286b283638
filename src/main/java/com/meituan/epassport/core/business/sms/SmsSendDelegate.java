/*
 * Connects a page's host PostView to a PhoneSmsView presenter for sending SMS verification codes.
 * It is shaped like PhoneSmsDelegate, except that the presenter is created with new PhoneSmsView
 * rather than through a factory method. Requests for the loading indicator, activity, fragment
 * manager and mode go straight to the stored PostView. A send result whose code is 1 is passed on
 * as cancelCountdown. Each method gives PatchProxy the first chance to run a replacement, and
 * after unsubscribe the host reference is null.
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
 * 短信验证码发送的业务逻辑代理类. 同时也是页面视图代理类
 */
public final class SmsSendDelegate implements SendSmsView {
    /**
     * Shared by every method's PatchProxy check. Each method reads it once into a local, so the
     * check and the dispatch agree.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Host page. Every forwarding method needs it non-null, which holds only between construction
     * and unsubscribe.
     */
    protected PostView<?> view;
    /**
     * Created once in the constructor. Later calls only invoke methods on it: cancelCountdown,
     * loadData and bindEvents.
     */
    protected AbsSendSmsView presenter;

    public SmsSendDelegate(PostView<?> postView, View view) {
        Object[] objArr = new Object[]{postView, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a replacement handles construction, the fields keep their null defaults and later
        // calls on them throw NullPointerException.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46515a89b1e8a7e59e5430fbc482e752", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46515a89b1e8a7e59e5430fbc482e752");
            return;
        }
        this.view = postView;
        // This delegate, not the host, is what PhoneSmsView is given as its PostView. Calls it
        // makes on that PostView pass through this class before reaching the host.
        presenter = new PhoneSmsView(this, view);
    }

    @Override
    public final FragmentManager getOwnerFragmentManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9bcf3f09e0d1700b94ab17e6586384f3", 4611686018427387904L)) {
            return (FragmentManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9bcf3f09e0d1700b94ab17e6586384f3");
        }
        // Like the other forwarding methods, this throws NullPointerException once unsubscribe has
        // cleared view.
        return view.getOwnerFragmentManager();
    }

    @Override
    public final void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b56ff82db2735a5883c52ce6148c0198", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b56ff82db2735a5883c52ce6148c0198");
        } else {
            view.showLoading();
        }
    }

    @Override
    public final void dismissLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "48e6b41e02a487a872f76410aff8e3fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "48e6b41e02a487a872f76410aff8e3fd");
        } else {
            view.dismissLoading();
        }
    }

    @Override
    public final void onPostSuccess(SendSmsResult obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "460cc34d33c2ed4dfe2fddc651620b9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "460cc34d33c2ed4dfe2fddc651620b9e");
            return;
        }
        SendSmsResult sendSmsResult = (SendSmsResult) obj;
        // Only result code 1 starts the countdown. A null result or any other code leaves the
        // button as it is.
        if (sendSmsResult != null && sendSmsResult.getResult() == 1) {
            // Reached for result code 1 only; for example, a result of 0 skips this call.
            presenter.cancelCountdown();
        }
    }

    /**
     * Failures are deliberately ignored here, so no countdown starts after an error.
     */
    @Override
    public final void onPostFailure(EpassportException epassportException) {
    }

    @Override
    public final FragmentActivity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a6b7386e3e3ea12cb53143178957529", 4611686018427387904L)) {
            return (FragmentActivity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a6b7386e3e3ea12cb53143178957529");
        }
        return view.getActivity();
    }

    @Override
    public final int mode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "730c1bfd547d9fa83e583342aa07dad7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "730c1bfd547d9fa83e583342aa07dad7")).intValue();
        }
        return view.mode();
    }

    @Override
    public final void unsubscribe() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7da65f1b8a3918ca5cec73dc200fb944", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7da65f1b8a3918ca5cec73dc200fb944");
            return;
        }
        // Clearing the host before bindEvents means any call that bindEvents makes back into this
        // delegate's forwarding methods finds view already null.
        view = null;
        presenter.bindEvents();
    }

    public final void handleSmsResult(SendSmsResult sendSmsResult) {
        Object[] objArr = new Object[]{sendSmsResult};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "460cc34d33c2ed4dfe2fddc651620b9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "460cc34d33c2ed4dfe2fddc651620b9e");
        } else {
            // Mirrors onPostSuccess with an early return: null or any code other than 1 returns
            // without touching the presenter. Its PatchProxy check also uses the same identifier
            // string as onPostSuccess.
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
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c975a14574822e16d2b361d6f642bff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c975a14574822e16d2b361d6f642bff");
        } else {
            // The presenter's loadData runs first. The indicator is then hidden through this
            // class's dismissLoading, which makes its own PatchProxy check and forwards to view.
            presenter.loadData();
            dismissLoading();
        }
    }

    @Override
    public final void addControllerView(View view) {
    }
}
