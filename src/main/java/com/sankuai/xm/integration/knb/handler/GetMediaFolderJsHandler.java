/*
 * Answers a web page's bridge request for the local folder the IM client uses for one media type.
 * registerJsHandler binds this class to the "dxsdk.saveFolderDir" method. innerExe checks the
 * "type" parameter and replies with a JSON object holding only the folder. Unlike the save-path
 * handler, it needs no url.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;

public class GetMediaFolderJsHandler extends BaseIMJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerJsHandler() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GetMediaFolderJsHandler.changeQuickRedirect;
        // If PatchProxy supports a replacement, the call is sent to it and registration is
        // skipped.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d0256d8f6f33657044ddd5ae277c90c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d0256d8f6f33657044ddd5ae277c90c4");
            return;
        }
        JsHandlerFactory.registerJsHandler("dxsdk.saveFolderDir", "O9EfpgclrnpCb5EKLoOBkMqi1Jy/CpZ+8fJg37V2sw7qcFWhG8yoV4+ONSwiXmum1uleCoBHNOQSNaabtXhj+w==",
                GetMediaFolderJsHandler.class);
    }

    @Override
    public void innerExe() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = GetMediaFolderJsHandler.changeQuickRedirect;
        // Same patch check for the instance call; a hit skips the whole body.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "67e08bb225d5fcb94af95e7f6dc71339", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "67e08bb225d5fcb94af95e7f6dc71339");
            return;
        }
        // Missing or non-numeric type reads as 0 and is rejected with error 10011, as are
        // negatives.
        int type = jsBean().e.optInt("type", 0);
        if (type <= 0) {
            jsCallbackError(10011, "type param error");
            return;
        }
        // The folder string is spliced directly between the quotes of the reply, for example
        // {"folder": "<folder>"}.
        jsCallback("{\"folder\": \"" + IMClient.getInstance().getMediaFolder(type) + "\"}");
    }
}
