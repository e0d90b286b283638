/*
 * Adapts a JsFileHornRegistry.HornValueCallback to Horn's HornCallback interface and remembers
 * which Horn type it was registered for. JsFileHornRegistry.register builds one per registration
 * through create. Horn then calls onChanged, which hands the type, the callback and the new values
 * to JsFileHornRegistry.dispatchCallback, where the decision to forward is made.
 */
package com.meituan.qcs.js.core.file;

import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final public class HornChangeListener implements HornCallback {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Not used to filter anything; dispatchCallback uses it only in its log line.
     */
    private final String hornType;
    private final JsFileHornRegistry.HornValueCallback callback;

    public HornChangeListener(final String hornType, final JsFileHornRegistry.HornValueCallback callback) {
        this.hornType = hornType;
        this.callback = callback;
    }

    public static HornCallback create(String hornType, JsFileHornRegistry.HornValueCallback callback) {
        Object[] objArr = new Object[2];
        objArr[0] = hornType;
        objArr[1] = callback;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9d113e9d46770c1457de275e7d46de4d", 4611686018427387904L)) {
            return (HornCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9d113e9d46770c1457de275e7d46de4d");
        }
        return new HornChangeListener(hornType, callback);
    }

    @Override
    public final void onChanged(boolean enable, String hornJson) {
        Object[] objArr = new Object[2];
        // PatchProxy takes an Object array, so the boolean is boxed as a Byte, with 1 for true and
        // 0 for false.
        objArr[0] = Byte.valueOf(enable ? (byte) 1 : (byte) 0);
        objArr[1] = hornJson;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d123a8c00cc7b9cef6ee3ca8292fdeb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d123a8c00cc7b9cef6ee3ca8292fdeb");
        } else {
            // Horn delivers to this object. Whether the caller's callback runs is decided in
            // dispatchCallback, not here.
            JsFileHornRegistry.dispatchCallback(hornType, callback, enable, hornJson);
        }
    }
}
