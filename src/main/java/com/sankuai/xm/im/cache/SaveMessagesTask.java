/*
 * Runnable that checks a batch with cache.checkMessages and, only if the check passes, saves each
 * message through MessageCache.saveMessage and then sets the ResultHolder to TRUE. A rejected
 * batch writes nothing and leaves result.value as it was, so an unset value is what signals
 * rejection.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.im.cache.bean.DBMessage;

import java.util.List;

public final class SaveMessagesTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final List messages;
    public final MessageCache cache;
    public final ResultHolder result;
    private TraceSpan trace;

    public SaveMessagesTask(MessageCache cache, List messages, ResultHolder result) {
        this.cache = cache;
        this.messages = messages;
        this.result = result;
        this.trace = Tracing.current();
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e982ac8c0d77a4844518b06fc11879f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e982ac8c0d77a4844518b06fc11879f2");
            return;
        }
        Tracing.begin(this.trace);
        if (this.cache.checkMessages(this.messages)) {
            // Messages are saved one at a time in list order, each with false as the third
            // argument.
            for (DBMessage dbMessage : (List<DBMessage>) this.messages) {
                MessageCache.saveMessage(this.cache, dbMessage, false);
            }
            // TRUE is set once after the loop; the outcome of each individual save is not
            // examined.
            this.result.value = Boolean.TRUE;
        }
        Tracing.end(this.trace);
    }
}
