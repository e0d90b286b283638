package com.meituan.epassport.modules.password.presenter;

import com.meituan.robust.ChangeQuickRedirect;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.core.error.ErrorHelper;
import com.meituan.epassport.libcore.network.EPassportApiProxy;
import com.meituan.epassport.modules.password.PasswordMvpContract;
import com.meituan.epassport.modules.password.model.AccInfo;
import com.meituan.epassport.modules.password.model.PhoneInfo;
import com.meituan.epassport.modules.password.model.PhoneResult;
import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ApiErrorHandler;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.RxUtils;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;

/**
 * 重置密码流程的 Presenter
 */
public final class PasswordPresenter implements PasswordMvpContract.Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request parameters for the masked-phone lookup; null until startPasswordVerify runs, and
     * sendPasswordSms does nothing while it is null.
     */
    HashMap<String, String> loginParams;
    /**
     * Shared by both SMS-send paths and verifyPasswordSms; created lazily and never cleared, so
     * keys such as sms_code or challenge codes from an earlier call stay in later requests.
     */
    HashMap<String, String> verifyParams;
    /**
     * Shared by sendSmsCodeToMobile, verifySmsCodeWithMobile and fetchAccountListByMobile, which
     * sends this same map after the code is verified.
     */
    HashMap<String, String> smsParams;

    PasswordMvpContract.View2 view;
    SchedulerProvider schedulerProvider;
    CompositeSubscription subscriptions;
    /**
     * Checked by onPasswordSmsSent before it moves to the next page; sendPasswordSms sets it to
     * false before each send.
     */
    boolean needNextPage = false;
    /**
     * Account and part key sent by resetPassword3; set through the setters or copied from
     * verifyParams when verifyPasswordSms succeeds.
     */
    String login;
    String partKey;

    /**
     * The view is called from every response handler and from the challenge handlers, which need
     * its FragmentActivity to show the challenge.
     */
    public PasswordPresenter(PasswordMvpContract.View2 view, SchedulerProvider schedulerProvider) {
        this.view = view;
        this.schedulerProvider = schedulerProvider;
        // One composite holds every request started here so cancelRequests can stop them together.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void setLogin(String login){
        this.login = login;
    }

    @Override
    public void setPartKey(String partKey) {
        this.partKey = partKey;
    }

    /**
     * 通过输入账号，查询可验证手机号
     */
    @Override
    public void startPasswordVerify(String partKey, String login) {
        // A new map each time drops request_code and response_code left by an earlier challenge,
        // so a fresh lookup starts without them.
        loginParams = new HashMap<>();
        loginParams.put("part_key", partKey);
        loginParams.put("login", login);
        // partType is appended to an empty string to turn it into text for the map.
        loginParams.put("part_type", AccountGlobal.INSTANCE.getAccountParams().partType + "");
        loginParams.put("captcha_v_token", "");
        //重置密码事件
        loginParams.put("verify_event", "10");
        fetchMaskMobile();
    }

    /**
     * 获取遮蔽的手机号码，成功后进入下一页
     */
    private void fetchMaskMobile() {
        // combineAccountFields hands the device name and id to requestMaskMobile. The first
        // observeOn(ui) sits before onErrorResumeNext, so the error handler, which touches the
        // view and opens the challenge, runs on the UI thread, while subscribeOn(io) moves the
        // request to the io scheduler. No progress is shown on subscribe here, but both outcomes
        // hide it.
        Subscription subscription = RxUtils.combineAccountFields((deviceName, deviceId) -> requestMaskMobile(deviceName, deviceId))
                .compose(RxRequestRewriter.<PhoneInfo>responseTransformer())
                .observeOn(schedulerProvider.ui())
                .onErrorResumeNext(throwable -> handleMaskMobileError(throwable))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(new Action1<BizApiResponse<PhoneInfo>>() {
                    @Override
                    public void call(BizApiResponse<PhoneInfo> response) {
                        onMaskMobileSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onMaskMobileError(throwable);
                    }
                });
        // A retry after a passed challenge adds its own subscription to the same composite.
        subscriptions.add(subscription);
    }

    private Observable<BizApiResponse<PhoneInfo>> requestMaskMobile(String deviceName, String deviceId) {
        // Writes the device fields into the shared global AccountParams before the request, so
        // later requests read the same values; the request body itself is loginParams.
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;
        return EPassportApiProxy.getInstance().getMaskMobileV2(loginParams);
    }

    /**
     * On a ServerException that calls for a verification challenge, the challenge is shown; when
     * it passes, its codes go into loginParams and the lookup runs again. Once the challenge is
     * shown, nothing is passed downstream, so onMaskMobileError does not run for the first attempt.
     */
    private Observable<BizApiResponse<PhoneInfo>> handleMaskMobileError(Throwable throwable) {
        if (throwable instanceof ServerException) {
            view.showProgress(false);
            ErrorHelper.VerifyResult.Builder builder = ErrorHelper.toVerifyResult((ServerException) throwable);
            if (builder.valid) {
                builder.callback = (requestCode, responseCode) -> {
                    loginParams.put("request_code", requestCode);
                    loginParams.put("response_code", responseCode);
                    fetchMaskMobile();
                    return null;
                };
                ErrorHelper.VerifyResult verifyResult = builder.build();
                try {
                    ErrorHelper.verify(view.getFragmentActivity(), verifyResult);
                    return Observable.empty();
                } catch (Exception e) {
                    // If showing the challenge throws, that exception replaces the server error
                    // and reaches onMaskMobileError.
                    return Observable.error(e);
                }
            }
        }
        // Other failures, and server errors that need no challenge, pass on unchanged to
        // onMaskMobileError.
        return Observable.error(throwable);
    }

    private void onMaskMobileSuccess(BizApiResponse<PhoneInfo> response) {
        view.showProgress(false);
        // A null response or null data only hides the progress and the page stays; unlike the SMS
        // steps, no result == 1 check is made here.
        if (response != null && response.getData() != null) {
            PhoneInfo phoneInfo = response.getData();
            view.getMaskPhoneSuccess(phoneInfo);
            view.showNextPager();
        }
    }

    /**
     * Reached for network failures, server errors without a challenge, or a failure to show the
     * challenge; progress is hidden before ApiErrorHandler reports the error.
     */
    private void onMaskMobileError(Throwable throwable) {
        view.showProgress(false);
        ApiErrorHandler.handleError(view, throwable);
    }

    @Override
    public void sendPasswordSms(boolean showProgress) {
        // Without a prior startPasswordVerify there is no account to send to, so the call returns
        // with no request and no view change.
        if (loginParams == null) return;
        needNextPage = false;
        if (verifyParams == null) {
            verifyParams = new HashMap<>();
        }
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        verifyParams.put("part_type", accountParams.partType + "");
        verifyParams.put("verify_event", "10");
        // The account comes from loginParams, so this path sends the code for the account looked
        // up earlier.
        verifyParams.put("login", loginParams.get("login"));
        verifyParams.put("part_key", loginParams.get("part_key"));
        sendPasswordSmsRequest();
    }

    @Override
    public void sendPasswordSmsTo(String prokey, String mobile) {
        // Unlike sendPasswordSms, this path needs no loginParams: the mobile becomes the login and
        // prokey the part key, and both are passed on so a successful send can start the lookup
        // for them.
        if (verifyParams == null) {
            verifyParams = new HashMap<>();
        }
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        verifyParams.put("part_type", accountParams.partType + "");
        verifyParams.put("verify_event", "10");
        verifyParams.put("login", mobile);
        verifyParams.put("part_key", prokey);
        sendSmsForPassword(prokey, mobile, true);
    }

    /**
     * showProgress is captured by the doOnSubscribe action: true shows the spinner when the
     * request starts, while false, used for the retry after a challenge, hides it instead.
     */
    private void sendSmsForPassword(final String prokey, final String mobile, boolean showProgress) {
        // The body is the shared verifyParams, so a retry sends the challenge codes that
        // handleSmsPasswordError added to it.
        Subscription subscription = EPassportApiProxy.getInstance().sendSmsForPasswordV2(verifyParams).compose(RxRequestRewriter.<PhoneResult>responseTransformer())
                .observeOn(schedulerProvider.ui())
                .onErrorResumeNext(throwable -> handleSmsPasswordError(prokey, mobile, throwable)).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        setProgressVisible(showProgress);
                    }
                }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
                    @Override
                    public void call(BizApiResponse<PhoneResult> response) {
                        onPasswordSmsResponse(prokey, mobile, response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPasswordSmsError(throwable);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Same challenge-and-retry rule as handleMaskMobileError, but the codes go into verifyParams
     * and the resend keeps the same prokey and mobile; returning empty ends this attempt without
     * calling onPasswordSmsResponse or onPasswordSmsError.
     */
    private Observable handleSmsPasswordError(final String prokey, final String mobile, Throwable throwable) {
        if (throwable instanceof ServerException) {
            view.showProgress(false);
            ErrorHelper.VerifyResult.Builder builder = ErrorHelper.toVerifyResult((ServerException) throwable);
            if (builder.valid) {
                builder.callback = (requestCode, responseCode) -> {
                    verifyParams.put("request_code", requestCode);
                    verifyParams.put("response_code", responseCode);
                    sendSmsForPassword(prokey, mobile, false);
                    return null;
                };
                ErrorHelper.VerifyResult verifyResult = builder.build();
                try {
                    view.showProgress(false);
                    ErrorHelper.verify(view.getFragmentActivity(), verifyResult);
                    return Observable.empty();
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        }
        return Observable.error(throwable);
    }

    private void setProgressVisible(boolean visible) {
        view.showProgress(visible);
    }

    /**
     * Only a result of 1 counts as sent: the view starts its countdown and startPasswordVerify
     * rebuilds loginParams for this mobile and part key and looks up the masked phone, whose
     * success moves to the next page. Any other result only hides progress.
     */
    private void onPasswordSmsResponse(final String prokey, final String mobile, BizApiResponse<PhoneResult> response) {
        view.showProgress(false);
        if (response != null && response.getData() != null) {
            PhoneResult phoneResult = response.getData();
            if (phoneResult.result == 1) {
                view.countdownSmsPassword();
                startPasswordVerify(prokey, mobile);
            }
        }
    }

    private void onPasswordSmsError(Throwable throwable) {
        view.showProgress(false);
        ApiErrorHandler.handleError(view, throwable);
    }

    /**
     * Same chain as sendSmsForPassword except that progress is always shown on subscribe and the
     * outcome goes to onPasswordSmsSent.
     */
    private void sendPasswordSmsRequest() {
        Subscription subscription = EPassportApiProxy.getInstance().sendSmsForPasswordV2(verifyParams).compose(RxRequestRewriter.<PhoneResult>responseTransformer())
                .observeOn(schedulerProvider.ui())
                .onErrorResumeNext(throwable -> handleSendSmsError(throwable)).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
                    @Override
                    public void call(BizApiResponse<PhoneResult> response) {
                        onPasswordSmsSent(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPasswordSmsRequestError(throwable);
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Challenge handling for sendPasswordSmsRequest: the passed challenge's codes go into
     * verifyParams and the whole request is sent again, showing progress again on subscribe.
     */
    private Observable handleSendSmsError(Throwable throwable) {
        if (throwable instanceof ServerException) {
            view.showProgress(false);
            ErrorHelper.VerifyResult.Builder builder = ErrorHelper.toVerifyResult((ServerException) throwable);
            if (builder.valid) {
                builder.callback = (requestCode, responseCode) -> {
                    verifyParams.put("request_code", requestCode);
                    verifyParams.put("response_code", responseCode);
                    sendPasswordSmsRequest();
                    return null;
                };
                ErrorHelper.VerifyResult verifyResult = builder.build();
                try {
                    view.showProgress(false);
                    ErrorHelper.verify(view.getFragmentActivity(), verifyResult);
                    return Observable.empty();
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        }
        return Observable.error(throwable);
    }

    private void onPasswordSmsSent(BizApiResponse<PhoneResult> response) {
        view.showProgress(false);
        if (response != null && response.getData() != null) {
            PhoneResult phoneResult = response.getData();
            // Example: a response with result 1 starts the SMS countdown, and with needNextPage
            // false, as sendPasswordSms leaves it, the page stays where it is.
            if (phoneResult.result == 1) {
                view.countdownSmsPassword();
                if (needNextPage)
                    view.showNextPager();
            }
        }
    }

    private void onPasswordSmsRequestError(Throwable throwable) {
        view.showProgress(false);
        ApiErrorHandler.handleError(view, throwable);
    }

    private void showLoading() {
        view.showProgress(true);
    }

    @Override
    public void verifyPasswordSms(String code) {
        if (verifyParams == null) {
            verifyParams = new HashMap<>();
        }
        verifyParams.put("sms_code", code);
        // This request has no challenge handling, so every error goes straight to ApiErrorHandler.
        Subscription subscription = EPassportApiProxy.getInstance().verifySmsPassword(verifyParams)
                .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showProgress(true);
                    }
                }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
                    @Override
                    public void call(BizApiResponse<PhoneResult> response) {
                        view.showProgress(false);
                        if (response != null && response.getData() != null) {
                            PhoneResult phoneResult = response.getData();
                            if (phoneResult.result == 1) {
                                view.showToast(R.string.epassport_mobile_verify_success);
                                view.showNextPager();
                                // Copying login and part_key here gives resetPassword3 its account
                                // after an SMS check, replacing any values from setLogin or
                                // setPartKey.
                                login = verifyParams.get("login");
                                partKey = verifyParams.get("part_key");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showProgress(false);
                        ApiErrorHandler.handleError(view, throwable);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void submitNewPassword(String password) {
        // Both submit methods go through resetPassword3 and differ only in the verify_event value:
        // 10 here and 11 in submitNewPasswordByCode.
        resetPassword3(password, "10");
    }

    @Override
    public void submitNewPasswordByCode(String password) {
        resetPassword3(password, "11");
    }

    /**
     * Builds a fresh map each call, so no keys from verifyParams or smsParams are sent; login and
     * partKey are read at call time and stay null in the map if nothing has set them.
     */
    private void resetPassword3(String password, String accountType) {
        HashMap<String, String> resetMap = new HashMap<>();
        resetMap.put("newpassword", password);
        resetMap.put("login", login);
        resetMap.put("part_key", partKey);
        //重置密码
        resetMap.put("verify_event", accountType);
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        resetMap.put("part_type", accountParams.partType + "");
        Subscription subscription = EPassportApiProxy.getInstance().resetPassword(resetMap)
                .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showProgress(true);
                    }
                }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
                    @Override
                    public void call(BizApiResponse<PhoneResult> response) {
                        view.showProgress(false);
                        if (response != null && response.getData() != null) {
                            PhoneResult phoneResult = response.getData();
                            // Only result 1 shows the finish dialog; any other result just hides
                            // the progress.
                            if (phoneResult.result == 1) {
                                view.showFinishDialog();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showProgress(false);
                        ApiErrorHandler.handleError(view, throwable);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void sendSmsCodeToMobile(String mobile, String internationalCode) {
        if (smsParams == null) {
            smsParams = new HashMap<>();
        }
        // Uses verify_event 11, the same value submitNewPasswordByCode sends for the reset.
        smsParams.put("verify_event", "11");
        smsParams.put("mobile", mobile);
        // The country code goes under inter_code here, while verifySmsCodeWithMobile writes it
        // under intercode; because the map is shared, both keys can be present in later requests.
        smsParams.put("inter_code", internationalCode);
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        smsParams.put("part_type", accountParams.partType + "");
        sendSmsCode(true);
    }

    /**
     * Same chain as fetchMaskMobile, with the device fields written by requestSmsCodeV2 and the
     * spinner set from showProgress on subscribe: true for the first send, false for the retry
     * after a challenge.
     */
    private void sendSmsCode(boolean showProgress) {
        Subscription subscription = RxUtils.combineAccountFields((deviceName, deviceId) -> requestSmsCodeV2(deviceName, deviceId))
                .compose(RxRequestRewriter.<PhoneResult>responseTransformer())
                .observeOn(schedulerProvider.ui())
                .onErrorResumeNext(throwable -> handleSendSmsCodeError(throwable)).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        setSmsCodeProgress(showProgress);
                    }
                }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
                    @Override
                    public void call(BizApiResponse<PhoneResult> response) {
                        onSmsCodeResponse(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSmsCodeError(throwable);
                    }
                });
        subscriptions.add(subscription);
    }

    private Observable<BizApiResponse<PhoneResult>> requestSmsCodeV2(String deviceName, String deviceId) {
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;
        return EPassportApiProxy.getInstance().sendSmsCodeV2(smsParams);
    }

    /**
     * Challenge handling for sendSmsCode: the codes go into smsParams, and the resend passes false
     * so the spinner stays hidden.
     */
    private Observable<BizApiResponse<PhoneResult>> handleSendSmsCodeError(Throwable throwable) {
        if (throwable instanceof ServerException) {
            view.showProgress(false);
            ErrorHelper.VerifyResult.Builder builder = ErrorHelper.toVerifyResult((ServerException) throwable);
            if (builder.valid) {
                builder.callback = (requestCode, responseCode) -> {
                    smsParams.put("request_code", requestCode);
                    smsParams.put("response_code", responseCode);
                    sendSmsCode(false);
                    return null;
                };
                ErrorHelper.VerifyResult verifyResult = builder.build();
                try {
                    ErrorHelper.verify(view.getFragmentActivity(), verifyResult);
                    return Observable.empty();
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        }
        return Observable.error(throwable);
    }

    private void setSmsCodeProgress(boolean visible) {
        view.showProgress(visible);
    }

    private void onSmsCodeResponse(BizApiResponse<PhoneResult> response) {
        view.showProgress(false);
        if (response != null && response.getData() != null) {
            PhoneResult phoneResult = response.getData();
            // Only result 1 starts the SMS-code countdown; any other result only hides progress.
            if (phoneResult.result == 1) {
                view.countdownSmsCode();
            }
        }
    }

    private void onSmsCodeError(Throwable throwable) {
        view.showProgress(false);
        ApiErrorHandler.handleError(view, throwable);
    }

    @Override
    public void verifySmsCodeWithMobile(String code, String mobile, String internationalCode) {
        if (smsParams == null) {
            smsParams = new HashMap<>();
        }
        // Overwrites mobile and adds sms_code in smsParams; after success fetchAccountListByMobile
        // sends this same map, code included.
        smsParams.put("mobile", mobile);
        smsParams.put("intercode", internationalCode);
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        smsParams.put("part_type",  accountParams.partType + "");
        smsParams.put("sms_code", code);
        // As with verifyPasswordSms, there is no challenge handling here and errors go straight to
        // ApiErrorHandler.
        Subscription subscription = EPassportApiProxy.getInstance().verifySmsCode(smsParams)
                .compose(RxRequestRewriter.<PhoneResult>responseTransformer()).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showProgress(true);
                    }
                }).subscribe(new Action1<BizApiResponse<PhoneResult>>() {
                    @Override
                    public void call(BizApiResponse<PhoneResult> response) {
                        view.showProgress(false);
                        if (response != null && response.getData() != null) {
                            PhoneResult phoneResult = response.getData();
                            if (phoneResult.result == 1) {
                                view.showToast(R.string.epassport_mobile_verify_success);
                                fetchAccountListByMobile();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showProgress(false);
                        ApiErrorHandler.handleError(view, throwable);
                    }
                });
        subscriptions.add(subscription);
    }

    //根据手机号查询关联的账号列表
    private void fetchAccountListByMobile() {
        // Progress, the account list and errors are handled by ShowProgressAction,
        // AccountListCallback and ErrorCallback, each given this presenter.
        Subscription subscription = EPassportApiProxy.getInstance().getListByMobile(smsParams)
                .compose(RxRequestRewriter.<AccInfo>responseTransformer())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui()).doOnSubscribe(new ShowProgressAction(this))
                .subscribe(new AccountListCallback(this), new ErrorCallback(this));
        subscriptions.add(subscription);
    }

    @Override
    public void cancelRequests() {
        // clear() unsubscribes every request started so far but leaves the composite usable, so
        // new requests can still be added afterwards; subscribers of cleared requests no longer
        // receive results.
        subscriptions.clear();
    }
}
