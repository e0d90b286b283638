/*
 * Runs voice recording for one order and reports abnormal events together with the device
 * location. start requests the recording's voice id and stream URL through checkOrder;
 * VoiceBeanSubscriber handles the response and calls startRecord. start also installs
 * RecordCallback as the global XVoice listener. setOrderId subscribes to a location stream whose
 * fixes LocationUploadFunc turns into abnormal uploads. It is called when record permission is
 * denied, and through AbnormalUploadListener when the app returns to the foreground without record
 * permission during an ongoing order. Every network subscription goes into one
 * CompositeSubscription, which onDetachView clears while also removing the activity listener that
 * onAttachView adds.
 */
package com.meituan.qcs.r.module.xvoice;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.crtmp.XVoiceGlobal;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStrategy;
import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.RetryWithDelay;
import com.meituan.qcs.r.module.toolkit.app.ActivityListener;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.xvoice.api.IXVoiceService;
import com.meituan.qcs.r.module.xvoice.model.VoiceTapeResponse;
import com.meituan.qcs.driver.user.Driver;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class VoicePresenter implements XVoiceContract.Presenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "XVoicePresenter";
    private static final int ABNORMAL_TYPE = 2;

    /**
     * These two fields are package-private so that VoiceBeanSubscriber and startRecord can write
     * them. loadVoice reads them back to restart with the same values, and both stay null until a
     * response arrives.
     */
    String voiceId;
    String streamUrl;
    @NonNull
    String orderId;
    /**
     * May be null. RecordCallback reads it directly and checks it for null before use, and
     * onAttachView does not replace it.
     */
    XVoiceContract.View2 view;

    /**
     * Holds every request this presenter subscribes. onDetachView uses clear, which unsubscribes
     * the current entries but leaves the container able to accept new ones.
     */
    private CompositeSubscription subscriptions;
    /**
     * Created once per presenter, so that onDetachView removes the same instance that onAttachView
     * added.
     */
    private ActivityListener appListener;

    public VoicePresenter(XVoiceContract.View2 view,@NonNull String orderId) {
        // When PatchProxy.isSupport reports a replacement, the arguments go to accessDispatch and
        // the body below is skipped. Most methods here open with the same check.
        if (PatchProxy.isSupport(new Object[]{view, orderId}, this, changeQuickRedirect, false, "31564520808de921d64d7b1eb60ee6b4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, orderId}, this, changeQuickRedirect, false, "31564520808de921d64d7b1eb60ee6b4");
            return;
        }
        subscriptions = new CompositeSubscription();
        appListener = new AbnormalUploadListener(this);
        this.view = view;
        this.orderId = orderId;
    }


    @Override
    public final void onAttachView(XVoiceContract.View2 baseView) {
        if (PatchProxy.isSupport(new Object[]{(XVoiceContract.View2) baseView}, this, changeQuickRedirect, false, "edc1ea91edbc06b2af5a2b8f2e47bf19",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(XVoiceContract.View2) baseView}, this, changeQuickRedirect, false, "edc1ea91edbc06b2af5a2b8f2e47bf19");
            return;
        }
        // While attached, the presenter hears foreground changes, which can trigger an abnormal
        // upload through AbnormalUploadListener.
        ActivityTracker.getInstance().addListener(appListener);
    }

    @Override
    public final void onDetachView(XVoiceContract.View2 baseView) {
        if (PatchProxy.isSupport(new Object[]{(XVoiceContract.View2) baseView}, this, changeQuickRedirect, false, "7a8a519f4fb22cae43a4ee8ae03234e7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(XVoiceContract.View2) baseView}, this, changeQuickRedirect, false, "7a8a519f4fb22cae43a4ee8ae03234e7");
            return;
        }
        if (subscriptions != null) {
            // Cancels the pending upload-URL request and any running location upload streams.
            subscriptions.clear();
        }
        ActivityTracker.getInstance().removeListener(appListener);
    }

    @Override
    public final void setOrderId(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "aec53441663bb929a1da4defa6e4633e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "aec53441663bb929a1da4defa6e4633e");
            return;
        }
        // The id is logged before the empty check, so empty and null ids show up in the log too.
        Logger.trace(TAG, "uploadAbnormal orderId:" + orderId);
        // A null or empty id subscribes nothing, so no location is requested and no upload is
        // made.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        // The work is subscribed on the io scheduler and delivered on the main thread. Results and
        // errors are discarded by the subscriber below, and under the Rx contract the first error
        // ends that stream. Each call adds a new subscription and replaces none.
        final Subscription subscription =
            (createAbnormalUploadObservable(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())).subscribe(new Subscriber<Object>() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(final Throwable throwable) {

                    }

                    @Override
                    public final void onNext(final Object o) {

                    }
                });

        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }


    @Override
    public final void checkOrder(@NonNull final String orderId){
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "626834ebe8c4b899eddbd16b11295fe9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "626834ebe8c4b899eddbd16b11295fe9");
            return;
        }
        Logger.trace(TAG, "getUploadVoiceUrlAndStartRecord orderid:" + orderId);
        // Errors go through retryWhen with RetryWithDelay(3, 10, TimeUnit.SECONDS) before they
        // reach VoiceBeanSubscriber.onError. The response is delivered on the main thread.
        final Observable<VoiceTapeResponse> voiceNetRequest =
                NetworkServiceImpl.getInstance().create(IXVoiceService.class)
                        .getUploadVoiceUrl(orderId)
                        .retryWhen(new RetryWithDelay(3, 10, TimeUnit.SECONDS))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        // VoiceBeanSubscriber copies voiceId and streamUrl into this presenter and calls
        // startRecord with them.
        final Subscription subscription =
            voiceNetRequest.subscribe(new VoiceBeanSubscriber(this,orderId));

        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    @Override
    public final void start() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "e3413f43ceb38991c2a1aee67b3a941c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "e3413f43ceb38991c2a1aee67b3a941c");
            return;
        }
        // checkOrder returns once the request is subscribed, and recording only starts later from
        // the response. The listener below is installed right after that subscription.
        checkOrder(orderId);
        registerRecordCallback();
    }

    @Override
    public final void loadVoice(final String orderId){
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "956a8bd3344a16f6f83a2ce03d0c45f9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "956a8bd3344a16f6f83a2ce03d0c45f9");
            return;
        }
        // Requests for any other order are ignored. TextUtils.equals treats two nulls as equal, so
        // a null id matches a null stored id.
        if (!TextUtils.equals(orderId, this.orderId)) {
            return;
        }
        Logger.trace(TAG, "restart");
        // Reuses the stored voiceId and streamUrl. Before the first response they are null, and
        // startRecord returns without recording.
        startRecord(orderId, voiceId, streamUrl);
    }


    @Override
    public final void play() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "b29d898abc0f736e3b8450735ab24365",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "b29d898abc0f736e3b8450735ab24365");
            return;
        }
        // Only requests audio focus; it neither loads nor starts a record.
        XVoiceGlobal.requestAudioFocus();
    }

    @Override
    public final boolean isLoaded() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2b308ac51c8824b3809ee41db8629d97",
                4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2b308ac51c8824b3809ee41db8629d97");
        }
        // Answers with the library's audio-active state, not with whether voiceId or streamUrl has
        // been set.
        return XVoiceGlobal.isAudioActive();
    }

    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "19ac2087b5444546d6a277b3b67bb290",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "19ac2087b5444546d6a277b3b67bb290");
            return;
        }
        // Clears the global listener that registerRecordCallback set.
        XVoiceGlobal.clearListener();
    }

    final void startRecord(final String orderId, final String voiceId, final String streamUrl){
        if(PatchProxy.isSupport(new Object[]{orderId, voiceId, streamUrl}, this, changeQuickRedirect, false, "b86058366bd92d71a7e8b14573942aa0",
                4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{orderId, voiceId, streamUrl}, this, changeQuickRedirect, false, "b86058366bd92d71a7e8b14573942aa0");
            return;
        }
        // Both values must be non-empty, otherwise nothing is stored and no record starts. For
        // example, a response with a voiceId but an empty URL records nothing.
        if(TextUtils.isEmpty(voiceId)){
            return;
        }
        if(TextUtils.isEmpty(streamUrl)){
            return;
        }
        // Stored again here so that loadVoice can restart with the last pair that was accepted.
        this.voiceId = voiceId;
        this.streamUrl = streamUrl;
        // start record
        XVoiceManager.getInstance().start(orderId,this.voiceId,this.streamUrl);
    }

    private Observable<Object> createAbnormalUploadObservable(String orderId){
        if(PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "7adc23a78d76cc420445e7565c8ba7bc",
                4611686018427387904L)){
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "7adc23a78d76cc420445e7565c8ba7bc");
        }
        // flatMap subscribes to each fix's upload as the fix arrives, so uploads can overlap.
        // Every one of them uses the orderId given here rather than the presenter's field.
        return
            LocationStrategy.locationStream(true, true, 5000L)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new LocationUploadFunc(this, orderId));
    }

    private void registerRecordCallback() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "332ce8b70f85447ef335fac902c4c000",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "332ce8b70f85447ef335fac902c4c000");
            return;
        }
        // A new RecordCallback is created on each call and replaces whatever listener XVoiceGlobal
        // held before.
        XVoiceGlobal.setListener(new RecordCallback(this));
    }

    /**
     * Holds the presenter only through a WeakReference, so registration with the global
     * ActivityTracker does not keep the presenter reachable.
     */
    static final class AbnormalUploadListener implements ActivityListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private WeakReference<VoicePresenter> presenterRef;

        public AbnormalUploadListener(VoicePresenter presenter) {
            if (PatchProxy.isSupport(new Object[]{presenter}, this, changeQuickRedirect, false, "68960db0e14d0509a6a41bc2468b8db1",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{presenter}, this, changeQuickRedirect, false, "68960db0e14d0509a6a41bc2468b8db1");
                return;
            }
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public final void onForeground() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "cabc4afeb55b37e45c61646e1a1b486b",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "cabc4afeb55b37e45c61646e1a1b486b");
                return;
            }
            // Only a missing record permission leads to an upload. With permission granted, coming
            // to the foreground does nothing.
            if (!VoicePermissionHelper.hasRecordPermission(AppContextHolder.appContext)) {
                Logger.error(TAG, "no permission");
                GlobalSniffer.getInstance().report("xvoice", "module_permission", "no_permission");
                checkAndUploadAbnormal();
            }
        }

        @Override
        public final void onBackground() {

        }

        private void checkAndUploadAbnormal() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "3a5d6168625feed1742d6b47183cdc14",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "3a5d6168625feed1742d6b47183cdc14");
                return;
            }
            // getDriver's result is dereferenced without a null check, so a driver object must
            // exist here.
            final Driver driver = DriverManagerImpl.getInstance().getDriver();
            // The order id comes from the ongoing order held by GoingOrderManager, not from the
            // presenter's own orderId field.
            final String orderId = GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
            // All three must hold (logged in, online and a non-empty ongoing order id), otherwise
            // nothing is uploaded.
            if (!driver.isLogin() || !driver.isOnline() || TextUtils.isEmpty(orderId)) {
                return;
            }
            Logger.error(TAG, "upload abnormal:" + orderId);
            // If the presenter has already been collected, the missing permission is reported but
            // no upload is made.
            if (presenterRef != null) {
                VoicePresenter p = presenterRef.get();
                if (p != null) {
                    p.setOrderId(orderId);
                }
            }
        }
    }

}
