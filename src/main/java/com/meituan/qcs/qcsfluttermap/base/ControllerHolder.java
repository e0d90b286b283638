/*
 * Holds an optional overlay element and passes removal and id lookups through to it, yielding
 * nothing or null while no element is set.
 */
package com.meituan.qcs.qcsfluttermap.base;

import com.meituan.qcs.android.map.interfaces.OverlayElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ControllerHolder<T extends OverlayElement> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Public and possibly null; both methods check for null before using it.
     */
    public T controller;

    public final void disposeController() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "79281cae6a1630670de7dfe7cd95749d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "79281cae6a1630670de7dfe7cd95749d");
            return;
        }
        // Removal leaves the field set, so getMapId still returns the removed element's id
        // afterwards.
        if (this.controller != null) {
            this.controller.remove();
        }
    }

    public final String getMapId() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3fea176a726eb874f755d0464a3596d8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3fea176a726eb874f755d0464a3596d8");
        }
        // Returns null while controller is unset.
        if (this.controller != null) {
            return this.controller.getId();
        }
        return null;
    }
}
