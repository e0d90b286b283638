/*
 * Hands out the platform TelephonyManager for a DeviceContext's Context. One instance is built per
 * collector through create or createInstance. get checks this class's PatchProxy hook, then
 * DeviceContext's hook with the collector as receiver. Otherwise it looks up the phone system
 * service from collector.context on every call, without caching it.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier of TelephonyManager.
 *
 */
public final class TelephonyManagerSupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the Context at each get. A null collector or context throws NullPointerException
     * once no patch intercepts.
     */
    private final DeviceContext collector;

    /**
     * Public, so callers can bypass create and its patch check.
     */
    public TelephonyManagerSupplier(final DeviceContext collector) {
        this.collector = collector;
    }

    public static Supplier create(final DeviceContext collector) {
        Object[] args = {collector};
        ChangeQuickRedirect redirect = TelephonyManagerSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "7401fe3c746921b39bde395df373739b", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "7401fe3c746921b39bde395df373739b");
        }
        return new TelephonyManagerSupplier(collector);
    }

    /**
     * Same construction as create, with its own patch key.
     */
    private static Supplier createInstance(final DeviceContext collector) {
        Object[] args = {collector};
        ChangeQuickRedirect redirect = TelephonyManagerSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d0ac0f998f89150e75b4c06a6b1cd3e5", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "d0ac0f998f89150e75b4c06a6b1cd3e5");
        }
        return new TelephonyManagerSupplier(collector);
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = TelephonyManagerSupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3ce950e163d85c1175178440dcc3e1b8", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "3ce950e163d85c1175178440dcc3e1b8");
        }
        DeviceContext collector = this.collector;
        Object[] contextArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, collector, contextRedirect, false, "f29c181aac9d959011e2d23842a252e7", 5188146770730811392L)) {
            // A patched result must be a TelephonyManager, or the cast throws ClassCastException.
            return (TelephonyManager) PatchProxy.accessDispatch(contextArgs, collector, contextRedirect, false, "f29c181aac9d959011e2d23842a252e7");
        }
        // "phone" is the value of Context.TELEPHONY_SERVICE. getSystemService may return null when
        // that service is unavailable, and the cast passes the null on unchanged.
        return (TelephonyManager) collector.context.getSystemService("phone");
    }
}
