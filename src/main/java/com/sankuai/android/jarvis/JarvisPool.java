package com.sankuai.android.jarvis;

import java.util.concurrent.ExecutorService;

/**
 * The shared pool; see {@link Jarvis#sharedExecutor()}.
 */
public final class JarvisPool {

    private JarvisPool() {
    }

    public static ExecutorService sharedExecutor() {
        return Jarvis.sharedExecutor();
    }
}
