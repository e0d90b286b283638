/*
 * Reports the telephony data activity code for the Context held by a DeviceContext. Instances come
 * from create or the private createInstance, each guarded by its own PatchProxy check, and both
 * build the same object. get runs three checks in order: this class's hook, DeviceContext's hook
 * with the collector as receiver, then TelephonyUtils' hook with the Context as argument. Only
 * when none reports support does it ask the phone system service for getDataActivity.
 */
package com.meituan.android.common.fingerprint;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.android.common.fingerprint.utils.TelephonyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier of data activity state.
 * {@link TelephonyManager#getDataActivity()}
 *
 */
public final class DataActivitySupplier implements Supplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of the Context, read on every get. A null collector, or a null context inside it,
     * throws NullPointerException once no patch intercepts.
     */
    private final DeviceContext collector;

    /**
     * Public, so callers can construct directly and skip the patch check that create performs.
     */
    public DataActivitySupplier(final DeviceContext collector) {
        this.collector = collector;
    }

    public static Supplier create(final DeviceContext collector) {
        Object[] args = {collector};
        ChangeQuickRedirect redirect = DataActivitySupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "e191471f7802a4dc52d4de4f7a561041", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "e191471f7802a4dc52d4de4f7a561041");
        }
        return new DataActivitySupplier(collector);
    }

    /**
     * Builds the same supplier as create, but behind its own patch key.
     */
    private static Supplier createInstance(final DeviceContext collector) {
        Object[] args = {collector};
        ChangeQuickRedirect redirect = DataActivitySupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d6c61a9cfc21a76b7e014b6c5a2e8f7c", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(args, null, redirect, true,
                    "d6c61a9cfc21a76b7e014b6c5a2e8f7c");
        }
        return new DataActivitySupplier(collector);
    }

    @Override
    public final Object get() {
        // Hot patch dispatch, falls through when no patch is installed
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = DataActivitySupplier.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "17b56ec675a1c90cbfcd61aacc687b78", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(args, this, redirect, false, "17b56ec675a1c90cbfcd61aacc687b78");
        }
        DeviceContext collector = this.collector;
        Object[] contextArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(contextArgs, collector, contextRedirect, false, "4b48c196a984b0b6199398428677bf29", 5188146770730811392L)) {
            return (Integer) PatchProxy.accessDispatch(contextArgs, collector, contextRedirect, false, "4b48c196a984b0b6199398428677bf29");
        }
        Context context = collector.context;
        Object[] utilArgs = {context};
        ChangeQuickRedirect utilRedirect = TelephonyUtils.changeQuickRedirect;
        // The string "phone" is the service name behind Context.TELEPHONY_SERVICE. The int from
        // getDataActivity, or a patched Integer unboxed here, is boxed again as the returned
        // Object.
        return PatchProxy.isSupport(utilArgs, null, utilRedirect, true, "5151ea3c32df95d42a3afc1328a57dbf", 5188146770730811392L)
                ? ((Integer) PatchProxy.accessDispatch(utilArgs, null, utilRedirect, true, "5151ea3c32df95d42a3afc1328a57dbf"))
                .intValue() : ((TelephonyManager) context.getSystemService("phone")).getDataActivity();
    }
}
