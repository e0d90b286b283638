/*
 * Sends HTTP POST requests and runs plain Runnables one at a time on a single background worker,
 * behind a lazily created process-wide instance. Callers go through offerRequest, which puts the
 * item on the current worker's bounded queue only while the provider is running. The worker drains
 * that queue in order: requests go to SimpleHttpCommClient, Runnables run inline, and a queue
 * backlog makes new requests fail through their callback instead. startupSubProvider replaces the
 * worker and shutdownSubProvider stops it, so offers made before startup or after shutdown return
 * false.
 */
package com.tencent.map.geolocation.common.http;

import android.os.Build;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.common.provider.BasedProvider;
import com.tencent.map.geolocation.common.utils.LogUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpCommRequestSender extends BasedProvider {
    private static final String TAG = "HttpCommRequestSender";
    /**
     * Volatile, so threads taking the unsynchronized read in getInstance see a fully built
     * instance.
     */
    public static volatile HttpCommRequestSender sInstance;
    private RequestRunnable mReqRunnable = null;

    private HttpCommRequestSender() {
    }

    public static HttpCommRequestSender getInstance() {
        // Unsynchronized check, repeated inside the lock, so only one instance is created.
        if (sInstance == null) {
            synchronized (HttpCommRequestSender.class) {
                if (sInstance == null) {
                    sInstance = new HttpCommRequestSender();
                }
            }
        }
        return sInstance;
    }

    /**
     * Null matches neither instanceof test, so null and any other type throw
     * IllegalArgumentException before the lock is taken. A false return means the provider is not
     * running, there is no worker, or the worker's queue already holds 50 items.
     */
    public <T> boolean offerRequest(T request) {
        boolean ret = false;
        if ((request instanceof Runnable) || (request instanceof HttpCommRequest)) {
            synchronized (this.mLockBased) {
                if (isRunning() && request != null && this.mReqRunnable != null) {
                    ret = this.mReqRunnable.offerRequest(request);
                }
                if (LogUtil.isLog()) {
                    StringBuilder desc = new StringBuilder();
                    desc.append("add ");
                    desc.append(request.getClass().getSimpleName());
                    desc.append("@");
                    desc.append(Integer.toHexString(request.hashCode()));
                    desc.append(ret ? "success" : "fail");
                    desc.append(".");
                    LogUtil.d("HttpCommRequestSender", desc.toString());
                }
            }
            return ret;
        }
        throw new IllegalArgumentException("only support HttpCommRequest and Runnable.");
    }

    @Override
    public void shutdownSubProvider() {
        RequestRunnable requestRunnable = this.mReqRunnable;
        if (requestRunnable != null) {
            requestRunnable.shutdown();
        }
        this.mReqRunnable = null;
    }

    @Override
    public int startupSubProvider(Looper looper) {
        // Restarting sends the old worker its stop marker and creates a new worker with a fresh
        // queue and pool. Items already queued on the old worker still run on the old thread up to
        // that marker.
        RequestRunnable requestRunnable = this.mReqRunnable;
        if (requestRunnable != null) {
            requestRunnable.shutdown();
        }
        this.mReqRunnable = new RequestRunnable();
        // Returns 0 on every call.
        return 0;
    }

    @Override
    public String getProviderDesc() {
        return "HttpCommRequestSender";
    }

    static class RequestRunnable implements Runnable {
        /**
         * Compared by identity in run, so only this exact object stops the worker; an
         * equal-looking request is processed normally.
         */
        private static final HttpCommRequest SHUTDOWN_REQUEST = new HttpCommRequest("", null, "", null);
        /**
         * Holds at most 50 items, so offers beyond that fail at once instead of blocking the
         * caller.
         */
        private final LinkedBlockingQueue<Object> reqQueue = new LinkedBlockingQueue<>(50);
        private final SimpleHttpCommClient simpleHttpClient = new SimpleHttpCommClient();
        private final ThreadPoolExecutor threadPool;
        private volatile boolean mShutdown = false;

        RequestRunnable() {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "net_req_poll_comm");
                }
            };
            // One core thread, up to three threads, 60-second keep-alive. With an unbounded work
            // queue the pool does not add threads beyond the core, and the only task it receives
            // is this runnable, so one thread runs the loop.
            this.threadPool = new ThreadPoolExecutor(1, 3, 60000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                this.threadPool.allowCoreThreadTimeOut(true);
            }
            // Submitting itself starts the polling loop as soon as the worker is constructed.
            this.threadPool.execute(this);
        }

        public <T> boolean offerRequest(T request) {
            return this.reqQueue.offer(request);
        }

        @Override
        public void run() {
            while (true) {
                try {
                    LinkedBlockingQueue<Object> linkedBlockingQueue = this.reqQueue;
                    // Checked before blocking, so a worker whose stop marker was dropped still
                    // exits once the queue is empty.
                    if (this.mShutdown && linkedBlockingQueue.isEmpty()) {
                        this.threadPool.shutdown();
                        return;
                    }
                    Object req = linkedBlockingQueue.take();
                    if (SHUTDOWN_REQUEST == req) {
                        if (LogUtil.isLog()) {
                            LogUtil.d("HttpCommRequestSender", "run: state=[shutdown]");
                        }
                        this.threadPool.shutdown();
                        return;
                    }
                    if (LogUtil.isLog()) {
                        StringBuilder ext = new StringBuilder();
                        ext.append("process ");
                        ext.append(req.getClass().getSimpleName());
                        ext.append("@");
                        ext.append(Integer.toHexString(req.hashCode()));
                        LogUtil.d("HttpCommRequestSender", ext.toString());
                    }
                    if (req instanceof HttpCommRequest) {
                        HttpCommRequest requestData = (HttpCommRequest) req;
                        int len = requestData.mDataBytes == null ? 0 : requestData.mDataBytes.length;
                        if (LogUtil.isLog()) {
                            StringBuilder desc = new StringBuilder();
                            desc.append("request:");
                            desc.append(requestData.mDesc);
                            desc.append(",dataLen:");
                            desc.append(len);
                            LogUtil.d("HttpCommRequestSender", desc.toString());
                        }
                        // Sheds load: if more than 40 items are still waiting after this one was
                        // taken, the request is failed instead of sent. For example, 45 waiting
                        // gives onFail("Too many request blocking(45), delete it.").
                        if (this.reqQueue.size() > 40) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Too many request blocking(");
                            sb.append(this.reqQueue.size());
                            sb.append("), delete it.");
                            String msg = sb.toString();
                            if (LogUtil.isLog()) {
                                LogUtil.d("HttpCommRequestSender", msg);
                            }
                            requestData.mCallback.onFail(msg);
                        } else {
                            // Runs synchronously on the worker thread, so requests are posted one
                            // at a time in queue order.
                            this.simpleHttpClient.onPostSyncComm(requestData.mUrl, requestData.mDataBytes, requestData.mCallback);
                        }
                    } else if (req instanceof Runnable) {
                        ((Runnable) req).run();
                    }
                } catch (Throwable t) {
                    // Catching Throwable keeps the loop alive when a request, callback or Runnable
                    // fails, or when take is interrupted; the loop then moves on to the next item.
                    if (LogUtil.isLog()) {
                        LogUtil.e("HttpCommRequestSender", "error run().", t);
                    }
                }
            }
        }

        public void shutdown() {
            // Uses offer, so if the queue is full at that moment the marker is dropped; the flag
            // then stops the worker once the queue is drained.
            this.mShutdown = true;
            this.reqQueue.offer(SHUTDOWN_REQUEST);
        }
    }
}
