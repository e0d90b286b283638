/*
 * Forwards to Jarvis.newExecutor: a one-thread pool, named after name, whose idle thread ends
 * after 30 seconds.
 */
package com.sankuai.android.jarvis;

import java.util.concurrent.ExecutorService;

/**
 * Named executors; see {@link Jarvis#newExecutor(String)}.
 */
public final class ExecutorFactory {

    private ExecutorFactory() {
    }

    public static ExecutorService newExecutor(String name) {
        return Jarvis.newExecutor(name);
    }
}
