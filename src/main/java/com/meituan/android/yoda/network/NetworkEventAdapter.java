/*
 * Adapts a BaseFactory to the ChooseTypeCallback interface: the static factories wrap a source,
 * and onEvent forwards to BaseFactory.dispatchEvent with it. Each method first asks PatchProxy
 * whether a patch applies and, if so, returns its result instead.
 */
package com.meituan.android.yoda.network;

import com.meituan.android.yoda.interfaces.ChooseTypeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkEventAdapter implements ChooseTypeCallback {
    // Set by the Robust hot-patch loader; when present, calls are redirected to the patch
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed unchanged to dispatchEvent; the constructor does no null check.
     */
    private final BaseFactory source;

    public NetworkEventAdapter(BaseFactory source) {
        this.source = source;
    }

    public static ChooseTypeCallback create(BaseFactory source) {
        Object[] objArr = {source};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // With no instance, the target argument is null; when isSupport returns true, the patched
        // value is returned and no adapter is built.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0e5012e7419fad8c4f8ef6fc435a0889", 4611686018427387904L)) {
            return (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0e5012e7419fad8c4f8ef6fc435a0889");
        }
        return new NetworkEventAdapter(source);
    }

    /**
     * Builds the same adapter as create but under its own patch key, so each can be patched
     * separately.
     */
    private static ChooseTypeCallback createInternal(BaseFactory source) {
        Object[] objArr = {source};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e6a45591d7dd4bbf0c4c88bf64502683", 4611686018427387904L)) {
            return (ChooseTypeCallback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e6a45591d7dd4bbf0c4c88bf64502683");
        }
        return new NetworkEventAdapter(source);
    }

    @Override
    public final void onEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dd36ec92f34f5084599e8b32d4047a18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dd36ec92f34f5084599e8b32d4047a18");
            return;
        }
        // The wrapped source is handed to the static dispatcher.
        BaseFactory.dispatchEvent(this.source);
    }
}
