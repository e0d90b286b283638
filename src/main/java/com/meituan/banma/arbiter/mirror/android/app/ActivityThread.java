package com.meituan.banma.arbiter.mirror.android.app;

import com.meituan.qcs.r.module.reflection.RefClass;
import com.meituan.qcs.r.module.reflection.RefObject;
import com.meituan.qcs.r.module.reflection.RefStaticMethod;

/**
 * Mirror of android.app.ActivityThread: the process's main thread object and its message handler.
 */
public class ActivityThread {
    public static Class<?> TYPE = RefClass.load(ActivityThread.class, "android.app.ActivityThread");

    public static RefStaticMethod currentActivityThread;
    public static RefObject<android.os.Handler> mH;
}
