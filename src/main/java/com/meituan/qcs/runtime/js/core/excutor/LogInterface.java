/*
 * Returns null on every path, so JS callers never get a value back. A null or empty argument
 * array, or a first argument that is empty or cannot be read as a string, means nothing is logged.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import android.text.TextUtils;

import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.dianping.jscore.model.ArchiveException;
import com.meituan.qcs.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Writes log messages from JS to the logger; the optional second argument selects the level.
 */
public final class LogInterface extends JavaScriptInterface {
    @Override
    public Value exec(Value[] args) {
        if (PatchProxy.isSupport(new Object[] {args}, this, changeQuickRedirect, false, "01ac1094705376040d599d186e38cc92", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[] {args}, this, changeQuickRedirect, false, "01ac1094705376040d599d186e38cc92");
        }
        StringBuilder sb = new StringBuilder();
        int arg = 0;
        // A null array or zero arguments logs nothing.
        if (args == null || args.length == 0) {
            return null;
        }

        String logMsg = null;
        // If the first argument cannot be read as a string, logMsg stays null and the emptiness
        // check below drops the call.
        try {
            logMsg = args[0].string();
        } catch (ArchiveException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(logMsg)) {
            return null;
        }

        if (args.length == 1) {
            Logger.trace("JS",logMsg);
            return null;
        }

        // An unreadable level leaves arg at 0, which falls through to the trace branch.
        try {
            arg = args[1].number().intValue();
        } catch (ArchiveException e) {
            e.printStackTrace();
        }

        // Only the exact codes 8, 1, 2 and 4 choose a level; for example ("ready", 4) logs at
        // warn, while ("ready", 3) logs at trace.
        if (arg == 8) {
            Logger.error("JS", logMsg);
        } else if (arg == 1) {
            Logger.debug("JS", logMsg);
        } else if (arg == 2) {
            Logger.info("JS", logMsg);
        } else if (arg == 4) {
            Logger.warn("JS", logMsg);
        } else {
            Logger.trace("JS", logMsg);
        }

        return null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
