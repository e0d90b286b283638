/*
 * Converts one IM session into a UISession for the UI and passes it to the caller's callback,
 * possibly after an @-me lookup. It binds the raw session and converts its last message with the
 * manager's context. For category 2 it defers delivery to AtMeService, whose SessionAtMeCallback
 * reports back through the callback field of this object. Other categories are delivered at once.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.entry.Session;
import com.sankuai.xm.imui.common.util.MessageConverter;
import com.sankuai.xm.imui.session.entity.UISession;
import com.sankuai.xm.ui.service.AtMeService;

public final class SessionCallback
extends IMClient.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IMUIManager manager;
    /**
     * The outer callback; it receives null, a plain UISession, or, through SessionAtMeCallback, a
     * session with its matching @-me records attached.
     */
    public final IMClient.ResultCallback callback;
    public SessionCallback(IMUIManager manager, IMClient.ResultCallback resultCallback) {
        this.manager = manager;
        this.callback = resultCallback;
    }

    @Override
    public final void onResult(Object result) {
        Session session = (Session)result;
        Object[] arrobject = new Object[]{session};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "f3df945be8c13a276d869dbc5f3fc86a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "f3df945be8c13a276d869dbc5f3fc86a");
            return;
        }
        // A missing session is reported as a null result rather than dropped, so the caller still
        // gets an answer.
        if (session == null) {
            callback.onResult(null);
            return;
        }
        UISession uiSession = new UISession();
        uiSession.bind(session);
        uiSession.uiMessage = MessageConverter.convert(session.message, manager.context);
        // Only sessions of category 2 look up their @-me info before returning.
        if (uiSession.getSessionId().category != 2) {
            callback.onResult(uiSession);
            return;
        }
        // The lookup is scoped to this session's id. On this path nothing is delivered here;
        // SessionAtMeCallback must call callback.onResult when the records arrive.
        ServiceManager.getService(AtMeService.class).queryAtMeInfo(uiSession.getSessionId(), new SessionAtMeCallback(this, uiSession));
    }

    /**
     * Same steps and redirect key as onResult, with a typed Session parameter.
     */
    public final void convertEntry(Session session) {
        Object[] arrobject = new Object[]{session};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "f3df945be8c13a276d869dbc5f3fc86a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "f3df945be8c13a276d869dbc5f3fc86a");
            return;
        }
        if (session == null) {
            callback.onResult(null);
            return;
        }
        UISession uiSession = new UISession();
        uiSession.bind(session);
        uiSession.uiMessage = MessageConverter.convert(session.message, manager.context);
        if (uiSession.getSessionId().category != 2) {
            callback.onResult(uiSession);
            return;
        }
        ServiceManager.getService(AtMeService.class).queryAtMeInfo(uiSession.getSessionId(), new SessionAtMeCallback(this, uiSession));
    }

}
