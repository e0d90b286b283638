/*
 * Reports the telephony data connection state for the Context held by a DeviceContext. create and
 * the private createInstance each build a new instance after their own PatchProxy check. get
 * passes through three checks in turn: this class's hook, DeviceContext's hook with the collector
 * as receiver, and TelephonyUtils' hook given the Context. It falls back to getDataState on the
 * phone system service only if none of them reports support.
 */
package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.android.common.fingerprint.utils.TelephonyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier of data state.
 * {@link TelephonyManager#getDataState()}
 *
 */
public final class DataStateSupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read at call time for its context field. A null collector or null context makes get throw
     * NullPointerException when no patch answers first.
     */
    private final DeviceContext collector;

    /**
     * Public constructor: direct construction bypasses the patch check in create.
     */
    public DataStateSupplier(final DeviceContext collector) {
        this.collector = collector;
    }

    public static Supplier create(final DeviceContext collector) {
        Object[] args = {collector};
        ChangeQuickRedirect redirect = DataStateSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7d47a15971b3ddf3901b4361249f799a", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "7d47a15971b3ddf3901b4361249f799a");
        }
        return new DataStateSupplier(collector);
    }

    /**
     * Same construction as create, under a separate patch key.
     */
    private static Supplier createInstance(final DeviceContext collector) {
        Object[] args = {collector};
        ChangeQuickRedirect redirect = DataStateSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "cb4a1f214a89690077ed1bef9de305bd", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "cb4a1f214a89690077ed1bef9de305bd");
        }
        return new DataStateSupplier(collector);
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = DataStateSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9dc0e0952cdf07ba01516875fb6e1e95", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "9dc0e0952cdf07ba01516875fb6e1e95");
        }
        DeviceContext collector = this.collector;
        Object[] contextArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, collector, contextRedirect, false, "b925eca48fde9c2017fd5f77e7b89c56", 5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(contextArgs, collector, contextRedirect, false, "b925eca48fde9c2017fd5f77e7b89c56");
        }
        Context context = collector.context;
        Object[] utilArgs = {context};
        ChangeQuickRedirect utilRedirect = TelephonyUtils.changeQuickRedirect;
        // "phone" is the value of Context.TELEPHONY_SERVICE. Either the patched Integer, unboxed
        // to int, or getDataState's int becomes the boxed Integer returned.
        return PatchProxy.isSupport(utilArgs, null, utilRedirect, true, "1dc4b7968a89ef8d77b7975c33d8a565", 5188146770730811392L)
                ? ((Integer) PatchProxy.accessDispatch(utilArgs, null, utilRedirect, true, "1dc4b7968a89ef8d77b7975c33d8a565"))
                .intValue() : ((TelephonyManager) context.getSystemService("phone")).getDataState();
    }
}
