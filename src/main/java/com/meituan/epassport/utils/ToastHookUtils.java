/*
 * On API levels 24 and 25, uses reflection to reach a Toast's private mTN object and replace its
 * mHandler with a SafeHandler that wraps the original. Exceptions thrown while that handler
 * dispatches messages are then caught and dropped. hookToast checks the SDK level, calls
 * initReflection to look up the two Field objects once and cache them, then calls replaceHandler
 * to swap the handler. Reflection failures in either step are ignored, and the toast keeps its
 * original handler.
 */
package com.meituan.epassport.utils;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public final class ToastHookUtils {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cached across calls: initReflection fills these and replaceHandler reads them. They stay
     * null if the lookup fails.
     */
    private static Field toastTnField;
    private static Field handlerField;

    /**
     * On API 24 and 25, wraps the toast's internal handler so that exceptions thrown
     * while dispatching its messages are swallowed.
     */
    public static void hookToast(Toast toast){
        if (PatchProxy.isSupport(new Object[]{toast}, null, patchRedirect, true, "7ce711fdc5ef95aff76d1ae0ff757db6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{toast}, null, patchRedirect, true, "7ce711fdc5ef95aff76d1ae0ff757db6");
            return;
        }
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT < 26) {
            Logger.logError("ToastHooker", "hooked!");
            // Must run before replaceHandler, which reads the cached fields this fills in.
            initReflection();
            replaceHandler(toast);
        }
    }

    private static void replaceHandler(Toast toast) {
        if (PatchProxy.isSupport(new Object[]{toast}, null, patchRedirect, true, "69e534674d7384e91c720f7474d73b9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{toast}, null, patchRedirect, true, "69e534674d7384e91c720f7474d73b9e");
            return;
        }
        try {
            // If either cached field is still null, this throws NullPointerException, which the
            // empty catch below absorbs.
            Object tn = toastTnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // Hooking the same toast again wraps the existing SafeHandler inside another one.
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
        }
    }

    private static void initReflection() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "838f3d4ced73997029e9178708986520", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "838f3d4ced73997029e9178708986520");
            return;
        }
        try {
            // Lookup runs only while either cache is empty. mHandler is looked up on the declared
            // type of the mTN field.
            if (toastTnField == null || handlerField == null) {
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);
                handlerField = toastTnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The implicit Handler() super constructor binds this wrapper to the Looper of the thread that
     * creates it.
     */
    public static final class SafeHandler extends Handler {
        public static ChangeQuickRedirect patchRedirect;
        private Handler target;

        public SafeHandler(Handler target) {
            if (PatchProxy.isSupport(new Object[]{target}, this, patchRedirect, false, "7b4c04b368ef527a923a9c343d73dda4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{target}, this, patchRedirect, false, "7b4c04b368ef527a923a9c343d73dda4");
                return;
            }
            this.target = target;
        }

        @Override
        public final void dispatchMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "3fd1babe08a4951f59fd81b48e995154", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "3fd1babe08a4951f59fd81b48e995154");
                return;
            }
            // super.dispatchMessage runs a posted Runnable itself, or else calls handleMessage
            // below. Any Exception from either path is swallowed, but Errors still propagate.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, "77ce26d3337c948ac863750044a48900", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, "77ce26d3337c948ac863750044a48900");
                return;
            }
            // Plain messages are forwarded to the wrapped handler's handleMessage. A null target
            // throws NullPointerException here, which dispatchMessage catches.
            target.handleMessage(msg);
        }

    }
}
