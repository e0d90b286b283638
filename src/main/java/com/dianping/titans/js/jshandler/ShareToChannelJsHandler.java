/*
 * Bridges a JavaScript share-to-channel call to the shared ShareWidget. exec checks the host and
 * arguments, logs a bridge_error report, then fills ShareParams from the JS args with this handler
 * as both path resolver and result listener. Activity results go back to the widget with the same
 * listener, whose final status becomes a success or error callback.
 */
package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.dianping.titans.utils.MediaUtils;
import com.sankuai.titans.ReportPageNames;
import com.sankuai.titans.TitansReporter;
import com.sankuai.titans.widget.share.ShareParams;
import com.sankuai.titans.widget.share.ShareWidget;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShareToChannelJsHandler extends BaseJsHandler implements ShareParams.ShareListener, ShareParams.StringHandler {

    @Override
    public void exec() {
        // Sharing needs an Activity, so a missing host or activity fails with 3197 before any
        // report is sent.
        if (jsHost() == null || jsHost().getActivity() == null) {
            jsCallbackError(3197, "no host");
            return;
        }
        if (jsBean().args == null) {
            jsCallbackError(3197, "no data");
            return;
        }
        // Reported on every valid call before sharing starts, always with channelInt -1.
        reportSingleShareException(jsHost().getCurrentUrl(), "shareToChannel", jsBean().args.optString("channel"), -1);
        ShareParams shareParams = new ShareParams();
        shareParams.setData(jsBean().args);
        shareParams.handler = this;
        shareParams.listener = this;
        ShareWidget.getInstance().share(jsHost().getActivity(), shareParams);
    }

    /**
     * Any exception while building tags or reporting is swallowed, so reporting never blocks the
     * share.
     */
    private void reportSingleShareException(String url, String method, String channel, int channelInt) {
        try {
            Map<String, String> tagMap = new HashMap<>();
            tagMap.put("page", ReportPageNames.getPageName(Uri.parse(url)));
            tagMap.put("code", "3199");
            tagMap.put("channel", channel);
            tagMap.put("channelInt", String.valueOf(channelInt));
            tagMap.put("method", method);
            TitansReporter.getInstance().report("bridge_error", tagMap, false);
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing this as listener lets results arriving through the activity still reach
        // onResult.
        ShareWidget.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public String handle(String path) {
        // Network URLs pass through unchanged; other paths become a local file's absolute path
        // when MediaUtils finds one, else are returned as given.
        if (!URLUtil.isNetworkUrl(path)) {
            File file = MediaUtils.getLocalFile(path);
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return path;
    }

    @Override
    public void onResult(final ShareWidget.Status status, final int code, final String msg) {
        // Any status other than SUCCESS forwards the widget's code and message to JavaScript.
        if (status == ShareWidget.Status.SUCCESS) {
            jsCallback();
        } else {
            jsCallbackError(code, msg);
        }
    }
}
