/*
 * Runs a request supplied by a callback on RxJava 1 and routes its lifecycle back to that same
 * callback. create or the constructor stores the callback. subscribe asks it for the Observable,
 * moves the work onto the io scheduler and delivery onto the Android main thread, and hooks in a
 * SubscribeAction so the callback hears onSubscribe first. Each value, the error and completion
 * are then forwarded to onNext, onFailed and onCompleted. The callback field is the only state,
 * and SubscribeAction reaches it through getCallback.
 */
package com.meituan.epassport.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求绑定器
 */
public final class ObservableBinder<T> {

    /**
     * Receives the stages of one request: getObservable is asked once per subscribe call,
     * onSubscribe fires before the source starts, then onNext for each value and finally either
     * onFailed or onCompleted.
     */
    public interface SubscriptionCallback<U> {
        /**
         * 订阅时回调
         */
        void onSubscribe();

        /**
         * 返回订阅源
         */
        Observable<U> getObservable();

        /**
         * 接受订阅的值
         */
        void onNext(U u);

        /**
         * 返回失败信息
         */
        void onFailed(Throwable throwable);

        /**
         * 完成订阅
         */
        void onCompleted();
    }

    /**
     * Patch hook checked by the constructor, create, subscribe and the notify methods; when
     * PatchProxy.isSupport reports a redirect, the method body is skipped and
     * PatchProxy.accessDispatch runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-visible so getCallback can return it; a null here makes subscribe return null
     * instead of subscribing.
     */
    SubscriptionCallback<T> callback;

    public ObservableBinder(SubscriptionCallback<T> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "e859b389c6d8b9f96ae918fba18a68d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "e859b389c6d8b9f96ae918fba18a68d4");
            return;
        }
        this.callback = callback;
    }

    /**
     * Static factory equal to the constructor, letting the element type be inferred from the
     * callback.
     */
    public static <V> ObservableBinder<V> create(SubscriptionCallback<V> callback) {
        return PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "d6eb67bba96d9e9e74af065a1e571049", 4611686018427387904L) ? (ObservableBinder) PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "d6eb67bba96d9e9e74af065a1e571049") : new ObservableBinder<>(callback);
    }

    public final Subscription subscribe() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32198c4496d0d5152954f0b1d252018a", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32198c4496d0d5152954f0b1d252018a");
        }
        // With no callback there is nothing to subscribe to, so callers must null-check the result
        // before unsubscribing.
        if (callback == null) {
            return null;
        }
        // subscribeOn moves the source to the io scheduler and observeOn delivers results on the
        // main thread; doOnSubscribe sits below subscribeOn, so its action runs on the thread that
        // called subscribe, before the source starts.
        Observable<T> observable = callback.getObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(SubscribeAction.create(this));

        // The anonymous Subscriber only forwards events; the returned Subscription is what a
        // caller unsubscribes to stop further delivery.
        return observable.subscribe(new Subscriber<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6103079c0261365be02f1873a0ce143", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6103079c0261365be02f1873a0ce143");
                } else {
                    callback.onCompleted();
                }
            }

            @Override
            public final void onError(Throwable th) {
                if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "ebca0bb290084ee1f1389db502e6f405", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "ebca0bb290084ee1f1389db502e6f405");
                } else {
                    // A source error ends the request here as onFailed; Rx delivers no further
                    // onNext or onCompleted after it.
                    callback.onFailed(th);
                }
            }

            @Override
            public final void onNext(T t) {
                if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, "12ec26ac6fea8f664c237cb841ea5553", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, "12ec26ac6fea8f664c237cb841ea5553");
                } else {
                    callback.onNext(t);
                }
            }
        });

    }

    /**
     * Instance form of notifySubscribeStatic, calling the stored callback's onSubscribe directly.
     */
    private void notifySubscribe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7ec1ff909b6f778ad909b9cf1c0cbb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7ec1ff909b6f778ad909b9cf1c0cbb7");
        } else {
            callback.onSubscribe();
        }
    }


    /**
     * Entry used by SubscribeAction.call; it reads the callback through getCallback, so a binder
     * with a null callback would throw here, though subscribe returns before wiring this up in
     * that case.
     */
    public static void notifySubscribeStatic(ObservableBinder observableBinder) {
        if (PatchProxy.isSupport(new Object[0], observableBinder, changeQuickRedirect, false, "d7ec1ff909b6f778ad909b9cf1c0cbb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], observableBinder, changeQuickRedirect, false, "d7ec1ff909b6f778ad909b9cf1c0cbb7");
        } else {
            getCallback(observableBinder).onSubscribe();
        }
    }

    /**
     * Static accessor that hands the package-level field to callers holding a raw
     * ObservableBinder.
     */
    public static SubscriptionCallback getCallback(ObservableBinder observableBinder) {
        return observableBinder.callback;
    }
}
