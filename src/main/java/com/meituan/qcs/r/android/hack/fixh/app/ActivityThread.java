/*
 * Declares reflective handles on the framework's android.app.ActivityThread and its nested H
 * class. Each TYPE is set by RefClass.load when its class initializes, and the other static fields
 * are declared with no initializer.
 */
package com.meituan.qcs.r.android.hack.fixh.app;

import android.os.Handler;
import android.support.annotation.Keep;

import com.meituan.qcs.r.module.reflection.RefClass;
import com.meituan.qcs.r.module.reflection.RefObject;
import com.meituan.qcs.r.module.reflection.RefStaticInt;
import com.meituan.qcs.r.module.reflection.RefStaticMethod;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class ActivityThread {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static initializers run in declaration order, so TYPE is loaded before anything reads the
     * fields below. Because those fields have no initializer, any value set while TYPE loads is
     * not overwritten afterwards.
     */
    @Keep
    public static Class<?> TYPE = RefClass.load(ActivityThread.class, "android.app.ActivityThread");

    public ActivityThread() {
    }

    @Keep
    public static RefStaticMethod currentActivityThread;
    @Keep
    public static RefObject<Handler> mH;

    @Keep
    public static class H {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Keep
        public static Class<?> TYPE = RefClass.load(H.class, "android.app.ActivityThread$H");

        public H() {
        }

        @Keep
        public static RefStaticInt SCHEDULE_CRASH;
        @Keep
        public static RefStaticInt SERVICE_ARGS;
    }

}
