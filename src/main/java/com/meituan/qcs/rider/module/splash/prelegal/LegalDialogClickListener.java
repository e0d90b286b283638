/*
 * Handles button taps on the legal-agreement dialog for a LegalAgreementViewImpl. create or the
 * constructor binds the view, and onClick first checks this class's patch redirect and then the
 * view's; either can take over the call and return early. Otherwise the positive button records
 * agreement through the view's presenter, notifies life observers with true and logs an event. The
 * negative button finishes the view's activity and ends the process, and the dialog is dismissed
 * afterwards.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import android.content.DialogInterface;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LegalDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Static hook passed to every PatchProxy check made by this listener itself.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LegalAgreementViewImpl presenter;

    public LegalDialogClickListener(LegalAgreementViewImpl presenter) {
        this.presenter = presenter;
    }

    public static DialogInterface.OnClickListener create(LegalAgreementViewImpl presenter) {
        // When a patch supports this static signature, its dispatch result is returned in place of
        // a new listener.
        if (PatchProxy.isSupport(
                new Object[]{presenter}, null, changeQuickRedirect, true, "50498a50fe1d71764c1d92db5c4ae4f2", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener)
                    PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "50498a50fe1d71764c1d92db5c4ae4f2");
        } else {
            return new LegalDialogClickListener(presenter);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, "9089170afbf71a33b06eb9ae09463439", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, "9089170afbf71a33b06eb9ae09463439");
            return;
        }
        // This second check uses the view's redirect, so a patch on the view can replace the whole
        // click handling, including the dismiss at the end.
        if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, presenter, LegalAgreementViewImpl.patchRedirect, false, "2b245aaedca124e2ffcdd85a495138b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, presenter, LegalAgreementViewImpl.patchRedirect, false, "2b245aaedca124e2ffcdd85a495138b2");
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // positive button: user agreed
            presenter.presenter.mockLegal();
            // The flag is stored before the observers hear of it, so they see the agreement given.
            presenter.notifyLifeObservers(true);
            Carrier.logEvent("xin an", "agreed legal mock signature", "");
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // negative button: user declined, close the app
            if (PatchProxy.isSupport(new Object[0], presenter, LegalAgreementViewImpl.patchRedirect, false, "88118f3085a70e68841d17c3659df505", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], presenter, LegalAgreementViewImpl.patchRedirect, false, "88118f3085a70e68841d17c3659df505");
            } else if (presenter.activity != null) {
                // Runs only when the view holds an activity; killing the process by its own pid
                // ends the app once the activity is finished.
                presenter.activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
        // Reached for any other button value too, such as a neutral one, unless a patch dispatch
        // returned earlier.
        dialog.dismiss();
    }
}
