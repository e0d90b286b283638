/*
 * Lets JS report a page-view event: the first argument is read as a type string and the second as
 * an integer code, and both go to the shared JsManager monitor with null and 0 as the last two
 * arguments. Always returns null.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.dianping.jscore.model.ArchiveException;
import com.meituan.qcs.js.core.JsManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MonitorInterface extends JavaScriptInterface {

    @Override
    public Value exec(Value[] args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect,
                false, "15780e29ebf36529036b4494cd1f74fa", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false,
                    "15780e29ebf36529036b4494cd1f74fa");
        }
        // Fewer than two arguments report nothing; any arguments past the second are ignored.
        if (args == null || args.length < 2) {
            return null;
        }

        // If either argument fails to convert, the report is skipped and only the stack trace is
        // printed.
        try {
            String type = args[0].string();
            int code = args[1].number().intValue();
            JsManager.getInstance().jsMonitor.reportPageView(type, code, null, 0);
        } catch (ArchiveException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
