package com.dianping.titans.js.jshandler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the url (an app scheme or a web link) that the page passes under "url" in a new screen.
 */
public class OpenSchemeJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String url = jsBean() == null || jsBean().e == null ? null : jsBean().e.optString("url");
        if (TextUtils.isEmpty(url)) {
            jsCallbackErrorMsg("url is empty");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            jsHost().startIntent(intent);
        } catch (RuntimeException e) {
            jsCallbackErrorMsg(e.getMessage());
            return;
        }
        jsCallback();
    }
}
