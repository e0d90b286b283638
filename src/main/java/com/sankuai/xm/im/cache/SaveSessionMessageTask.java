/*
 * Runnable that adds one message to the in-memory session cache when MessageCache.isCacheable
 * accepts it, then puts that message into the ResultHolder. A message that is not cacheable leaves
 * result.value unchanged, so the caller can tell the two cases apart by whether the value was set.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.im.cache.bean.DBMessage;

public final class SaveSessionMessageTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final MessageCache cache;
    public final DBMessage message;
    public final ResultHolder result;
    private TraceSpan trace;

    public SaveSessionMessageTask(MessageCache cache, DBMessage message, ResultHolder result) {
        this.cache = cache;
        this.message = message;
        this.result = result;
        this.trace = Tracing.current();
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cd3802364ea9cc79be31891df1dd9d7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cd3802364ea9cc79be31891df1dd9d7a");
            return;
        }
        Tracing.begin(this.trace);
        // The cacheability check comes before addToCache, so a rejected message is never handed to
        // the cache.
        if (MessageCache.isCacheable(this.cache, this.message)) {
            MessageCache.addToCache(this.cache, this.message);
            this.result.value = this.message;
        }
        Tracing.end(this.trace);
    }
}
