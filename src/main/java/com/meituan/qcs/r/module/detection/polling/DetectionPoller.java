/*
 * Polls the remote self-check on a timer, turns each result into a status summary and a voice
 * prompt, and pushes the summary to weakly held listeners. startPolling builds an Rx chain: a
 * timer tick triggers PollStatusMapper's fetch off the main thread, and IdleStatusFilter ends the
 * stream once the driver is offline. PollResultSubscriber hands each result back through
 * dispatchResult to handleDetectionResult on the main thread, which updates currentStatus and
 * drives the shared AbnormalSoundController. InstanceHolder creates the single instance on first
 * use; the @MainThread annotations mark where the state is changed.
 */
package com.meituan.qcs.r.module.detection.polling;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.detection.R;
import com.meituan.qcs.r.module.detection.api.DetectionPollingService;
import com.meituan.qcs.r.module.detection.model.DetectionResult;
import com.meituan.qcs.r.module.detection.model.DetectionType;
import com.meituan.qcs.r.module.detection.ui.DetectionRemoteSource;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.WorkStatusListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetectionPoller implements WorkStatusListener {

    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "a";

    /**
     * ms
     */
    private static final int POLL_INTERVAL_MS = 5 * 60 * 1000;

    /**
     * Set by startPolling to block a second chain while one is live; stopPolling cancels it and
     * sets it to null.
     */
    @Nullable
    Subscription pollSubscription;

    private AbnormalSoundController soundController;

    /**
     * Weak references, so registering does not keep a listener alive; entries whose listener was
     * collected stay in the list and are skipped when notifying.
     */
    @NonNull
    List<WeakReference<DetectionPollingService.StatusListener>> listeners;
    @NonNull
    private DetectionRemoteSource popupHelper;
    /**
     * The last result passed to updateStatus; it starts as an empty DetectionResult and is
     * replaced whole on each update.
     */
    @NonNull
    DetectionResult currentStatus;

    /**
     * These static accessors let the helper classes in this package reach the private remote
     * source and the private result handler.
     */
    public static DetectionRemoteSource getRemoteSource(DetectionPoller poller) {
        return poller.popupHelper;
    }

    public static void dispatchResult(DetectionPoller poller, DetectionResult result) {
        poller.handleDetectionResult(result);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Starts with empty state, passes the driver's current online flag to onWorkStatusChanged,
     * then registers for later work status changes.
     */
    private DetectionPoller() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "058e0ed522ea18f80ef9efa0549da4a8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "058e0ed522ea18f80ef9efa0549da4a8");
            return;
        }
        soundController = new AbnormalSoundController();
        listeners = new ArrayList<>();
        popupHelper = new DetectionRemoteSource();
        currentStatus = new DetectionResult();
        onWorkStatusChanged(DriverManagerImpl.getInstance().getDriver().isOnline());
        DriverManagerImpl.getInstance().getDriver().addWorkStatusListener(this);
    }

    public static DetectionPoller getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fdcd4fde02738914d62cbac77685b4ea",
                4611686018427387904L)) {
            return (DetectionPoller) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true,
                    "fdcd4fde02738914d62cbac77685b4ea");
        }
        return InstanceHolder.get();
    }

    @MainThread
    public final void addListener(@NonNull DetectionPollingService.StatusListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "0f2e7d385e197b92193ecbe0168009a2",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false,
                    "0f2e7d385e197b92193ecbe0168009a2");
            return;
        }
        listeners.add(new WeakReference<>(listener));
    }

    @MainThread
    public final void removeListener(@NonNull DetectionPollingService.StatusListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "0a73111a5ac62cf9f40ca6fe0b9c0eee",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false,
                    "0a73111a5ac62cf9f40ca6fe0b9c0eee");
            return;
        }
        // Matches the referent by identity and removes only the first match; breaking right after
        // remove stops the for-each from going on over a changed ArrayList, which would throw
        // ConcurrentModificationException.
        for (WeakReference<DetectionPollingService.StatusListener> statusListenerWeakReference : listeners) {
            if (statusListenerWeakReference != null && statusListenerWeakReference.get() == listener) {
                listeners.remove(statusListenerWeakReference);
                break;
            }
        }
    }

    @Nullable
    public final String getMessage() {
        return currentStatus.summary;
    }

    @MainThread
    private void updateStatus(@NonNull DetectionResult status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, patchRedirect, false, "2fcce20dfb3e06d8f0d85afbfa161f86",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, patchRedirect, false,
                    "2fcce20dfb3e06d8f0d85afbfa161f86");
            return;
        }
        // Stored before the empty check so that getMessage reflects the new status even when no
        // listener is registered.
        currentStatus = status;
        if (listeners.isEmpty()) {
            return;
        }
        for (WeakReference<DetectionPollingService.StatusListener> listener : listeners) {
            if (listener != null && listener.get() != null) {
                // Listeners receive only the summary text, which is null for an empty result
                // unless it was set.
                listener.get().onStatusChanged(currentStatus.summary);
            }
        }
    }

    @MainThread
    private void handleDetectionResult(DetectionResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "78a370a96ceb9c9d0428185ac8f15fa9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false,
                    "78a370a96ceb9c9d0428185ac8f15fa9");
            return;
        }

        // A missing or empty check list is reported as an empty result, and it neither plays a
        // prompt nor increments the counter.
        if (result == null || result.checkList == null || result.checkList.isEmpty()) {
            updateStatus(new DetectionResult());
            return;
        }

        // A check type counts as abnormal when it has at least one item; its titleKey is what the
        // summary and sound choice match against.
        List<String> abnormalTypes = new ArrayList<>();
        for (DetectionType type : result.checkList) {
            if (type.items == null || type.items.isEmpty()) {
                continue;
            }
            abnormalTypes.add(type.titleKey);
        }

        Context context = AppContextHolder.appContext;
        // The summary priority is network, then location, then the generic text; with no abnormal
        // types the summary stays as received. For example, keys [LOCATION_CHECK, NETWORK_CHECK]
        // give the network summary.
        if (abnormalTypes.contains("NETWORK_CHECK")) {
            result.summary = context.getString(R.string.detection_network_abnormal);
        } else if (abnormalTypes.contains("LOCATION_CHECK")) {
            result.summary = context.getString(R.string.detection_location_abnormal);
        } else if (!abnormalTypes.isEmpty()) {
            result.summary = context.getString(R.string.detection_listen_abnormal);
        }

        updateStatus(result);

        // The sound is chosen before the counter is incremented, so the controller sees how many
        // results came before; swapping these two lines shifts its 0 and 1 cases by one result.
        soundController.playSoundForStatus(abnormalTypes, context);
        soundController.incrementCounter();
    }

    /**
     * Set through DetectionPollingService; 0 or less keeps the default interval.
     */
    int intervalSeconds;

    public final void setIntervalSeconds(int seconds) {
        this.intervalSeconds = seconds;
    }

    @MainThread
    public final void startPolling(int intervalMs) {
        if (PatchProxy.isSupport(new Object[]{intervalMs}, this, patchRedirect, false, "e7555bdceb3ee21f5d3777a2c3d67c4f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intervalMs}, this, patchRedirect, false,
                    "e7555bdceb3ee21f5d3777a2c3d67c4f");
            return;
        }
        // A call while a chain is live does nothing; once a chain completes or errors, its
        // subscription reports unsubscribed, so a later call starts a new chain.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            return;
        }
        // The first tick comes after 2000 ms and later ticks every intervalMs, or every 300000 ms
        // when intervalMs ≤ 0. takeUntil still delivers the result for which the driver is found
        // offline and then completes. Fetches subscribe on the io scheduler, and results arrive on
        // the main thread for handleDetectionResult.
        Observable<DetectionResult> poller = Observable.interval(2000L, intervalMs <= 0 ? POLL_INTERVAL_MS : intervalMs,
                TimeUnit.MILLISECONDS).flatMap(new PollStatusMapper(this)).takeUntil(new IdleStatusFilter(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        pollSubscription = poller.subscribe(new PollResultSubscriber(this));
    }

    @MainThread
    public final void stopPolling() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "92538b63bf8abfea0608d61fc6dc5ad6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "92538b63bf8abfea0608d61fc6dc5ad6");
            return;
        }
        // Listeners are told about the empty status before the chain is cancelled; the sound
        // controller's counter and flag are not reset here.
        clearStatus();
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        pollSubscription = null;
    }

    public final void clearStatus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5280f2dbe46752067a9e45ca371b0679",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5280f2dbe46752067a9e45ca371b0679");
            return;
        }
        updateStatus(new DetectionResult());
    }

    @Override
    public void onWorkStatusChanged(boolean isWorking) {
    }

    /**
     * Holds the instance in a static field that the JVM initializes once, when get is first
     * called.
     */
    static final class InstanceHolder {

        public static ChangeQuickRedirect patchRedirect;

        private static final DetectionPoller INSTANCE = new DetectionPoller();

        public InstanceHolder() {
        }

        public static DetectionPoller get() {
            return INSTANCE;
        }
    }
}
