/*
 * Handles the server's reply to a request to clear every session. On success, or on a 404 failure,
 * it deletes all locally stored sessions, optionally all cached messages too, and then reports
 * success to the caller's callback with a null result. Any other failure passes its code and
 * message straight to the callback and leaves local data alone. Both handlers run inside a trace
 * span, which is ended normally, or ended with the error and the error rethrown if a step throws.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.annotation.Trace;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.network.httpurlconnection.JsonHandler;

import org.json.JSONObject;

public final class ClearSessionCallback extends JsonHandler
{
    /**
     * Patch redirect checked at the start of each handler; when PatchProxy reports support for the
     * call, the dispatched patch runs in place of the whole method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public final SessionDeleteListener owner;
    /**
     * When true, cached messages are deleted along with the sessions.
     */
    public final boolean clearMessages;
    /**
     * Receives the outcome; may be null, in which case nothing is reported.
     */
    public final Callback callback;

    public ClearSessionCallback(SessionDeleteListener owner, boolean clearMessages, Callback callback)
    {
        this.owner = owner;
        this.clearMessages = clearMessages;
        this.callback = callback;
    }

    @Override
    @Trace(pacesetter = false)
    public final void onSuccess(JSONObject jsonObject)
    {
        Object[] args = {jsonObject};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a0b879f1fb3562cb3bbd52a114703a13", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a0b879f1fb3562cb3bbd52a114703a13");
            return;
        }
        try
        {
            Tracing.begin("com.sankuai.xm.im.session.SessionProcessor$15::onSuccess", new Object[] {jsonObject});
            // Sessions are deleted before messages, and the callback is reached only if both
            // deletions return without throwing.
            DBProxy.getInstance().sessionStore.deleteAllSessions((DatabaseHandle) null);
            if (this.clearMessages)
            {
                DBProxy.getInstance().messageCache.deleteAllMessages();
            }
            if (this.callback != null)
            {
                this.callback.onSuccess(null);
            }
            Tracing.end(null);
        }
        catch (Throwable e)
        {
            // Closes the span with the error, then rethrows so the failure still reaches whoever
            // invoked the handler.
            Tracing.endWithError(e);
            throw e;
        }
    }

    @Override
    @Trace(pacesetter = false)
    public final void onFailure(int code, String message)
    {
        Object[] args = {Integer.valueOf(code), message};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c2e056752cbc4337ac2a190f96ceff05", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c2e056752cbc4337ac2a190f96ceff05");
            return;
        }
        try
        {
            Tracing.begin("com.sankuai.xm.im.session.SessionProcessor$15::onFailure", new Object[] {new Integer(code), message});
            // Not found on the server: clear locally and report success.
            if (404 == code)
            {
                DBProxy.getInstance().sessionStore.deleteAllSessions((DatabaseHandle) null);
                if (this.clearMessages)
                {
                    DBProxy.getInstance().messageCache.deleteAllMessages();
                }
                if (this.callback != null)
                {
                    this.callback.onSuccess(null);
                }
            }
            else if (this.callback != null)
            {
                // Any code other than 404, say 500, leaves local data untouched and forwards the
                // code and message unchanged.
                this.callback.onFailure(code, message);
            }
            Tracing.end(null);
        }
        catch (Throwable e)
        {
            Tracing.endWithError(e);
            throw e;
        }
    }
}
