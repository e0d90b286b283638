/*
 * Loader that subscribes to an observable and delivers, as a CacheConfig, either the last item
 * emitted or the error. A non-null subscription marks a load in flight. onForceLoad replaces it,
 * finish clears it, and onReset unsubscribes it and drops the kept result.
 */
package com.meituan.retrofit2.androidadapter;

import android.content.Context;
import android.support.v4.content.Loader;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the last item an observable emits. With {@code retain} a delivered result is kept and
 * handed again when the loader restarts, instead of subscribing again.
 */
public final class RxLoader<D> extends Loader<CacheConfig<D>> {

    private final Observable<D> observable;
    private final boolean retain;
    private Subscription subscription;
    private CacheConfig<D> result;

    public RxLoader(Context context, Observable<D> observable, boolean retain) {
        super(context);
        this.observable = observable;
        this.retain = retain;
    }

    @Override
    protected void onStartLoading() {
        if (retain && result != null) {
            deliverResult(result);
        } else if (subscription == null) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        if (subscription != null) {
            // The earlier load is unsubscribed before the new subscribe, so an older load cannot
            // deliver after it.
            subscription.unsubscribe();
        }
        subscription = observable.subscribe(new Subscriber<D>() {
            // Only the latest item is kept. An observable that completes without emitting yields
            // success with null data.
            private D last;

            @Override
            public void onNext(D item) {
                last = item;
            }

            @Override
            public void onCompleted() {
                finish(CacheConfig.success(last));
            }

            @Override
            public void onError(Throwable e) {
                finish(CacheConfig.<D>failure(e));
            }
        });
    }

    private void finish(CacheConfig<D> loaded) {
        subscription = null;
        if (retain) {
            result = loaded;
        }
        deliverResult(loaded);
    }

    @Override
    protected void onReset() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        result = null;
    }
}
