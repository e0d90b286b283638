/*
 * Forwards Android lifecycle events to a NaviAideImpl: ON_CREATE calls onCreateNavi, ON_DESTROY
 * calls onDestroyNavi, and other events are only logged. Each entry point first asks PatchProxy
 * whether a redirect applies and, if so, dispatches there and returns without running its own
 * body. The only state is the final aide reference set at construction.
 */
package com.meituan.qcs.r.navigation.core;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviLifecycleObserver implements GenericLifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of all forwarded events; fixed for the observer's lifetime.
     */
    private final NaviAideImpl naviAide;

    public NaviLifecycleObserver(NaviAideImpl naviAideImpl) {
        this.naviAide = naviAideImpl;
    }

    /**
     * Static factory that builds an observer bound to the given aide unless a redirect supplies
     * the instance instead.
     */
    public static GenericLifecycleObserver lambdaFactory$(NaviAideImpl naviAideImpl) {
        Object[] args = {naviAideImpl};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d382d487b49f30ca14f89da4edecf5cc", 4611686018427387904L)) {
            return (GenericLifecycleObserver) PatchProxy.accessDispatch(args, null, redirect, true, "d382d487b49f30ca14f89da4edecf5cc");
        }
        return new NaviLifecycleObserver(naviAideImpl);
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Object[] args = {owner, event};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "759a1ed27dc9bc3ab40f1e38bb03bac2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "759a1ed27dc9bc3ab40f1e38bb03bac2");
            return;
        }
        NaviAideImpl naviAideImpl = this.naviAide;
        Object[] implArgs = {owner, event};
        ChangeQuickRedirect implRedirect = NaviAideImpl.quickRedirect;
        // This second check uses the aide's own redirect field, so a redirect registered on
        // NaviAideImpl replaces the whole handling, including the trace log.
        if (PatchProxy.isSupport(implArgs, naviAideImpl, implRedirect, false, "1c4882132a94d16d5452eba4f880665c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(implArgs, naviAideImpl, implRedirect, false, "1c4882132a94d16d5452eba4f880665c");
            return;
        }
        Logger.trace(NaviAideImpl.TAG, "life state changed:" + event.name() + ", " + owner);
        // Events such as ON_START or ON_PAUSE fall through with no action.
        if (event == Lifecycle.Event.ON_CREATE) {
            naviAideImpl.onCreateNavi();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            naviAideImpl.onDestroyNavi();
        }
    }
}
