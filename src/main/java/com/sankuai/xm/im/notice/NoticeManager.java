/*
 * Routes notices from the IM layer to NoticeListener instances held by the BottomEdgeUpdater
 * service obtained from ServiceManager. Listeners join and leave through that service's registry
 * for the NoticeListener class. notifyNotices sends a non-empty list through the same service's
 * dispatcher. notifyNotice wraps one notice into a list and passes it to notifyNotices. Each
 * method first asks PatchProxy whether a replacement is installed under its key, and if so runs
 * accessDispatch instead of its own body.
 */
package com.sankuai.xm.im.notice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.base.service.BottomEdgeUpdater;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.notice.bean.NoticeBase;
import com.sankuai.xm.im.utils.MessageSortUtils;

import java.util.List;

public final class NoticeManager {
    /**
     * Read by every PatchProxy check in this class; nothing here assigns it, so it stays null
     * unless set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final void addNoticeListener(IMClient.NoticeListener noticeListener) {
        Object[] objArr = {noticeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eba5fa417e848fa427d5a7ba934fc5ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eba5fa417e848fa427d5a7ba934fc5ef");
        } else {
            // The service is looked up on every call rather than kept in a field, so each call
            // uses whatever instance ServiceManager returns at that moment.
            ServiceManager.getService(BottomEdgeUpdater.class).registry(IMClient.NoticeListener.class).register(noticeListener);
        }
    }

    public final void removeNoticeListener(IMClient.NoticeListener noticeListener) {
        Object[] objArr = {noticeListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0eae3e9523126e0e0ae986ff112bea1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0eae3e9523126e0e0ae986ff112bea1f");
        } else {
            ServiceManager.getService(BottomEdgeUpdater.class).registry(IMClient.NoticeListener.class).unregister(noticeListener);
        }
    }

    public final void notifyNotices(final List<NoticeBase> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a85ff6a896654fb6cdbd7f33fc2e548", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a85ff6a896654fb6cdbd7f33fc2e548");
        } else {
            // Returns before any service lookup when the list is empty, so listeners are never
            // called with an empty batch.
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // Hand the notices to every registered listener
            ServiceManager.getService(BottomEdgeUpdater.class).dispatcher(IMClient.NoticeListener.class).dispatch(new CollectionUtils.Visitor<IMClient.NoticeListener>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean visit(IMClient.NoticeListener noticeListener) {
                    Object[] objArr2 = {noticeListener};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "fa53b6ea4d42ac1a261215712cceaa02", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "fa53b6ea4d42ac1a261215712cceaa02")).booleanValue();
                    }
                    // Every listener gets the same list instance, so a listener that changes it
                    // changes what later listeners see.
                    noticeListener.onNoticeReceived(list);
                    // The result goes back to the dispatcher, and it is false whatever the
                    // listener did.
                    return false;
                }
            });
        }
    }

    public final void notifyNotice(NoticeBase noticeBase) {
        Object[] objArr = {noticeBase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b670290a4c9247ba397581714f41014", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b670290a4c9247ba397581714f41014");
        } else if (noticeBase != null) {
            notifyNotices(MessageSortUtils.toList(noticeBase));
        }
    }
}
