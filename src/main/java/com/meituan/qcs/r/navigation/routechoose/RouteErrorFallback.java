/*
 * Adapts RouteContrastFetcher's error fallback to an RxJava Func1, so a route stream can map a
 * failure Throwable to whatever onErrorFallback returns. Both call and the create factory first
 * ask PatchProxy, through the shared static changeQuickRedirect, whether a dispatch exists, and
 * return its result instead when it does.
 */
package com.meituan.qcs.r.navigation.routechoose;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class RouteErrorFallback implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RouteContrastFetcher fetcher;

    @Override
    public final Object call(Object value) {
        // The cast assumes the stream passes a Throwable; any other value throws
        // ClassCastException.
        return PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "a21569e28b054dd690450577a2496ebc", 4611686018427387904L) ? (Object) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "a21569e28b054dd690450577a2496ebc") : this.fetcher.onErrorFallback((Throwable) value);
    }

    public RouteErrorFallback(RouteContrastFetcher fetcher) {
        this.fetcher = fetcher;
    }

    /**
     * Static factory that returns a Func1 bound to the given fetcher unless PatchProxy dispatch
     * supplies one.
     */
    public static Func1 create(RouteContrastFetcher fetcher) {
        return PatchProxy.isSupport(new Object[]{fetcher}, null, changeQuickRedirect, true, "ec2d234df760ca56eb905a0812c27b12", 4611686018427387904L) ? (Func1) PatchProxy.accessDispatch(new Object[]{fetcher}, null, changeQuickRedirect, true, "ec2d234df760ca56eb905a0812c27b12") : new RouteErrorFallback(fetcher);
    }
}
