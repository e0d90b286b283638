/*
 * Sends the create-sub-account request. The field overload builds the parameter map with the login
 * token, and the map overload runs the request on the io pool and handles the answer on the main
 * thread. Failures go first to ErrorHandler, whose stream takes the failed one's place and feeds
 * the same two actions.
 */
package com.meituan.epassport.libcore.modules.registersubaccount;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.libcore.modules.base.ErrorHandler;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.libcore.network.bean.SubAccountBean;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.model.BizApiResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Creates a sub account under the signed-in account and tells the register page the result.
 */
public final class RegisterSubAccountPresenter {
    private final SubAccountRegisterResultView view;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public RegisterSubAccountPresenter(SubAccountRegisterResultView view) {
        this.view = view;
    }

    public void sendSignUpRequest(String login, String password, int interCode, String mobile, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("login_token", EPassportSDK.getInstance().getToken(view.getFragmentActivity()));
        params.put("login", login);
        params.put("password", password);
        // The numeric code is sent as its decimal string, so 86 becomes "86".
        params.put("interCode", String.valueOf(interCode));
        params.put("mobile", mobile);
        params.put("name", name);
        sendSignUpRequest(params);
    }

    /**
     * Sends the request with these params; the error handler may send it again with the params it
     * completed (a captcha, a verification).
     */
    public void sendSignUpRequest(final Map<String, String> params) {
        view.showLoading();
        Observable<BizApiResponse<SubAccountBean>> request = EPassportApiProxy.getInstance().signUpSub(params)
                .compose(RxRequestRewriter.<SubAccountBean>responseTransformer());
        // onErrorResumeNext follows observeOn, so the error handler and both actions below run on
        // the main thread, where the view can be touched.
        Observable<BizApiResponse<SubAccountBean>> guarded = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends BizApiResponse<SubAccountBean>>>() {
                    @Override
                    public Observable<? extends BizApiResponse<SubAccountBean>> call(Throwable throwable) {
                        // Loading is hidden before ErrorHandler receives the error, the params and
                        // a subscriber bound to this presenter.
                        view.hideLoading();
                        return ErrorHandler.<SubAccountBean>handleError(view.getFragmentActivity(), throwable, params,
                                RegisterSubAccountSubscriber.create(RegisterSubAccountPresenter.this));
                    }
                });
        // Added to the composite so that onPause or onDestroy can cancel it.
        subscriptions.add(guarded.subscribe(new Action1<BizApiResponse<SubAccountBean>>() {
            @Override
            public void call(BizApiResponse<SubAccountBean> response) {
                view.hideLoading();
                view.showSubAccount(response.getData());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Reached when the stream that ErrorHandler returned fails as well.
                view.hideLoading();
                view.showError(throwable);
            }
        }));
    }

    /**
     * The page is paused: requests still running are dropped, later ones may start.
     */
    public void onPause() {
        // Once unsubscribed, a CompositeSubscription cancels anything added to it at once, so a
        // fresh one is needed for requests made after the pause.
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
    }

    public void onDestroy() {
        // No new composite is made here, so a request sent after destroy is cancelled as soon as
        // it is added.
        subscriptions.unsubscribe();
    }
}
