/*
 * Same single-instance listener holder as DialogEventManager, but with its own DialogListener type
 * and instance, so the two listeners are set and replaced independently of each other.
 */
package com.meituan.qcs.uicomponents.manager;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setListener is called; getListener returns it as stored, so callers must check
     * for null.
     */
    public DialogListener listener;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f7488741d630df84dadad0eec5d946e8", 4611686018427387904L)) {
            return (DialogManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f7488741d630df84dadad0eec5d946e8");
        }
        return DialogManagerHolder.getInstance();
    }

    public final void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public final DialogListener getListener() {
        return this.listener;
    }

    static final class DialogManagerHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Built when DialogManagerHolder is first initialized, which the JVM does once, so every
         * getInstance call returns this same object without locking.
         */
        private static final DialogManager INSTANCE = new DialogManager();

        public DialogManagerHolder() {}

        public static DialogManager getInstance() {
            return INSTANCE;
        }
    }

    public interface DialogListener {

        void onDialog(Dialog dialog);
    }
}
