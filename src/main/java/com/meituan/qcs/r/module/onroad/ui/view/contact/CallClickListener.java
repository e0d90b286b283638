/*
 * Adapts the phone module's SimpleCallback to a ContactView: onDone forwards to the panel's
 * notifyCallClicked, which calls the panel's ContactListener if one is set. ContactView passes the
 * callback from create when it attaches its call button to VirtualTelService.
 */
package com.meituan.qcs.r.module.onroad.ui.view.contact;

import com.meituan.qcs.r.moudle.virtualtelprotect.api.SimpleCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CallClickListener implements SimpleCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The panel to notify; fixed when the callback is built.
     */
    private final ContactView panel;

    public CallClickListener(ContactView panel) {
        this.panel = panel;
    }

    public static SimpleCallback create(ContactView contactView) {
        if (PatchProxy.isSupport(new Object[]{contactView}, null, changeQuickRedirect, true, "a1437ce745c8c422e86f572792d30b45", 4611686018427387904L)) {
            return (SimpleCallback) PatchProxy.accessDispatch(new Object[]{contactView}, null, changeQuickRedirect, true, "a1437ce745c8c422e86f572792d30b45");
        }
        return new CallClickListener(contactView);
    }

    @Override
    public void onDone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8f9d5df821113edc8e6f39af983895ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8f9d5df821113edc8e6f39af983895ce");
            return;
        }
        // Reaches the listener only through the panel, so a listener set after attaching is still
        // the one called.
        this.panel.notifyCallClicked();
    }
}
