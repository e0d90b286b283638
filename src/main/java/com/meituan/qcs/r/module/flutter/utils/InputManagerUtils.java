/*
 * Clears references that the system InputMethodManager keeps to views of a given context, and says
 * whether a page route belongs to a fixed set of routes. The cleanup goes through a list of
 * private field names on the manager. For each view it finds, it resolves the view's owning
 * context through getContext and nulls the field only when that context is the one passed in. Each
 * method first asks PatchProxy through the shared changeQuickRedirect field; when it reports
 * support, the dispatched call replaces the method body.
 */
package com.meituan.qcs.r.module.flutter.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InputManagerUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Matched by exact, case-sensitive equality, so a null route or a differently cased name such
     * as "HistoryOrderDetail" gives false; the list cannot be changed at runtime.
     */
    private static final List<String> sSoftInputAdjustResizeRoutes = Collections.unmodifiableList(Arrays.asList(
            "historyOrderDetail",
            "waybillInTripOrderDetail"));


    /**
     * 修复 InputMethodManager 持有 View 引起的内存泄漏问题
     */
    public static void fixHwInputMethodManagerLeak(Context destContext) {
        if (PatchProxy.isSupport(new Object[]{destContext}, null, changeQuickRedirect, true, "c6356a1e70d4c8c66028234a8c233496", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{destContext}, null, changeQuickRedirect, true, "c6356a1e70d4c8c66028234a8c233496");
            return;
        }
        // A null context has nothing to match against, so nothing is cleared.
        if (destContext == null) {
            return;
        }

        ArrayList<String> viewArr = new ArrayList<>();
        viewArr.add("mCurRootView");
        viewArr.add("mServedView");
        viewArr.add("mNextServedView");
        InputMethodManager inputMethodManager = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // The extra field name is tried only for the two brands listed, compared ignoring case; on
        // other devices only the three common fields are checked.
        if (Build.BRAND.equalsIgnoreCase("HUAWEI") || Build.BRAND.equalsIgnoreCase("HONOR")) {
            viewArr.add("mLastSrvView");
        }
        for (int i = 0; i < viewArr.size(); i++) {
            String param = viewArr.get(i);
            try {
                // Each name is looked up on its own. A field absent on this OS build throws inside
                // the try, and the loop moves on to the next name.
                Field field = inputMethodManager.getClass().getDeclaredField(param);
                if (field != null) {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                    Object editor = field.get(inputMethodManager);
                    if (editor != null) {
                        if (editor instanceof View) {
                            View decorView = (View) editor;
                            Context dest = getContext(decorView);
                            // Identity comparison: a view is detached only when its resolved
                            // context is the very object passed in, so views belonging to other
                            // windows keep their references.
                            if (dest == destContext) {
                                field.set(inputMethodManager, null);
                            }
                        }
                    }
                }
            } catch (Throwable t) {

            }

        }
    }

    /**
     * Returns the context that owns the view. When the view's context is an internal DecorContext,
     * its private mPhoneWindow is read and that window's getContext() result is returned instead,
     * so the comparison in fixHwInputMethodManagerLeak sees the window's context rather than the
     * wrapper. Any reflection failure is printed and null is returned, which never equals a
     * non-null destContext.
     */
    private static Context getContext(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "6f060f43aa6435f0c763ffb8a9c59f91", 4611686018427387904L)) {
            return (Context) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "6f060f43aa6435f0c763ffb8a9c59f91");
        }
        Context context = null;
        try {
            if (view.getContext().getClass().getName().contains("com.android.internal.policy.DecorContext")) {
                Class clazz = view.getContext().getClass();
                Field field = clazz.getDeclaredField("mPhoneWindow");
                field.setAccessible(true);
                Object obj = field.get(view.getContext());
                Method method = obj.getClass().getMethod("getContext");
                context = (Context) method.invoke(obj);
            } else {
                context = view.getContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    public static boolean isSoftInputAdjustResizeRoute(String route) {
        if (PatchProxy.isSupport(new Object[]{route}, null, changeQuickRedirect, true, "3b2e07c8e2973fa81ccc69088d79d55a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{route}, null, changeQuickRedirect, true, "3b2e07c8e2973fa81ccc69088d79d55a");
        } else {
            return sSoftInputAdjustResizeRoutes.contains(route);
        }
    }

}
