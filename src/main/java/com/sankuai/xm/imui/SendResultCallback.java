/*
 * Receives the outcome of sending one message and turns it into a task posted to ThreadScheduler,
 * rather than notifying listeners inside the callback itself. Success posts a SendSuccessTask
 * carrying the message returned by the send. Failure posts a SendFailureTask carrying the error
 * code. Both tasks keep a reference to this object, and the failure task takes its message UUID
 * from the message field kept here.
 */
package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.threadpool.scheduler.ThreadScheduler;

public final class SendResultCallback implements Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IMUIManager manager;
    /**
     * The message as it was sent; SendFailureTask reads its UUID because onFailure receives only a
     * code and text, no message.
     */
    public final BaseMessage message;
    public SendResultCallback(IMUIManager manager, BaseMessage baseMessage) {
        this.manager = manager;
        this.message = baseMessage;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast unchecked, so a result of any other type throws ClassCastException
        // before the redirect check runs.
        BaseMessage baseMessage = (BaseMessage)result;
        Object[] arrobject = new Object[]{baseMessage};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "13dc749a81e5b4c453fc0e87b3f7accf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "13dc749a81e5b4c453fc0e87b3f7accf");
            return;
        }
        ThreadScheduler.Holder.INSTANCE.post(new SendSuccessTask(this, baseMessage));
    }

    /**
     * Repeats onSuccess with a typed parameter and the same PatchProxy redirect key.
     */
    public final void dispatchSuccess(BaseMessage baseMessage) {
        Object[] arrobject = new Object[]{baseMessage};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "13dc749a81e5b4c453fc0e87b3f7accf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "13dc749a81e5b4c453fc0e87b3f7accf");
            return;
        }
        ThreadScheduler.Holder.INSTANCE.post(new SendSuccessTask(this, baseMessage));
    }

    @Override
    public final void onFailure(int code, String message) {
        Object[] arrobject = new Object[]{code, message};
        if (PatchProxy.isSupport(arrobject, this, changeQuickRedirect, false, "8ff56a519106b7cb76c852ee83f9a74e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(arrobject, this, changeQuickRedirect, false, "8ff56a519106b7cb76c852ee83f9a74e");
            return;
        }
        ThreadScheduler.Holder.INSTANCE.post(new SendFailureTask(this, code));
    }

}
