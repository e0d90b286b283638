/*
 * Changes the account's login name and reports the outcome to a view. changeAccount sends the new
 * name in a request that is built once the device name and id are supplied. It filters the
 * response and routes progress, success, failure or a network error to the view. The request runs
 * on the io scheduler and its results arrive on the ui scheduler. Each request's subscription goes
 * into one shared composite, so detach cancels all pending requests at once. Most methods and
 * callbacks first ask PatchProxy whether a replacement body should run instead.
 */
package com.meituan.epassport.modules.reset.account;

import android.content.Context;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.plugins.datasource.AccountManager2;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * 修改用户名
 */
public final class ResetAccountPresenter implements ChangeAccountContract.Presenter {

    /**
     * Static, so one redirect object is shared by all instances and by the static
     * needsVerification; each PatchProxy check in the class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SchedulerProvider schedulerProvider;
    /**
     * Package-private and read by each anonymous handler in changeAccount; the constructor sets it
     * and nothing here clears it.
     */
    ChangeAccountContract.View view;

    /**
     * Created in the constructor, so it exists before any changeAccount call; detach empties it.
     */
    private CompositeSubscription subscriptions;

    public ResetAccountPresenter(ChangeAccountContract.View view, SchedulerProvider schedulerProvider) {
        // When PatchProxy reports a replacement for this constructor, the call is dispatched to it
        // and returns early, leaving all three fields unset.
        if (PatchProxy.isSupport(new Object[]{view, schedulerProvider}, this, changeQuickRedirect, false, "f663f92e5c6cabe20967c0cdf584dc68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, schedulerProvider}, this, changeQuickRedirect, false, "f663f92e5c6cabe20967c0cdf584dc68");
            return;
        }

        this.view = view;
        this.schedulerProvider = schedulerProvider;
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void changeAccount(String newlogin) {
        if (PatchProxy.isSupport(new Object[]{newlogin}, this, changeQuickRedirect, false, "b77e5ab0d837ec13e1a46f4f5451ac14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newlogin}, this, changeQuickRedirect, false, "b77e5ab0d837ec13e1a46f4f5451ac14");
            return;
        }

        // The map is built once per call and read by the request built below, so the new login is
        // fixed at the moment changeAccount runs.
        final HashMap<String, String> params = new HashMap<>();
        params.put("newlogin", newlogin);

        // The function receives the device name and id and returns the request observable; the
        // chain below filters it, picks threads and routes each outcome to the view.
        Subscription subscription = RxUtils.combineAccountFields(new Func2<String, String, Observable<BizApiResponse<IntResult>>>() {
            @Override
            public Observable<BizApiResponse<IntResult>> call(String deviceName, String deviceId) {
                if (PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "a3dc515e4598ea49d3cea87d87211dbc", 4611686018427387904L)) {
                    return (Observable<BizApiResponse<IntResult>>) PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "a3dc515e4598ea49d3cea87d87211dbc");
                }

                // The shared global account parameters are modified in place, so any later reader
                // of AccountGlobal sees this device name and id, not only this request.
                AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
                accountParams.deviceName = deviceName;
                accountParams.deviceId = deviceId;
                return EPassportApiProxy.getInstance().changeAccount(params);
            }
        })
                .filter(NeedsVerificationFunc.getInstance())
                .observeOn(schedulerProvider.ui())
                .subscribeOn(schedulerProvider.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8bc3f7c3a006d28259364f400c9d1a4a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8bc3f7c3a006d28259364f400c9d1a4a");
                            return;
                        }

                        // Progress is shown here and hidden in the result, error and completion
                        // handlers, so every path, including a filtered-out response, turns it off.
                        view.showProgress(true);
                    }
                })
                .subscribe(new Action1<BizApiResponse<IntResult>>() {
                    @Override
                    public void call(BizApiResponse<IntResult> response) {
                        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "da9c31e064d99de9ada7b1e1e8241ff1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "da9c31e064d99de9ada7b1e1e8241ff1");
                            return;
                        }

                        view.showProgress(false);

                        // A response that arrives but reports failure is passed whole to the view,
                        // which decides what to show.
                        if (response.isSuccess()) {
                            view.changeSuccess();
                        } else {
                            view.changeFailed(response);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "d8c75276b81e40f24fc0c30727d23e5f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "d8c75276b81e40f24fc0c30727d23e5f");
                            return;
                        }

                        view.showProgress(false);
                        // Any throwable, whatever its cause, is shown to the user as the same
                        // network-unavailable message.
                        view.showToast(R.string.epassport_network_unavailable_please_check);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        view.showProgress(false);
                    }
                });

        // Keeping the subscription in the composite lets a later detach call unsubscribe it while
        // the request is still running.
        subscriptions.add(subscription);
    }

    // Lets every response through unless the theme enables the check of the current user.
    public static Boolean needsVerification(BizApiResponse response) {
        // As a static method it passes null as the target and true as the static flag to
        // PatchProxy.
        if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, true, "f74cb1cea5ca5562ed54ec51fb6fbb94", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, true, "f74cb1cea5ca5562ed54ec51fb6fbb94");
        }

        if (!ThemeHolder.theme.userCheckEnabled) {
            return Boolean.TRUE;
        }
        Context context = EPassportSDK.getInstance().getContext();
        // With the check enabled, the result is whether AccountManager2 considers the SDK's
        // current user valid, with that user looked up through the SDK context.
        return AccountManager2.getInstance().isUserValid(EPassportSDK.getInstance().getUser(context));
    }

    @Override
    public void detach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b600345155ad498d8ebeec932bb7dfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b600345155ad498d8ebeec932bb7dfb");
            return;
        }

        // Every request started through changeAccount and not yet finished is cancelled together
        // here.
        subscriptions.clear();
    }
}
