/*
 * Runnable that clears the locally stored sessions of one app and category, optionally their
 * messages as well, and then reports success. It captures the trace span of the thread that builds
 * it and attaches that span while it runs, so work done on another thread stays inside the
 * creator's trace. Each store deletion first asks PatchProxy whether a patch replaces it, and
 * otherwise queues a category task on that store's database.
 */
package com.sankuai.xm.im.session;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.cache.ClearSessionCategoryTask;
import com.sankuai.xm.im.cache.DeleteByCategoryTask;
import com.sankuai.xm.im.cache.DBProxy;
import com.sankuai.xm.im.cache.MessageCache;
import com.sankuai.xm.im.cache.SessionStore;

public final class ClearSessionTask implements Runnable
{
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Span that was current when the task was built; attached at the start of run and detached at
     * the end.
     */
    private TraceSpan traceSpan;
    public final short appId;
    public final int category;
    public final boolean clearMessages;
    public final Callback callback;
    public final SessionDeleteListener owner;

    public ClearSessionTask(SessionDeleteListener owner, short appId, int category, boolean clearMessages, Callback callback)
    {
        this.owner = owner;
        this.appId = appId;
        this.category = category;
        this.clearMessages = clearMessages;
        this.callback = callback;
        this.traceSpan = Tracing.currentSpan();
    }

    @Override
    public final void run()
    {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "04f5a362e9cc9621fa6c4a6eac961135", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "04f5a362e9cc9621fa6c4a6eac961135");
            return;
        }
        // Must come before the deletions so that their work is recorded under the creator's span.
        Tracing.attach(this.traceSpan);
        // Deletes the sessions of this app and category, honouring the store's own patch hook.
        SessionStore sessionStore = DBProxy.getInstance().sessionStore;
        Object[] sessionArgs = {this.appId, this.category};
        ChangeQuickRedirect sessionRedirect = SessionStore.changeQuickRedirect;
        if (PatchProxy.isSupport(sessionArgs, sessionStore, sessionRedirect, false, "ff13aea6416bed5203274bceae15c40c", 4611686018427387904L))
        {
            PatchProxy.accessDispatch(sessionArgs, sessionStore, sessionRedirect, false, "ff13aea6416bed5203274bceae15c40c");
        }
        else
        {
            // Builds the deletion as a ClearSessionCategoryTask taking appId then category, and
            // hands it to the store's database with the flag true and no callback.
            sessionStore.database.execute(new ClearSessionCategoryTask(sessionStore, this.appId, this.category), true, null);
        }
        if (this.clearMessages)
        {
            // Same for the messages, through the message cache's patch hook.
            MessageCache messageCache = DBProxy.getInstance().messageCache;
            Object[] messageArgs = {this.appId, this.category};
            ChangeQuickRedirect messageRedirect = MessageCache.changeQuickRedirect;
            if (PatchProxy.isSupport(messageArgs, messageCache, messageRedirect, false, "a4394ab8bb620c94ecdfc3dea05bebff", 4611686018427387904L))
            {
                PatchProxy.accessDispatch(messageArgs, messageCache, messageRedirect, false, "a4394ab8bb620c94ecdfc3dea05bebff");
            }
            else
            {
                // DeleteByCategoryTask takes category before appId, the reverse of
                // ClearSessionCategoryTask's order, so the two constructors must not be filled in
                // alike.
                messageCache.dbProvider.execute(new DeleteByCategoryTask(messageCache, this.category, this.appId), true, null);
            }
        }
        // Success is reported with a null result once both executes have returned; this method has
        // no branch that reports failure.
        this.callback.onSuccess(null);
        Tracing.detach(this.traceSpan);
    }
}
