/*
 * Reports the active network from a ConnectivityManager as a short label. The label is the type
 * name, or, for mobile connections, the subtype name when one is known. get() passes three patch
 * checkpoints before computing the value itself: this class's own, then two DeviceContext helper
 * keys that both receive the manager. A null manager yields "unknown", and no active network
 * yields an empty string.
 */
package com.meituan.android.common.fingerprint;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkTypeProvider implements Supplier {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null; get() handles that case by returning "unknown".
     */
    private final ConnectivityManager connectivityManager;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba27309ed445771be079f97f8eff97dc", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba27309ed445771be079f97f8eff97dc");
        }
        ConnectivityManager manager = this.connectivityManager;
        // patch hooks of the inlined DeviceContext helpers
        Object[] helperArgs = {manager};
        ChangeQuickRedirect helperRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(helperArgs, null, helperRedirect, true, "62a27f140bddf507b00608767d888723", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(helperArgs, null, helperRedirect, true, "62a27f140bddf507b00608767d888723");
        }
        // A second DeviceContext hook with the same argument but a distinct key, so each helper
        // can be patched separately.
        Object[] innerArgs = {manager};
        ChangeQuickRedirect innerRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(innerArgs, null, innerRedirect, true, "275a78dfa758bc27d7dc45c765a5a3c0", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(innerArgs, null, innerRedirect, true, "275a78dfa758bc27d7dc45c765a5a3c0");
        }
        if (manager != null) {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            String typeName;
            // With no active network, both names become empty, so the return below yields ""
            // rather than "unknown".
            if (activeNetworkInfo == null) {
                typeName = "";
            } else {
                typeName = activeNetworkInfo.getTypeName();
            }
            String subtypeName;
            if (activeNetworkInfo == null) {
                subtypeName = "";
            } else {
                subtypeName = activeNetworkInfo.getSubtypeName();
            }
            // mobile networks report their subtype (e.g. LTE) when known
            return !"MOBILE".equals(typeName) || TextUtils.isEmpty(subtypeName) ? typeName : subtypeName;
        }
        return "unknown";
    }

    public NetworkTypeProvider(ConnectivityManager manager) {
        this.connectivityManager = manager;
    }

    /**
     * Factory. Without a patch, it wraps the manager, null included, in a new provider.
     */
    public static Supplier of(ConnectivityManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "652f367c744ec8625f23f30cb510e5cb", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "652f367c744ec8625f23f30cb510e5cb") : new NetworkTypeProvider(manager);
    }

    /**
     * Builds the same provider as of(), under a separate patch key.
     */
    private static Supplier ofUnchecked(ConnectivityManager manager) {
        Object[] objArr = {manager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9eb96aa65e52a5385d5ddac8cc7aedd2", 5188146770730811392L) ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9eb96aa65e52a5385d5ddac8cc7aedd2") : new NetworkTypeProvider(manager);
    }
}
