/*
 * Handles the server's answer to a single-session deletion, reading the session id, clear flag,
 * owner and callback from its parent SessionSyncCallback. On success it notifies the owner,
 * deletes the local session and, if asked, that session's messages. A 404 is handled by the local
 * session delete alone, with no owner notice and no message removal. Whenever the local delete
 * returns false, the callback gets failure code 10019.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.network.httpurlconnection.JsonHandler;

import org.json.JSONObject;

public final class SessionSyncResponse extends JsonHandler
{
    public static ChangeQuickRedirect patchRedirect;
    public final SessionSyncCallback parent;

    public SessionSyncResponse(SessionSyncCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(JSONObject jsonObject)
    {
        Object[] args = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "39ddfd78ccfda6d5617cbec3ad9ddcb1", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "39ddfd78ccfda6d5617cbec3ad9ddcb1");
            return;
        }
        // The owner is notified before the local delete, so it hears of the deletion even when the
        // database step then fails.
        parent.owner.onSessionDeleted(parent.sessionId);
        if (DBProxy.getInstance().sessionStore.deleteSession(parent.sessionId.getKey()))
        {
            if (parent.clearMessages)
            {
                // The bound is Long.MAX_VALUE, the largest long, so no message id in the session
                // lies above it.
                DBProxy.getInstance().messageCache.deleteMessages(parent.sessionId, 9223372036854775807L, false);
            }
            parent.callback.onSuccess(null);
            return;
        }
        // Messages are left in place when the session row was not deleted.
        parent.callback.onFailure(10019, "\u6570\u636e\u5e93\u64cd\u4f5c\u5931\u8d25");
    }

    @Override
    public final void onFailure(int code, String message)
    {
        Object[] args = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "70133c1c4a4b3115835c2b90b57a87d9", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "70133c1c4a4b3115835c2b90b57a87d9");
            return;
        }
        // Any code other than 404 is passed through unchanged, with nothing deleted locally.
        if (code != 404)
        {
            parent.callback.onFailure(code, message);
            return;
        }
        // Not found on the server: only the local copy is removed.
        if (DBProxy.getInstance().sessionStore.deleteSession(parent.sessionId.getKey()))
        {
            parent.callback.onSuccess(null);
            return;
        }
        parent.callback.onFailure(10019, "\u6570\u636e\u5e93\u64cd\u4f5c\u5931\u8d25");
    }
}
