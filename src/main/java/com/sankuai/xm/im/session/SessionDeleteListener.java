package com.sankuai.xm.im.session;

import com.sankuai.xm.im.cache.DBProxy;

/**
 * The session module's side of session removal: the tasks and callbacks that delete sessions on
 * the server and in the store tell it of each session that is gone.
 */
public class SessionDeleteListener {
    /** The session was deleted: its messages' memory copy is dropped. */
    public void onSessionDeleted(SessionId sessionId) {
        DBProxy.getInstance().messageCache.deleteSessionCache(sessionId, 0);
    }
}
