/*
 * Collects location fixes from a location listener into a shared buffer and uploads them in the
 * background through a subclass-supplied uploadLocations. onLocation runs on the caller's thread
 * and appends (gps, network) pairs to queue, while UploadTask runs on a single scheduled executor
 * thread, drains the buffer, uploads in batches of at most 20 and puts failed batches back for the
 * next run. Subclasses decide when uploads run: they schedule UploadTask into uploadTask, usually
 * from onWorkStatus after calling this class's version, which cancels the previous schedule.
 */
package com.meituan.qcs.ride.service.transport;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.service.LocateServiceManager.LocateListener;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;

public abstract class AbstractLocationTransport implements LocateListener {
    /**
     * When a patch redirect is installed and reports support for a call, each method hands the
     * call to it and skips its own body; otherwise the body below runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "AbstractLocationTransport";
    /**
     * 9000 ms, the interval the HTTP subclass uses between runs while the driver is on duty or
     * online.
     */
    public static final long INITIAL_DELAY_MS = 9 * 1000;
    /**
     * 300000 ms, five minutes; the HTTP subclass falls back to the same value as a literal.
     */
    public static final long DEFAULT_INTERVAL_MS = 5 * 60 * 1000;
    private static final int MAX_BUFFER_SIZE = 200;
    private static final int BATCH_SIZE = 20;
    /**
     * Only onStart and onStop read or write this flag, so a repeated start or stop is logged once
     * and the stop path cancels the schedule only once.
     */
    public boolean uploading;
    protected ScheduledExecutorService executor;
    @Nullable
    protected ScheduledFuture uploadTask;
    private ThreadFactory threadFactory;
    /**
     * Created with capacity 200 (MAX_BUFFER_SIZE) and shared by the listener thread that appends
     * and the executor thread that drains and re-adds.
     */
    LocationBuffer queue;

    public AbstractLocationTransport() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af1a61917b484c914675010d3e17031c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af1a61917b484c914675010d3e17031c");
            return;
        }
        this.uploading = false;
        this.threadFactory = new ThreadFactory() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Thread newThread(@NonNull Runnable r) {
                Object[] objArr = {r};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e502d9531f04ce6b067124f081a60831", 4611686018427387904L)) {
                    return (Thread) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e502d9531f04ce6b067124f081a60831");
                }
                Thread t = new Thread(r);
                // Threads are named GpsUploader_ws only when the runtime class is exactly
                // WebSocketLocationTransport, and GpsUploader_rapi for any other subclass.
                t.setName("GpsUploader_" + (AbstractLocationTransport.this.getClass() == WebSocketLocationTransport.class ? "ws" : "rapi"));
                return t;
            }
        };
        this.queue = new LocationBuffer(MAX_BUFFER_SIZE);
        // A single worker thread means two scheduled uploads never run at the same time, so a
        // run's drain and re-add cannot interleave with another run's.
        this.executor = Executors.newSingleThreadScheduledExecutor(this.threadFactory);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "85c34cb5c7df5a636562538bd8b6a381", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "85c34cb5c7df5a636562538bd8b6a381");
        } else if (!this.uploading) {
            this.uploading = true;
            Logger.trace(TAG, "start_upload");
        }
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5c5f1d0410f1120afcc4a54f69af3488", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5c5f1d0410f1120afcc4a54f69af3488");
        } else if (this.uploading) {
            this.uploading = false;
            // cancel(true) also interrupts a run that is already in progress on the executor
            // thread.
            if (this.uploadTask != null && !this.uploadTask.isCancelled()) {
                this.uploadTask.cancel(true);
            }
            Logger.trace(TAG, "stop_upload");
        }
    }

    public abstract boolean isEnabled();

    @Override
    public void onLocation(QcsLocation gps, QcsLocation network) {
        Object[] objArr = {gps, network};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26580889eae0dd34db4a4bdd9dd2e6d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26580889eae0dd34db4a4bdd9dd2e6d2");
        } else if (isEnabled()) {
            // A fix is buffered only when a GPS location is present; the network location may be
            // null and is kept as the pair's second element.
            if (gps != null) {
                LocationBuffer buffer = this.queue;
                Pair<QcsLocation, QcsLocation> pair = new Pair<>(gps, network);
                Object[] objArr2 = {pair};
                ChangeQuickRedirect changeQuickRedirect2 = LocationBuffer.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, buffer, changeQuickRedirect2, false, "22bc9b8ca7636879d6c78b34c1a6b969", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, buffer, changeQuickRedirect2, false, "22bc9b8ca7636879d6c78b34c1a6b969");
                    return;
                }
                // Goes through addAll with a one-element list, the same entry point UploadTask
                // uses to put failed points back.
                buffer.addAll(Collections.singletonList(pair));
            }
        }
    }

    @Override
    public void onWorkStatus(boolean isOnDuty) {
        Object[] objArr = {isOnDuty ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65436b282337a9f2837a983c1d6eef1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65436b282337a9f2837a983c1d6eef1f");
            return;
        }
        // Cancels the old fixed-rate schedule so that a subclass rescheduling after this call
        // leaves only one active task; subclasses must call this version first.
        if (this.uploadTask != null && !this.uploadTask.isCancelled()) {
            this.uploadTask.cancel(true);
            Logger.trace(TAG, "cancel task result=" + this.uploadTask.isCancelled());
        }
        // Only logs; it does not stop a subclass from scheduling a new task afterwards.
        if (!isEnabled()) {
            Logger.trace(TAG, "channel disabled, return");
        }
    }

    /**
     * One scheduled run: drains the buffer, uploads it in slices and re-queues what failed, so a
     * point is retried on later runs until an upload of its batch succeeds.
     */
    protected final class UploadTask implements Runnable {
        public static ChangeQuickRedirect patchRedirect;

        public UploadTask() {
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "160174d212cb2e4407312c11aa8ef7a8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "160174d212cb2e4407312c11aa8ef7a8");
                return;
            }
            boolean success = false;
            String channel = AbstractLocationTransport.this.getClass() == WebSocketLocationTransport.class ? "ws" : "rapi";
            Logger.trace("worker_" + channel, "start");
            // Returns before draining, so while the driver is logged out the points stay in the
            // buffer for a later run.
            if (!DriverManagerImpl.getInstance().getDriver().isLogin()) {
                Logger.trace("", "ApiLocation upload loginService not login:");
                return;
            }
            List<Pair<QcsLocation, QcsLocation>> list = new LinkedList<>();
            List<Pair<QcsLocation, QcsLocation>> failedList = new LinkedList<>();
            // MAX_BUFFER_SIZE is passed as the drain limit, so a single run takes at most one
            // buffer's worth of points.
            AbstractLocationTransport.this.queue.drainTo(list, AbstractLocationTransport.MAX_BUFFER_SIZE);
            int length = list.size();
            int fromIndex = 0;
            // upload the drained points in batches; failed batches go back to the buffer
            while (true) {
                // Slices are cut from the front: 45 drained points give sizes 20, 20 and 5 with
                // fromIndex 0, 20 and 40; with nothing drained the loop still makes one call with
                // an empty list.
                int size = Math.min(length, 20);
                length -= size;
                int toIndex = fromIndex + size;
                List<Pair<QcsLocation, QcsLocation>> subList = list.subList(fromIndex, toIndex);
                // Reset for each slice so a success from an earlier batch is not carried into this
                // one when the upload throws.
                success = false;
                try {
                    success = AbstractLocationTransport.this.uploadLocations(subList);
                } catch (IOException e) {
                    Logger.debug(AbstractLocationTransport.TAG, "response error ", e);
                } catch (JSONException e) {
                    Logger.debug(AbstractLocationTransport.TAG, "json error ", e);
                } catch (NullPointerException e) {
                    Logger.debug(AbstractLocationTransport.TAG, "null pointer ", e);
                } catch (Exception e) {
                    Logger.debug(AbstractLocationTransport.TAG, "unknown error", e);
                } finally {
                    Logger.debug(AbstractLocationTransport.TAG, "upload finished " + success + " " + size);
                }
                if (!success) {
                    failedList.addAll(subList);
                }
                // length counts the points not yet sliced; once it reaches zero, every slice has
                // been tried.
                if (length > 0) {
                    fromIndex = toIndex;
                } else {
                    if (failedList.size() > 0) {
                        // Failed slices are appended back only after all slices are tried, so they
                        // wait for the next scheduled run.
                        AbstractLocationTransport.this.queue.addAll(failedList);
                        if (channel.equalsIgnoreCase("ws")) {
                            Logger.debug(AbstractLocationTransport.TAG, "now channel is ws,but has failure uploadpoints");
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Must return true only when the server accepted the batch; false or any thrown exception
     * makes UploadTask re-queue every point in it.
     */
    public abstract boolean uploadLocations(List<Pair<QcsLocation, QcsLocation>> list) throws JSONException, IOException;

    /**
     * The GoingOrderManager status for ongoing orders, clamped so a negative value is reported as
     * 0; it is queried twice, once to test and once to return.
     */
    public final int getOngoingOrderCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e6cb113e56af19b3d82442c0f1c2ac2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e6cb113e56af19b3d82442c0f1c2ac2")).intValue();
        } else if (GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING) < 0) {
            return 0;
        } else {
            return GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
        }
    }
}
