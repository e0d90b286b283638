/*
 * Acts as a CollectionUtils visitor that logs each listener it is handed and tells it the group
 * opposite configuration changed; visit only casts the element and delegates to
 * notifyOppositeConfigChange.
 */
package com.sankuai.xm.im.message.opposite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.utils.ImLogger;

public final class GroupOppositeChangeNotifier implements CollectionUtils.Visitor {
    public static ChangeQuickRedirect patchRedirect;
    public final GroupOppositeController controller;

    public GroupOppositeChangeNotifier(GroupOppositeController groupOppositeController) {
        this.controller = groupOppositeController;
    }

    @Override
    public final boolean visit(Object o) {
        // An element that is not an OnGroupOppositeChangeListener makes this cast throw
        // ClassCastException before any listener runs.
        return notifyOppositeConfigChange((GroupOppositeController.OnGroupOppositeChangeListener) o);
    }

    public final boolean notifyOppositeConfigChange(GroupOppositeController.OnGroupOppositeChangeListener useCase) {
        Object[] objArr = {useCase};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a redirect supports this method, PatchProxy.accessDispatch supplies the result and
        // the logging and callback below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69aca255320cc96814963f7e9da2d6ee", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69aca255320cc96814963f7e9da2d6ee")).booleanValue();
        }
        ImLogger.log("%s::notifyOppositeConfigChange listener:%s", "GroupOppositeController", useCase);
        // A null listener throws NullPointerException here, after the log call; otherwise the body
        // always returns false.
        useCase.onOppositeConfigChanged();
        return false;
    }
}
