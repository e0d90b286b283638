/*
 * JS-callable native function that ignores every argument and returns null, so script calls to it
 * get no value back.
 */
package com.meituan.qcs.runtime.js.core.excutor;

import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;
import com.meituan.robust.ChangeQuickRedirect;

public final class AssetInterface extends JavaScriptInterface {

    @Override
    public Value exec(Value[] args) {
        return null;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
