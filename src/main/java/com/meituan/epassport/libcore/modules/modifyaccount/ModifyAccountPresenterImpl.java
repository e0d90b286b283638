/*
 * Runs the change-login-name flow for a view. changeAccount2 sends the new name as "newlogin",
 * shows loading and subscribes to the request. On success, onChangeSuccess stores the name and
 * tells the view. On failure, onChangeError hides loading and passes the error to the view.
 * Pending requests sit in one shared CompositeSubscription, which retry empties.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.AccountStorage;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ModifyAccountPresenterImpl implements ModifyAccountPresenter {
    ModifyAccountView view;
    /**
     * Each changeAccount2 call adds one request subscription here, so several requests can be
     * pending at once.
     */
    rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ModifyAccountPresenterImpl(ModifyAccountView view) {
        this.view = view;
    }

    @Override
    public void retry() {
        // clear() unsubscribes every pending request but leaves the composite usable, so a later
        // changeAccount2 can still add to it.
        subscriptions.clear();
    }

    @Override
    public void changeAccount2(String newLogin) {
        Map<String, String> params = new HashMap<>();
        params.put("newlogin", newLogin);
        view.showLoading();
        // The request runs on Schedulers.io() and results arrive on AndroidSchedulers.mainThread(), so the
        // view callbacks run on the UI thread.
        subscriptions.add(EPassportApiProxy.getInstance().changeAccount(params)
                .compose(RxRequestRewriter.<IntResult>responseTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccountChangeSuccessAction.of(this, newLogin), AccountChangeErrorAction.of(this)));
    }

    // Package-private so the success and error actions can call back into the presenter.
    void onChangeSuccess(String newLogin, BizApiResponse response) {
        view.hideLoading();
        // The name is stored before the view is notified, so storage already holds it when the
        // view's onChangeSuccess runs.
        AccountStorage.saveLoginName(view.getFragmentActivity(), newLogin);
        view.onChangeSuccess();
    }

    void onChangeError(Throwable t) {
        view.hideLoading();
        view.showError(t);
    }

    @Override
    public void setProgressShown(boolean progressShown) {

    }

    @Override
    public void hideProgress() {

    }
}
