/*
 * Drives the change-password flow for a view. changePassword puts the old and new passwords into a
 * map and hands it to ChangePasswordFunc through RxUtils.combineAccountFields. It then subscribes
 * with helper classes that read the package-private view field. Each request's subscription goes
 * into one CompositeSubscription, so clear can cancel any that are still pending.
 */
package com.meituan.epassport.modules.reset.password;

import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.utils.RxUtils;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class ResetPasswordPresenter implements ChangePwdContract.ChangePwdPresenterContract {
    ChangePwdContract.ChangePwdView view;
    SchedulerProvider schedulers;
    CompositeSubscription subscriptions;

    public ResetPasswordPresenter(ChangePwdContract.ChangePwdView view,
                                  SchedulerProvider schedulers) {
        this.view = view;
        this.schedulers = schedulers;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public final void changePassword(String oldPwd, String newPwd) {
        HashMap params = new HashMap();
        params.put("oldpassword", oldPwd);
        params.put("newpassword", newPwd);

        // The request runs on the IO scheduler, and the handlers, which touch the view, run on the
        // UI scheduler; progress is shown on subscribe and hidden by whichever handler fires.
        Subscription subscription = RxUtils.combineAccountFields(new ChangePasswordFunc(this, params)).subscribeOn(schedulers.io()).observeOn(schedulers.ui()).doOnSubscribe(new ShowProgressAction(this)).subscribe(new PasswordChangeResponseHandler(this), new PasswordChangeErrorHandler(this));

        subscriptions.add(subscription);
    }

    @Override
    public final void clear() {
        // Unsubscribes the held subscriptions but leaves the composite usable, so later calls to
        // changePassword still register.
        subscriptions.clear();
    }
}
