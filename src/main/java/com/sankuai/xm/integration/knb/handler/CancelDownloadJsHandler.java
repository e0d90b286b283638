/*
 * Exposes a web-page bridge call that cancels a file download by URL: the page passes a url
 * parameter, an empty one is answered with error 10011, and otherwise the download manager is told
 * to stop that URL if the IM client is initialized, followed by a success callback. Each method
 * first asks PatchProxy whether a patch replaces it and, if so, runs only the patch.
 */
package com.sankuai.xm.integration.knb.handler;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.StringUtil;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.transfer.download.DownloadManager;

public class CancelDownloadJsHandler extends BaseIMJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void registerJsHandler() {
        Object[] args = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, true, "774d72a86d808306722f3fb71de2b016", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, true, "774d72a86d808306722f3fb71de2b016");
        } else {
            // Binds the bridge name dxsdk.cancelDownload to this class so the factory can create
            // this handler for those calls.
            JsHandlerFactory.registerJsHandler("dxsdk.cancelDownload", "kh7h309SwxKDpM65YHku09krKAZ2pnxvCTE8jZuaraL1F9aQ+vN8f/5DGcJooXnKW6N6qBy2hszySZW4srJzZQ==", CancelDownloadJsHandler.class);
        }
    }

    @Override
    public void innerExe() {
        String url;
        Object[] args = new Object[0];
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "6a55bb51f49b88ee435fd894ceacf346", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "6a55bb51f49b88ee435fd894ceacf346");
        } else if (StringUtil.isEmpty(url = jsBean().e.optString("url", ""))) {
            jsCallbackError(10011, "url param error");
        } else {
            IMClient client = IMClient.getInstance();
            Object[] clientArgs = {url};
            ChangeQuickRedirect clientRedirect = IMClient.changeQuickRedirect;
            // Inlined client call: dispatches to a hot patch if present, otherwise stops the download
            if (PatchProxy.isSupport(clientArgs, client, clientRedirect, false, "39909643f0b6208b3bb1ccf921e99521", 4611686018427387904L)) {
                PatchProxy.accessDispatch(clientArgs, client, clientRedirect, false, "39909643f0b6208b3bb1ccf921e99521");
            } else if (!client.isUninitialized()) {
                DownloadManager.getInstance().stop(url);
            }
            // Success is reported even when the client is uninitialized and nothing was stopped.
            jsCallback();
        }
    }
}
