/*
 * Abstract presenter that sends an SMS-code request as an Rx observable and reports the outcome to
 * its owner view, showing and hiding loading around it. Subclasses supply the request through
 * fetchData(Map) and prepare their input through initInfo. A server error that calls for
 * verification starts a verification flow instead of failing. When that flow finishes, its
 * callback merges request_code and response_code into retrieveCodeMap and sends the request again
 * without showing loading. State shared across sends lives in retrieveCodeMap, the callFromYoda
 * flag, the lazily built sendLoader and the subscriptions it produces.
 */
package com.meituan.epassport.core.presenter;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.core.ObservableBinder;
import com.meituan.epassport.core.ResultCallback;
import com.meituan.epassport.core.basis.Lifecycle2;
import com.meituan.epassport.core.basis.PostView;
import com.meituan.epassport.core.error.ErrorHelper;
import com.meituan.epassport.core.error.ExceptionHandler;
import com.meituan.epassport.core.extra.KeyboardUtils;
import com.meituan.epassport.network.RxRequestRewriter;
import com.meituan.epassport.network.errorhanding.ServerException;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsSendSMSPresenter<T, U> implements ResultCallback<U>,
        ObservableBinder.SubscriptionCallback<BizApiResponse<T>>, Lifecycle2 {
    /**
     * Static patch hook read by every PatchProxy.isSupport check below; when a replacement is
     * reported, the call is dispatched to it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Passed back to initInfo by execute(Map) before new codes are merged.
     */
    protected U info;

    protected PostView<T> owner;
    /**
     * Built once on the first execute() and reused for every later send.
     */
    private ObservableBinder<BizApiResponse<T>> sendLoader;
    /**
     * Collects each send's subscription so unSubscribe can cancel them all at once.
     */
    private CompositeSubscription mCompositeSubscription;
    private int event;
    /**
     * Written by isNeedYoda just before onErrorYodaVerification hands it to ErrorHelper.verify.
     */
    private ErrorHelper.VerifyResult mYodaMessage;
    /**
     * Parameters given to the subclass fetchData; nothing here removes entries, so codes merged by
     * an earlier verification stay for later sends.
     */
    protected Map<String, String> retrieveCodeMap;
    /**
     * Set by the verification callback so the retry's onSubscribe skips showing loading;
     * onSubscribe resets it.
     */
    private boolean callFromYoda;

    public AbsSendSMSPresenter(PostView<T> owner, int event) {
        if (PatchProxy.isSupport(new Object[]{owner, event}, this, changeQuickRedirect, false, "d078bff206e7134c0570ba3bc37fe016", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{owner, event}, this, changeQuickRedirect, false, "d078bff206e7134c0570ba3bc37fe016");
            return;
        }
        retrieveCodeMap = new HashMap<>();
        this.owner = owner;
        this.event = event;
        mCompositeSubscription = new CompositeSubscription();
    }

    public abstract Observable<BizApiResponse<T>> fetchData(Map<String, String> params);

    public abstract void initInfo(U u);

    /**
     * Writes the device fields into the global account params before the subclass request runs, so
     * that request sees the current device values.
     */
    final Observable<BizApiResponse<T>> fetchData(String deviceName, String deviceId) {
        if (PatchProxy.isSupport(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "4f286a1501ee60328975e7968becad0e", 4611686018427387904L)) {
            return (Observable<BizApiResponse<T>>) PatchProxy.accessDispatch(new Object[]{deviceName, deviceId}, this, changeQuickRedirect, false, "4f286a1501ee60328975e7968becad0e");
        }
        AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
        accountParams.deviceName = deviceName;
        accountParams.deviceId = deviceId;

        return fetchData(retrieveCodeMap);
    }

    @Override
    public Observable<BizApiResponse<T>> getObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cdf5f777722160b3843230c8e6a03df", 4611686018427387904L)) {
            return (Observable<BizApiResponse<T>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cdf5f777722160b3843230c8e6a03df");
        }
        // Device name and id come from combineAccountFields; the response transformer runs before
        // error recovery, so errors it raises also reach onErrorYodaVerification.
        return RxUtils.combineAccountFields((deviceName, deviceId) ->
                fetchData(deviceName, deviceId))
                .compose(RxRequestRewriter.responseTransformer())
                .onErrorResumeNext(throwable -> onErrorYodaVerification(throwable));
    }


    /**
     * Turns a verification-required error into an empty observable, so the subscriber gets no
     * error while verification runs; every other case re-emits the original throwable.
     */
    public Observable<BizApiResponse<T>> onErrorYodaVerification(Throwable throwable) {

        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "b92b1e45e2adf10365878a261cbda0f4", 4611686018427387904L)) {
            return (Observable<BizApiResponse<T>>) PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "b92b1e45e2adf10365878a261cbda0f4");
        }

        // A dead owner cannot show verification, so the error passes through unchanged.
        if (!isAlive()) {
            return Observable.error(throwable);
        } else {
            if (throwable instanceof ServerException) {
                // For example, a ServerException whose toVerifyResult builder is valid leads to
                // dismissLoading, the verification screen and Observable.empty().
                if (isNeedYoda((ServerException) throwable)) {
                    try {
                        owner.dismissLoading();
                        ErrorHelper.verify(owner.getActivity(), mYodaMessage);
                        return Observable.empty();
                    } catch (Exception e1) {
                        return Observable.error(throwable);
                    }

                } else {
                    return Observable.error(throwable);
                }
            } else {
                return Observable.error(throwable);
            }
        }
    }

    /**
     * Has a side effect: a valid result stores the built VerifyResult in mYodaMessage, with a
     * retry callback attached, before returning true.
     */
    private boolean isNeedYoda(ServerException e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "33ca50e4dccbbe19071aa89a4b763a3f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "33ca50e4dccbbe19071aa89a4b763a3f");
        }

        ErrorHelper.VerifyResult.Builder builder = ErrorHelper.toVerifyResult(e);
        if (builder.valid) {
            // Once verification passes, the request is sent again with the verification codes
            builder.callback = (requestCode, responseCode) -> {
                if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "f547dc16d602c83e3a0a1e426630c572", 4611686018427387904L)) {
                    return (Void) PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "f547dc16d602c83e3a0a1e426630c572");
                }

                // Set before execute so the retry's onSubscribe does not show loading again.
                callFromYoda = true;
                Map<String, String> map = new HashMap<>();
                map.put("request_code", requestCode);
                map.put("response_code", responseCode);
                // Goes through execute(Map), which merges both codes into retrieveCodeMap and
                // subscribes again.
                execute(map);
                return null;
            };
            mYodaMessage = builder.build();

            return true;
        }
        return false;
    }

    @Override
    public void onNext(BizApiResponse<T> response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "af32711cfcd8b1c345d070ca8bd009dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "af32711cfcd8b1c345d070ca8bd009dc");
            return;
        }

        // A null response is dropped without dismissing loading.
        if (!isAlive() || response == null) {
            return;
        }
        owner.dismissLoading();
        owner.onPostSuccess(response.getData());
    }


    @Override
    public void onFailed(Throwable t) {

        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "a2c8dfa51bd376e8aef7dd551d91facf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "a2c8dfa51bd376e8aef7dd551d91facf");
            return;
        }

        if (!isAlive()) {
            return;
        }
        owner.dismissLoading();
        // Turns the raw throwable into an EpassportException with the owner's help before it is
        // handed to the view.
        EpassportException e = ExceptionHandler.convertException(owner,t);
        owner.onPostFailure(e);
    }

    @Override
    public void onSubscribe() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2e732fa733601e697599133ae5db191", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2e732fa733601e697599133ae5db191");
            return;
        }

        // Only the first subscribe after verification skips loading; resetting the flag makes
        // later normal sends show it again.
        if (!callFromYoda) {
            owner.showLoading();
        } else {
            callFromYoda = false;
        }
    }

    @Override
    public void unSubscribe() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1da0e2eb7926f7335c80dc3fc9baefb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1da0e2eb7926f7335c80dc3fc9baefb6");
            return;
        }

        // Unsubscribes every tracked send; CompositeSubscription.clear leaves the container usable
        // for later adds.
        mCompositeSubscription.clear();
        owner.dismissLoading();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onDestroy() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8b313358924deb0c1314f62f2520bcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8b313358924deb0c1314f62f2520bcb");
            return;
        }

        // Dropping the owner is what later callbacks check through isAlive before touching the
        // view.
        owner = null;
    }

    @Override
    public boolean isAlive() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56f39795edd908f762e910d3bc81352e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56f39795edd908f762e910d3bc81352e");
        }

        // Liveness rests on the owner reference, which onDestroy sets to null.
        return KeyboardUtils.isActivityAlive(owner);

    }

    @Override
    public void execute(Map<String, String> map) {

        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "98bf9df78eb9f0ffbd384461d10c7a9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "98bf9df78eb9f0ffbd384461d10c7a9a");
            return;
        }

        // A null or empty map skips both initInfo and the merge, so the request is sent again with
        // the parameters already held.
        if (map != null && !map.isEmpty()) {
            initInfo(info);
            retrieveCodeMap.putAll(map);
        }
        execute();
    }

    @Override
    public void execute() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0cd89bd9dec5f2c5b1eb9dc60cea8325", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0cd89bd9dec5f2c5b1eb9dc60cea8325");
            return;
        }

        // Created lazily with this presenter as the callback that supplies the observable and
        // receives its events.
        if (sendLoader == null) {
            sendLoader = ObservableBinder.create(this);
        }
        Subscription subscription = sendLoader.subscribe();
        // Only a non-null subscription is tracked for cancellation.
        if (subscription != null) {
            mCompositeSubscription.add(subscription);
        }
    }


    @Override
    public void execute(U u) {

        if (PatchProxy.isSupport(new Object[]{u}, this, changeQuickRedirect, false, "befee9c9bd62818a773ae05f45be4609", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{u}, this, changeQuickRedirect, false, "befee9c9bd62818a773ae05f45be4609");
            return;
        }

        // initInfo runs first so the subclass has its input in place before fetchData builds the
        // request.
        initInfo(u);
        execute();
    }
}
