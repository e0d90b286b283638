package com.sankuai.meituan.android.knb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background threads of the web container (contact reading, preloading, ...). Holder and
 * KnbExecutorHolder hand out the one shared instance.
 */
public final class KnbExecutor {

    private final ExecutorService service;

    private KnbExecutor() {
        final AtomicInteger count = new AtomicInteger();
        service = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "knb-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void execute(Runnable task) {
        if (task != null) {
            service.execute(task);
        }
    }

    public static final class Holder {
        public static final KnbExecutor INSTANCE = new KnbExecutor();
    }

    public static final class KnbExecutorHolder {
        public static final KnbExecutor INSTANCE = Holder.INSTANCE;
    }
}
