/*
 * Handles a dispatch-type change push in one of two ways, chosen by the home page entry config.
 * When the config is floating, it only emits a signal on a static PublishSubject, which other code
 * reaches through getSubject. Otherwise it cancels this instance's previous fetch and requests the
 * dispatch type again with retries. On the main thread it converts the result and stores it on the
 * current driver. The subject is shared by all instances, while the subscription field is per
 * instance.
 */
package com.meituan.qcs.rider.module.homepage.push;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.api.IHomepageRiderService;
import com.meituan.qcs.driver.module.homepage.model.DispatchType2;
import com.meituan.qcs.driver.module.homepage.model.PushMessage2;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 派单模式变更推送：Flutter 首页时通知订阅者，否则重新拉取派单模式
 */
public final class DispatchTypeChangeHandler implements MessageHandler<PushMessage2> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Tag used for the trace logs in both the floating and native branches.
     */
    private static final String tag = "ChangeDistypeHandler";
    /**
     * Latest in-flight dispatch-type fetch; it is replaced on each native push so that only the
     * newest response can update the driver.
     */
    private Subscription subscription;

    @Override
    public void onMessage(CommonPushMessage massage) {
    }

    @Override
    public void onData(PushMessage2 data) {
        // When a patch is supported, it handles the push and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect, false, "4a2c080d15552349c6de263399f6833a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect, false, "4a2c080d15552349c6de263399f6833a");
            return;
        }
        IHomePageConfig.MainEntryConfig mainEntryConfig = HomePageProvider.getInstance().getEntryConfig();
        // A null entry config falls through to the native fetch path.
        if (mainEntryConfig != null && mainEntryConfig.isFloating()) {
            Logger.trace(tag, "onMessage ChangeDistypeHandler flutter");
            // PublishSubject delivers only to current subscribers, so a push that arrives while
            // nobody is subscribed is not replayed later.
            changeSubject.onNext(new Object());
            return;
        }
        Logger.trace(tag, "onMessage ChangeDistypeHandler native");
        // Cancelling first stops an older, slower response from overwriting the value fetched for
        // this push.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // retry(3L) resubscribes up to three times after an error, for at most four requests; an
        // error after the last retry reaches onError.
        Observable<DispatchType2> observable2 = NetworkServiceImpl.getInstance()
                .create(IHomepageRiderService.class)
                .getDispatchType().retry(3L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
                subscription = observable2.subscribe((Subscriber<? super DispatchType2>) new Subscriber<DispatchType2>() {
            public static ChangeQuickRedirect quickRedirect;
            @Override
            public void onNext(DispatchType2 mDriverInfoService) {
                if (PatchProxy.isSupport(new Object[]{mDriverInfoService}, this, quickRedirect, false, "9165f596a573cc683e4187ee01c8d0da", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{mDriverInfoService}, this, quickRedirect, false, "9165f596a573cc683e4187ee01c8d0da");
                    return;
                }
                // A null response only logs, and the driver's existing dispatch type is kept.
                if (mDriverInfoService != null) {
                    // The raw dispatchType field of the response is mapped to the DispatchType
                    // enum before it is stored.
                    DispatchType type = DispatchType.convertToDispatchType(mDriverInfoService.dispatchType);
                    DriverManagerImpl.getInstance().getDriver().setDispatchType(type);
                } else {
                    Logger.trace(tag, "getDispatchType mDriverInfoService:");
                }
            }

            @Override
            public void onCompleted() {
                //TODO  NOTHING
            }

            // Errors that remain after all retries are ignored, and the driver's dispatch type
            // stays as it was.
            @Override
            public void onError(Throwable e) {
                //TODO  NOTHING
            }
        });
    }


    /**
     * Static, so every handler instance and every getSubject caller share the same stream.
     */
    private static rx.subjects.PublishSubject<Object> changeSubject = rx.subjects.PublishSubject.create();

    public DispatchTypeChangeHandler() {
    }

    /**
     * asObservable hides the subject's onNext, so callers can subscribe but cannot emit; signals
     * come only from onData.
     */
    public static Observable<Object> getSubject() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "4c84b9c27811f93fd01d9af583c01b79", 4611686018427387904L)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "4c84b9c27811f93fd01d9af583c01b79");
        }
        return changeSubject.asObservable();
    }
}
