/*
 * Deletes files older than a cutoff from the client's file and cache directories, as a Runnable
 * handed to whatever executes it. The constructor captures the creating thread's trace context.
 * run attaches that context before the deletions and detaches it afterwards, so the work is traced
 * under the code that scheduled it. Nothing is deleted while client.uid is 0.
 */
package com.sankuai.xm.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.trace.TraceSpan;
import com.sankuai.xm.base.trace.Tracing;
import com.sankuai.xm.base.util.ContextTags;

import java.io.File;

/**
 * fileType 为 0 时处理所有类型的目录
 */
public final class ExpiredFileCleaner implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final IMClient client;
    public final int fileType;
    public final long cutoff;
    /**
     * This is captured at construction, not when run executes, so it reflects the context of the
     * code that created the task.
     */
    private TraceSpan trace;

    public ExpiredFileCleaner(IMClient client, int fileType, long cutoff) {
        this.client = client;
        this.fileType = fileType;
        this.cutoff = cutoff;
        this.trace = Tracing.captureContext();
    }

    @Override
    public void run() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0784ce2ffceefdf04e9c914f1e363c5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0784ce2ffceefdf04e9c914f1e363c5b");
            return;
        }
        Tracing.attach(trace);
        // A uid of 0 ends the task early, and it still detaches first so the captured trace is not
        // left attached to the executing thread.
        if (client.uid == 0) {
            Tracing.detach(trace);
            return;
        }
        // fileType 0 sweeps file directories 2, 3, 4 and 8 plus cache directory 4. Any other
        // value, for example 3, sweeps only getFileDir(3) and getCacheDir(3), using the same
        // cutoff.
        if (fileType == 0) {
            ContextTags.deleteOlderThan(new File(client.getFileDir(2)), cutoff);
            ContextTags.deleteOlderThan(new File(client.getFileDir(3)), cutoff);
            ContextTags.deleteOlderThan(new File(client.getFileDir(4)), cutoff);
            ContextTags.deleteOlderThan(new File(client.getFileDir(8)), cutoff);
            ContextTags.deleteOlderThan(new File(client.getCacheDir(4)), cutoff);
        } else {
            ContextTags.deleteOlderThan(new File(client.getFileDir(fileType)), cutoff);
            ContextTags.deleteOlderThan(new File(client.getCacheDir(fileType)), cutoff);
        }
        Tracing.detach(trace);
    }
}
