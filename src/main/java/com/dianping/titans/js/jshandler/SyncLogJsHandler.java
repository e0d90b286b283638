/*
 * Writes one entry to the network log for a JS call. The page's "date" param is used as a
 * SimpleDateFormat pattern, the current time is formatted with it, and the formatted string is
 * written together with the device UUID.
 */
package com.dianping.titans.js.jshandler;

import android.text.TextUtils;

import com.dianping.networklog.LogWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SyncLogJsHandler extends BaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e278b8c020028c4bf581d3a6c947d279", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e278b8c020028c4bf581d3a6c947d279");
            return;
        }
        // The param is a pattern, not a date; for example "yyyyMMdd" turns the current time into
        // eight digits.
        final String date = jsBean().params.optString("date", "");
        if (TextUtils.isEmpty(date)) {
            jsCallbackError(520, "no date");
            return;
        }
        try {
            LogWriter.write(
                    new String[]{new SimpleDateFormat(date).format(new Date(System.currentTimeMillis()))},
                    UuidManager.getInstance().getUuid(jsHost().getContext()));
            jsCallback();
        } catch (Exception e) {
            jsCallbackError(500, e.getMessage());
        }
    }
}
