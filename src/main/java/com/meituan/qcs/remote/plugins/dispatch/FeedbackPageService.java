/*
 * Passes one kind of call from the handler registry to the feedback module. register() adds a new
 * instance to ServiceBridge, and that instance's constructor looks up an IActivityRouter through
 * ServiceLocator. Each call to a(String, Map, e) asks that router to submit feedback and then
 * calls callback.a with null. Each method with real logic first asks PatchProxy whether a patch
 * covers it, and if so returns the dispatched result instead of running its own body.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.r.android.module.feedback.api.IActivityRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import xservicekit.handler.c_2;
import xservicekit.handler.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FeedbackPageService implements c_2<Object> {
    public static ChangeQuickRedirect redirect;
    private static final String logTag = "Flutter-MethodChannel-OpenFeedbackWebPage";

    /**
     * Set once per instance by the constructor. a(String, Map, e) uses it with no null check, so a
     * null lookup result makes every call throw NullPointerException.
     */
    public IActivityRouter activityRouter;

    public FeedbackPageService() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;

        // When PatchProxy reports a patch for this constructor, the patched body runs and the
        // router lookup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b0259ed38136a837a490d77ff6d26ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b0259ed38136a837a490d77ff6d26ea");
            return;
        }
        activityRouter = ServiceLocator.getDefaultService(IActivityRouter.class);
    }

    @Override
    public boolean a(String service, Map args, e<Object> callback) {
        Object[] objArr = {service, args, callback};
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d43c43ec4b4c19b5d8ad2d2701d3428e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d43c43ec4b4c19b5d8ad2d2701d3428e")).booleanValue();
        }
        // service and args are ignored, so every call is handled the same way. It calls
        // submitFeedback on the router, then callback.a(null), then returns true.
        activityRouter.submitFeedback("", "");
        callback.a(null);
        return true;
    }

    @Override
    public List<String> b() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33f0b7c93836fdeb4d50f60b9015794d", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33f0b7c93836fdeb4d50f60b9015794d");
        }
        // A new list is built on each call, and it holds the single name openFeedbackWebPage.
        List<String> result = new ArrayList<>();
        result.add("openFeedbackWebPage");

        return result;
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object object) {

    }

    @Override
    public String c() {
        return "QcsrService";
    }

    public static void register() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6ff315b6dfd4f250955df4a058449d5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6ff315b6dfd4f250955df4a058449d5e");
            return;
        }
        // Each call builds a new instance, so each call repeats the IActivityRouter lookup before
        // the handler is passed to ServiceBridge.
        ServiceBridge.getInstance().addHandler(new FeedbackPageService());
    }
}
