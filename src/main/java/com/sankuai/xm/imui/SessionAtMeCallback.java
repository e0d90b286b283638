/*
 * Completes a single-session lookup begun by SessionCallback. It receives the @-me records queried
 * for one group session and keeps those whose group id equals the session's chatId. Those records
 * are appended to the session's atMeInfos, and the session is then handed to the outer callback
 * held by SessionCallback. The session is delivered whether or not any record arrives or matches.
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

public final class SessionAtMeCallback
extends IMClient.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SessionCallback owner;
    public final UISession session;
    public SessionAtMeCallback(SessionCallback owner, UISession uiSession) {
        this.owner = owner;
        this.session = uiSession;
    }

    @Override
    public final void onResult(Object result) {
        List list = (List)result;
        Object[] arrobject = new Object[]{list};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "ff830e64a5fc65200b605aaf15f43cc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "ff830e64a5fc65200b605aaf15f43cc3");
            return;
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (AtMeInfo atMeInfo : (List<AtMeInfo>)list) {
                // Records for other groups are skipped; for example, a record with gid 42 is added
                // only if this session's chatId is 42.
                if (atMeInfo == null || session.getSessionId().chatId != atMeInfo.getGid()) continue;
                // The list is created only on the first match, so a session with no match keeps
                // atMeInfos as it was, possibly null. Matches are appended, not replaced, so
                // delivering the same records twice would add them twice.
                if (session.atMeInfos == null) {
                    session.atMeInfos = new ArrayList();
                }
                session.atMeInfos.add(atMeInfo);
            }
        }
        owner.callback.onResult(session);
    }

    /**
     * Same body and redirect key as onResult, with a typed List<AtMeInfo> parameter.
     */
    public final void attachAtMeInfo(List<AtMeInfo> list) {
        Object[] arrobject = new Object[]{list};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "ff830e64a5fc65200b605aaf15f43cc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "ff830e64a5fc65200b605aaf15f43cc3");
            return;
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (AtMeInfo atMeInfo : list) {
                if (atMeInfo == null || session.getSessionId().chatId != atMeInfo.getGid()) continue;
                if (session.atMeInfos == null) {
                    session.atMeInfos = new ArrayList();
                }
                session.atMeInfos.add(atMeInfo);
            }
        }
        owner.callback.onResult(session);
    }

}
