/*
 * Builds executors with one worker thread and a queue of 1024 tasks. A submit beyond that queue is
 * rejected. A name tag is passed to NamedThreadFactory.
 */
package com.gartadex.sharksocket.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory {

    static private final String threadNamePrefix = "sharksocket-";

    /**
     * The tag is the class's simple name, for example "RouteSpeedChecker" for
     * RouteSpeedChecker.class.
     */
    public static ExecutorService createExecutor(Class type){
        String threadNameTag = type.getSimpleName();
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(1024), new NamedThreadFactory(threadNameTag), new ThreadPoolExecutor.AbortPolicy());
    }

    private static ExecutorService createNamedExecutor(String threadNameTag){
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(1024), new NamedThreadFactory(threadNameTag), new ThreadPoolExecutor.AbortPolicy());
    }

    private static ThreadFactory createThreadFactory(String threadName){
        return new NamedThreadFactory(threadName);
    }
}
