/*
 * Acts as a CollectionUtils visitor that calls onOppositeConfigChanged on each
 * PubOppositeChangeListener it is handed; visit casts the element and delegates to
 * notifyOppositeConfigChange.
 */
package com.sankuai.xm.im.message.opposite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;

public final class PubOppositeChangeNotifier implements CollectionUtils.Visitor {
    public static ChangeQuickRedirect patchRedirect;
    public final PubOppositeController controller;

    public PubOppositeChangeNotifier(PubOppositeController pubOppositeController) {
        this.controller = pubOppositeController;
    }

    @Override
    public final boolean visit(Object o) {
        // The cast targets PubOppositeChangeListener, not the OnPubOppositeChangeListener type
        // used by OnPubOppositeChangeNotifier, so any other element throws ClassCastException.
        return notifyOppositeConfigChange((PubOppositeController.PubOppositeChangeListener) o);
    }

    public final boolean notifyOppositeConfigChange(PubOppositeController.PubOppositeChangeListener pubOppositeChangeListener) {
        Object[] objArr = {pubOppositeChangeListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a redirect supports this method, PatchProxy.accessDispatch supplies the Boolean and
        // the callback is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ccbe460a89068f34da2239c80dc14ed6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ccbe460a89068f34da2239c80dc14ed6")).booleanValue();
        }
        // A null listener throws NullPointerException here; otherwise the body returns false.
        pubOppositeChangeListener.onOppositeConfigChanged();
        return false;
    }
}
