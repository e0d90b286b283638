/*
 * Acts as a CollectionUtils visitor that calls onOppositeConfigChanged on each
 * OppositeController.OnOppositeChangeListener it is handed; visit casts the element and passes it
 * to notifyOppositeConfigChange, which does no logging.
 */
package com.sankuai.xm.im.message.opposite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;

public final class OppositeChangeNotifier implements CollectionUtils.Visitor {
    public static ChangeQuickRedirect patchRedirect;
    public final OppositeController controller;

    public OppositeChangeNotifier(OppositeController oppositeController) {
        this.controller = oppositeController;
    }

    @Override
    public final boolean visit(Object o) {
        // An element of any other type makes this cast throw ClassCastException.
        return notifyOppositeConfigChange((OppositeController.OnOppositeChangeListener) o);
    }

    public final boolean notifyOppositeConfigChange(OppositeController.OnOppositeChangeListener onOppositeChangeListener) {
        Object[] objArr = {onOppositeChangeListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a redirect supports this method, PatchProxy.accessDispatch returns the result
        // instead and the callback never runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0342c4b591bfc764f6b55ac4310ff6c2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0342c4b591bfc764f6b55ac4310ff6c2")).booleanValue();
        }
        // A null listener throws NullPointerException here; the body itself always returns false.
        onOppositeChangeListener.onOppositeConfigChanged();
        return false;
    }
}
