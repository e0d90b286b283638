/*
 * Answers the "topViewIsFlutterView" call with whether the activity at the top of the stack is a
 * Flutter page. It asks ActivityLifecycleTracker for the top activity and tests that activity's
 * class name. The result is logged and passed to the callback as a Boolean. register() adds a new
 * instance to the ServiceBridge singleton, and each method first lets a Robust patch in
 * quickRedirect take over its body.
 */
package com.meituan.qcs.remote.plugins.dispatch;

import android.app.Activity;

import com.meituan.qcs.commonpush.utils.ActivityLifecycleTracker;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xservicekit.handler.c_2;
import xservicekit.handler.e;

/**
 * 判断栈顶Activity是否为Flutter页面的插件
 */
public final class TopViewFlutterService implements c_2<Object> {


    private static final String logTag = "Flutter-QcsrPageChannelService_ActivityType";

    public TopViewFlutterService() {
    }


    public static ChangeQuickRedirect quickRedirect;


    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "db58f4f98f3613519d5e3a45961f7e0b", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "db58f4f98f3613519d5e3a45961f7e0b");
        } else {
            // Each call registers another new instance.
            ServiceBridge.getInstance().addHandler(new TopViewFlutterService());

        }
    }

    @Override
    public List<String> b() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e42fad919a63c2f96d366f505b1c963b", RobustBitConfig.DEFAULT_VALUE)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e42fad919a63c2f96d366f505b1c963b");
        }
        final List<String> list = new ArrayList<>();
        list.add("topViewIsFlutterView");
        return list;
    }

    @Override
    public boolean a(String s, Map map, e<Object> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{s, map, resultCallback}, this, quickRedirect, false, "194edb560ce4cb08d364c585bec33719", RobustBitConfig.DEFAULT_VALUE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{s, map, resultCallback}, this, quickRedirect, false, "194edb560ce4cb08d364c585bec33719");
        }
        // The name s is ignored, and the method returns true whatever the lookup finds.
        checkTopViewFlutter(map, resultCallback);
        return true;
    }

    /**
     * 回传栈顶Activity是否为Flutter页面
     */
    private void checkTopViewFlutter(Map params, e<Object> resultCallback) {
        if (PatchProxy.isSupport(new Object[]{params, resultCallback}, this, quickRedirect, false, "b602703d3597ab7765eb36cf5aebdc81", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{params, resultCallback}, this, quickRedirect, false, "b602703d3597ab7765eb36cf5aebdc81");
            return;
        }
        // With a null callback nothing can be answered, so the lookup and both log lines are
        // skipped.
        if ((resultCallback != null)) {
            Activity topAct = ActivityLifecycleTracker.getInstance().getTopActivity();
            // Defaults to false, so having no top activity answers false rather than throwing.
            boolean isFlutterAct = false;
            // The test is a case-sensitive substring match on the fully qualified class name.
            // "a.b.MyFlutterActivity" gives true, while "a.b.MainActivity" and
            // "a.b.flutterpage.Home" both give false.
            if (topAct != null && topAct.getClass() != null && topAct.getClass().getName().contains("Flutter")) {
                Logger.trace(logTag , "q4 flutter, act:" + topAct.getClass().getName());

                isFlutterAct = true;
            }
            Logger.trace(logTag ,"q4 flutter, isFlutter " +
                    "Act:" + isFlutterAct);
            // The primitive is boxed to a Boolean for the Object-typed callback.
            resultCallback.a(isFlutterAct);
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

        // Returns the same fixed string as the other handlers in this package.
        return "QcsrService";
    }
}
