/*
 * Takes the single name "uploadException" from the bridge and forwards the message it carries to
 * two reporting paths. a(String, Map, e) ignores the name and always calls reportException, which
 * reads the "message" entry of data. That method sends the message to GlobalSniffer under "qcs_r",
 * "flutter_module_exception" and "upload", logs it through ReportDispatcher.logBusiness tagged
 * with FlutterPageChannel and "flutter", and then passes true to result.a. register adds a new
 * instance to ServiceBridge under "QcsrService".
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.dispatch.plugins.FlutterPageChannel;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.plugins.report.ReportDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UploadExceptionHandler implements xservicekit.handler.c_2<Boolean> {
    
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "Flutter-MethodChannel-UploadException";

    @Override
    public boolean a(String name, Map data, xservicekit.handler.e<Boolean> result) {
        if (PatchProxy.isSupport(new Object[]{name, data, result}, this, patchRedirect, false, "943e4d5a9e6696a16230a42980abfbad", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{name, data, result}, this, patchRedirect, false, "943e4d5a9e6696a16230a42980abfbad")).booleanValue();
        }
        // The name is never compared, so any call routed to this handler is treated as an
        // exception upload.
        reportException(data, result);
        return true;
    }

    /**
     * Set by a(Object) and returned by a(); the reporting path never reads it.
     */
    private Object value;

    @Override
    public Object a() {
        return value;
    }

    @Override
    public void a(Object value) {
        this.value = value;
    }

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9f9d8d9669cf826b663daae5ce98417c", 4611686018427387904L)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9f9d8d9669cf826b663daae5ce98417c");
        }
        List<String> list = new ArrayList<>();
        list.add("uploadException");
        return list;
    }

    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "d5e60c47f1a99afcf639ae3586a84b1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "d5e60c47f1a99afcf639ae3586a84b1f");
            return;
        }
        ServiceBridge.getInstance().addHandler(new UploadExceptionHandler());
    }

    @Override
    public String c() {
        return "QcsrService";
    }

    /**
     * 收集Flutter端异常
     */
    private void reportException(Map data, xservicekit.handler.e<Boolean> result) {
        if (PatchProxy.isSupport(new Object[]{data, result}, this, patchRedirect, false, "b3fc13f9033e75dadef981162214bac9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, result}, this, patchRedirect, false, "b3fc13f9033e75dadef981162214bac9");
            return;
        }
        // A null data map throws NullPointerException here, and a non-String message throws
        // ClassCastException before anything is reported; a missing key sends null to both
        // reporters.
        String message = (String) data.get("message");
        GlobalSniffer.getInstance().report("qcs_r", "flutter_module_exception", "upload", message);
        ReportDispatcher.logBusiness(FlutterPageChannel.class, "flutter", message);
        // Reached only after both reports return, so an exception from either leaves result
        // without a reply.
        result.a(true);
    }
}
