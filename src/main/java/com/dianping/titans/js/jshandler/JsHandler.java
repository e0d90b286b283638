package com.dianping.titans.js.jshandler;

import android.content.Intent;

import com.dianping.titans.js.JsHost;
import com.dianping.titansmodel.JsBean;

/**
 * A native handler for one JS method a page calls. The factory makes a fresh one per call.
 */
public interface JsHandler {

    /** Runs the call on host with its arguments in bean; the answer goes back through host. */
    void doExec(JsHost host, JsBean bean);

    /** The handler's kind as it states it (0 unless it says otherwise). */
    JsHost jsHost();

    JsBean jsBean();

    int jsHandlerType();

    /** Signature the handler was registered with; null when none. */
    String getSignature();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPause();

    void onDestroy();

    /** Where a call comes from: a page in a WebView, or native code. */
    enum Source {
        WEB_VIEW,
        NATIVE
    }
}
