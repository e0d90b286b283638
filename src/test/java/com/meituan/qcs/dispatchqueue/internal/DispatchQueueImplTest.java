package com.meituan.qcs.dispatchqueue.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.dispatchqueue.Request2;
import com.meituan.qcs.dispatchqueue.RequestListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchQueueImplTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final RequestListener recorder = new RequestListener() {
        @Override
        public void onRequestStart(Request2 request) {
            events.add("start " + request.getDescription());
        }

        @Override
        public void onRequestEnd(Request2 request) {
            events.add("end " + request.getDescription());
        }

        @Override
        public void onRequestCancel(Request2 request) {
            events.add("cancel " + request.getDescription());
        }
    };

    @After
    public void tearDown() {
        DispatchQueueImpl queue = DispatchQueueImpl.getInstance();
        queue.removeListener(recorder);
        queue.quit();
    }

    @Test
    public void queuedOrdersAreDispatchedOneByOneHighestPriorityFirst() throws Exception {
        DispatchQueueImpl queue = DispatchQueueImpl.getInstance();
        queue.addListener(recorder);
        queue.enqueue(new Order("low", 1, false));
        queue.enqueue(new Order("high", 5, false));
        queue.start();

        awaitEvent("end low");
        assertEquals(Arrays.asList("start high", "end high", "start low", "end low"), events);
    }

    @Test
    public void aCancelledOrderHoldsTheNextOneUntilTheDispatcherIsSignalled() throws Exception {
        DispatchQueueImpl queue = DispatchQueueImpl.getInstance();
        queue.addListener(recorder);
        queue.start();
        queue.enqueue(new Order("taken", 1, true));
        awaitEvent("cancel taken");
        queue.enqueue(new Order("next", 1, false));

        Thread.sleep(300);
        idleMainLooper();
        assertTrue(events.toString(), !events.contains("start next"));

        queue.signalDispatcher();
        awaitEvent("end next");
    }

    @Test
    public void aListenerThatLeavesWhenAnOrderStartsLeavesTheOthersNotified() throws Exception {
        final DispatchQueueImpl queue = DispatchQueueImpl.getInstance();
        queue.addListener(recorder);
        queue.addListener(new RequestListener() {
            @Override
            public void onRequestStart(Request2 request) {
                queue.removeListener(this);
            }

            @Override
            public void onRequestEnd(Request2 request) {
            }

            @Override
            public void onRequestCancel(Request2 request) {
            }
        });
        queue.enqueue(new Order("first", 1, false));
        queue.start();

        awaitEvent("end first");
        assertEquals(Arrays.asList("start first", "end first"), events);
    }

    @Test
    public void quittingAPausedQueueEndsItsWorker() throws Exception {
        DispatchQueueImpl queue = DispatchQueueImpl.getInstance();
        queue.addListener(recorder);
        queue.start();
        DispatchWorker worker = queue.workerThread;
        queue.enqueue(new Order("first", 1, false));
        awaitEvent("end first");
        queue.pause();
        // the worker sees the pause once the order it is waiting for has been handled
        queue.enqueue(new Order("second", 1, false));
        awaitEvent("end second");
        Thread.sleep(300);

        queue.quit();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    private void awaitEvent(String event) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertTrue(events + " lacks " + event, events.contains(event));
    }

    private static void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final class Order implements Request2<String> {
        private final String description;
        private final int priority;
        private final boolean cancelled;

        Order(String description, int priority, boolean cancelled) {
            this.description = description;
            this.priority = priority;
            this.cancelled = cancelled;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public String getPayload() {
            return description;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
