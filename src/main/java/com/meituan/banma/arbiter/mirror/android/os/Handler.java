/*
 * Mirrors android.os.Handler for reflection: TYPE holds what RefClass.load returns for that class
 * name, and mCallback is a field handle typed to Handler.Callback.
 */
package com.meituan.banma.arbiter.mirror.android.os;

import com.meituan.qcs.r.module.reflection.RefClass;
import com.meituan.qcs.r.module.reflection.RefObject;
import com.meituan.robust.ChangeQuickRedirect;

public class Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Class<?> TYPE = RefClass.load(Handler.class, "android.os.Handler");

    public static RefObject<android.os.Handler.Callback> mCallback;
}
