/*
 * Presenter that loads one sub-account's details and submits edits to it, reporting progress and
 * outcomes to a SubAccountModifyView. Each entry point gathers a login token from EPassportSDK for
 * the view's activity, the sub-account id and any changed fields, then starts an RxJava request
 * through EPassportApiProxy. Network work runs on the io scheduler and results arrive on the main
 * thread. Every request's subscription is kept in one CompositeSubscription so retry() can cancel
 * them together. Edit requests all funnel into submitModify, where a failure is first passed to
 * ErrorHandler through a resume step before it reaches the error callback.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import com.meituan.epassport.network.model.IntResult;
import android.text.TextUtils;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Receives user actions through the ModifySubAccountView methods and reports back only through the
 * held view; the static helpers near the end repeat the private callbacks, taking the presenter as
 * an explicit argument.
 */
public final class ModifySubAccountPresenter implements ModifySubAccountView {
    // Robust hot-patch hook: when a patch is installed, calls are dispatched to it instead
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Collects the subscription of each load and modify request so they can be cancelled together;
     * created once in the constructor and never replaced.
     */
    CompositeSubscription subscriptions;

    /**
     * Target of every UI callback, and also the source of the activity used to read the login
     * token, so it must be non-null before any request method is called.
     */
    SubAccountModifyView view;

    public ModifySubAccountPresenter(SubAccountModifyView view) {
        // Same guard pattern as every guarded method here: if isSupport reports a handler for this
        // signature, the arguments are handed to accessDispatch and the original body below is
        // skipped entirely.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9c483c6d2b81b274e3ae7a72cf281514", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9c483c6d2b81b274e3ae7a72cf281514");
            return;
        }
        // Initialised before the view is stored; both are skipped if the guard above dispatches
        // elsewhere.
        subscriptions = new CompositeSubscription();
        this.view = view;
    }

    @Override
    public final void setProgressShown(boolean isShow) {
    }

    @Override
    public final void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c27e59f72d2222ac316068ea169ab26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c27e59f72d2222ac316068ea169ab26");
            return;
        }
    }

    /**
     * 查询账号信息
     */
    public final void loadSubAccountInfo(String token, String requestCode) {
        if (PatchProxy.isSupport(new Object[]{token, requestCode}, this, changeQuickRedirect, false, "5dbb5902a5e7fdd28e7abc49ca2cb7cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{token, requestCode}, this, changeQuickRedirect, false, "5dbb5902a5e7fdd28e7abc49ca2cb7cb");
            return;
        }
        // Loading is shown before subscribing; each path out of the request (success or error
        // callback) is expected to hide it again.
        view.showLoading();
        // The request runs on Schedulers.io() and is observed on the main thread. The callbacks
        // touch the view, so they must stay on the main thread.
        subscriptions.add(EPassportApiProxy.getInstance().querySubAccInfo(token, requestCode)
                .compose(RxRequestRewriter.<SubAccountBean.BizAcctInfoTOBean>responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QuerySuccessAction.create(this), QueryErrorAction.create(this)));
    }

    /**
     * Success path of loadSubAccountInfo: hides the loading state first so the UI is not left
     * blocked while the account data is shown.
     */
    private void onQuerySuccess(BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "4ea28df8df5d31bd6eec6487fd086d37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "4ea28df8df5d31bd6eec6487fd086d37");
            return;
        }
        this.view.hideLoading();
        // The response body is cast to BizAcctInfoTOBean, matching the type given to
        // responseTransformer in loadSubAccountInfo; changing one without the other would fail
        // here at runtime.
        this.view.showAccountInfo((SubAccountBean.BizAcctInfoTOBean) response.getData());
    }

    /**
     * Error path of loadSubAccountInfo: hides loading, then hands the throwable to the view
     * unchanged.
     */
    private void onQueryError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "6b71d381be6c5eaea0155eebdc751beb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "6b71d381be6c5eaea0155eebdc751beb");
            return;
        }
        this.view.hideLoading();
        this.view.onModifyError(e);
    }

    @Override
    public final void loadSubAccount(String subAccountId) {
        if (PatchProxy.isSupport(new Object[]{subAccountId}, this, changeQuickRedirect, false, "a192a0c7a0b08357661ed7c5a9f95c28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subAccountId}, this, changeQuickRedirect, false, "a192a0c7a0b08357661ed7c5a9f95c28");
            return;
        }
        // Reads the current login token from the SDK using the view's activity, then reuses
        // loadSubAccountInfo with the sub-account id as the request code.
        loadSubAccountInfo(EPassportSDK.getInstance().getToken(view.getFragmentActivity()), subAccountId);
    }

    @Override
    public final void modifyName(String subAccountId, String name) {
        if (PatchProxy.isSupport(new Object[]{subAccountId, name}, this, changeQuickRedirect, false, "3ec612a8b17d031ece511bcfed80373a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subAccountId, name}, this, changeQuickRedirect, false, "3ec612a8b17d031ece511bcfed80373a");
            return;
        }
        // Each single-field edit builds a fresh map containing the id, the login token and just
        // the changed field, so the server receives only that one change.
        Map<String, String> params = new HashMap<>();
        params.put("id", subAccountId);
        params.put("login_token", EPassportSDK.getInstance().getToken(view.getFragmentActivity()));
        params.put("name", name);

        submitModify(params);
    }

    @Override
    public final void modifyPassword(String subAccountId, String password) {
        if (PatchProxy.isSupport(new Object[]{subAccountId, password}, this, changeQuickRedirect, false, "da99e8149b2ff2b002c2c189c4bea8ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subAccountId, password}, this, changeQuickRedirect, false, "da99e8149b2ff2b002c2c189c4bea8ab");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", subAccountId);
        params.put("login_token", EPassportSDK.getInstance().getToken(view.getFragmentActivity()));
        params.put("password", password);

        submitModify(params);
    }

    @Override
    public final void modifyMobile(String subAccountId, int interCode, String mobile) {
        if (PatchProxy.isSupport(new Object[]{subAccountId, interCode, mobile}, this, changeQuickRedirect, false, "bf137d353167e062f684aa72c8dc89d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subAccountId, interCode, mobile}, this, changeQuickRedirect, false, "bf137d353167e062f684aa72c8dc89d1");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", subAccountId);
        params.put("login_token", EPassportSDK.getInstance().getToken(view.getFragmentActivity()));
        // The numeric calling code is sent as a string, for example 86 becomes "86".
        params.put("interCode", String.valueOf(interCode));
        params.put("mobile", mobile);

        submitModify(params);
    }

    @Override
    public final void modifyAccount(String subAccountId, String name, String password, int interCode, String mobile) {
        if (PatchProxy.isSupport(new Object[]{subAccountId, name, password, interCode, mobile}, this, changeQuickRedirect, false, "ad8cd74c1bdaebf436e041a3ad1b68d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subAccountId, name, password, interCode, mobile}, this, changeQuickRedirect, false, "ad8cd74c1bdaebf436e041a3ad1b68d0");
            return;
        }
        // Combined edit: id and token are always sent, every other field only when supplied.
        // Example: name "", password "abc", interCode 86, mobile "" gives just id, login_token and
        // password, because the mobile pair needs both parts.
        Map<String, String> params = new HashMap<>();
        params.put("id", subAccountId);
        params.put("login_token", EPassportSDK.getInstance().getToken(view.getFragmentActivity()));
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the field out of the
        // request.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        // interCode and mobile are added together or not at all; a zero calling code or an empty
        // number drops both.
        if (interCode != 0 && !TextUtils.isEmpty(mobile)) {
            params.put("interCode", String.valueOf(interCode));
            params.put("mobile", mobile);
        }
        submitModify(params);
    }

    @Override
    public final void modifyAccountAndLogin(String subAccountId, String login, String name, String password,
                                  int interCode, String mobile) {
        if (PatchProxy.isSupport(new Object[]{subAccountId, login, name, password, interCode, mobile}, this, changeQuickRedirect, false, "ce2651159c8e4ec874db5b1cc14d2d60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subAccountId, login, name, password, interCode, mobile}, this, changeQuickRedirect, false, "ce2651159c8e4ec874db5b1cc14d2d60");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", subAccountId);
        params.put("login_token", EPassportSDK.getInstance().getToken(view.getFragmentActivity()));
        // Same optional-field rules as modifyAccount, plus an optional login value sent under the
        // key "login".
        if (!TextUtils.isEmpty(login)) {
            params.put("login", login);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        if (interCode != 0 && !TextUtils.isEmpty(mobile)) {
            params.put("interCode", String.valueOf(interCode));
            params.put("mobile", mobile);
        }
        submitModify(params);
    }

    /**
     * Shared sender for every edit method: shows loading, posts the parameter map, and routes the
     * outcome to the success or error action created for this presenter.
     */
    final void submitModify(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "a7b0f0c70cee53d6148e5cfad8403d30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "a7b0f0c70cee53d6148e5cfad8403d30");
            return;
        }
        this.view.showLoading();
        // onErrorResumeNext sits after observeOn, so the replacement stream is built on the main
        // thread. There it may touch the view. Only an error from that replacement reaches
        // ModifySubAccountErrorAction.
        subscriptions.add(EPassportApiProxy.getInstance().modifySub(params)
                .compose(RxRequestRewriter.<IntResult>responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ModifyRetryHandler.create(this, params))
                .subscribe(ModifySuccessAction.create(this), ModifySubAccountErrorAction.create(this)));
    }

    /**
     * Resume step for a failed edit: hides loading, then returns whatever Observable ErrorHandler
     * produces for this error, the original params and a success action bound to this presenter.
     */
    private Observable handleModifyError(Map params, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{params, e}, this, changeQuickRedirect, false, "d2f764fd9f4218af28516f72b9aeefb2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params, e}, this, changeQuickRedirect, false, "d2f764fd9f4218af28516f72b9aeefb2");
        }
        this.view.hideLoading();
        // The original params are passed along so ErrorHandler has the same request data if it
        // resubmits.
        return ErrorHandler.handleError(this.view.getFragmentActivity(), e,
                params, ModifySubAccountSuccessAction.create(this));
    }

    /**
     * Final success of an edit, whether reached directly or through the error-handler stream:
     * clears loading and tells the view.
     */
    private void onModifySuccess(BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2f2c24de78b138b1af179ba0d7ed9bf1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2f2c24de78b138b1af179ba0d7ed9bf1");
            return;
        }
        this.view.hideLoading();
        this.view.onModifySuccess();
    }

    /**
     * Reached only when the stream returned by the resume step itself fails; hides loading and
     * passes the throwable to onLoadError.
     */
    private void onModifyError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "05d21040829fc5a1216f0b1f4f500e32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "05d21040829fc5a1216f0b1f4f500e32");
            return;
        }
        this.view.hideLoading();
        this.view.onLoadError(e);
    }

    /**
     * 重置请求
     */
    @Override
    public final void retry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fcc8ef4f772d4229b33d4af74639c65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fcc8ef4f772d4229b33d4af74639c65");
            return;
        }
        // Unsubscribing the composite cancels every request added so far, including any still in
        // flight, so their callbacks no longer reach the view.
        subscriptions.unsubscribe();
    }

    /**
     * Static form of onQuerySuccess with the presenter passed explicitly; it is guarded under the
     * same dispatch key and has the same body.
     */
    public static void handleQuerySuccess(ModifySubAccountPresenter presenter, BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, presenter, changeQuickRedirect, false, "4ea28df8df5d31bd6eec6487fd086d37", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, presenter, changeQuickRedirect, false, "4ea28df8df5d31bd6eec6487fd086d37");
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showAccountInfo((SubAccountBean.BizAcctInfoTOBean) response.getData());
    }

    /**
     * Static form of onQueryError: hides loading on the given presenter's view and reports the
     * error through onModifyError.
     */
    public static void handleQueryError(ModifySubAccountPresenter presenter, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, presenter, changeQuickRedirect, false, "6b71d381be6c5eaea0155eebdc751beb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, presenter, changeQuickRedirect, false, "6b71d381be6c5eaea0155eebdc751beb");
            return;
        }
        presenter.view.hideLoading();
        presenter.view.onModifyError(e);
    }

    /**
     * Static form of handleModifyError; returns the ErrorHandler Observable built for the given
     * presenter and params.
     */
    public static Observable handleModifyErrorWithMap(ModifySubAccountPresenter presenter, Map params, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{params, e}, presenter, changeQuickRedirect, false, "d2f764fd9f4218af28516f72b9aeefb2", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params, e}, presenter, changeQuickRedirect, false, "d2f764fd9f4218af28516f72b9aeefb2");
        }
        presenter.view.hideLoading();
        return ErrorHandler.handleError(presenter.view.getFragmentActivity(), e,
                params, ModifySubAccountSuccessAction.create(presenter));
    }

    /**
     * Static form of onModifySuccess acting on the given presenter's view.
     */
    public static void handleModifySuccess(ModifySubAccountPresenter presenter, BizApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, presenter, changeQuickRedirect, false, "2f2c24de78b138b1af179ba0d7ed9bf1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, presenter, changeQuickRedirect, false, "2f2c24de78b138b1af179ba0d7ed9bf1");
            return;
        }
        presenter.view.hideLoading();
        presenter.view.onModifySuccess();
    }

    /**
     * Static form of onModifyError, reporting through the view's onLoadError.
     */
    public static void handleModifyFailure(ModifySubAccountPresenter presenter, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, presenter, changeQuickRedirect, false, "05d21040829fc5a1216f0b1f4f500e32", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, presenter, changeQuickRedirect, false, "05d21040829fc5a1216f0b1f4f500e32");
            return;
        }
        presenter.view.hideLoading();
        presenter.view.onLoadError(e);
    }

    /**
     * Unguarded static entry that forwards a raw Map straight to submitModify, so it follows the
     * same loading and error routing as the instance edit methods.
     */
    public static void dispatchModify(ModifySubAccountPresenter presenter, Map params) {
        presenter.submitModify(params);
    }
}
