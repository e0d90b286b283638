package com.sankuai.android.jarvis;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread "prefix-N" so pool threads can be told apart in traces.
 */
public final class JarvisThreadFactory implements ThreadFactory {

    private final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    public JarvisThreadFactory(String prefix) {
        this.prefix = prefix == null || prefix.isEmpty() ? "jarvis" : prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + "-" + count.incrementAndGet());
    }
}
