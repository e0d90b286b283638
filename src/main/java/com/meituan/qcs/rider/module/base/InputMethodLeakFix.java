/*
 * Clears InputMethodManager's private view references that still point into a given context, so
 * that context's views are not held afterwards. It reads each named field by reflection, maps the
 * stored view back to its owning context with unwrapContext, and sets the field to null only when
 * that context is the very object passed in. Failures are swallowed per field, so a field missing
 * on some Android build is simply skipped.
 */
package com.meituan.qcs.rider.module.base;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 通过采用这种方案修复输入法导致的内存泄露
 */
public final class InputMethodLeakFix {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void releaseInputMethodLeak(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "99d818403564bd2db98d1d230a294f48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "99d818403564bd2db98d1d230a294f48");
            return;
        }
        // Field names to look up on the manager; the list grows by one on the brands checked
        // below.
        ArrayList fieldNames = new ArrayList();
        fieldNames.add("mCurRootView");
        fieldNames.add("mServedView");
        fieldNames.add("mNextServedView");
        // "input_method" is the string value of Context.INPUT_METHOD_SERVICE; without a manager
        // there is nothing to clear.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        if (inputMethodManager == null) {
            return;
        }
        if (Build.BRAND.equalsIgnoreCase("HUAWEI") || Build.BRAND.equalsIgnoreCase("HONOR")) {
            fieldNames.add("mLastSrvView");
        }
        for (int i = 0; i < fieldNames.size(); i++) {
            String fieldName = (String) fieldNames.get(i);
            try {
                // getDeclaredField searches only the manager's runtime class, not its
                // superclasses; an absent name throws, and the catch moves on to the next field.
                Field declaredField = inputMethodManager.getClass().getDeclaredField(fieldName);
                if (declaredField != null) {
                    if (!declaredField.isAccessible()) {
                        declaredField.setAccessible(true);
                    }
                    Object value = declaredField.get(inputMethodManager);
                    // This is an identity comparison, so a field pointing at a view of another
                    // context is left untouched.
                    if (value != null && (value instanceof View) && unwrapContext((View) value) == context) {
                        declaredField.set(inputMethodManager, null);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns the context that owns view. For a DecorContext, that is the context of the window
     * held in its mPhoneWindow field; otherwise it is view.getContext(). Any reflection failure
     * prints the trace and returns null, which never equals the caller's non-null context, so the
     * field is kept.
     */
    static Context unwrapContext(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "fd89b3a08a15637c34052822b83740d5", 4611686018427387904L)) {
            return (Context) PatchProxy.accessDispatch(args, null, redirect, true, "fd89b3a08a15637c34052822b83740d5");
        }
        Context context;
        try {
            // The class is matched by a name substring, since it is an internal class that app
            // code cannot reference directly.
            if (view.getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
                Field declaredField = view.getContext().getClass().getDeclaredField("mPhoneWindow");
                declaredField.setAccessible(true);
                Object phoneWindow = declaredField.get(view.getContext());
                context = (Context) phoneWindow.getClass().getMethod("getContext", new Class[0]).invoke(phoneWindow, new Object[0]);
            } else {
                context = view.getContext();
            }
            return context;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
