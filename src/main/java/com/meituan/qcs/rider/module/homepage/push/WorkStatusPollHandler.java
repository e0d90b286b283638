/*
 * Keeps one shared poller that asks the server for the driver's work status while the driver is in
 * assign-order dispatch mode. Driver listeners registered in the constructor start or stop the
 * poll as login, dispatch type and working state change. startPolling and stopPolling share
 * pollFuture, so at most one fixed-rate OfflineCheckTask is live at a time. onData runs a one-off
 * fetch when a push arrives. Every result is moved to the Android main thread through RxJava
 * before a subscriber gets it, and two helpers clear the driver session when the driver is logged
 * in.
 */
package com.meituan.qcs.rider.module.homepage.push;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.api.IHomepageRiderService;
import com.meituan.qcs.driver.module.homepage.model.PushMessage2;
import com.meituan.qcs.driver.module.homepage.model.WorkStatus;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.module.toolkit.ThreadPools;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.DispatchTypeListener;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.qcs.r.user.listener.WorkStatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 主动轮询检查车辆接单状态的Handler
 */
public final class WorkStatusPollHandler implements MessageHandler<PushMessage2> {
    /**
     * Read by each PatchProxy.isSupport check in this class; whenever that check returns true,
     * PatchProxy.accessDispatch runs and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "NotifyOfflineHandler";

    /**
     * Handle to the fixed-rate poll. It is null until the first startPolling call and stays set
     * after cancellation.
     */
    private ScheduledFuture pollFuture;
    /**
     * Assigned once in the constructor; onData does nothing while it is null.
     */
    private NetworkService apiClient;

    /**
     * Holder idiom: the JVM initialises this class, and so builds the single handler, only on the
     * first getInstance call, and class initialisation is thread-safe.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static WorkStatusPollHandler instance = new WorkStatusPollHandler();

        public InstanceHolder() {
        }

        public static WorkStatusPollHandler getInstance() {
            return instance;
        }
    }

    /**
     * Returns the holder's instance, so every caller shares the same pollFuture and the same
     * registered listeners.
     */
    public static WorkStatusPollHandler getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "c6a920245e3907e5d54b0d3c907623e6", 4611686018427387904L)) {
            return (WorkStatusPollHandler) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "c6a920245e3907e5d54b0d3c907623e6");
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Runs once through InstanceHolder, so each of the three driver listeners below is added a
     * single time.
     */
    private WorkStatusPollHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ba5750567e5a32f55aada633118842f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ba5750567e5a32f55aada633118842f");
            return;
        }
        apiClient = NetworkServiceImpl.getInstance();
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(new LoginStateListener() { // from class: com.meituan.qcs.rider.module.homepage.push.WorkStatusPollHandler.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.r.user.listener.LoginStateListener
            public final void onLogin() {
            }

            @Override // com.meituan.qcs.r.user.listener.LoginStateListener
            public final void onLogCancel() {
            }

            @Override // com.meituan.qcs.r.user.listener.LoginStateListener
            public final void onLogout() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "6b471d236da4273cc36fbd4b42aaead9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "6b471d236da4273cc36fbd4b42aaead9");
                    return;
                }
                Logger.trace("NotifyOfflineHandler", "NotifyOfflineHandler on logout");
                // Logging out cancels any running poll. Logging in does not restart it; the
                // dispatch-type or work-status listeners do that.
                WorkStatusPollHandler.this.stopPolling();
            }

            @Override // com.meituan.qcs.r.user.listener.LoginStateListener
            public final void onLogUpdate() {
            }
        });
        // Polling runs only when the new type is assign-order and the driver is logged in. Any
        // other type, or a logged-out driver, stops it.
        DriverManagerImpl.getInstance().getDriver().addDispatchTypeListener(new DispatchTypeListener() { // from class: com.meituan.qcs.rider.module.homepage.push.WorkStatusPollHandler.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.r.user.listener.DispatchTypeListener
            public final void onDispatchTypeChanged(@NonNull DispatchType dispatchType) {
                Object[] objArr2 = {dispatchType};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fb2ded62bbc0b10fac57a84ef3027463", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fb2ded62bbc0b10fac57a84ef3027463");
                } else if (DispatchType.isAssignOrder(dispatchType) && DriverManagerImpl.getInstance().getDriver().isLogin()) {
                    WorkStatusPollHandler.this.startPolling();
                } else {
                    WorkStatusPollHandler.this.stopPolling();
                }
            }
        });
        DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(new WorkStatusListener() { // from class: com.meituan.qcs.rider.module.homepage.push.WorkStatusPollHandler.3
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.qcs.r.user.listener.WorkStatusListener
            public final void onWorkStatusChanged(boolean isWorking) {
                // The boolean is passed to PatchProxy as a Byte, 1 for true and 0 for false.
                Object[] objArr2 = {Byte.valueOf(isWorking ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b0f1ce1f02e775c033a6d1259142c8cb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b0f1ce1f02e775c033a6d1259142c8cb");
                    return;
                }
                // Needs both assign-order dispatch and isWorking. For example, an assign-order
                // driver switching to not working hits the else branch and stops polling.
                if (DispatchType.isAssignOrder(DriverManagerImpl.getInstance().getDriver().getDispatchType()) && isWorking) {
                    WorkStatusPollHandler.this.startPolling();
                } else {
                    WorkStatusPollHandler.this.stopPolling();
                }
            }
        });
    }

    @Override // com.meituan.qcs.commonpush.interfaces.MessageHandler
    public final void onMessage(CommonPushMessage commonPushMessage) {
    }

    /**
     * Ignores the message contents and uses the push only as a trigger for an immediate status
     * fetch, separate from the scheduled poll.
     */
    @Override // com.meituan.qcs.commonpush.interfaces.MessageHandler
    public final void onData(PushMessage2 homePagePushMessage) {
        Object[] objArr = {homePagePushMessage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b890887e9bc2d2c7d273eceec2fd3120", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b890887e9bc2d2c7d273eceec2fd3120");
            return;
        }
        NetworkService networkService = this.apiClient;
        if (networkService == null) {
            return;
        }
        // The request is made on the io scheduler and the result is delivered on the main thread
        // to a new WorkStatusCallback.
        Observable observable = networkService.create(IHomepageRiderService.class).getWorkStatusObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new WorkStatusCallback(this));
    }

    /**
     * Safe to call repeatedly: while a poll is scheduled and not done, nothing new is scheduled.
     */
    public final void startPolling() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e8fd679149dff941fe39521171ffc679", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e8fd679149dff941fe39521171ffc679");
            return;
        }
        ScheduledFuture scheduledFuture = this.pollFuture;
        // A poll that has finished, cancelled or not, is done, so this check treats it as
        // stopped and schedules a new one.
        if (scheduledFuture == null || scheduledFuture.isDone()) {
            // The configured interval wins only when positive. A config of 60 gives 60 seconds; a
            // missing config, or a value of 0 or -5, leaves 0 and falls through to 30.
            int interval = 0;
            IHomePageConfig.PollConfig pollConfig = HomePageProvider.getInstance().getPollConfig();
            if (pollConfig != null && pollConfig.getPollIntervalSeconds() > 0) {
                interval = pollConfig.getPollIntervalSeconds();
            }
            // fall back to 30 seconds when no interval is configured
            if (interval <= 0) {
                interval = 30;
            }
            // Initial delay 0 runs the first check at once, then every interval seconds. With
            // scheduleAtFixedRate, an exception escaping run would end all later runs.
            this.pollFuture = ThreadPools.SCHEDULED_POOL.scheduleAtFixedRate(new OfflineCheckTask(), 0L, interval, TimeUnit.SECONDS);
        }
    }

    /**
     * Safe before any start because of the null check, and safe to repeat, since cancelling a
     * finished future has no effect.
     */
    public final void stopPolling() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e36b1d1cd3cb7be755cf387e7f3a020", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e36b1d1cd3cb7be755cf387e7f3a020");
            return;
        }
        // The handle is kept after cancelling. startPolling relies on isDone to allow a restart.
        ScheduledFuture scheduledFuture = this.pollFuture;
        if (scheduledFuture != null) {
            // Passing true interrupts a check already in progress on the pool thread.
            scheduledFuture.cancel(true);
        }
    }

    /**
     * Runs on the shared scheduled pool, so the blocking request inside it never runs on the main
     * thread.
     */
    static final class OfflineCheckTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private OfflineCheckTask() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8697a950bbbd8bd0aba08acf9547e22", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8697a950bbbd8bd0aba08acf9547e22");
                return;
            }
            NetworkService instance = NetworkServiceImpl.getInstance();
            try {
                // A synchronous call on the pool thread. An IOException is swallowed, and the next
                // tick tries again.
                Response<WorkStatus> execute = instance.create(IHomepageRiderService.class).getWorkStatus().execute();
                // Non-successful responses are dropped with no callback, so subscribers hear only
                // about successful fetches.
                if (execute.isSuccessful()) {
                    WorkStatus body = execute.body();
                    Object[] objArr2 = {body};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "a07a76fecb8b96c8daddcfb89fb2e801", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "a07a76fecb8b96c8daddcfb89fb2e801");
                    } else {
                        // Moves the status from the pool thread to the main thread before
                        // StatusSubscriber receives it.
                        Observable observable = Observable.just(body).observeOn(AndroidSchedulers.mainThread());
                        observable.subscribe(new StatusSubscriber(this));
                    }
                }
            } catch (IOException unused) {
            }
        }

        /**
         * Uses the same PatchProxy key and the same steps as the inline branch in run: wraps the
         * status in an Observable and delivers it to a StatusSubscriber on the main thread.
         */
        private void deliverStatus(WorkStatus workStatus) {
            Object[] objArr = {workStatus};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a07a76fecb8b96c8daddcfb89fb2e801", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a07a76fecb8b96c8daddcfb89fb2e801");
                return;
            }
            Observable observable = Observable.just(workStatus).observeOn(AndroidSchedulers.mainThread());
            observable.subscribe(new StatusSubscriber(this));
        }
    }

    /**
     * Clears the session only when the driver reports being logged in, so calling it for a
     * logged-out driver does nothing.
     */
    @MainThread
    private void logoutOnMainThread() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fdf4063d93af4d599d6f8e91a3282876", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fdf4063d93af4d599d6f8e91a3282876");
        } else if (DriverManagerImpl.getInstance().getDriver().isLogin()) {
            DriverManagerImpl.getInstance().getDriver().clearSession();
        }
    }

    /**
     * Static form of logoutOnMainThread with the same PatchProxy key and the same isLogin check;
     * the handler argument is used only as the PatchProxy target.
     */
    public static void logoutIfLoggedIn(final WorkStatusPollHandler workStatusPollHandler) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, workStatusPollHandler, changeQuickRedirect2, false, "fdf4063d93af4d599d6f8e91a3282876", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, workStatusPollHandler, changeQuickRedirect2, false, "fdf4063d93af4d599d6f8e91a3282876");
        } else if (DriverManagerImpl.getInstance().getDriver().isLogin()) {
            DriverManagerImpl.getInstance().getDriver().clearSession();
        }
    }
}
