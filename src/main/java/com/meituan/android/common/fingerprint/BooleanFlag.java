/*
 * Supplies a boxed Integer, 1 or 0, from FeatureUtils.isEnabled on the context held by a
 * DeviceContext, so generic code can read the flag through the Supplier interface. Each entry
 * point first asks PatchProxy whether a patch exists for its key and, if so, returns the
 * dispatched result instead of running its body. get does this twice: once for this class and once
 * under DeviceContext's hook. Instances are made one per DeviceContext through of.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.FeatureUtils;
import com.meituan.android.common.fingerprint.utils.Supplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BooleanFlag implements Supplier {
    /**
     * Patch hook shared by all instances and passed to each isSupport check in this class.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read only in get; the context is looked up on each call, not cached.
     */
    private final DeviceContext fingerprint;

    @Override
    public final Object get() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A patch for this class's key replaces the whole lookup, so the DeviceContext check below
        // is not reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "89de84f74e6436e85e1ec5112868ec98", 5188146770730811392L)) {
            return (Object) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "89de84f74e6436e85e1ec5112868ec98");
        }
        DeviceContext deviceContext = this.fingerprint;
        // DeviceContext keeps its own patch hook for this value
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = DeviceContext.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, deviceContext, changeQuickRedirect2, false, "112f06e1285d8b7cfc3239461cb5e104", 5188146770730811392L)) {
            // The dispatched value is cast to Integer, so a patch must return one or get fails
            // with ClassCastException.
            return (Integer) PatchProxy.accessDispatch(objArr2, deviceContext, changeQuickRedirect2, false, "112f06e1285d8b7cfc3239461cb5e104");
        }
        // Example: isEnabled true yields 1 and false yields 0, autoboxed to Integer to fit the
        // Object return type.
        return FeatureUtils.isEnabled(deviceContext.context) ? 1 : 0;
    }

    public BooleanFlag(DeviceContext deviceContext) {
        this.fingerprint = deviceContext;
    }

    /**
     * Public factory that returns a new instance on each call; a null deviceContext is stored
     * without a check and fails only when get dereferences it, unless a hook answers first.
     */
    public static Supplier of(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9ff17598e4c01fa0f74c23f05aa6e5d0", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9ff17598e4c01fa0f74c23f05aa6e5d0");
        }
        return new BooleanFlag(deviceContext);
    }

    /**
     * Builds the same object as of but checks its own patch key, so patching one factory leaves
     * the other unchanged.
     */
    private static Supplier create(DeviceContext deviceContext) {
        Object[] objArr = {deviceContext};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "494daec91d03ea1e5066ec3b555566a1", 5188146770730811392L)) {
            return (Supplier) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "494daec91d03ea1e5066ec3b555566a1");
        }
        return new BooleanFlag(deviceContext);
    }
}
