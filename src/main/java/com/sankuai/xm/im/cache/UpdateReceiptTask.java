/*
 * Runnable queued by ReceiptDBProxy.updateReceiptAsync that updates one receipt row and copies the
 * result into the owner's map. When no row is updated, it inserts the receipt instead. It captures
 * the caller's trace span when it is built and attaches that span while it runs.
 */
package com.sankuai.xm.im.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.base.db.DatabaseHandle;
import com.sankuai.xm.base.tinyorm.ResultHolder;
import com.sankuai.xm.base.tinyorm.TinyOrm;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.im.cache.bean.DBReceipt;

public final class UpdateReceiptTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final ReceiptDBProxy owner;
    public final DBReceipt receipt;
    public final String[] fields;
    /**
     * On a successful update it receives the receipt that was passed in; otherwise it gets
     * whatever insertReceipt reports.
     */
    public final Callback callback;
    /**
     * Taken from Tracing.current() on the thread that builds the task, not the thread that runs
     * it.
     */
    private TraceSpan traceSpan;

    public UpdateReceiptTask(ReceiptDBProxy proxy, DBReceipt receipt, String[] fields, Callback callback) {
        this.owner = proxy;
        this.receipt = receipt;
        this.fields = fields;
        this.callback = callback;
        this.traceSpan = Tracing.current();
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "85eb90607ce5f61e315c2fa5f76ec5ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "85eb90607ce5f61e315c2fa5f76ec5ad");
            return;
        }
        Tracing.attach(this.traceSpan);
        // 与 ReceiptDBProxy.updateReceipt 相同的更新逻辑，更新失败时改为插入
        ReceiptDBProxy proxy = this.owner;
        Object[] args = {this.receipt, this.fields, this.callback};
        // Checks the patch redirect under the same id as ReceiptDBProxy.updateReceipt, so a
        // redirect of that method also replaces this body.
        if (PatchProxy.isSupport(args, proxy, ReceiptDBProxy.patchRedirect, false, "68366b4b13d44aeae5247d5d4ff35dbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, proxy, ReceiptDBProxy.patchRedirect, false, "68366b4b13d44aeae5247d5d4ff35dbb");
        } else {
            DatabaseHandle dbHandle = proxy.dbProxy.getDatabase();
            ResultHolder<DBReceipt> holder = new ResultHolder<>();
            // A count above zero means a row was updated. holder.value is cached only when TinyOrm
            // sets it, and it is cached in place of this.receipt.
            if (TinyOrm.getInstance().update(dbHandle, this.receipt, this.fields, holder) > 0) {
                DBReceipt updated = holder.value;
                if (updated != null) {
                    // Takes the owner's lock, so this write cannot interleave with the owner's own
                    // map reads and writes.
                    synchronized (proxy.lock) {
                        proxy.receiptsByUuid.put(this.receipt.getMsgUuid(), updated);
                    }
                }
                if (this.callback != null) {
                    this.callback.onSuccess(this.receipt);
                }
            } else {
                // When no row is updated, this inserts the receipt instead. That reports success
                // or code 10019 and adds the receipt to the map only on success.
                proxy.insertReceipt(this.receipt, this.callback);
            }
        }
        Tracing.detach(this.traceSpan);
    }
}
