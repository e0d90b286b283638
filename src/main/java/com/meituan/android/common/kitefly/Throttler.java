/*
 * Routes logs from any caller through a bounded in-memory queue to a LogProcessor, using two
 * OperateThreads and one fair lock. log() posts work to the producer thread, which records
 * loss-rate statistics and drops logs whose tag is blacklisted or rate-limited. It then waits
 * while the queue holds 500 entries and enqueues. The consumer thread runs one endless loop: it
 * waits for entries, polls one, wakes the producer and calls reportLog outside the lock. The
 * "catchexception" tag is capped per hour through a small file per tag, written under a
 * FileLocker. The tag blacklist is static, so every Throttler instance in the process shares it.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.FileLocker;
import com.meituan.android.common.kitefly.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class Throttler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tags in this set are dropped by offerLog before queuing. Only updateBlacklist adds to it and
     * nothing in this class removes entries, so a tag stays blocked for the life of the process.
     */
    private static final Set<String> blacklist;
    private Context context;
    /**
     * Every offer and poll happens while holding lock, so the size checks made under the lock stay
     * valid until it is released.
     */
    private ConcurrentLinkedQueue<Log> queue;
    /**
     * Created fair (true), so a thread waiting for the lock gets it roughly in arrival order.
     */
    private ReentrantLock lock;
    private Condition notEmpty;
    private Condition notFull;
    /**
     * The producer waits while the queue holds exactly this many logs. Because offers happen only
     * below it and under the lock, the size never goes past 500.
     */
    private static final int MAX_QUEUE_SIZE = 500;
    /**
     * A tag whose queued logs span less than this many milliseconds counts as a burst in
     * findSameTypeTags.
     */
    private static final long SAME_TYPE_GAP_MS = 30;
    /**
     * The producer runs every offerLog call, so only this thread blocks when the queue is full;
     * callers of log() return at once.
     */
    private OperateThread producer;
    private OperateThread consumer;
    /**
     * Used by both threads to report throwables. It is set only at the end of the constructor,
     * after the consumer loop has been posted, while reportLog goes through the captured
     * logProcessor.
     */
    private LogProcessor listener;

    public Throttler(Context context, LogProcessor logProcessor) {
        if (PatchProxy.isSupport(new Object[]{context, logProcessor}, this, changeQuickRedirect, false, "54de8b8a573f9b2e597a94df37a49298", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, logProcessor}, this, changeQuickRedirect, false, "54de8b8a573f9b2e597a94df37a49298");
            return;
        }
        this.queue = new ConcurrentLinkedQueue();
        this.context = context;
        this.lock = new ReentrantLock(true);
        this.notEmpty = this.lock.newCondition();
        this.notFull = this.lock.newCondition();
        if (this.producer == null) {
            this.producer = new OperateThread("productor", logProcessor);
            this.producer.start();
            this.producer.initHandler();
        }
        if (this.consumer == null) {
            this.consumer = new OperateThread("consumer", logProcessor);
            this.consumer.start();
            this.consumer.initHandler();
            // This runnable never returns, so the consumer thread is given over entirely to
            // draining the queue.
            this.consumer.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // These counters are touched only on the consumer thread and only when
                // Config2.debug is set.
                public int count = 0;
                public int successCount = 0;
                public int failCount = 0;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8896dda8fb3c533bc26d68bb5f98296", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8896dda8fb3c533bc26d68bb5f98296");
                        return;
                    }
                    while (true) {
                        // Stays -1 unless debug is on, because the duration below is logged only
                        // in debug mode.
                        long l = -1L;
                        try {
                            if (Config2.debug) {
                                l = System.currentTimeMillis();
                            }
                            boolean success = false;
                            ReentrantLock lock = Throttler.this.lock;
                            try {
                                // An interrupt here is swallowed and the lock is not held. The
                                // unlock below would then throw IllegalMonitorStateException,
                                // which the outer catch reports before the loop goes on.
                                lock.lockInterruptibly();
                            } catch (InterruptedException ignore){}
                            Log log;
                            try {
                                // Rechecked in a loop so a wakeup with the queue still empty waits
                                // again; await releases the lock while waiting.
                                while (Throttler.this.queue.size() == 0) {
                                    Throttler.this.notEmpty.await();
                                }
                                // The queue is non-empty here and only lock holders change it, so
                                // poll returns a log.
                                log = Throttler.this.queue.poll();
                                // Wakes a producer blocked at 500 entries, since one slot has just
                                // been freed.
                                Throttler.this.notFull.signal();
                            } finally {
                                // Released before reportLog so the producer can keep enqueuing
                                // while a slow report runs.
                                lock.unlock();
                            }
                            // With no processor the log is still taken off the queue and simply
                            // dropped.
                            if (log != null && logProcessor != null) {
                                success = logProcessor.reportLog(log);
                                if (Config2.debug) {
                                    if (success) {
                                        ++this.successCount;
                                    } else {
                                        ++this.failCount;
                                    }
                                    Logger.debug("FLY_DEBUG", "log tag:" + log.tag);
                                    Logger.debug("FLY_DEBUG", "log info:" + log.log);
                                    Logger.debug("FLY_DEBUG", "log count:" + ++this.count);
                                    Logger.debug("FLY_DEBUG", "log success count:" + this.successCount);
                                    Logger.debug("FLY_DEBUG", "log fail count:" + this.failCount);
                                    Logger.debug("FLY_DEBUG", "log duration:" + (System.currentTimeMillis() - l));
                                    Logger.debug("FLY_DEBUG", "log end:" + System.currentTimeMillis());
                                    Logger.debug("FLY_DEBUG", "log env:" + Thread.currentThread().getName());
                                }
                            }
                        } catch (Throwable t) {
                            Logger.e("FLY_DEBUG", "Throttler mConsumer", t);
                            if (Throttler.this.listener != null) {
                                Throttler.this.listener.reportError(t);
                            }
                            // Any throwable is reported and the loop goes on draining the queue,
                            // so producers do not block at the size limit.
                            continue;
                        }
                    }
                }
            });
        }
        this.listener = logProcessor;
    }

    /**
     * Does no queue work on the calling thread: the log is handed to the producer thread, so
     * callers never wait on a full queue.
     */
    public void log(final Log l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false, "4faea09dcf5e3d479fdd4995b03c2f1e", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false, "4faea09dcf5e3d479fdd4995b03c2f1e");
        } else {
            this.producer.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9fe5b64656b93c207e41b42dd7c0b82", 5188146770730811392L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9fe5b64656b93c207e41b42dd7c0b82");
                    } else {
                        Throttler.this.offerLog(l);
                    }
                }
            });
        }
    }

    /**
     * Despite its name, this stores nothing: for logs with status below 2 it only records a
     * trigger in BabelLossRateStatistics. Any failure is printed and swallowed, so the log still
     * goes on to offerLog's filters.
     */
    private void storeLog(Log log) {
        if (PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "fa0b29b1b91dc8f685379cf6ba949bb5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "fa0b29b1b91dc8f685379cf6ba949bb5");
            return;
        }
        try {
            // Record loss-rate statistics before the log is queued
            if (log.status < 2) {
                BabelLossRateStatistics.getInstance(context).recordTrigger(log);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void offerLog(Log log) {
        if (PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "0a929467d4e6f6f3b0a94c68181d6efe", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "0a929467d4e6f6f3b0a94c68181d6efe");
            return;
        }
        if (log == null) {
            return;
        }
        try {
            // Runs before the blacklist and rate-limit checks, so logs that are then dropped have
            // still been recorded.
            storeLog(log);
            // The static blacklist is checked first; isBlocked does file I/O only for the
            // "catchexception" tag.
            if (blacklist.contains(log.tag) || isBlocked(log.tag)) {
                return;
            }
            // An interrupt is swallowed here as in the consumer, and the resulting unlock failure
            // ends in the catch below.
            ReentrantLock lock = this.lock;
            try {
                lock.lockInterruptibly();
            } catch (InterruptedException ignore){}
            try {
                Logger.debug("FLY_DEBUG", "logQueues's length" + this.queue.size());
                // Each time the producer wakes and finds the queue still full, it recomputes the
                // blacklist from what is queued. Already-queued logs of a newly blacklisted tag
                // stay queued; only later ones are dropped.
                while (MAX_QUEUE_SIZE == this.queue.size()) {
                    updateBlacklist();
                    // await releases the lock so the consumer can poll; the consumer's
                    // notFull.signal ends this wait.
                    this.notFull.await();
                }
                this.queue.offer(log);
                // Wakes the consumer if it is waiting on an empty queue.
                this.notEmpty.signal();
            } finally {
                lock.unlock();
            }
        } catch (Throwable t) {
            Logger.e("FLY_DEBUG", "Throttler productor", t);
            if (this.listener != null) {
                this.listener.reportError(t);
            }
        }
    }


    /**
     * A tag is blacklisted only if it is both frequent and bursty, taking the intersection of the
     * two sets. Example: with 500 queued logs, 300 tagged "a" stamped 1000..1020 ms and 200 tagged
     * "b", only "a" passes both tests. "b" is below the 250 count threshold.
     */
    private void updateBlacklist() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "649e1bb88c6bf56a58d1470071e5b93a", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "649e1bb88c6bf56a58d1470071e5b93a");
            return;
        }
        // Called while the producer holds the lock, so the queue cannot change during the two
        // scans.
        Set<String> diffCounts = findFrequentTags(this.queue);
        Set<String> diffGap = findSameTypeTags(this.queue);
        Set<String> temp = new HashSet<>();
        temp.addAll(diffCounts);
        temp.retainAll(diffGap);
        blacklist.addAll(temp);
        if (!blacklist.isEmpty()) {
            Logger.debug("FLY_DEBUG", "backlist is not empty~" + blacklist.toString());
        }
    }

    /**
     * Counts queued logs per non-empty tag and returns tags seen at least 250 times. When called
     * from updateBlacklist the queue holds 500 logs, so at most two tags can qualify (exactly 250
     * each). A null queue yields an empty set.
     */
    private Set<String> findFrequentTags(Queue<Log> queue) {
        if (PatchProxy.isSupport(new Object[]{queue}, this, changeQuickRedirect, false, "5b36b6afdb5a541481a4b2ba7ffb15ef", 5188146770730811392L)) {
            return (Set) PatchProxy.accessDispatch(new Object[]{queue}, this, changeQuickRedirect, false, "5b36b6afdb5a541481a4b2ba7ffb15ef");
        } else {
            Set<String> result = new HashSet();
            if (queue == null) {
                return result;
            } else {
                Map<String, Integer> tagCountMap = new HashMap();
                Iterator<Log> iterator = queue.iterator();

                while (iterator.hasNext()) {
                    Log log = iterator.next();
                    String tag = log.tag;
                    // Null or empty tags are skipped here, so they can never be blacklisted.
                    if (!TextUtils.isEmpty(tag)) {
                        Integer count = tagCountMap.get(tag);
                        if (count == null) {
                            tagCountMap.put(tag, 1);
                        } else {
                            tagCountMap.put(tag, count + 1);
                        }
                    }
                }

                for (Map.Entry<String, Integer> entry : tagCountMap.entrySet()) {
                    if (entry.getValue() >= 250) {
                        result.add(entry.getKey());
                    }

                    Logger.debug("FLY_DEBUG", "calDiffTypeCounts::" + entry.getKey() + ":" + entry.getValue());
                }

                return result;
            }
        }
    }

    /**
     * For each tag, finds the earliest and latest timestamp among queued logs and returns tags
     * whose span is under SAME_TYPE_GAP_MS. Example: stamps 1000, 1010 and 1025 give span 25,
     * which is included; 1000 and 1030 give 30, which is not. A tag seen once has span 0 and
     * always qualifies, so findFrequentTags is what limits the result.
     */
    private Set<String> findSameTypeTags(Queue<Log> queue) {
        if (PatchProxy.isSupport(new Object[]{queue}, this, changeQuickRedirect, false, "d206150ed2fb6db74e940541d7781c4e", 5188146770730811392L)) {
            return (Set) PatchProxy.accessDispatch(new Object[]{queue}, this, changeQuickRedirect, false, "d206150ed2fb6db74e940541d7781c4e");
        } else {
            Set<String> result = new HashSet();
            if (queue == null) {
                return result;
            } else {
                Iterator<Log> iterator = queue.iterator();
                Map<String, Long> tagStart = new HashMap();
                Map<String, Long> tagEnd = new HashMap();

                while (iterator.hasNext()) {
                    Log log = iterator.next();
                    String tag = log.tag;
                    long ts = log.ts;
                    // A log without a timestamp gets the current time written into the queued
                    // object itself, and that stamp is kept for later scans.
                    if (ts <= 0) {
                        ts = System.currentTimeMillis();
                        log.ts = ts;
                    }

                    // Unlike findFrequentTags, a null tag is kept here; HashMap accepts it as a
                    // key.
                    Long tagValue = tagStart.get(tag);
                    if (tagValue == null) {
                        tagStart.put(tag, ts);
                    } else if (ts < tagValue) {
                        tagStart.put(tag, ts);
                    }

                    tagValue = tagEnd.get(tag);
                    if (tagValue == null) {
                        tagEnd.put(tag, ts);
                    } else if (ts > tagValue) {
                        tagEnd.put(tag, ts);
                    }
                }

                for (Map.Entry<String, Long> entry : tagStart.entrySet()) {
                    String s = entry.getKey();
                    Long start = entry.getValue();
                    Long end = tagEnd.get(s);
                    if (end != null && start != null) {
                        long time = end - start;
                        if (time < SAME_TYPE_GAP_MS) {
                            result.add(s);
                        }

                        Logger.debug("FLY_DEBUG", "calSameTypeGap::" + s + ":" + time);
                    }
                }

                return result;
            }
        }
    }

    /**
     * Only the "catchexception" tag is rate-limited; every other tag returns false without
     * touching the disk. The per-tag state lives in the file from getReportFile and survives
     * process restarts.
     */
    public boolean isBlocked(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "24df0d69ac748ec0bf673d6a1c9df225", 5188146770730811392L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "24df0d69ac748ec0bf673d6a1c9df225");
        } else {
            if (!"catchexception".equals(tag)) {
                return false;
            } else {
                long ts = System.currentTimeMillis();
                // Taken before the read so the window checks below compare against the moment this
                // report arrived.
                LastReport lastReport = this.readLastReport(tag);
                // A null result means the read failed. In that case the log is dropped rather
                // than counted, and a fresh window is stored. A missing file is not null: it reads as time 0,
                // count 0, which falls outside the window and resets it.
                if (lastReport == null) {
                    this.writeLastReport(tag, ts, 0);
                    return true;
                } else {
                    long lastTime = lastReport.time;
                    long gap = ts - lastTime;
                    // Within one hour of the stored start time (gap 0..3600000 ms inclusive) at
                    // most 10 reports get through. For example, with count 9 stored, this call
                    // writes 10 and passes, and the next call in that window is blocked. A
                    // negative gap (clock moved back) or one over an hour starts a fresh window
                    // with count 1, counting this report.
                    if (gap >= 0L && gap <= 3600000L) {
                        if (lastReport.count >= 10) {
                            return true;
                        } else {
                            // The stored start time is kept, so the window is fixed at the first
                            // report of the hour rather than sliding with each report.
                            this.writeLastReport(tag, lastTime, ++lastReport.count);
                            return false;
                        }
                    } else {
                        // Starts a new window at the current time with count 1, which counts this
                        // report.
                        this.writeLastReport(tag, System.currentTimeMillis(), 1);
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Places one file per tag at <cacheDir>/kitefly/<tag>_last_report.
     */
    private File getReportFile(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "06b881a83726baaa99fe6d5143becb55", 5188146770730811392L)) {
            return (File) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "06b881a83726baaa99fe6d5143becb55");
        } else {
            return new File(this.context.getCacheDir() + "/kitefly", tag + "_last_report");
        }
    }

    /**
     * Returns the stored start time and count for a tag while holding the FileLocker. A missing
     * file yields time 0 and count 0, and any throwable yields null, which isBlocked treats as
     * blocked. The read order (long, then int) must match writeLastReport.
     */
    private Throttler.LastReport readLastReport(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, "fce295c0321d2d9801c476f2bcaeb812", 5188146770730811392L)) {
            return (Throttler.LastReport) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, "fce295c0321d2d9801c476f2bcaeb812");
        } else {
            FileLocker dl = null;
            ObjectInputStream is = null;
            FileInputStream fis = null;

            try {
                dl = FileLocker.acquire(this.context);
                File file = this.getReportFile(tag);
                Throttler.LastReport report;
                if (!file.exists()) {
                    report = new Throttler.LastReport();
                    report.time = 0L;
                    report.count = 0;
                    return report;
                } else {
                    fis = new FileInputStream(file);
                    is = new ObjectInputStream(fis);
                    report = new Throttler.LastReport();
                    report.time = is.readLong();
                    report.count = is.readInt();
                    return report;
                }
            } catch (Throwable t) {
                return null;
            } finally {
                // Closing the object stream also closes fis, so fis is closed directly only when
                // the object stream was never created.
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable ignored) {
                        ;
                    }
                } else if (fis != null) {
                    try {
                        fis.close();
                    } catch (Throwable ignored) {
                        ;
                    }
                }

                // Released last, after the stream is closed, so no other holder of the lock sees
                // the file mid-read.
                if (dl != null) {
                    try {
                        dl.release();
                    } catch (Throwable ignored) {
                        ;
                    }
                }

            }
        }
    }

    /**
     * Replaces the tag's file with a new start time and count while holding the FileLocker. Any
     * failure is swallowed after removing the file.
     */
    private void writeLastReport(String tag, long lastTime, int count) {
        if (PatchProxy.isSupport(new Object[]{tag, new Long(lastTime), count}, this, changeQuickRedirect, false, "74f6207470554db0cbd10079c6e98152", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{tag, new Long(lastTime), count}, this, changeQuickRedirect, false, "74f6207470554db0cbd10079c6e98152");
        } else {
            FileLocker dl = null;
            ObjectOutputStream os = null;
            File file = null;

            try {
                dl = FileLocker.acquire(this.context);
                file = this.getReportFile(tag);
                // The old file is deleted and a new one created rather than overwritten in place.
                if (file.exists()) {
                    file.delete();
                }

                // Creates the kitefly directory under the cache dir on first use.
                file.getParentFile().mkdirs();
                file.createNewFile();
                os = new ObjectOutputStream(new FileOutputStream(file));
                os.writeLong(lastTime);
                os.writeInt(count);
                os.flush();
            } catch (Throwable t) {
                // Removing a half-written file means the next read sees no file, which gives a
                // fresh window, instead of a truncated one that would fail to read and return
                // null.
                try {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                } catch (Exception ignored) {
                    ;
                }
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (Throwable ignored) {
                        ;
                    }
                }

                if (dl != null) {
                    try {
                        dl.release();
                    } catch (Throwable ignored) {
                        ;
                    }
                }

            }

        }
    }

    static {
        // Wrapped as a synchronized set because every Throttler instance shares it, each from its
        // own producer thread.
        blacklist = Collections.synchronizedSet(new HashSet());
    }

    /**
     * Holds one tag's rate-limit state: time is the start of the current one-hour window in
     * milliseconds and count is the number of reports let through in it.
     */
    static final class LastReport {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long time;
        public int count;

        private LastReport() {
        }
    }
}
