/*
 * Mirrors the framework class android.app.ContextImpl for reflection: TYPE holds what
 * RefClass.load returns for that name, and mBasePackageName is a String field handle carrying a
 * MethodParams annotation with Context.class.
 */
package com.meituan.banma.arbiter.mirror.android.app;

import android.content.Context;

import com.meituan.banma.arbiter.mirror.MethodParams;
import com.meituan.qcs.r.module.reflection.RefClass;
import com.meituan.qcs.r.module.reflection.RefObject;
import com.meituan.robust.ChangeQuickRedirect;

public class ContextImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Class<?> TYPE = RefClass.load(ContextImpl.class, "android.app.ContextImpl");

    @MethodParams(Context.class)
    public static RefObject<String> mBasePackageName;
}
