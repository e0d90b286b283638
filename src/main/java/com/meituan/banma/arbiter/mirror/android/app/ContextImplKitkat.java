/*
 * Second mirror of android.app.ContextImpl, loaded through RefClass.load under this class,
 * exposing only the mOpPackageName string handle, where the ContextImpl mirror exposes
 * mBasePackageName.
 */
package com.meituan.banma.arbiter.mirror.android.app;

import com.meituan.qcs.r.module.reflection.RefClass;
import com.meituan.qcs.r.module.reflection.RefObject;
import com.meituan.robust.ChangeQuickRedirect;

public class ContextImplKitkat {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Class<?> TYPE = RefClass.load(ContextImplKitkat.class, "android.app.ContextImpl");

    public static RefObject<String> mOpPackageName;
}
