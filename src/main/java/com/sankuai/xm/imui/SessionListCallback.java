/*
 * Converts a list of IM sessions into UISessions and attaches @-me records before handing them to
 * the caller. Each non-null Session is bound into a new UISession with its message converted. One
 * AtMeService query is then made with a null session id, and SessionListAtMeCallback distributes
 * the results and delivers the list through this object's callback field. Unlike SessionCallback,
 * this applies the @-me lookup to sessions of every category.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.entry.Session;
import com.sankuai.xm.imui.common.util.MessageConverter;
import com.sankuai.xm.imui.session.entity.UISession;
import com.sankuai.xm.ui.service.AtMeService;

import java.util.ArrayList;
import java.util.List;

public final class SessionListCallback
extends IMClient.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IMUIManager manager;
    public final IMClient.ResultCallback callback;
    public SessionListCallback(IMUIManager manager, IMClient.ResultCallback resultCallback) {
        this.manager = manager;
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(Object result) {
        List list = (List)result;
        Object[] arrobject = new Object[]{list};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "3aafa0f76e01d8147778aa2d55023c92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "3aafa0f76e01d8147778aa2d55023c92");
            return;
        }
        // An empty input produces a null result, not an empty list, so the caller has to handle
        // null.
        if (CollectionUtils.isEmpty(list)) {
            callback.onResult(null);
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (Session session : (List<Session>)list) {
            // Null entries are dropped, so the delivered list can be shorter than the input; for
            // example, [a, null, b] yields two UISessions.
            if (session == null) continue;
            UISession uiSession = new UISession();
            uiSession.bind(session);
            uiSession.uiMessage = MessageConverter.convert(session.message, IMUIManager.accessContext(manager));
            arrayList.add(uiSession);
        }
        // The null session id makes this one query for the whole list; SessionListAtMeCallback
        // then matches the records to sessions by chatId.
        ServiceManager.getService(AtMeService.class).queryAtMeInfo(null, new SessionListAtMeCallback(this, arrayList));
    }

    /**
     * Typed copy of onResult that shares its redirect key.
     */
    public final void buildSessionList(List<Session> list) {
        Object[] arrobject = new Object[]{list};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "3aafa0f76e01d8147778aa2d55023c92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "3aafa0f76e01d8147778aa2d55023c92");
            return;
        }
        if (CollectionUtils.isEmpty(list)) {
            callback.onResult(null);
            return;
        }
        ArrayList arrayList = new ArrayList();
        for (Session session : list) {
            if (session == null) continue;
            UISession uiSession = new UISession();
            uiSession.bind(session);
            uiSession.uiMessage = MessageConverter.convert(session.message, IMUIManager.accessContext(manager));
            arrayList.add(uiSession);
        }
        ServiceManager.getService(AtMeService.class).queryAtMeInfo(null, new SessionListAtMeCallback(this, arrayList));
    }

}
