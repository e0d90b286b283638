/*
 * Adapts the chat module's SimpleCallback to a ContactView: onComplete forwards to the panel's
 * notifyImClicked, which calls the panel's ContactListener if one is set. ContactView passes the
 * callback from create when it binds its chat button and unread count to the chat entry.
 */
package com.meituan.qcs.r.module.onroad.ui.view.contact;

import com.meituan.qcs.r.module.im.api.SimpleCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImClickListener implements SimpleCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The panel to notify; fixed when the callback is built.
     */
    private final ContactView panel;

    public ImClickListener(ContactView panel) {
        this.panel = panel;
    }

    public static SimpleCallback create(ContactView contactView) {
        if (PatchProxy.isSupport(new Object[]{contactView}, null, changeQuickRedirect, true, "39a161ad5691078e107e02d8fafc84e3", 4611686018427387904L)) {
            return (SimpleCallback) PatchProxy.accessDispatch(new Object[]{contactView}, null, changeQuickRedirect, true, "39a161ad5691078e107e02d8fafc84e3");
        }
        return new ImClickListener(contactView);
    }

    @Override
    public void onComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e10df727e739aec553a927ef6475e40f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e10df727e739aec553a927ef6475e40f");
            return;
        }
        // Reaches the listener only through the panel, so a listener set after binding is still
        // the one called.
        this.panel.notifyImClicked();
    }
}
