/*
 * Provides debug, info and warn logging methods whose bodies do nothing beyond the PatchProxy
 * check, so calls through an instance produce no output unless a redirect is registered.
 */
package com.meituan.banma.bioassay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 日志打印接口
public class NoOpLogger {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The tag and message reach PatchProxy only so that a registered redirect can receive them;
     * otherwise they are ignored.
     */
    public void logDebug(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, quickRedirect, false, "bc0685197b4c460d393b126a633dd4b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, quickRedirect, false, "bc0685197b4c460d393b126a633dd4b0");
            return;
        }
    }

    public void logInfo(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, quickRedirect, false, "d6af8b956e8f9cfddb35225c453dafe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, quickRedirect, false, "d6af8b956e8f9cfddb35225c453dafe7");
            return;
        }
    }

    public void logWarn(String tag, String msg) {
        if (PatchProxy.isSupport(new Object[]{tag, msg}, this, quickRedirect, false, "0aa61193a9011a18f3823e5857cc0954", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, msg}, this, quickRedirect, false, "0aa61193a9011a18f3823e5857cc0954");
            return;
        }
    }
}
