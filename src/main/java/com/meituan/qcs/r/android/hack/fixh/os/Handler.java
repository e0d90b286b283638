/*
 * Gives a reflective handle on android.os.Handler: TYPE comes from RefClass.load at class
 * initialization, and mCallback is typed to the framework's Handler.Callback.
 */
package com.meituan.qcs.r.android.hack.fixh.os;

import android.support.annotation.Keep;

import com.meituan.qcs.r.module.reflection.RefClass;
import com.meituan.qcs.r.module.reflection.RefObject;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Keep
    public static Class<?> TYPE = RefClass.load(Handler.class, "android.os.Handler");

    public Handler() {
    }

    @Keep
    public static RefObject<android.os.Handler.Callback> mCallback;
}
