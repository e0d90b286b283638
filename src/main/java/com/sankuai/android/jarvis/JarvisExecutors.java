/*
 * Forwards to Jarvis for a named one-thread pool whose idle thread ends, or a named cached pool.
 */
package com.sankuai.android.jarvis;

import java.util.concurrent.ExecutorService;

/**
 * Named executors; see {@link Jarvis}.
 */
public final class JarvisExecutors {

    private JarvisExecutors() {
    }

    public static ExecutorService newExecutor(String name) {
        return Jarvis.newExecutor(name);
    }

    public static ExecutorService newCachedThreadPool(String name) {
        return Jarvis.newCachedThreadPool(name);
    }
}
