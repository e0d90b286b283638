/*
 * Runs a password change for a screen and reports the outcome to its PostView. changePassword2
 * builds the request map and wraps it in ChangePasswordFunc. It subscribes with
 * ShowLoadingAction2, HandleSuccessAction and HandleErrorAction, which call back into the static
 * showLoadingFor, handleSuccessFor and handleErrorFor. The view and the CompositeSubscription are
 * shared state: unSubscribe cancels pending requests, onDestroy drops the view, and the success
 * and error paths check isAlive before touching it. The constructor and every method first ask
 * PatchProxy whether a replacement body is registered under their identifier string.
 */
package com.meituan.epassport.component;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.core.basis.Lifecycle2;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.epassport.utils.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码的 Presenter
 */
public final class ChangePasswordPresenter implements Lifecycle2 {
    /**
     * Static hook passed to PatchProxy.isSupport at the head of each method here;
     * ShowLoadingAction2 also reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of all UI calls. It is set in the constructor and nulled by onDestroy.
     * handleSuccessFor and handleErrorFor consult isAlive before using it, but showLoadingFor and
     * unSubscribe call it directly.
     */
    PostView<BizApiResponse<IntResult>> view;
    /**
     * Holds every request started by changePassword2, so unSubscribe can cancel them together.
     */
    rx.subscriptions.CompositeSubscription subscriptions;



    public ChangePasswordPresenter(PostView<BizApiResponse<IntResult>> view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89f84048db54bd6d8432fc48175ab818", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89f84048db54bd6d8432fc48175ab818");
            return;
        }
        this.view = view;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    /**
     * Each call starts an independent request, so two calls start two requests and add two
     * subscriptions. The loading action sits below subscribeOn, so it runs on the calling thread
     * at subscribe time, not on the io scheduler.
     */
    public final void changePassword2(String oldPassword, String newPassword) {
        Object[] objArr = {oldPassword, newPassword};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc97a1fd1a8396ad6d7043dbb9aee166", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc97a1fd1a8396ad6d7043dbb9aee166");
            return;
        }

        // The keys "oldpassword" and "newpassword" are the parameter names handed unchanged to
        // EPassportApiProxy.changePassword. Null passwords are stored as is, since HashMap accepts
        // null values.
        HashMap map = new HashMap();
        map.put("oldpassword", oldPassword);
        map.put("newpassword", newPassword);
        // The request is built by combineAccountFields and run on the Schedulers.io() scheduler,
        // with the result delivered on the Android main thread. Loading is shown when the
        // subscription starts, then success or error is handled on the main thread.
        this.subscriptions.add(RxUtils.combineAccountFields(ChangePasswordFunc.create(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(ShowLoadingAction2.create(this)).subscribe(HandleSuccessAction.create(this), HandleErrorAction.create(this)));
    }

    @Override
    public final void unSubscribe() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3190a6e2e11fe92298f4b089a19a91a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3190a6e2e11fe92298f4b089a19a91a6");
            return;
        }
        // clear unsubscribes the pending requests but, unlike CompositeSubscription.unsubscribe,
        // leaves the composite open for new additions, so changePassword2 still works afterwards.
        // dismissLoading then hides any indicator a cancelled request left showing.
        this.subscriptions.clear();
        this.view.dismissLoading();
    }

    /**
     * Shows the view's loading indicator with no isAlive check.
     */
    private void showLoading() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0bf015e5e277afccde3e86c718db2771", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0bf015e5e277afccde3e86c718db2771");
            return;
        }
        this.view.showLoading();
    }

    @Override
    public final void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "17c50dee24cb562501886db68aadc913", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "17c50dee24cb562501886db68aadc913");
            return;
        }
        // Only the view reference is dropped and subscriptions are left running. Callbacks from a
        // request still in flight are filtered only by isAlive.
        this.view = null;
    }

    private void handleSuccess(BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bdfe97ea787663556c580573e9c3e53f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bdfe97ea787663556c580573e9c3e53f");
        } else if (isAlive()) {
            // Loading is dismissed before the response is handed on, so onPostSuccess runs with
            // the indicator already gone.
            this.view.dismissLoading();
            this.view.onPostSuccess(bizApiResponse);
        }
    }

    private void handleError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23f0d859e661f694fda28031acc60e5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23f0d859e661f694fda28031acc60e5b");
        } else if (isAlive()) {
            this.view.dismissLoading();
            // The Throwable is never inspected: every failure shows the same network-unavailable
            // message from the activity's resources.
            FragmentActivity activity = this.view.getActivity();
            ToastUtils2.showSafely(activity, activity.getString(R.string.epassport_network_unavailable_please_check));
        }
    }

    @Override
    public final boolean isAlive() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fda055ca56b2cb491e8047ed5e00266c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fda055ca56b2cb491e8047ed5e00266c")).booleanValue();
        }
        // Liveness is decided by KeyboardUtils.isActivityAlive on the current view reference,
        // which is null after onDestroy.
        return KeyboardUtils.isActivityAlive(this.view);
    }

    /**
     * Same steps as applyAccountAndChangePassword, under the same PatchProxy identifier.
     */
    private static Observable updateAccountAndChangePassword(HashMap params, String deviceName, String deviceId) {
        Object[] objArr = {params, deviceName, deviceId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ef3e6ff04ec04cf6d546153c8d3ddbbe", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ef3e6ff04ec04cf6d546153c8d3ddbbe");
        }
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;
        return EPassportApiProxy.getInstance().changePassword(params);
    }

    /**
     * Called from ChangePasswordFunc.call with the two strings combined by
     * RxUtils.combineAccountFields. It returns the Observable from
     * EPassportApiProxy.changePassword without subscribing to it.
     */
    public static Observable applyAccountAndChangePassword(HashMap params, String deviceName, String deviceId) {
        Object[] objArr = {params, deviceName, deviceId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ef3e6ff04ec04cf6d546153c8d3ddbbe", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ef3e6ff04ec04cf6d546153c8d3ddbbe");
        }
        // AccountParams comes from the AccountGlobal singleton and is changed in place. Everything
        // reading AccountGlobal sees these device fields, and the last caller's values win.
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;
        // The device fields are written as soon as this method runs, before anyone subscribes to
        // the returned Observable.
        return EPassportApiProxy.getInstance().changePassword(params);
    }

    /**
     * Checks PatchProxy under the same identifier as showLoading, so one registered replacement
     * covers both. With no isAlive check, the presenter's view must be non-null here.
     */
    public static void showLoadingFor(ChangePasswordPresenter presenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "0bf015e5e277afccde3e86c718db2771", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "0bf015e5e277afccde3e86c718db2771");
            return;
        }
        presenter.view.showLoading();
    }

    /**
     * Entry point for HandleSuccessAction, sharing handleSuccess's PatchProxy identifier, with
     * only the response in the argument array and the presenter as target. When isAlive is false
     * the response is dropped and loading is left as it was.
     */
    public static void handleSuccessFor(ChangePasswordPresenter presenter, BizApiResponse bizApiResponse) {
        Object[] objArr = {bizApiResponse};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "bdfe97ea787663556c580573e9c3e53f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "bdfe97ea787663556c580573e9c3e53f");
            return;
        }
        if (presenter.isAlive()) {
            presenter.view.dismissLoading();
            presenter.view.onPostSuccess(bizApiResponse);
        }
    }

    /**
     * Entry point for HandleErrorAction, sharing handleError's PatchProxy identifier. An error
     * arriving after the view is gone is dropped without a message.
     */
    public static void handleErrorFor(ChangePasswordPresenter presenter, Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, presenter, changeQuickRedirect2, false, "23f0d859e661f694fda28031acc60e5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, presenter, changeQuickRedirect2, false, "23f0d859e661f694fda28031acc60e5b");
            return;
        }
        if (presenter.isAlive()) {
            presenter.view.dismissLoading();
            // The activity is read once and serves both for the string lookup and as the toast
            // context.
            FragmentActivity activity = presenter.view.getActivity();
            ToastUtils2.showSafely(activity, activity.getString(R.string.epassport_network_unavailable_please_check));
        }
    }
}
