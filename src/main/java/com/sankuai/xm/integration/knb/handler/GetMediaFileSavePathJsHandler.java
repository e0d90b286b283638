/*
 * Answers a web page's bridge request for the local path where a media file from a given URL would
 * be stored. registerJsHandler binds this class to the "dxsdk.saveFilePath" method so the factory
 * can create it per call. innerExe reads "type" and "url" from the request parameters, rejects bad
 * values, and joins the IM client's media folder for that type with a file name derived from the
 * URL.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.ContextTags;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.im.IMClient;

public class GetMediaFileSavePathJsHandler extends BaseIMJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerJsHandler() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GetMediaFileSavePathJsHandler.changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, the call is sent to it and the
        // registration below is skipped.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b7c7e014199d209da288c8998bf01ab8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b7c7e014199d209da288c8998bf01ab8");
            return;
        }
        JsHandlerFactory.registerJsHandler("dxsdk.saveFilePath", "dDwiZOonlOHEDHV/PoNjgYeTmXHkif9jQChcuK+bVA4Ocr33ApVm625NS7I4aa3zqeojiYoMAaSElipR8K4Ntg==",
                GetMediaFileSavePathJsHandler.class);
    }

    @Override
    public void innerExe() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GetMediaFileSavePathJsHandler.changeQuickRedirect;
        // Same early dispatch as in registration, here for the instance call.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5b1bd1a0e5d59439440b8199762d9673", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5b1bd1a0e5d59439440b8199762d9673");
            return;
        }
        // A missing or non-numeric type falls back to 0, so it fails with error 10011 like any
        // negative value.
        int type = jsBean().e.optInt("type", 0);
        if (type <= 0) {
            jsCallbackError(10011, "type param error");
            return;
        }
        String url = jsBean().e.optString("url", "");
        // An absent url becomes the empty string and is rejected here with the same error code.
        if (StringUtil.isEmpty(url)) {
            jsCallbackError(10011, "url param error");
            return;
        }
        // Nothing is downloaded; the page only learns where the file would be placed.
        String path = ContextTags.buildPath(IMClient.getInstance().getMediaFolder(type), ContextTags.toFileName(url));
        jsCallback("{\"path\": \"" + path + "\"}");
    }
}
