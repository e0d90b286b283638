package com.meituan.epassport.base;

import rx.Observable;
import rx.Scheduler;

/**
 * Where passport requests run (io) and where their results are handled (ui).
 */
public interface SchedulerProvider {
    Scheduler io();

    Scheduler ui();

    /**
     * Moves a stream's results onto the ui scheduler.
     */
    <T> Observable.Transformer<T, T> mainSchedulerTransform();

    /**
     * Makes a stream do its work on the io scheduler.
     */
    <T> Observable.Transformer<T, T> ioSchedulerTransform();
}
