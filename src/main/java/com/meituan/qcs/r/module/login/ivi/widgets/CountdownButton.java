/*
 * A Button that counts down 60 seconds and rewrites its label each second from a format string
 * resource named by the login_textResId attribute. startCountdown sets the counting flag and
 * subscribes an RxJava interval. CountdownSubscriber holds the button and updates its text on each
 * tick. It clears the flag when the sequence completes or fails, and on normal completion posts
 * true to the LiveData returned by getCountDownLiveData. While the flag is set, a second countdown
 * cannot start, and stop cancels the running subscription, which happens by itself when the button
 * observes a Lifecycle that reaches ON_DESTROY.
 */
package com.meituan.qcs.r.module.login.ivi.widgets;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.Button;

import com.meituan.qcs.r.module.login.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CountdownButton extends Button implements LifecycleObserver {
    /**
     * When a redirect is installed, each PatchProxy check below hands the call to it and the local
     * body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Id of the format string shown during the countdown; 0 means no text is set.
     */
    private int textResId;
    @Nullable
    private Context context;
    /**
     * Receives true once a countdown finishes normally; nothing is posted on error or on
     * unsubscribe.
     */
    private MutableLiveData<Boolean> countDownLiveData;
    public Subscription countdownSubscription;
    /**
     * Set by startCountdown and cleared by the subscriber on completion or error.
     */
    public boolean counting;

    public CountdownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, quickRedirect, false, "46b928ce836d82e4b7112b5109bc65bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, quickRedirect, false, "46b928ce836d82e4b7112b5109bc65bf");
            return;
        }
        countDownLiveData = new MutableLiveData<>();
        counting = false;
        this.context = context;
        // Without attributes textResId stays 0, and the countdown then leaves the text unchanged.
        if (attrs != null) {
            // Only one attribute is read, and the typed array is recycled right after because
            // TypedArray instances are pooled.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Login_CountdownButton);
            textResId = typedArray.getResourceId(R.styleable.Login_CountdownButton_login_textResId, 0);
            typedArray.recycle();
        }
    }

    public CountdownButton(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "4806598b465c31f34605ef450241c5ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "4806598b465c31f34605ef450241c5ae");
        }
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "c59933b6aeacd2fd371a0130d838bbe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "c59933b6aeacd2fd371a0130d838bbe7");
        }
    }
   @NonNull
    public MutableLiveData<Boolean> getCountDownLiveData() {
        return countDownLiveData;
    }

    public final void startCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9c40f594d3fc30fe7128057e1186bf0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9c40f594d3fc30fe7128057e1186bf0a");
        } else if (!this.counting) {
            this.counting = true;
            // 60 seconds long: the first tick fires at once, then one tick each second.
            this.countdownSubscription = createCountdown(60, 0, 1);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cf6ea4e512e9a75a0ae718d795f18587", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cf6ea4e512e9a75a0ae718d795f18587");
        } else if (this.countdownSubscription != null && !this.countdownSubscription.isUnsubscribed()) {
            this.countdownSubscription.unsubscribe();
        }
    }

    // 每秒发射一次，共 totalSeconds + 1 次，在主线程刷新文字
    private Subscription createCountdown(int totalSeconds, int initialDelay, int period) {
        if (PatchProxy.isSupport(new Object[]{totalSeconds, initialDelay, period}, this, quickRedirect, false, "55e3f1b117e3b6146eed077848ad41ae", 4611686018427387904L)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{totalSeconds, initialDelay, period}, this, quickRedirect, false, "55e3f1b117e3b6146eed077848ad41ae");
        }
        // Ticks are delivered on the main thread, so setText is called from the UI thread.
        Observable observable = Observable.interval((long) initialDelay, (long) period, TimeUnit.SECONDS)
                .take(totalSeconds + 1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        // The returned Subscription is what stop later cancels.
        return observable.subscribe(new CountdownSubscriber(this, totalSeconds));
    }

    /**
     * Static nested class, so it reaches the button only through the owner field.
     */
    public static final class CountdownSubscriber extends Subscriber<Long> {
        public static ChangeQuickRedirect quickRedirect;
        private final CountdownButton owner;
        private final int totalSeconds;

        public CountdownSubscriber(CountdownButton owner, int totalSeconds) {
            this.owner = owner;
            this.totalSeconds = totalSeconds;
        }

        @Override
        public void onNext(Long elapsedSeconds) {
            if (PatchProxy.isSupport(new Object[]{elapsedSeconds}, this, quickRedirect, false, "779f64e4531b7de78b40e10a5a92f843", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{elapsedSeconds}, this, quickRedirect, false, "779f64e4531b7de78b40e10a5a92f843");
            } else {
                updateCountdownText(elapsedSeconds);
            }
        }

        @Override
        public void onCompleted() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "40e622f5bc0b93b518b7b570a30fb5c9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "40e622f5bc0b93b518b7b570a30fb5c9");
                return;
            }
            this.owner.counting = false;
            // postValue hands the value to the main thread, where LiveData observers receive it.
            this.owner.getCountDownLiveData().postValue(Boolean.TRUE);
        }

        @Override
        public void onError(Throwable throwable) {
            if (PatchProxy.isSupport(new Object[]{throwable}, this, quickRedirect, false, "30d50639ddcc4666998dca25a8e8b8db", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{throwable}, this, quickRedirect, false, "30d50639ddcc4666998dca25a8e8b8db");
            } else {
                // Only the flag is reset here, so another countdown can be started; no value is
                // posted.
                this.owner.counting = false;
            }
        }

        public final void updateCountdownText(Long elapsedSeconds) {
            if (PatchProxy.isSupport(new Object[]{elapsedSeconds}, this, quickRedirect, false, "779f64e4531b7de78b40e10a5a92f843", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{elapsedSeconds}, this, quickRedirect, false, "779f64e4531b7de78b40e10a5a92f843");
            } else if (this.owner.context != null && this.owner.textResId != 0) {
                // Remaining is totalSeconds minus elapsed. With 60, tick 0 shows 60, tick 45 shows
                // 15 and the last tick, 60, shows 0. The formatted string is parsed as HTML, so
                // the resource may carry markup.
                this.owner.setText(Html.fromHtml(this.owner.context.getString(this.owner.textResId, Long.valueOf(((long) this.totalSeconds) - elapsedSeconds.longValue()))));
            }
        }
    }
}
