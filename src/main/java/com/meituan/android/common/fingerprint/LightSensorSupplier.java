/*
 * Produces the light sensor data held by a DeviceContext; one supplier is built per collector
 * through create or createInstance. get checks this class's PatchProxy hook, then DeviceContext's
 * hook with the collector as receiver. Without a patch it calls collector.refreshSensorInfo() and
 * then returns collector.lightSensorInfo, so each call returns whatever that refresh left in the
 * field.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.info.LightSensorInfo;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier of light sensor info.
 *
 */
public final class LightSensorSupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared collector whose refreshSensorInfo and lightSensorInfo get relies on. A null value
     * here throws NullPointerException at the refresh call.
     */
    private final DeviceContext collector;

    /**
     * Public, so direct construction skips the patch check made in create.
     */
    public LightSensorSupplier(final DeviceContext collector) {
        this.collector = collector;
    }

    public static Supplier create(final DeviceContext collector) {
        Object[] args = {collector};
        ChangeQuickRedirect redirect = LightSensorSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c8dfae7fa2d871af6f974da61d7885af", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "c8dfae7fa2d871af6f974da61d7885af");
        }
        return new LightSensorSupplier(collector);
    }

    /**
     * Builds the same supplier as create behind a separate patch key.
     */
    private static Supplier createInstance(final DeviceContext collector) {
        Object[] args = {collector};
        ChangeQuickRedirect redirect = LightSensorSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "12f62025ac85f133a130ea559c9341ef", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "12f62025ac85f133a130ea559c9341ef");
        }
        return new LightSensorSupplier(collector);
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = LightSensorSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "577a34ffc75f013756c1dabc1529fd61", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "577a34ffc75f013756c1dabc1529fd61");
        }
        DeviceContext collector = this.collector;
        Object[] contextArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, collector, contextRedirect, false, "6cccb9c1a60a7d4f212f23c7bdbb88ad", 5188146770730811392L)) {
            // The patched value is cast to LightSensorInfo, so a patch returning another type
            // throws ClassCastException.
            return (LightSensorInfo) PatchProxy.accessDispatch(contextArgs, collector, contextRedirect, false, "6cccb9c1a60a7d4f212f23c7bdbb88ad");
        }
        // Must stay before the field read: the value returned is the one present after this
        // refresh, not one stored by an earlier call.
        collector.refreshSensorInfo();
        return collector.lightSensorInfo;
    }
}
