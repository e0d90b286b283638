/*
 * Supplies the String that DeviceInfoUtils.getInfo builds from a DeviceContext's context, so
 * generic code can fetch it through the Supplier interface. get consults two patch hooks in order,
 * this class's and one under DeviceContext, before calling DeviceInfoUtils. Each instance wraps
 * one DeviceContext and is made through of.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.DeviceInfoUtils;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContextValue implements Supplier {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read only in get, where its context field is fetched fresh on every call.
     */
    private final DeviceContext fingerprint;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A patch here replaces the whole method, so neither the DeviceContext hook nor
        // DeviceInfoUtils is reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "51588b6fdda95dd8dd517679eeb7c4df", 5188146770730811392L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "51588b6fdda95dd8dd517679eeb7c4df");
        }
        DeviceContext deviceContext = this.fingerprint;
        // DeviceContext keeps its own patch hook for this value
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        // The DeviceContext is passed as the instance target, so a patch under this key sees which
        // context was asked.
        if (PatchProxy.isSupport(objArr2, deviceContext, changeQuickRedirect2, false, "e3895482444971641ff179646a1734d4", 5188146770730811392L)) {
            // Result cast to String; a patch returning another type makes get throw
            // ClassCastException.
            return (String) PatchProxy.accessDispatch(objArr2, deviceContext, changeQuickRedirect2, false, "e3895482444971641ff179646a1734d4");
        }
        // Nothing is cached, so each get repeats the lookup and reflects the context's current
        // state.
        return DeviceInfoUtils.getInfo(deviceContext.context);
    }

    public ContextValue(DeviceContext deviceContext) {
        this.fingerprint = deviceContext;
    }

    /**
     * Public factory returning a new wrapper per call; a null deviceContext is not checked here
     * and fails only when get dereferences it.
     */
    public static Supplier of(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "65778e8e313592d1016af2bd6029c5fd", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "65778e8e313592d1016af2bd6029c5fd");
        }
        return new ContextValue(deviceContext);
    }

    /**
     * Same construction as of but guarded by its own patch key, so the two factories can be
     * patched independently.
     */
    private static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4a3d429daa6d01abf9e953fc181b554d", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4a3d429daa6d01abf9e953fc181b554d");
        }
        return new ContextValue(deviceContext);
    }
}
