/*
 * Opens a customer service web page in answer to a bridge call. The constructor looks up
 * IWebViewService through ServiceLocator once and keeps it in a field. a(String, Map, e) passes
 * the request map to openCustomerService, which asks the FlutterPluginsInitor host to build a URL
 * from that map and opens it on the activity ActivityTracker reports as topmost. register() adds a
 * fresh instance to the ServiceBridge singleton, and the methods with logic first ask PatchProxy
 * whether a patch should run in place of their body.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.r.plugins.init.FlutterPluginsInitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class IntelligentCustomerServiceHandler implements c_2<Boolean> {
    public static ChangeQuickRedirect patchRedirect;
    private static final String CHANNEL_NAME = "Flutter-IntelligentCustomerService";
    /**
     * Set only in the constructor; the null check in openCustomerService covers a lookup that gave
     * null.
     */
    private IWebViewService webViewService;

    public IntelligentCustomerServiceHandler() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a752808adb8d37546a097b44ebf6244d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a752808adb8d37546a097b44ebf6244d");
        } else {
            // The lookup runs once at construction, so this instance keeps whatever service was
            // available when register() created it.
            this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        }
    }

    @Override
    public final boolean a(String str, Map map, e<Boolean> resultCallback) {
        Object[] objArr = {str, map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a patch, its result is returned and openCustomerService is
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d07811c43e855d7ab4b8b0c110ac9a2", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d07811c43e855d7ab4b8b0c110ac9a2")).booleanValue();
        }
        openCustomerService(map, resultCallback);
        return true;
    }

    private void openCustomerService(Map map, e<Boolean> resultCallback) {
        Object[] objArr = {map, resultCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31115478a207139c225291c477669724", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31115478a207139c225291c477669724");
            return;
        }
        // Copying the field into a local means the null check and the call use the same reference.
        IWebViewService iWebViewService = this.webViewService;
        if (iWebViewService != null) {
            // The request map is passed as a whole to getIntelligentCustomerServiceUrl, and the
            // page opens over the activity that is topmost at this moment.
            iWebViewService.openWebView(ActivityTracker.getInstance().getTopActivity(), FlutterPluginsInitor.getHost().getIntelligentCustomerServiceUrl(map));
        } else {
            // With no service, no page is opened and only an error naming the null field is
            // logged.
            Logger.error(CHANNEL_NAME, "webViewService:" + this.webViewService);
        }
        // true is sent on both branches, whether or not a page was opened.
        resultCallback.a(true);
    }

    @Override
    public final List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "850d9fa5646e3bc5b107574acdab0df6", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "850d9fa5646e3bc5b107574acdab0df6");
        }
        // A new list is built on each call, so changes made by a caller do not carry over.
        ArrayList arrayList = new ArrayList();
        arrayList.add("intelligentCustomerService");
        return arrayList;
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "97d059dc24c83f9b13d68158e6c10f49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "97d059dc24c83f9b13d68158e6c10f49");
        } else {
            // Each call constructs a new handler, which repeats the ServiceLocator lookup, and
            // passes it to the ServiceBridge singleton.
            ServiceBridge.getInstance().addHandler(new IntelligentCustomerServiceHandler());
        }
    }

    @Override
    public final Object a() {
        return null;
    }

    @Override
    public final void a(Object obj) {
    }

    @Override
    public final String c() {
        return "QcsrService";
    }
}
