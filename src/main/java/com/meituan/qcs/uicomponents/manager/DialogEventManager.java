/*
 * Single shared DialogEventManager holding one DialogEventListener that code can set and read
 * back; nothing here calls onDialog, so invoking it is up to whoever fetches the listener. The
 * instance comes from a nested holder class and is created when that class is first initialized.
 */
package com.meituan.qcs.uicomponents.manager;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogEventManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setListener runs; each set replaces the previous listener, so only one is held.
     */
    public DialogEventListener listener;

    private DialogEventManager() {
    }

    public static DialogEventManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f789ac25ad9fe7cc74d9cf238888e075", 4611686018427387904L)) {
            return (DialogEventManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f789ac25ad9fe7cc74d9cf238888e075");
        }
        return DialogEventManagerHolder.getInstance();
    }

    public final void setListener(DialogEventListener listener) {
        this.listener = listener;
    }

    public final DialogEventListener getListener() {
        return listener;
    }

    static final class DialogEventManagerHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static final DialogEventManager INSTANCE = new DialogEventManager();

        public DialogEventManagerHolder() {}

        public static DialogEventManager getInstance() {
            return INSTANCE;
        }
    }

    public interface DialogEventListener {
        void onDialog(Dialog dialog);
    }
}
