package com.meituan.banma.arbiter.mirror.android.app;

import com.meituan.banma.arbiter.mirror.RefClass;
import com.meituan.banma.arbiter.mirror.RefObject;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A second mirror of the same android.app.ContextImpl class, kept apart from ContextImpl to hold
 * mOpPackageName.
 */
public class ContextImplKitkat {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Class<?> TYPE = RefClass.load(ContextImplKitkat.class, "android.app.ContextImpl");

    public static RefObject<String> mOpPackageName;
}
