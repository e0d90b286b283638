/*
 * Adapts RouteContrastFetcher's result handling to an RxJava Action1, so a subscription hands each
 * emitted RoutingInfo to handleResult. As in the error adapter, call and the create factory check
 * PatchProxy with the shared static changeQuickRedirect first, and run the dispatched code in
 * place of the default path when isSupport is true.
 */
package com.meituan.qcs.r.navigation.routechoose;

import com.meituan.qcs.r.navigation.routechoose.bean.RoutingInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class RouteResultHandler implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RouteContrastFetcher fetcher;

    @Override
    public final void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "508d36e71eb9a0e663eebde258b132ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "508d36e71eb9a0e663eebde258b132ae");
        } else {
            // The cast assumes the emitted value is a RoutingInfo; anything else throws
            // ClassCastException before handleResult runs.
            this.fetcher.handleResult((RoutingInfo) value);
        }
    }

    public RouteResultHandler(RouteContrastFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Factory returning an Action1 tied to the fetcher; being static, its PatchProxy check passes
     * null as the target instance.
     */
    public static Action1 create(RouteContrastFetcher fetcher) {
        return PatchProxy.isSupport(new Object[]{fetcher}, null, changeQuickRedirect, true, "454780c6e02b8fd2d4a0b85bcc4389cd", 4611686018427387904L) ? (Action1) PatchProxy.accessDispatch(new Object[]{fetcher}, null, changeQuickRedirect, true, "454780c6e02b8fd2d4a0b85bcc4389cd") : new RouteResultHandler(fetcher);
    }
}
