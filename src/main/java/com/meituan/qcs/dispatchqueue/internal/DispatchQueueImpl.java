/*
 * Keeps one shared, priority-ordered queue of requests and hands it to a DispatchWorker built on
 * start(). The worker gets a ThreadHopListener rather than the registered listeners. That listener
 * wraps each start, end or cancel event in an Envelope and posts it to a main-looper
 * DispatchHandler, which calls the dispatch methods that fan out to every listener. quit() drops
 * the worker and clears pending requests, so a later start() builds a fresh worker.
 */
package com.meituan.qcs.dispatchqueue.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.meituan.qcs.dispatchqueue.Request2;
import com.meituan.qcs.dispatchqueue.RequestFilter;
import com.meituan.qcs.dispatchqueue.RequestListener;
import com.meituan.qcs.dispatchqueue.RequestQueue;
import com.meituan.qcs.logger.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A request queue.
 * <p>
 *
 * Callbacks are made all on the main UI thread.
 */
public final class DispatchQueueImpl implements RequestQueue {
    private static final String TAG = "DispatchQueue";

    /**
     * Message codes that ThreadHopListener posts and DispatchHandler switches on to choose the
     * listener callback; they only need to be distinct.
     */
    private static final int MSG_ON_START = 1;

    private static final int MSG_ON_END = 2;

    private static final int MSG_ON_CANCEL = 3;

    /**
     * Null until start() first runs and again after quit(); every method touching it checks for
     * null, so pause, resume and signal before start() do nothing.
     */
    @Nullable
    public DispatchWorker workerThread;

    /**
     * CopyOnWriteArrayList makes the dispatch loops iterate a snapshot, so a listener that adds or
     * removes listeners inside its callback causes no ConcurrentModificationException; the change
     * applies from the next event.
     */
    public List<RequestListener> listeners;

    /**
     * Passed to the worker in start(), so enqueue and removeMatching act on the same queue it
     * reads. The initial capacity of 16 grows as needed.
     */
    private PriorityBlockingQueue<Request2> pendingRequests;
    private boolean started;

    private DispatchQueueImpl() {
        listeners = new CopyOnWriteArrayList<>();
        pendingRequests = new PriorityBlockingQueue<>(16, new PriorityComparator());
        started = false;
    }

    public static DispatchQueueImpl getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public final void enqueue(Request2 request) {
        // PriorityBlockingQueue throws NullPointerException on null, so null is dropped here
        // instead.
        if (request == null) {
            return;
        }

        // Enqueuing before start() only accumulates requests; nothing here wakes the worker.
        pendingRequests.add(request);
        Logger.trace(TAG, "enqueue request [" + request.getDescription() + " ]");
    }

    @Override
    public final void start() {
        if (started) {
            return;
        }

        // The worker receives the hop listener, not the listener list, so callbacks made on its
        // thread are reposted to the main thread.
        if (workerThread == null) {
            RequestListener hopListener = new ThreadHopListener(this);
            workerThread = new DispatchWorker(pendingRequests, hopListener);
        }
        workerThread.start();
        started = true;
        Logger.trace(TAG, "request queue start");
    }

    @Override
    public final void quit() {
        Logger.trace(TAG, "request queue quit");

        // Clearing the queue after dropping the worker means requests enqueued before quit() never
        // run after a later start().
        started = false;
        if (workerThread != null) {
            workerThread.quit();
        }
        workerThread = null;
        pendingRequests.clear();
    }

    @Override
    public final void pause() {
        if (workerThread != null) {
            // pause() is pauseFor with Integer.MAX_VALUE seconds; resume() ends it.
            workerThread.pauseDispatch(Integer.MAX_VALUE, TimeUnit.SECONDS);
            Logger.trace(TAG, "request queue pause");
        }
    }

    @Override
    public final void pauseFor(long relativeTime, TimeUnit timeUnit) {
        if (workerThread != null) {
            // the pause lasts relativeTime units of timeUnit
            workerThread.pauseDispatch(relativeTime, timeUnit);
            Logger.trace(TAG, "request queue pause");
        }
    }

    @Override
    public final void resume() {
        if (workerThread != null) {
            workerThread.resumeDispatch();
            Logger.trace(TAG, "request queue resume");
        }
    }

    @Override
    public final void signalDispatcher() {
        if (workerThread != null) {
            workerThread.signalDispatcher();
        }
    }

    @Override
    public final void removeMatching(RequestFilter filter) {
        // A null filter removes every pending request.
        if (filter == null) {
            pendingRequests.clear();
            return;
        }

        // This iterator is weakly consistent: requests the worker takes or adds concurrently may
        // or may not be seen, and iterator.remove deletes from the live queue.
        Iterator<Request2> iterator = pendingRequests.iterator();
        while (iterator.hasNext()) {
            Request2 request = iterator.next();
            if (filter.shouldRemove(request)) {
                iterator.remove();
            }
        }
    }

    @Override
    public final void addListener(RequestListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(RequestListener listener) {
        listeners.remove(listener);
    }

    @MainThread
    private void dispatchStart(Request2 request) {
        for (RequestListener listener : listeners) {
            listener.onRequestStart(request);
        }
    }

    @MainThread
    private void dispatchEnd(Request2 request) {
        for (RequestListener listener : listeners) {
            listener.onRequestEnd(request);
        }
    }

    @MainThread
    private void dispatchCancel(Request2 request) {
        for (RequestListener listener : listeners) {
            listener.onRequestCancel(request);
        }
    }

    /**
     * Compare the priority of the {@link Request2}.
     */
    static final class PriorityComparator implements Comparator<Request2> {

        private PriorityComparator() {
        }

        @Override
        public final int compare(Request2 lhs, Request2 rhs) {
            return compareByPriority(lhs, rhs);
        }

        public final int compareByPriority(Request2 lhs, Request2 rhs) {
            // Larger priority sorts first: compare(5, 2) = 2 - 5 = -3, so priority 5 becomes the
            // head. Equal priorities give 0, and the queue keeps no FIFO order among them.
            return rhs.getPriority() - lhs.getPriority();
        }
    }

    /**
     * Carries the queue alongside the request in Message.obj because DispatchHandler is static and
     * needs that instance to reach the private dispatch methods.
     */
    static final class Envelope {

        Request2 request;
        DispatchQueueImpl handler;

        public Envelope(Request2 request, DispatchQueueImpl handler) {
            this.request = request;
            this.handler = handler;
        }
    }

    static final class InstanceHolder {

        /**
         * Built when InstanceHolder is first initialized, on the first getInstance() call; class
         * initialization runs once, so every caller gets the same queue.
         */
        private static DispatchQueueImpl INSTANCE = new DispatchQueueImpl();

        public InstanceHolder() {
        }

        public static DispatchQueueImpl getInstance() {
            return INSTANCE;
        }
    }

    static final class DispatchHandler extends Handler {

        public DispatchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Only ThreadHopListener sends to this handler, always with an Envelope; any other
            // code matches no case and is ignored.
            Envelope envelope = (Envelope) msg.obj;
            switch (msg.what) {
                case MSG_ON_START:
                    envelope.handler.dispatchStart(envelope.request);
                    break;
                case MSG_ON_END:
                    envelope.handler.dispatchEnd(envelope.request);
                    break;
                case MSG_ON_CANCEL:
                    envelope.handler.dispatchCancel(envelope.request);
                    break;
            }
        }
    }

    /**
     * Each callback posts and returns at once, so the worker never waits for listeners, and events
     * reach them on the main thread in the order posted.
     */
    static final class ThreadHopListener implements RequestListener {

        private DispatchHandler handler;

        private DispatchQueueImpl queue;

        /**
         * Construct the ThreadHopListener with the main-thread handler.
         */
        public ThreadHopListener(DispatchQueueImpl queue) {
            // Make sure handler in UI
            handler = new DispatchHandler(Looper.getMainLooper());
            this.queue = queue;
        }

        @WorkerThread
        @Override
        public final void onRequestStart(Request2 request) {
            // obtainMessage reuses a pooled Message and sets this handler as its target, so
            // sendToTarget queues it on the main looper.
            Message msg = handler.obtainMessage(MSG_ON_START);
            msg.obj = new Envelope(request, queue);
            msg.sendToTarget();
        }

        @WorkerThread
        @Override
        public final void onRequestEnd(Request2 request) {
            Message msg = handler.obtainMessage(MSG_ON_END);
            msg.obj = new Envelope(request, queue);
            msg.sendToTarget();
        }

        @WorkerThread
        @Override
        public final void onRequestCancel(Request2 request) {
            Message msg = handler.obtainMessage(MSG_ON_CANCEL);
            msg.obj = new Envelope(request, queue);
            msg.sendToTarget();
        }
    }
}
