/*
 * Answers the "sntpClockTime" call with the millisecond time from TimeUtils.currentTimeMillis().
 * register() adds a new instance to the ServiceBridge singleton. The handler keeps no state apart
 * from the Robust redirect field that every method checks first.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

public final class SntpClockTimeService implements c_2<Object> {

    private static final String logTag = "Flutter-MethodChannel-SntpClockTime";

    public SntpClockTimeService() {
    }


    /**
     * Holds an installed Robust patch, if any; while it is null, the methods run their own bodies.
     */
    public static ChangeQuickRedirect quickRedirect;


    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "ce52086107fca503aa62b525209f69c3", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "ce52086107fca503aa62b525209f69c3");
        } else {
            // Each call registers another new instance.
            ServiceBridge.getInstance().addHandler(new SntpClockTimeService());
        }
    }

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f258eb8efb643bd696a0acbd33db58a6", RobustBitConfig.DEFAULT_VALUE)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f258eb8efb643bd696a0acbd33db58a6");
        }
        final List<String> list = new ArrayList<>();
        list.add("sntpClockTime");
        return list;
    }

    @Override
    public boolean a(String s, Map map, e<Object> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{s, map, resultCallback}, this, quickRedirect, false, "75a838923008dc53ab0cc8f52b465c1a", RobustBitConfig.DEFAULT_VALUE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{s, map, resultCallback}, this, quickRedirect, false, "75a838923008dc53ab0cc8f52b465c1a");
        }
        // Switching on a String throws NullPointerException when s is null. A name other than
        // "sntpClockTime" matches no case, so the callback is never answered, yet true is still
        // returned.
        switch (s) {
            case "sntpClockTime":
                querySntpTime(map, resultCallback);
                break;
        }
        return true;
    }

    /**
     * 返回经SNTP校准的当前时间
     */
    private void querySntpTime(Map params, e<Object> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{params, resultCallback}, this, quickRedirect, false, "6e7d36db242f686adcf023cbdc0b07f4", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{params, resultCallback}, this, quickRedirect, false, "6e7d36db242f686adcf023cbdc0b07f4");
            return;
        }
        // With no callback there is nothing to answer, so the time is not read at all.
        if ((resultCallback != null)) {
            long sntpTime = TimeUtils.currentTimeMillis();
            // The long is boxed to a Long to fit the Object-typed callback.
            resultCallback.a(sntpTime);
        }
    }

    @Override
    public Object a() {
        return null;
    }

    @Override
    public void a(Object o) {

    }

    @Override
    public String c() {

        return "QcsrService";
    }
}
