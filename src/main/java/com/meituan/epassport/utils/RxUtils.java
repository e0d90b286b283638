/*
 * RxJava 1 helpers for the account screens. They attach the latest device fingerprint and uuid to
 * a request Observable, let an upstream item through once per emission of a second stream, and
 * wrap a Func0 as a cold Observable. They also drive a view's visibility and a clear button from
 * input state, and run a countdown from 60 to 0 on the UI scheduler. applyAccountParams goes
 * through combineAccountFields and AccountParamsFunc to withAccountParams, which writes both
 * values into AccountGlobal's shared AccountParams before the source is subscribed. Each static
 * method first asks PatchProxy whether a redirect applies and, if so, returns the dispatched
 * result.
 */
package com.meituan.epassport.utils;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.base.SchedulerProvider;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.constants.AccountParams;
import com.meituan.epassport.constants.PassportParamsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

public final class RxUtils {
    /**
     * Redirect checked at the top of each static method; when PatchProxy.isSupport accepts it, the
     * method body is skipped.
     */
    public static ChangeQuickRedirect robustRedirect;

    public RxUtils() {
    }

    /**
     * combineLatest calls tuple only after both fetchFingerPrint and fetchUuid have emitted, and
     * again on every later emission of either one. flatMap subscribes to every Observable produced
     * and merges their items, so a newer combination does not cancel an older one.
     */
    public static <R> Observable<R> combineAccountFields(Func2<String, String, Observable<R>> tuple) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        return PatchProxy.isSupport(new Object[]{tuple}, (Object)null, changeQuickRedirect, true, "713beac7eab6f94f74c94a49909608f2", 4611686018427387904L) ? (Observable)PatchProxy.accessDispatch(new Object[]{tuple}, (Object)null, changeQuickRedirect, true, "713beac7eab6f94f74c94a49909608f2") : Observable.combineLatest(PassportParamsManager.getInstance().fetchFingerPrint(), PassportParamsManager.getInstance().fetchUuid(), tuple).flatMap(new Func1<Observable<R>, Observable<R>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Identity function, because tuple has already built the inner Observable and flatMap
            // only needs to subscribe to it.
            @Override
            public Observable<R> call(Observable<R> result) {
                return result;
            }
        });
    }

    /**
     * Holds back source until a fingerprint and a uuid are both available and have been stored.
     * Each further emission of either field stream subscribes source once more.
     */
    public static <T> Observable<T> applyAccountParams(Observable<T> source) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        return PatchProxy.isSupport(new Object[]{source}, (Object)null, changeQuickRedirect, true, "6583e24447c1e11f363f6fbbea25d943", 4611686018427387904L) ? (Observable)PatchProxy.accessDispatch(new Object[]{source}, (Object)null, changeQuickRedirect, true, "6583e24447c1e11f363f6fbbea25d943") : combineAccountFields(AccountParamsFunc.accountParamsOf(source));
    }

    /**
     * Same steps as withAccountParams. The fields are overwritten when this method is called, not
     * when the returned Observable is subscribed.
     */
    private static Observable storeAccountParams(Observable source, String name, String id) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (PatchProxy.isSupport(new Object[]{source, name, id}, (Object)null, changeQuickRedirect, true, "e880ef15c1b4f733066f230a4846e595", 4611686018427387904L)) {
            return (Observable)PatchProxy.accessDispatch(new Object[]{source, name, id}, (Object)null, changeQuickRedirect, true, "e880ef15c1b4f733066f230a4846e595");
        } else {
            AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
            accountParams.deviceName = name;
            accountParams.deviceId = id;
            return source;
        }
    }

    /**
     * Emits the first upstream item, then only the first upstream item after each emission of
     * secondAction. Trace: upstream a, secondAction x, upstream b, upstream c gives counts 0, 1,
     * 1, so a and b pass and c is dropped.
     */
    public static <T, R> Observable<T> pairWithCount(Observable<T> upstream, Observable<R> secondAction) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (PatchProxy.isSupport(new Object[]{upstream, secondAction}, (Object)null, changeQuickRedirect, true, "69d3aba39626650d8538aba8eab524be", 4611686018427387904L)) {
            return (Observable)PatchProxy.accessDispatch(new Object[]{upstream, secondAction}, (Object)null, changeQuickRedirect, true, "69d3aba39626650d8538aba8eab524be");
        } else {
            // Each secondAction item becomes 1; only how many arrived matters.
            Observable<Integer> secondCount = secondAction.map(new Func1<R, Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Integer call(R ignore) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    return PatchProxy.isSupport(new Object[]{ignore}, this, redirect, false, "661b40b3581f52643664a4d94362ea19", 4611686018427387904L) ? (Integer)PatchProxy.accessDispatch(new Object[]{ignore}, this, redirect, false, "661b40b3581f52643664a4d94362ea19") : 1;
                }
            }).scan(new Func2<Integer, Integer, Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Integer call(Integer left, Integer right) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    // scan has no seed, so it emits the first 1 as is, then 2, 3 and so on. right
                    // is the 1 from the map, so left + 1 gives the running count.
                    return PatchProxy.isSupport(new Object[]{left, right}, this, redirect, false, "a62e6f347e5e1540dd741791737a5d30", 4611686018427387904L) ? (Integer)PatchProxy.accessDispatch(new Object[]{left, right}, this, redirect, false, "a62e6f347e5e1540dd741791737a5d30") : left + 1;
                }
            });
            // just(0) gives withLatestFrom a value at subscription. Without it, upstream items
            // would be dropped until secondAction first emitted.
            return upstream.withLatestFrom(Observable.concat(Observable.just(0), secondCount), new Func2<T, Integer, Pair<T, Integer>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Pair<T, Integer> call(T previous, Integer count) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    return PatchProxy.isSupport(new Object[]{previous, count}, this, redirect, false, "fd89cfce362737363865c1879951818a", 4611686018427387904L) ? (Pair)PatchProxy.accessDispatch(new Object[]{previous, count}, this, redirect, false, "fd89cfce362737363865c1879951818a") : new Pair<>(previous, count);
                }
            }).distinctUntilChanged(new Func1<Pair<T, Integer>, Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Integer call(Pair<T, Integer> pair) {
                    return pair.second;
                }
            }).map(new Func1<Pair<T, Integer>, T>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public T call(Pair<T, Integer> pair) {
                    return pair.first;
                }
            });
        }
    }

    /**
     * Cold Observable: callable runs once per subscription, and its result is emitted followed by
     * onCompleted. A subscriber that has already unsubscribed gets nothing and callable does not
     * run.
     */
    public static <T> Observable<T> fromCallable(final Func0<T> callable) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        return PatchProxy.isSupport(new Object[]{callable}, (Object)null, changeQuickRedirect, true, "f16fb21a48ab3897c88e9d847f4dd52d", 4611686018427387904L) ? (Observable)PatchProxy.accessDispatch(new Object[]{callable}, (Object)null, changeQuickRedirect, true, "f16fb21a48ab3897c88e9d847f4dd52d") : Observable.create(new Observable.OnSubscribe<T>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Subscriber<? super T> subscriber) {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{subscriber}, this, redirect, false, "f2901f1296931609d6929f89d1ad7d40", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{subscriber}, this, redirect, false, "f2901f1296931609d6929f89d1ad7d40");
                } else if (!subscriber.isUnsubscribed()) {
                    // The try also covers the subscriber's own onNext and onCompleted, so a
                    // Throwable thrown there is sent to onError as well.
                    try {
                        subscriber.onNext(callable.call());
                        subscriber.onCompleted();
                    } catch (Throwable error) {
                        subscriber.onError(error);
                    }
                }
            }
        });
    }

    /**
     * Sets view to VISIBLE (0) only while the latest text is non-empty and the latest value from
     * second is true; otherwise it sets GONE (8). For example, "ab" with false gives 8. Nothing
     * happens until both streams have emitted. No scheduler is applied, so setVisibility runs on
     * whichever thread emits. The Subscription is discarded.
     */
    public static void bindVisibility(final View view, Observable<CharSequence> text, Observable<Boolean> second) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (PatchProxy.isSupport(new Object[]{view, text, second}, (Object)null, changeQuickRedirect, true, "827297f2177d5cb2f70800f08dd0bafe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, text, second}, (Object)null, changeQuickRedirect, true, "827297f2177d5cb2f70800f08dd0bafe");
        } else {
            Observable.combineLatest(text.map(new Func1<CharSequence, Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Boolean call(CharSequence text) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    // TextUtils.isEmpty counts both null and "" as empty.
                    return PatchProxy.isSupport(new Object[]{text}, this, redirect, false, "b239edce23432ddf8c32abf6d5bb48ab", 4611686018427387904L) ? (Boolean)PatchProxy.accessDispatch(new Object[]{text}, this, redirect, false, "b239edce23432ddf8c32abf6d5bb48ab") : !TextUtils.isEmpty(text);
                }
            }), second, new Func2<Boolean, Boolean, Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Integer call(Boolean hasText, Boolean enable) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    return PatchProxy.isSupport(new Object[]{hasText, enable}, this, redirect, false, "930c32dfe900e424dac66d5730376c27", 4611686018427387904L) ? (Integer)PatchProxy.accessDispatch(new Object[]{hasText, enable}, this, redirect, false, "930c32dfe900e424dac66d5730376c27") : (!hasText || !enable ? 8 : 0);
                }
            }).subscribe(new Action1<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Integer visibility) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(new Object[]{visibility}, this, redirect, false, "4f107dadb917f1df4a0206da9c8faa58", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{visibility}, this, redirect, false, "4f107dadb917f1df4a0206da9c8faa58");
                    } else {
                        view.setVisibility(visibility);
                    }
                }
            });
        }
    }

    /**
     * RxView.clicks sets its own click listener on view, and each click clears editText. The
     * Subscription is not kept, so nothing here unsubscribes it.
     */
    public static void bindClearButton(final View view, final EditText editText) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (PatchProxy.isSupport(new Object[]{view, editText}, (Object)null, changeQuickRedirect, true, "1a38c05c6f32b2b6f6e4cf058804db01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, editText}, (Object)null, changeQuickRedirect, true, "1a38c05c6f32b2b6f6e4cf058804db01");
        } else {
            RxView.clicks(view).subscribe(new Action1<Void>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Void aVoid) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(new Object[]{aVoid}, this, redirect, false, "74348fda46308d5a035b83c0c9bb3023", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{aVoid}, this, redirect, false, "74348fda46308d5a035b83c0c9bb3023");
                    } else {
                        editText.setText("");
                    }
                }
            });
        }
    }

    /**
     * onStart runs at once on the caller's thread, before the timer exists. interval waits 2 s and
     * then ticks 0, 1, 2 and so on every second. The map turns these into 60, 59 and so on, and
     * takeUntil completes after letting 0 through. onTick therefore receives 61 values, the last
     * about 62 s after the call.
     */
    public static void startCountdown(SchedulerProvider schedulerProvider, @NonNull final RxUtils.CountdownCallback callback) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, callback}, (Object)null, changeQuickRedirect, true, "b96bb0e8a15e7957652fc3ca1e43f4c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, callback}, (Object)null, changeQuickRedirect, true, "b96bb0e8a15e7957652fc3ca1e43f4c3");
        } else {
            callback.onStart();
            Observable<Integer> timerObservable = Observable.interval(2L, 1L, TimeUnit.SECONDS).map(new Func1<Long, Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Integer call(Long time) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    // Tick k (counting from 0) becomes 60 - k: tick 0 gives 60 and tick 60 gives
                    // 0.
                    return PatchProxy.isSupport(new Object[]{time}, this, redirect, false, "2a57e9d9e2696d734dc7926b9649b7ac", 4611686018427387904L) ? (Integer)PatchProxy.accessDispatch(new Object[]{time}, this, redirect, false, "2a57e9d9e2696d734dc7926b9649b7ac") : 60 - time.intValue();
                }
            }).takeUntil(new Func1<Integer, Boolean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Boolean call(Integer time) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    // takeUntil emits the matching value before completing, so 0 reaches onTick.
                    return PatchProxy.isSupport(new Object[]{time}, this, redirect, false, "6957d727dfa899d7f58b81c0037ea57b", 4611686018427387904L) ? (Boolean)PatchProxy.accessDispatch(new Object[]{time}, this, redirect, false, "6957d727dfa899d7f58b81c0037ea57b") : time.intValue() == 0;
                }
            });
            // Discards ticks while the observeOn stage has no outstanding request, so a busy UI
            // thread loses ticks rather than making interval fail.
            Observable<Integer> source = timerObservable.onBackpressureDrop();
            // Ticks arrive on schedulerProvider.ui(). The Subscription is discarded, so the
            // countdown cannot be stopped from here and keeps calling callback until 0.
            source.observeOn(schedulerProvider.ui()).subscribe(new Action1<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Integer countdown) {
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(new Object[]{countdown}, this, redirect, false, "87b5dae9fa1a9cd79db2313529659b72", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{countdown}, this, redirect, false, "87b5dae9fa1a9cd79db2313529659b72");
                    } else {
                        callback.onTick(countdown);
                    }
                }
            });
        }
    }

    /**
     * AccountParamsFunc.call passes the fingerprint as name and the uuid as id. Both overwrite
     * fields on the one AccountParams object from AccountGlobal.INSTANCE, so the latest call wins.
     * source is returned without being subscribed.
     */
    public static Observable withAccountParams(Observable source, String name, String id) {
        final ChangeQuickRedirect changeQuickRedirect = robustRedirect;
        if (PatchProxy.isSupport(new Object[]{source, name, id}, (Object)null, changeQuickRedirect, true, "e880ef15c1b4f733066f230a4846e595", 4611686018427387904L)) {
            return (Observable)PatchProxy.accessDispatch(new Object[]{source, name, id}, (Object)null, changeQuickRedirect, true, "e880ef15c1b4f733066f230a4846e595");
        } else {
            AccountParams accountParams = AccountGlobal.INSTANCE.getAccountParams();
            accountParams.deviceName = name;
            accountParams.deviceId = id;
            return source;
        }
    }

    /**
     * startCountdown calls onStart once on its caller's thread, then onTick on the UI scheduler
     * for each remaining-seconds value from 60 down to 0.
     */
    public interface CountdownCallback {
        void onStart();

        void onTick(Integer seconds);
    }
}
