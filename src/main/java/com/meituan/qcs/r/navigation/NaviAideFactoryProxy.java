/*
 * Default NaviAideFactory. Each shorter createNavi overload fills its missing arguments with null
 * and forwards to the four-argument overload, which builds a fresh NaviAideImpl from the host,
 * settings and view provider. Every method first asks PatchProxy whether a redirect is installed
 * in quickRedirect for it. If one is, the redirect's result is returned and the body is skipped.
 * The overloads are final, so subclasses cannot change this delegation.
 */
package com.meituan.qcs.r.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.navigation.core.NaviAideImpl;
import com.meituan.qcs.r.navigation.core.NaviViewProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NaviAideFactoryProxy implements NaviAideFactory {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final NaviController createNavi(@NonNull NaviHost naviHost) {
        // When PatchProxy reports a redirect for this call, the redirect's controller is returned
        // and the null-filling delegation below never runs.
        if (PatchProxy.isSupport(new Object[]{naviHost}, this, quickRedirect, false, "3209bd128d58b69526bae6ed79b6815b", 4611686018427387904L)) {
            return (NaviController) PatchProxy.accessDispatch(new Object[]{naviHost}, this, quickRedirect, false, "3209bd128d58b69526bae6ed79b6815b");
        }
        return createNavi(naviHost, null, null);
    }

    /**
     * A bare null as the second argument matches both this overload and the NaviViewProvider one,
     * so the call does not compile; cast the null or use the one-argument form instead.
     */
    @Override
    public final NaviController createNavi(
            @NonNull NaviHost naviHost,
            @Nullable NaviSettings settings) {
        if (PatchProxy.isSupport(new Object[]{naviHost, settings}, this, quickRedirect, false, "1fa1f03a2d0da97db4edf01eda129f17", 4611686018427387904L)) {
            return (NaviController) PatchProxy.accessDispatch(new Object[]{naviHost, settings}, this, quickRedirect, false, "1fa1f03a2d0da97db4edf01eda129f17");
        }
        return createNavi(naviHost, settings, null);
    }

    @Override
    public final NaviController createNavi(
            @NonNull NaviHost naviHost,
            @Nullable NaviViewProvider provider) {
        if (PatchProxy.isSupport(new Object[]{naviHost, provider}, this, quickRedirect, false, "7ebb58becda034b684ba20d0f2395e4d", 4611686018427387904L)) {
            return (NaviController) PatchProxy.accessDispatch(new Object[]{naviHost, provider}, this, quickRedirect, false, "7ebb58becda034b684ba20d0f2395e4d");
        }
        return createNavi(naviHost, null, provider);
    }

    @Override
    public final NaviController createNavi(
            @NonNull NaviHost naviHost,
            @Nullable NaviSettings settings,
            @Nullable NaviViewProvider provider) {
        if (PatchProxy.isSupport(new Object[]{naviHost, settings, provider}, this, quickRedirect, false, "a90eee8b43ba9e72f893790d8648f127", 4611686018427387904L)) {
            return (NaviController) PatchProxy.accessDispatch(new Object[]{naviHost, settings, provider}, this, quickRedirect, false, "a90eee8b43ba9e72f893790d8648f127");
        }
        // No instance is reused: two calls with the same host produce two separate NaviAideImpl
        // objects.
        return new NaviAideImpl(naviHost, settings, provider);
    }
}
