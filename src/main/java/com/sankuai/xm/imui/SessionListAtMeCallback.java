/*
 * Completes a session-list load begun by SessionListCallback. It receives @-me records from one
 * query and gives each to the session whose chatId equals the record's group id. It then passes
 * the whole list to the outer callback held by SessionListCallback. The list is delivered even
 * when no records arrive, and a record that matches no session is discarded.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.imui.controller.group.bean.AtMeInfo;
import com.sankuai.xm.imui.session.entity.UISession;

import java.util.ArrayList;
import java.util.List;

public final class SessionListAtMeCallback
extends IMClient.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionListCallback owner;
    /**
     * The UISession list built by SessionListCallback; its elements are changed in place, and this
     * same list object is what the outer callback receives.
     */
    public final List sessions;
    public SessionListAtMeCallback(SessionListCallback owner, List list) {
        this.owner = owner;
        this.sessions = list;
    }

    @Override
    public final void onResult(Object result) {
        List list = (List)result;
        Object[] arrobject = new Object[]{list};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "a3ffaa363137dad72857e0b87d2d648d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "a3ffaa363137dad72857e0b87d2d648d");
            return;
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (AtMeInfo atMeInfo : (List<AtMeInfo>)list) {
                if (atMeInfo == null) continue;
                // Each record scans the sessions in list order, so n records over m sessions take
                // up to n times m comparisons.
                for (UISession uiSession : (List<UISession>)sessions) {
                    if (uiSession == null || uiSession.getSessionId().chatId != atMeInfo.getGid()) continue;
                    if (uiSession.atMeInfos == null) {
                        uiSession.atMeInfos = new ArrayList();
                    }
                    uiSession.atMeInfos.add(atMeInfo);
                    // Stopping at the first match gives each record to one session only. With
                    // sessions whose chatIds are 5, 7, 7 and a record with gid 7, only the second
                    // session receives it.
                    break;
                }
            }
        }
        owner.callback.onResult(sessions);
    }

    /**
     * Typed copy of onResult with the same redirect key.
     */
    public final void attachAtMeInfo(List<AtMeInfo> list) {
        Object[] arrobject = new Object[]{list};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "a3ffaa363137dad72857e0b87d2d648d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "a3ffaa363137dad72857e0b87d2d648d");
            return;
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (AtMeInfo atMeInfo : list) {
                if (atMeInfo == null) continue;
                for (UISession uiSession : (List<UISession>)sessions) {
                    if (uiSession == null || uiSession.getSessionId().chatId != atMeInfo.getGid()) continue;
                    if (uiSession.atMeInfos == null) {
                        uiSession.atMeInfos = new ArrayList();
                    }
                    uiSession.atMeInfos.add(atMeInfo);
                    break;
                }
            }
        }
        owner.callback.onResult(sessions);
    }

}
