/*
 * Supplies RxJava schedulers through one shared instance. io work goes to the io pool and results
 * go to the Android main thread. The two transformers apply each scheduler to a stream through
 * compose, so using both on one stream runs a request off the main thread and delivers its results
 * on it.
 */
package com.meituan.epassport.base;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The passport screens' shared scheduler provider: requests on the io pool, results on the main
 * thread.
 */
public final class AppComponents implements SchedulerProvider {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final AppComponents INSTANCE = new AppComponents();

    private AppComponents() {
    }

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public <T> Observable.Transformer<T, T> mainSchedulerTransform() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.observeOn(ui());
            }
        };
    }

    @Override
    public <T> Observable.Transformer<T, T> ioSchedulerTransform() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.subscribeOn(io());
            }
        };
    }
}
