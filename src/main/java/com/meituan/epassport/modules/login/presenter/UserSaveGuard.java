/*
 * Handles a successful login response for LoginPresenter3.loginWithParams, which passes it as the
 * success action of its subscription. After hiding progress it branches on the view's behavior: it
 * reports the user to the view, hands it to the registered validate callback, or stores it as an
 * extra account and lets UserSaveSubscriber report the outcome. Any other behavior value does
 * nothing beyond hiding progress.
 */
package com.meituan.epassport.modules.login.presenter;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.plugins.callbacks.CallbackRegistry;
import com.meituan.epassport.plugins.datasource.AccountManager2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

final class UserSaveGuard implements Action1<BizApiResponse<User>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final LoginPresenter3 presenter;

    UserSaveGuard(LoginPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(BizApiResponse<User> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2351c3dd699c095e2cea79debd56a61d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2351c3dd699c095e2cea79debd56a61d");
            return;
        }
        handleResponse(response);
    }

    private void handleResponse(BizApiResponse<User> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "2351c3dd699c095e2cea79debd56a61d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "2351c3dd699c095e2cea79debd56a61d");
            return;
        }
        presenter.view.showProgress(false);
        // behavior 0: plain login, 1: validation callback, 2: adding another account
        switch (presenter.view.getBehavior()) {
            case 0:
                // response must be non-null in every branch, since getData() is called on it
                // directly.
                presenter.view.loginSuccess(response.getData());
                break;
            case 1:
                // Behaviors 1 and 2 cast the view to FragmentActivity, so the view must be one or
                // a ClassCastException is thrown.
                FragmentActivity activity = (FragmentActivity) presenter.view;
                CallbackRegistry.getInstance().getValidateCallback().onAccountValidateSuccess(activity, response.getData());
                break;
            case 2:
                // stores the account off the main thread, reports the result on it
                Observable<Boolean> observable = Observable.create((Observable.OnSubscribe<Boolean>) subscriber ->
                                subscriber.onNext(AccountManager2.getInstance().saveUser(response.getData())))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // This subscription is not added to the presenter's CompositeSubscription, so
                // reset() does not cancel the save.
                observable.subscribe(new UserSaveSubscriber(this));
                break;
            default:
                break;
        }
    }

}
