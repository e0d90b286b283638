/*
 * Passes batches of logs from callers to a callback through a bounded queue. submit posts each
 * batch to the productor thread, which runs offer: it takes the fair queueLock, waits on notFull
 * while five batches are queued, appends the batch and signals notEmpty. The consumer thread,
 * started in the constructor, loops forever. Each pass takes the lock, waits on notEmpty, polls
 * one batch, signals notFull and then calls reportLogs outside the lock. A full queue blocks
 * whichever thread runs offer, which for batches given to submit is the productor thread.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 生产者:{@link #submit(java.util.List)}, 消费者线程:OperateThread consumer;
 * 通过ConcurrentLinkedQueue保存队列，并且最多缓存MAX_QUEUE_SIZE个list
 */
public final class Throttler2 {
    /**
     * Checked at the start of each method: when PatchProxy.isSupport is true, the arguments go to
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bounds queued batches, not logs: offer waits once 5 lists are queued, however many entries
     * each list holds.
     */
    private static final int MAX_QUEUE_SIZE = 5;
    /**
     * Read and changed only while queueLock is held, so its size stays between 0 and
     * MAX_QUEUE_SIZE.
     */
    ConcurrentLinkedQueue<List<Log>> logQueues;
    ReentrantLock queueLock;
    Condition notEmpty;
    Condition notFull;

    OperateThread productor;

    private OperateThread consumer;
    private Context context;

    /**
     * Assigned only at the end of the constructor. offer's error path and the consumer's catch
     * block read this field, while the consumer's normal path uses the constructor argument it
     * captured.
     */
    LogProcessor callback;


    public Throttler2(Context context, LogProcessor callback){
        if (PatchProxy.isSupport(new Object[]{context, callback}, this, changeQuickRedirect, false, "398ef5db028228156f11f07f63df4a98", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, this, changeQuickRedirect, false, "398ef5db028228156f11f07f63df4a98");
            return;
        }

        logQueues = new ConcurrentLinkedQueue<>();
        this.context = context;
        /*
        * 如果所有线程都在等待此锁，则选择将继承访问权的线程
        * */
        queueLock = new ReentrantLock(true);
        notEmpty = queueLock.newCondition();
        notFull = queueLock.newCondition();
        if (this.productor == null) {
            this.productor = new OperateThread("productor", callback);
            this.productor.start();
            this.productor.initHandler();
        }

        if (this.consumer == null) {
            this.consumer = new OperateThread("consumer", callback);
            this.consumer.start();
            this.consumer.initHandler();

            consumer.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (true) {
                            List<Log> logs;
                            ReentrantLock localLock = queueLock;
                            try {
                                localLock.lockInterruptibly();
                            } catch (InterruptedException e) {
                            }
                            try {
                                // A while rather than an if checks the size again after each
                                // wake-up, so the consumer polls only when a batch is actually
                                // present.
                                while (0 == logQueues.size()) {
                                    notEmpty.await();
                                }
                                logs = logQueues.poll();
                                notFull.signal();
                            } finally {
                                localLock.unlock();
                            }

                            // reportLogs runs after the unlock, so a slow callback does not hold
                            // the lock and producers can keep filling the queue meanwhile.
                            if (logs != null) {
                                if (callback != null) {
                                    callback.reportLogs(logs);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any Throwable from waiting or reporting ends the loop here. It is logged
                        // and passed to the callback field, if set.
                        Logger.e("FLY_DEBUG", "Throttler mConsumer", e);
                        if (Throttler2.this.callback != null) {
                            Throttler2.this.callback.reportError(e);
                        }
                        // The loop starts again, so the queue is still drained.
                        Throttler2.this.consumer.post(this);
                    }
                }
            });
        }
        this.callback = callback;
    }

    /**
     * Returns after posting; the batch is appended later on the productor thread, and a null list
     * is dropped there by offer.
     */
    public final void submit(final List<Log> logs) {
        if (PatchProxy.isSupport(new Object[]{logs}, this, changeQuickRedirect, false, "4235e7b80600bee560b482af452b64b8", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{logs}, this, changeQuickRedirect, false, "4235e7b80600bee560b482af452b64b8");
            return;
        }
        this.productor.post(new Runnable() {
            @Override
            public void run() {
                offer(Throttler2.this, logs);
            }
        });
    }

    private void enqueue(List<Log> logs) {
        offer(this, logs);
    }

    private void prepare() {
    }


    /**
     * 插入log info
     * 先入先出
     * @param account
     * @param logs
     */
    public static void offer(Throttler2 account, List<Log> logs){
        if (PatchProxy.isSupport(new Object[]{logs}, account, changeQuickRedirect, false, "5c998d237a50d6faf7ae2cdc2f6befe1", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{logs}, account, changeQuickRedirect, false, "5c998d237a50d6faf7ae2cdc2f6befe1");
            return;
        }
        // A null batch is ignored, so it never takes a slot or reaches reportLogs.
        if (logs == null) return;
        try {
            ReentrantLock localLock = getQueueLock(account);
            try {
                localLock.lockInterruptibly();
            } catch (InterruptedException e) {
            }
            try {
                Logger.info("FLY_DEBUG", "logQueues's length" + getLogQueues(account).size());
                // Example: with 5 batches queued, this thread waits here until the consumer polls
                // one and signals notFull. The loop then sees 4 and falls through to append.
                while (MAX_QUEUE_SIZE == getLogQueues(account).size()) {
                    /*
                    * 使当前线程等待，直到获得该信号。信号这种情况
                    * 不是满的
                    * */
                    getNotFull(account).await();
                }
                /*
                * notify 新增的
                * */
                getLogQueues(account).offer(logs);
                // Wakes the consumer if it is parked on notEmpty; Condition.signal must be called
                // while the owning lock is held.
                getNotEmpty(account).signal();
            } finally {
                localLock.unlock();
            }
        } catch (Throwable e) {
            // Errors are logged and reported, never rethrown, so a failed offer drops only that
            // batch.
            Logger.e("FLY_DEBUG", "Throttler productor", e);
            if (null != getCallback(account)) {
                getCallback(account).reportError(e);
            }
        }

    }

    public static ReentrantLock getQueueLock(Throttler2 account) {
        return account.queueLock;
    }

    public static Condition getNotFull(Throttler2 account) {
        return account.notFull;
    }

    public static Condition getNotEmpty(Throttler2 account) {
        return account.notEmpty;
    }

    public static ConcurrentLinkedQueue<List<Log>> getLogQueues(Throttler2 account) {
        return account.logQueues;
    }

    public static LogProcessor getCallback(Throttler2 account) {
        return account.callback;
    }
}
