/*
 * Acts as a CollectionUtils visitor that tells each OnPubOppositeChangeListener it is handed that
 * the pub opposite configuration changed, without logging; visit casts the element and delegates
 * to notifyOppositeConfigChange.
 */
package com.sankuai.xm.im.message.opposite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;

public final class OnPubOppositeChangeNotifier implements CollectionUtils.Visitor {
    public static ChangeQuickRedirect patchRedirect;
    public final PubOppositeController controller;

    public OnPubOppositeChangeNotifier(PubOppositeController pubOppositeController) {
        this.controller = pubOppositeController;
    }

    @Override
    public final boolean visit(Object o) {
        // Elements of any other type make this cast throw ClassCastException.
        return notifyOppositeConfigChange((PubOppositeController.OnPubOppositeChangeListener) o);
    }

    public final boolean notifyOppositeConfigChange(PubOppositeController.OnPubOppositeChangeListener useCase) {
        Object[] objArr = {useCase};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a redirect supports this method, its Boolean from PatchProxy.accessDispatch is
        // returned and the callback is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "11e8505b05ffb4de61b9d920b3b4f0de", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11e8505b05ffb4de61b9d920b3b4f0de")).booleanValue();
        }
        // A null listener throws NullPointerException here; otherwise the body returns false.
        useCase.onOppositeConfigChanged();
        return false;
    }
}
