/*
 * Bridges a page's download request to the IM client: the non-empty "url" and "path" arguments are
 * handed to IMClient.downloadFile and the page is answered at once, before the download runs.
 */
package com.sankuai.xm.integration.knb.handler;

import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.integration.knb.KnbConstants;

import org.json.JSONObject;

/**
 * "dxsdk.addDownload": Downloads "url" to "path" in the background.
 */
public class AddDownloadJsHandler extends BaseIMJsHandler {
    public static void registerJsHandler() {
        JsHandlerFactory.registerJsHandler(KnbConstants.JsMethodNames.ADD_DOWNLOAD, AddDownloadJsHandler.class);
    }

    @Override
    public void innerExe() {
        JSONObject args = args();
        String url = args.optString("url", "");
        String path = args.optString("path", "");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            jsCallbackError(ERROR_PARAM, "url or path param error");
            return;
        }
        // The null first argument and the 3 are passed as they stand.
        IMClient.getInstance().downloadFile(null, url, path, 3);
        // Success means the download was handed over, not that it has finished.
        jsCallback();
    }
}
