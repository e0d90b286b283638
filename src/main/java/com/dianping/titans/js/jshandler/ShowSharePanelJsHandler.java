/*
 * Opens the native share panel for a JS bridge call and reports the outcome back to the page. exec
 * builds ShareParams from the call's params and hands this handler to ShareWidget in two roles. As
 * the string handler, it turns non-network references into local cached file paths. As the
 * listener, it receives the result in onResult, which sends a plain callback on SUCCESS, a
 * callback carrying the share target and code on HANDLE, and an error callback for any other
 * status.
 */
package com.dianping.titans.js.jshandler;

import android.webkit.URLUtil;

import com.dianping.titans.utils.MediaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.widget.share.ShareParams;
import com.sankuai.titans.widget.share.ShareWidget;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowSharePanelJsHandler extends BaseJsHandler implements ShareParams.ShareListener,
        ShareParams.StringHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        // If a patch is registered for this method, PatchProxy runs it instead and the rest of the
        // body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c59ab3a05564636b78a67bc8ca880e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c59ab3a05564636b78a67bc8ca880e4");
            return;
        }
        // The panel needs an Activity to show in; without one the failure is routed through
        // onResult, so the page gets an error callback with code 3197 and "no host".
        if (jsHost() == null || jsHost().getActivity() == null) {
            onResult(ShareWidget.Status.FAIL, 3197, "no host");
            return;
        }

        final ShareParams shareParams = new ShareParams();
        shareParams.setData(jsBean().params);
        // Both hooks point back at this handler, so string resolution goes through handle and the
        // share outcome goes through onResult.
        shareParams.handler = this;
        shareParams.listener = this;

        ShareWidget.getInstance().show(jsHost().getActivity(), shareParams);
    }

    @Override
    public String handle(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "9f360e4938f0df38be974730dce8b935", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "9f360e4938f0df38be974730dce8b935");
        }
        // Network URLs come back unchanged; any other string is looked up in the media cache,
        // where a hit yields the file's absolute path and a miss falls back to the input string.
        if (!URLUtil.isNetworkUrl(s)) {
            File cacheFile = MediaUtils.getCachedFile(s);
            if (cacheFile != null) {
                return cacheFile.getAbsolutePath();
            }
        }
        return s;
    }

    @Override
    public void onResult(ShareWidget.Status status, int code, String message) {
        if (PatchProxy.isSupport(new Object[]{status, Integer.valueOf(code), message}, this, changeQuickRedirect, false, "6bae5b531ab8d1d7f9b137dca25ff55c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status, Integer.valueOf(code), message}, this, changeQuickRedirect, false, "6bae5b531ab8d1d7f9b137dca25ff55c");
            return;
        }
        if (status == ShareWidget.Status.SUCCESS) {
            jsCallback();
        } else if (status == ShareWidget.Status.HANDLE) {
            // HANDLE is reported as a success callback, not an error, with status "action", the
            // code as shareCode and the message as sharedTo.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sharedTo", message);
                jsonObject.put("shareCode", code);
                jsonObject.put("status", "action");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsCallback(jsonObject);
        } else {
            jsCallbackError(code, message);
        }
    }
}
