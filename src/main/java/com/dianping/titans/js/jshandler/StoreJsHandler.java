/*
 * Writes a key and value taken from the web page's call parameters into the host's local storage,
 * then calls jsCallback. exec reads both strings from jsBean().params, passes them with the host's
 * Context to StoreUtils.put, and reports back only after that write returns.
 */
package com.dianping.titans.js.jshandler;

import com.dianping.titans.utils.StoreUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 将参数中的 key、value 存入当前 host 的本地存储
 */
public class StoreJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int jsHandlerType() {
        return 1;
    }

    @Override
    public void exec() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch is installed for this method, PatchProxy runs it in place of the body below
        // and the method returns at once.
        if (PatchProxy.isSupport(args, this, redirect, false, "7b3e7481bb636d0e37343f8fee0ef719", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7b3e7481bb636d0e37343f8fee0ef719");
            return;
        }
        String key = jsBean().params.optString("key");
        String value = jsBean().params.optString("value");
        // Stored where RetrieveJsHandler and RemoveJsHandler look: the app's bridge storage.
        StoreUtils.put(jsHost().getContext(), key, value);
        jsCallback();
    }
}
