/*
 * Binds a params map and an Action1 into an rx Func2 so a verification config can report two
 * string codes later. ErrorHandler.handleError builds one with create and sets it as the config's
 * callback. When invoked, call delegates to ErrorHandler.putResultCodes.
 */
package com.meituan.epassport.libcore.modules.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.functions.Func2;

/**
 * Stores the request and response codes in the params and hands them to the callback.
 */
public final class ResultMapper implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, not copied, so each call mutates the caller's map and a second call
     * overwrites the first codes.
     */
    private final Map params;

    private final rx.functions.Action1 callback;

    public ResultMapper(Map params, rx.functions.Action1 callback) {
        this.params = params;
        this.callback = callback;
    }

    public static Func2 create(Map params, rx.functions.Action1 callback) {
        return PatchProxy.isSupport(new Object[]{params, callback}, null, changeQuickRedirect, true, "82341513376c96724260564d0a001417", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(new Object[]{params, callback}, null, changeQuickRedirect, true, "82341513376c96724260564d0a001417") : new ResultMapper(params, callback);
    }

    private static Func2 newInstance(Map params, rx.functions.Action1 callback) {
        return PatchProxy.isSupport(new Object[]{params, callback}, null, changeQuickRedirect, true, "3c45b6547190f8d996b020ddbe2e298b", 4611686018427387904L)
                ? (Func2) PatchProxy.accessDispatch(new Object[]{params, callback}, null, changeQuickRedirect, true, "3c45b6547190f8d996b020ddbe2e298b") : new ResultMapper(params, callback);
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        // The first argument is the request code and the second the response code; both are cast
        // to String, so other types throw ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj, obj2}, this, changeQuickRedirect, false, "952acf31b77951266e36396e90425210", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[]{obj, obj2}, this, changeQuickRedirect, false, "952acf31b77951266e36396e90425210") : ErrorHandler.putResultCodes(this.params, this.callback, (String) obj, (String) obj2);
    }
}
