/*
 * Runs the splash screen's advertising flow for a view that attaches, detaches or is cleared at
 * any time. When a skip is requested, a driver who is not logged in goes to the login page;
 * otherwise an ad is shown only if the provider's info passes a type limit, its image is in the
 * disk cache and the current time falls in its display window, and every other case goes to the
 * main page. Showing an ad starts a one-second tick stream whose subscriber reads the presenter's
 * current view on each tick and pushes the remaining seconds to it. Stopping the countdown, which
 * clearing or detaching the view also does, ends those ticks.
 */
package com.meituan.qcs.r.module.splash.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.splash.utils.AppListUploader;
import com.meituan.qcs.r.module.splash.utils.ImageCacheChecker;
import com.meituan.qcs.r.module.splash.utils.SignatureKey;
import com.meituan.qcs.r.module.splash.utils.SplashAdStats;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.ThreadPools;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The presenter holds at most one view and one countdown subscription at a time, and all view
 * calls are guarded by a null check on the current view.
 */
public final class SplashPresenter implements SplashContract.SplashPresenter {

    /**
     * Each method passes this hook to PatchProxy.isSupport first; when support is reported,
     * accessDispatch handles the call and the method returns without running its own body.
     */
    public static ChangeQuickRedirect redirect;
    private static final String TAG = "SplashPresenter";//标记类名，便于记录日志并检索
    private static final int AD_DURATION_SECONDS = 3; // 广告持续时间，单位秒

    /**
     * Set by startCountdown and cleared by stopCountdown, so at most one tick stream is tracked at
     * a time.
     */
    private Subscription countdownSubscription;

    @Nullable
    SplashContract.SplashView view; // SplashView接口的实例

    public final void clearView(SplashContract.SplashView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6eda5e64be845667e6eac1e7b48f5b62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6eda5e64be845667e6eac1e7b48f5b62");
            return;
        }
        // The countdown is stopped before the view is dropped, so no tick already scheduled keeps
        // running for a view that is gone.
        stopCountdown();
        this.view = null;
    }

    @Override
    public final void onAttachView(SplashContract.SplashView baseView) {
        this.view = baseView;
    }

    @Override
    public final void onDetachView(SplashContract.SplashView baseView) {
        Object[] objArr = {baseView};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6eda5e64be845667e6eac1e7b48f5b62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6eda5e64be845667e6eac1e7b48f5b62");
            return;
        }
        stopCountdown();
        this.view = null;
    }

    /**
     * 设置SplashView
     * @param view SplashView接口的实例
     */
    public final void setView(SplashContract.SplashView view) {
        // Unlike clearView and onDetachView, this only swaps the reference and leaves any running
        // countdown in place, so its ticks then go to the new view.
        this.view = view;
    }

    /**
     * 获取AdvertisingProvider单例
     */
    @Override
    public final void loadAdvertising() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d91d0d705f3983c7806e078ee595bcc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d91d0d705f3983c7806e078ee595bcc2");
            return;
        }
        // Only obtains the provider singleton; the returned instance is not kept.
        AdvertisingProvider.getInstance();
    }

    @Override
    public final void skipAdvertising() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8efd20bcdcf6d5c5a9af733731e3b6c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8efd20bcdcf6d5c5a9af733731e3b6c5");
            return;
        }
        // The login state decides the route: a logged-in driver goes on to the ad check, and
        // anyone else goes straight to the login page without the ad info being read or fetched.
        if (DriverManagerImpl.getInstance().getDriver().isLogin()) {
            // 尝试展示广告
            showAdvertising();
        } else {
            if (this.view != null) {
                this.view.gotoLoginPage();
            }
        }
    }

    /**
     * 缓存中有可用广告时展示广告，否则进入主页
     */
    private void showAdvertising() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "274f199d197fd8a3996b43ecc4768e4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "274f199d197fd8a3996b43ecc4768e4f");
            return;
        }

        // With no view there is nowhere to navigate, so the whole flow is skipped, including the
        // fetch at the end.
        if (this.view == null) {
            return;
        } else {
            AdvertisingProvider summary = AdvertisingProvider.getInstance();
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = AdvertisingProvider.patchRedirect;
            boolean needDisplay;
            if (PatchProxy.isSupport(objArr2, summary, changeQuickRedirect2, false, "d3340722f0da977253daee5a0d3731c3", 4611686018427387904L)) {
                needDisplay = ((Boolean) PatchProxy.accessDispatch(objArr2, summary, changeQuickRedirect2, false, "d3340722f0da977253daee5a0d3731c3")).booleanValue();
            } else if (summary.advertisingInfo != null && summary.advertisingInfo.type <= 2) {
                Context appContext = AppContextHolder.getAppContext();
                String str = summary.advertisingInfo.picUrl;
                Object[] objArr3 = {appContext, str};
                ChangeQuickRedirect changeQuickRedirect3 = ImageCacheChecker.quickRedirect;
                boolean isInCache;
                if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "47d8ce2a117db405813dc276b98a5349", 4611686018427387904L)) {
                    isInCache = ((Boolean) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "47d8ce2a117db405813dc276b98a5349")).booleanValue();
                } else {
                    Picasso.with(appContext);
                    // The image counts as cached only when the disk cache returns an entry for a
                    // key built from the picture URL; this reads only the cache and loads nothing
                    // from the network.
                    isInCache = Picasso.getDiskCache().get(new SignatureKey(str, com.bumptech.glide.signature.EmptySignature.obtain())) != null;
                }
                boolean isFresh = false;
                long currentTimeMillis = TimeUtils.currentTimeMillis();
                Object[] objArr4 = {Long.valueOf(currentTimeMillis)};
                ChangeQuickRedirect changeQuickRedirect4 = AdvertisingProvider.patchRedirect;
                if (PatchProxy.isSupport(objArr4, summary, changeQuickRedirect4, false, "0b8bd23f7b0370709039a2b0301d9624", 4611686018427387904L)) {
                    isFresh = ((Boolean) PatchProxy.accessDispatch(objArr4, summary, changeQuickRedirect4, false, "0b8bd23f7b0370709039a2b0301d9624")).booleanValue();
                } else {
                    // Both bounds are inclusive: an ad whose beginTime and endTime are equal is
                    // fresh for exactly that millisecond.
                    if (currentTimeMillis >= summary.advertisingInfo.beginTime && currentTimeMillis <= summary.advertisingInfo.endTime) {
                        isFresh = true;
                    }
                }
                Logger.trace("AdvertisingProvider", "isInDiskCache:" + isInCache + "isFresh:" + isFresh);
                // Both conditions must hold: for example a cached image whose window ended one
                // millisecond ago still gives false and leads to the main page.
                needDisplay = isInCache && isFresh;
            } else {
                needDisplay = false;
            }

            if (needDisplay) {
                AdvertisingProvider provider = AdvertisingProvider.getInstance();
                // The URL is read again here because needDisplay may have come from the patched
                // branch, which never checked that the info or its URL exists.
                String picUrl = provider.advertisingInfo != null ? provider.advertisingInfo.picUrl : null;
                if (!TextUtils.isEmpty(picUrl)) {
                    this.view.showAdvertisingImage(picUrl);
                    // The countdown starts only after the image request is made, so the view's
                    // first tick shows the full duration.
                    startCountdown();

                    AdvertisingProvider provider2 = AdvertisingProvider.getInstance();
                    Object[] objArr5 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect5 = AdvertisingProvider.patchRedirect;

                    // 更新广告查看次数
                    if (PatchProxy.isSupport(objArr5, provider2, changeQuickRedirect5, false, "099453a95439bac23859e14f0657630e", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr5, provider2, changeQuickRedirect5, false, "099453a95439bac23859e14f0657630e");
                    } else if (provider2.advertisingInfo != null) {
                        // Adds to the count, execute this.advertisingInfo update in a background thread
                        provider2.advertisingInfo.type++;
                        // The counter is raised in memory at once, while the save task runs on the
                        // cached pool so this main-path call does not wait for storage.
                        ThreadPools.CACHED_POOL.execute(new AdvertisingProvider.SaveInfoTask(provider2.advertisingInfo));
                    }
                } else {
                    Logger.trace(TAG, "picUrl is empty");
                    // This case is reported separately from the plain no-ad route so a display
                    // chosen without a usable URL can be told apart in the stats.
                    SplashAdStats.getInstance().reportDisplay("error_missing_url");
                    this.view.gotoMainPage();
                }
            } else {
                this.view.gotoMainPage();
            }

            // fetch the latest advertising info
            AdvertisingProvider.getInstance().fetchAdvertisingInfo();
        }
    }

    /**
     * 当广告卡片倒计时完成时的回调
     */
    @Override
    public final void onCountdownFinished() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f4c759d175e9734819fa3ff204ed25e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f4c759d175e9734819fa3ff204ed25e");
            return;
        }
        // Stopping the ticks first means no further countdown updates reach the view after it
        // reports that the countdown has finished.
        stopCountdown();

        // 发送应用清单数据
        final Context context = AppContextHolder.getAppContext();
        // The application context is used, so the upload does not hold on to the splash screen.
        AppListUploader.attemptUpload(context);
    }

    /**
     * 当广告被点击的回调
     */
    @Override
    public final void onAdvertisingClicked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb56afa3fd0b9eaf732bd4aecd63862f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb56afa3fd0b9eaf732bd4aecd63862f");
            return;
        }

        AdvertisingProvider provider = AdvertisingProvider.getInstance();
        String targetUrl = null;
        if (provider.advertisingInfo != null) {
            targetUrl = provider.advertisingInfo.jumpUrl;
        }

        // With no view or an empty jump URL the click is ignored and the countdown keeps running.
        if ((this.view != null) && !TextUtils.isEmpty(targetUrl)) {
            // 停止计时，打开指定链接页面
            stopCountdown();
            this.view.openAdvLinkPage(targetUrl);
        }
    }

    /**
     * 启动广告展示的倒计时，当倒计时完成之后，自动关闭广告卡片
     */
    private void startCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c048fe841a314b05b88fb6f6bc0a4579", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c048fe841a314b05b88fb6f6bc0a4579");
            return;
        }
        // Any earlier stream is cancelled first so two intervals never drive the same view.
        stopCountdown();
        // The interval emits 0 at once and then one value each second; observeOn moves delivery to
        // the main thread so the subscriber can call the view directly.
        Observable<Long> ticks = Observable.interval(0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());

        // The subscriber gets the presenter rather than the view, so it always reads the current
        // view and goes quiet as soon as that field is set to null.
        countdownSubscription = ticks.subscribe(new CountdownSubscriber(this));
    }

    /**
     * 停止广告展示的倒计时
     */
    private void stopCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f38f5287b62b0d536653220ff92c9d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f38f5287b62b0d536653220ff92c9d1");
            return;
        }
        // An already-unsubscribed subscription is left as it is; unsubscribing it again would have
        // no effect.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
    }

    /**
     * The interval has no end of its own, so this subscriber keeps receiving values until
     * stopCountdown unsubscribes it.
     */
    private static final class CountdownSubscriber extends Subscriber<Long> {

        public static ChangeQuickRedirect redirect;
        public final SplashPresenter presenter;

        CountdownSubscriber(SplashPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onCompleted() {}

        @Override
        public final void onError(Throwable e) {}

        @Override
        public final void onNext(Long aLong) {
            Object[] objArr = {aLong};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba3612e661ca1f80cc24744a5ee8c025", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba3612e661ca1f80cc24744a5ee8c025");
                return;
            }
            SplashContract.SplashView view = this.presenter.view;
            if (view != null) {
                // With a duration of 3 the values 0, 1, 2, 3 show 3, 2, 1 and 0 seconds remaining.
                int remain = (int) (AD_DURATION_SECONDS - aLong);
                view.updateAdvCountdown(remain);
                // The view is told to finish at value 3, the same tick that shows 0, so it
                // finishes about three seconds after the ad appears.
                if (aLong >= AD_DURATION_SECONDS) {
                    view.finishDisplayAdv();
                }
            }
        }

        /**
         * 更新倒计时
         * @param count 当前计数，开始为0
         */
        public void updateCountdown(Long count) {
            Object[] objArr = {count};
            ChangeQuickRedirect changeQuickRedirect = redirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba3612e661ca1f80cc24744a5ee8c025", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba3612e661ca1f80cc24744a5ee8c025");
                return;
            }
            SplashContract.SplashView view = this.presenter.view;
            if (view != null) {
                // 剩余显示秒数
                int remainSeconds = (int) (AD_DURATION_SECONDS - count);
                view.updateAdvCountdown(remainSeconds);
                if (count >= AD_DURATION_SECONDS) {
                    view.finishDisplayAdv();
                }
            }
        }
    }
}
