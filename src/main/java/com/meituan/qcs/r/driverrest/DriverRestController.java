/*
 * Holds the single process-wide controller that switches the driver's rest state on or off over
 * HTTP and, while active, reports rest status on a fixed 9-second schedule.
 * startReportingWithLimit cancels any running schedule, sends the rest-on request on the rx io
 * scheduler with its result ignored, and schedules a CountTask. That task calls producer.produce()
 * on each tick while uploads are enabled. A CountTask given a limit stops the schedule itself and
 * calls its CountCallback once when the count is reached. The active flag follows the schedule:
 * stopReporting sets it false, and a start sets it true again.
 */
package com.meituan.qcs.r.driverrest;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public final class DriverRestController implements DriverRestService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Class-initialisation holder: the controller is built when getInstance first touches this
     * class, and JVM class initialisation makes that happen once.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static DriverRestController instance = new DriverRestController();

        public InstanceHolder() {
        }

        public static DriverRestController getInstance() {
            return instance;
        }
    }

    /**
     * A new CountTask is created on each start, so count restarts at zero each time reporting is
     * started; a maxCount of -1 means no limit.
     */
    final class CountTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int maxCount;
        private int count;
        private CountCallback callback;

        public CountTask(int maxCount, CountCallback countCallback) {
            Object[] objArr = {DriverRestController.this, Integer.valueOf(maxCount), countCallback};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "345c6a33680487272df9b60b0384210b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "345c6a33680487272df9b60b0384210b");
                return;
            }
            // The -1 default is overwritten at once; the limit passed in is kept as given, so a
            // caller's -1 still means unlimited.
            this.maxCount = -1;
            this.count = 0;
            this.maxCount = maxCount;
            this.callback = countCallback;
        }

        @Override // java.lang.Runnable
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "94e1a4663d0b96ae5079cd9ca5473e1c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "94e1a4663d0b96ae5079cd9ca5473e1c");
                return;
            }
            // Counts every tick, including ticks where uploading is disabled and nothing is
            // produced.
            this.count++;
            Logger.trace(DriverRestController.this.tag, "count:" + this.count + ",max:" + this.maxCount);
            if (DriverRestController.this.uploadEnabled) {
                DriverRestController.this.producer.produce();
            }
            // Example: maxCount 3 with ticks at 0, 9 and 18 seconds; the third run makes count 3,
            // which stops reporting and passes 3 to the callback. A maxCount of 0 stops after the
            // first tick, since 1 >= 0.
            int limit = this.maxCount;
            if (limit != -1 && this.count >= limit) {
                // stopReporting is synchronized on the controller, so this tick waits for any
                // start or stop running on another thread.
                DriverRestController.this.stopReporting();
                if (this.callback != null) {
                    this.callback.onCountReached(this.maxCount);
                    // Cleared so the callback fires at most once, even if another tick runs before
                    // the cancellation takes hold.
                    this.callback = null;
                }
            }
        }
    }

    /**
     * Handle of the current fixed-rate schedule; stopReporting cancels it and each start replaces
     * it.
     */
    private ScheduledFuture scheduledTask;
    private ScheduledExecutorService executor;
    private NetworkService networkClient;
    private List<DriverRestListener> listeners;
    public String tag;
    /**
     * Read by CountTask on the executor thread, hence volatile; turning it off keeps the schedule
     * and the count running but skips produce().
     */
    volatile boolean uploadEnabled;
    public volatile boolean active;
    public StatusProducer producer;

    /**
     * Defaults: uploads on, not active, no listeners, status produced by a
     * RestStatusWebSocketProducer, and the network client taken from NetworkServiceImpl.
     */
    private DriverRestController() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b4fc82ee165b0dcc0d001cd9d29a480", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b4fc82ee165b0dcc0d001cd9d29a480");
            return;
        }
        this.networkClient = NetworkServiceImpl.getInstance();
        this.uploadEnabled = true;
        this.active = false;
        this.producer = new RestStatusWebSocketProducer();
        this.listeners = new ArrayList<>();
        this.tag = "DriverRestController";
    }

    public static DriverRestController getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d1c02cd0a4b68fd0b390486a37a84343", 4611686018427387904L)) {
            return (DriverRestController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d1c02cd0a4b68fd0b390486a37a84343");
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Writes the flag directly and neither starts nor stops the schedule, so active can disagree
     * with it until the next start or stop.
     */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return this.active;
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final rx.Observable<Object> setRestOn() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Passes 1 to setDriverRest; setRestOff passes 2 to the same call.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c245bb53413eac8cf17b13fe4c174187", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c245bb53413eac8cf17b13fe4c174187") : this.networkClient.create(IDriverRestHttpApi.class).setDriverRest(1);
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final rx.Observable<Object> setRestOff() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fafb454df510098cb95ac3c4eeb8534d", 4611686018427387904L) ? (rx.Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fafb454df510098cb95ac3c4eeb8534d") : this.networkClient.create(IDriverRestHttpApi.class).setDriverRest(2);
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final void setExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final void startReporting() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa3c80bcb1f9bab7e197cc6e03f20a92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa3c80bcb1f9bab7e197cc6e03f20a92");
        } else {
            // -1 and null mean reporting without a limit and with no callback.
            startReportingWithLimit(-1, null);
        }
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final synchronized void startReportingWithLimit(int max, CountCallback callback) {
        Object[] objArr = {Integer.valueOf(max), callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ff9768b91d9f8308379a0a92fd8901e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ff9768b91d9f8308379a0a92fd8901e");
            return;
        }
        // With no executor set, a single-thread pool is made once and kept in the field.
        ScheduledExecutorService executor = this.executor;
        if (executor == null) {
            executor = Executors.newScheduledThreadPool(1);
            this.executor = executor;
        }
        // Cancels a schedule left from an earlier start so that two CountTasks never tick
        // together; a second start therefore restarts the count from zero.
        stopReporting();
        // The rest-on request runs on the io scheduler, and the empty subscriber discards its
        // result and errors, so reporting starts whether or not the request succeeded.
        rx.Observable<Object> restOn = setRestOn().subscribeOn(rx.schedulers.Schedulers.io());
        restOn.subscribe(new Subscriber<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.Subscriber
            public final void onCompleted() {
            }

            @Override // rx.Subscriber
            public final void onError(Throwable e) {
            }

            @Override // rx.Subscriber
            public final void onNext(Object o) {
            }
        });
        // An initial delay of 0 makes the first tick, and so the first produce(), run at once;
        // later ticks follow every 9 seconds.
        this.scheduledTask = executor.scheduleAtFixedRate(new CountTask(max, callback), 0L, 9L, TimeUnit.SECONDS);
        // Raises active again after the stopReporting call above lowered it.
        updateActive(false);
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final synchronized void stopReporting() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ef245d4cb82bd33fdfd9848b0928d570", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ef245d4cb82bd33fdfd9848b0928d570");
            return;
        }
        ScheduledFuture scheduledFuture = this.scheduledTask;
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            // cancel(true) interrupts a tick that is mid-run; the cancelled future stays in the
            // field, so a second stop only lowers active again.
            this.scheduledTask.cancel(true);
        }
        updateActive(true);
    }

    private void updateActive(boolean stopped) {
        Object[] objArr = {Byte.valueOf(stopped ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e636272f5daaa7f681291f1036722474", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e636272f5daaa7f681291f1036722474");
            return;
        }
        // stopped true gives active false, and stopped false gives active true.
        this.active = !stopped;
        for (DriverRestListener listener : this.listeners) {
        }
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final void setUploadEnabled(boolean enable) {
        this.uploadEnabled = enable;
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final void uploadWsDriverStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe788bda02f81ef987460bf1c2ced4f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe788bda02f81ef987460bf1c2ced4f6");
            return;
        }
        Logger.trace(this.tag, "uploadWsDriverStatus");
        // Produces once, right away, on the caller's thread, outside the schedule and regardless
        // of uploadEnabled.
        this.producer.produce();
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final void addListener(@NonNull DriverRestListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f5ff604649310a49f43b41efbb3cc58c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f5ff604649310a49f43b41efbb3cc58c");
        } else if (this.listeners.contains(listener)) {
        } else {
            this.listeners.add(listener);
        }
    }

    @Override // com.meituan.qcs.r.driverrest.DriverRestService
    public final void removeListener(@NonNull DriverRestListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae9a16033a1beb497cf5a2f4d704285d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae9a16033a1beb497cf5a2f4d704285d");
        } else if (this.listeners.contains(listener)) {
            // Removes the entry equal to the given listener; a listener that was never added is
            // ignored.
            this.listeners.remove(listener);
        }
    }
}
