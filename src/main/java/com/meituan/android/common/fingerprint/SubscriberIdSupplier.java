/*
 * Supplies the subscriber id read from a TelephonyManager, or "unknown" when the platform returns
 * null. create wraps the manager, and get reads the id on every call. Each method first checks a
 * PatchProxy hook on this class's redirect. get then checks a static hook keyed on
 * DeviceContext.changeQuickRedirect that receives the manager, and returns a patch's result from
 * whichever hook matches first.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SubscriberIdSupplier implements Supplier {
    public static ChangeQuickRedirect redirect;
    /**
     * Platform service queried on each get call; it is set once in the constructor.
     */
    private final TelephonyManager telephonyManager;

    public static Supplier create(TelephonyManager telephonyManager) {
        Object[] objArr = {telephonyManager};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Static dispatch, with a null receiver and the static flag true; a patched result is cast
        // to Supplier.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b76982757f7769a883376965852c1a22", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b76982757f7769a883376965852c1a22")
                : new SubscriberIdSupplier(telephonyManager);
    }

    private static Supplier newInstance(TelephonyManager telephonyManager) {
        Object[] objArr = {telephonyManager};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "be9b59f1da7cb2e42caee0b965366804", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "be9b59f1da7cb2e42caee0b965366804")
                : new SubscriberIdSupplier(telephonyManager);
    }

    public SubscriberIdSupplier(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b3303b77ed8539ef949d7440cacdf864", 5188146770730811392L)) {
            // The outer hook wins over the DeviceContext hook below, because it is checked and
            // returned first.
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b3303b77ed8539ef949d7440cacdf864");
        }
        TelephonyManager manager = this.telephonyManager;
        // patch hook of the DeviceContext helper that reads the subscriber id
        Object[] subscriberArgs = {manager};
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        // This second hook is registered on DeviceContext.changeQuickRedirect, not this class's redirect. A
        // patch on that helper can therefore override the value without touching this class.
        if (PatchProxy.isSupport(subscriberArgs, null, contextRedirect, true, "bdfa07e7405c59868bce228088e78014", 5188146770730811392L)) {
            return (String) PatchProxy.accessDispatch(subscriberArgs, null, contextRedirect, true, "bdfa07e7405c59868bce228088e78014");
        }
        // Android may throw SecurityException here when the app lacks the phone-state permission,
        // and nothing in get catches it.
        String subscriberId = manager.getSubscriberId();
        // A null id is reported as the string "unknown", so callers always receive a non-null
        // String from this path.
        return subscriberId == null ? "unknown" : subscriberId;
    }
}
