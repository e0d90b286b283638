/*
 * Drains an EventQueue on a daemon thread, turns each event's extra into JSON in info, and
 * collects events into a list handed to EventBatchSink.sendBatch. start launches the thread; stop
 * clears running and waits for it. A batch is sent when a poll times out, when a quickFlush event
 * arrives, or when 1000 events are collected. The list is cleared only when sendBatch returns
 * true, so unsent events stay and go out with later ones.
 */
package com.meituan.qcs.diggers;

import android.os.Process;

import com.google.gson.Gson;
import com.meituan.qcs.diggers.util.ThreadUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 负责从{@link #queue}中收集{@link Event}，攒成一批后交给{@link #sink}处理
 */
public class EventUploader {
    private static final String TAG = "x";
    static final String THREAD_NAME = "diggers-" + TAG;

    final Gson gson = GsonProvider.get();

    /**
     * 用于收集{@link Event}消息的队列
     */
    EventQueue<Event> queue;

    /**
     * 在{@link #thread}一次收集完一批{@link Event}后调用
     */
    EventBatchSink sink;

    /**
     * 收集消息所在子线程
     */
    Thread thread;
    /**
     * Volatile so the worker sees the false written by stop.
     */
    volatile boolean running;

    /**
     * @param queue 数据源队列
     * @param sink  批量数据处理
     */
    EventUploader(EventQueue<Event> queue, EventBatchSink sink) {
        this.queue = queue;
        this.sink = sink;
    }

    public final void start() {
        running = true;

        thread = ThreadUtils.createThread(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);

                // Owned by the worker thread alone and kept across passes, so events from a failed
                // send keep accumulating here.
                final List<Event> list = new LinkedList<>();
                while (running) {
                    try {
                        // Returns null after one second without events, so running is rechecked
                        // about once a second.
                        Event event = queue.poll(1, TimeUnit.SECONDS);

                        if (event != null) {
                            serializeEvent(event);

                            // collect events
                            list.add(event);
                        }

                        // event为空代表取超时；取到消息、不需要立即flush且未攒够一批时继续收集
                        if (event != null
                                && !event.quickFlush
                                && list.size() < 1000) {
                            // Example: with 5 ordinary events collected, the sixth keeps
                            // collecting; a quickFlush sixth event or a one-second timeout sends
                            // all 6. A timeout with an empty list still calls sendBatch with the
                            // empty list.
                            continue;
                        }

                        // 一次收集完毕后，在此处理
                        flushBatch(list);
                    } catch (Exception e) {
                        // ignore
                    }
                }

                // 线程结束前处理剩余未发送的消息
                if (!list.isEmpty()) {
                    try {
                        flushBatch(list);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }, THREAD_NAME);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * On false the list is kept, and once it holds 1000 or more, each new event triggers another
     * send attempt.
     */
    private void flushBatch(List<Event> list) {
        if (sink.sendBatch(list)) {
            // 此批数据已处理，清空
            list.clear();
        }
    }

    /**
     * A Gson exception propagates to the loop's catch before list.add, so that event is not
     * collected.
     */
    private void serializeEvent(Event event) {
        final Object extra = event.extra;

        if (extra != null) {
            event.info = gson.toJson(event.extra);

            event.extra = null;
        }
    }

    /**
     * join blocks the caller until the worker finishes its current poll, up to one second, plus
     * the final flush; thread is cleared even if the join is interrupted.
     */
    public final void stop() {
        // 通知提取消息的线程结束
        running = false;

        // 等待线程完成当前这一轮的处理
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                // ignore
            }
            thread = null;
        }
    }
}
