/*
 * Turns a stream of Retrofit Response wrappers into a stream of their bodies. call hands the
 * source a BodySubscriber that wraps the real subscriber. Each successful response is unwrapped
 * into its body and passed on, while an unsuccessful one becomes an HttpException error. After
 * such an error, the hasError flag stops any later onError or onCompleted from the source, so
 * downstream gets a single terminal event.
 */
package com.meituan.qcs.r.module.network.callapapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import rx.Observable;
import rx.Subscriber;

public final class ResponseBodyOnSubscribe<T> implements Observable.OnSubscribe<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The upstream that produces whole responses; call invokes it once for every subscriber.
     */
    private Observable.OnSubscribe<Response<T>> source;

    public ResponseBodyOnSubscribe(Observable.OnSubscribe<Response<T>> source) {
        // When PatchProxy.isSupport reports a redirect for this constructor, the work goes to
        // accessDispatch and the body below is skipped; the same guard leads every method in both
        // classes.
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "fe3e27cabc64d26bc6f95b0aaa522cc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "fe3e27cabc64d26bc6f95b0aaa522cc0");
        } else {
            this.source = source;
        }
    }

    public final void call(Subscriber<? super T> subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "99849aec8131610010e4f69bd7573d58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "99849aec8131610010e4f69bd7573d58");
        } else {
            // Nothing reaches source until a subscriber arrives, and each subscription gets a
            // fresh wrapper, so hasError never carries over between subscriptions.
            source.call(new BodySubscriber(subscriber));
        }
    }

    static final class BodySubscriber<R> extends Subscriber<Response<R>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Subscriber<? super R> downstream;
        /**
         * Set once an HTTP failure has been sent downstream; from then on, terminal events from
         * upstream are dropped so downstream never sees two.
         */
        private boolean hasError;


        public BodySubscriber(Subscriber<? super R> downstream) {
            // Chaining to super(downstream) makes this subscriber share the downstream's
            // subscription list, so unsubscribing downstream also cancels the source.
            super(downstream);
            if (PatchProxy.isSupport(new Object[]{downstream}, this, changeQuickRedirect, false, "2f8ffc59a8851dda0ca423737ab7c210", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{downstream}, this, changeQuickRedirect, false, "2f8ffc59a8851dda0ca423737ab7c210");
            } else {
                this.downstream = downstream;
            }
        }

        /**
         * Repeats the logic of onNext line for line, so edits to one should be mirrored in the
         * other.
         */
        public final void onResponse(Response<R> response) {
            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "1051abdbda1205160a1fe2028bafa5a7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "1051abdbda1205160a1fe2028bafa5a7");
            } else if (response.isSuccessful()) {
                downstream.onNext(response.body());
            } else {
                hasError = true;
                // Relay error to downstream
                downstream.onError(new HttpException(response));
            }
        }

        @Override
        public final void onNext(Response<R> response) {
            if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "1051abdbda1205160a1fe2028bafa5a7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "1051abdbda1205160a1fe2028bafa5a7");
            } else if (response.isSuccessful()) {
                downstream.onNext(response.body());
            } else {
                hasError = true;
                // Relay error to downstream
                downstream.onError(new HttpException(response));
            }
        }

        @Override
        public final void onError(Throwable e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "89aa2fa4e9cb7a8b177df39c9f332b6b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "89aa2fa4e9cb7a8b177df39c9f332b6b");
            } else if (!hasError) {
                downstream.onError(e);
            }
        }

        @Override
        public final void onCompleted() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2074c0049eea45a8d37f15e3a3cc03f3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2074c0049eea45a8d37f15e3a3cc03f3");
            } else if (!hasError) {
                downstream.onCompleted();
            }
        }
    }
}
