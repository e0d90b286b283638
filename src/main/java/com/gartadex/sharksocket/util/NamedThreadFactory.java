/*
 * Wraps each submitted task in a new thread named "sharksocket-" plus the label fixed at
 * construction.
 */
package com.gartadex.sharksocket.util;

import java.util.concurrent.ThreadFactory;

/**
 * ThreadFactory，线程名为 "sharksocket-" 加上给定的标签
 */
public final class NamedThreadFactory implements ThreadFactory {
    final String linkName;

    public NamedThreadFactory(String linkName){
        this.linkName = linkName;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        // No counter is appended, so every thread from one factory shares the same name.
        t.setName("sharksocket-" + linkName);
        return t;
    }
}
