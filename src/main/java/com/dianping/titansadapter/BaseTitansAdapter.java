/*
 * Gives TitansHandler implementations a base where permission checks and several JSON dispatch
 * methods are fixed as empty or constant finals. Subclasses must still supply the typed request
 * methods and listener setters, which this abstract class leaves unimplemented.
 */
package com.dianping.titansadapter;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.JsResult;
import com.dianping.titansmodel.FourResult;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONObject;

public abstract class BaseTitansAdapter implements TitansHandler {
    // Robust hot-fix redirect hook
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void release() {

    }

    @Override
    public final void invokeMethod(final int type, final JSONObject jsObj, JsCallback<JsResult> callback) {

    }

    /**
     * This is the only inherited no-op left overridable, and by default the callback is never
     * invoked.
     */
    @Override
    public void handleRequest(final JSONObject jsObj, JsCallback<JsResult> callback) {

    }

    /**
     * Being final and returning false, no subclass can block any type code.
     */
    @Override
    public final boolean isBlocked(int type) {

        return false;
    }

    @Override
    public final void handleCallback(final JSONObject jsObj, JsCallback<FourResult> callback) {

    }

    /**
     * Returns true for every int, including values with no matching CODE constant.
     */
    @Override
    public final boolean isSupported(final int type) {

        return true;
    }


}
