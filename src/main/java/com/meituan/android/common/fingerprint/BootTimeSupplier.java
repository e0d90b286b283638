/*
 * Supplies the device boot time as a Supplier value tied to one DeviceContext. Callers build an
 * instance through create and then call get, which reads the time anew from the context's Android
 * Context through DeviceInfoUtils.getBootTime. Before running its own body, each method asks
 * PatchProxy whether a patch is registered for it, and returns the dispatched result if so. get
 * checks two such hooks in turn: one on this class's redirect and one on
 * DeviceContext.changeQuickRedirect.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.DeviceInfoUtils;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BootTimeSupplier implements Supplier {
    /**
     * Patch hook shared by every method here; each method passes it to PatchProxy.isSupport along
     * with its own method key.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Context whose wrapped Android Context is read on every get call; it is set once in the
     * constructor.
     */
    private final DeviceContext environment;

    public static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Static call, so the receiver is null and the static flag is true. A patched result is
        // cast to Supplier, so a patch returning any other type fails here with
        // ClassCastException.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9237ef170a7f30ad715221617581e5e9", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9237ef170a7f30ad715221617581e5e9")
                : new BootTimeSupplier(deviceContext);
    }

    private static Supplier newInstance(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4c71ee630b3e6aa39d492f1c0ac52ced", 5188146770730811392L)
                ? (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4c71ee630b3e6aa39d492f1c0ac52ced")
                : new BootTimeSupplier(deviceContext);
    }

    public BootTimeSupplier(DeviceContext deviceContext) {
        this.environment = deviceContext;
    }

    @Override // com.meituan.android.common.fingerprint.utils.Supplier
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ae6b882c2a1ea132762bf994fdc67df", 5188146770730811392L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ae6b882c2a1ea132762bf994fdc67df");
        }
        DeviceContext deviceContext = this.environment;
        Object[] timeArgs = new Object[0];
        ChangeQuickRedirect contextRedirect = DeviceContext.changeQuickRedirect;
        // The second hook uses deviceContext as the receiver with the non-static flag, so a patch
        // on the DeviceContext helper can supply the boot time; its result is cast to Long.
        if (PatchProxy.isSupport(timeArgs, deviceContext, contextRedirect, false, "6b6b2bddd948f40b28b5886623c395fa", 5188146770730811392L)) {
            return (Long) PatchProxy.accessDispatch(timeArgs, deviceContext, contextRedirect, false, "6b6b2bddd948f40b28b5886623c395fa");
        }
        // Nothing is cached, so each get call queries DeviceInfoUtils again.
        return DeviceInfoUtils.getBootTime(deviceContext.context);
    }
}
