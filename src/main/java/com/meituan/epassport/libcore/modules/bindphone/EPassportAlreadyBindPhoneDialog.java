/*
 * Shows a two-button alert whose title and button labels come from string resources and whose
 * message comes from the "content" argument. Setup is spread across the fragment lifecycle:
 * onCreate fills the inherited builder, onViewCreated registers for the dialog's show event, and
 * onShow subscribes to clicks on the right and left buttons. Those subscriptions are kept in one
 * CompositeSubscription, which onDestroy releases. A right-button click reaches the optional
 * DialogListener's onConfirm, while a left-button click dismisses the dialog. Each method first
 * asks PatchProxy whether a replacement is registered through changeQuickRedirect; if so, it
 * dispatches to it and skips its own body.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.dialog.SimpleDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EPassportAlreadyBindPhoneDialog extends SimpleDialogFragment implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds every click subscription added in onShow, so that one unsubscribe call in onDestroy
     * releases them all.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Set by setDialogListener; because the field is package-private, code in this package can
     * also assign it directly.
     */
    DialogListener listener2;

    public EPassportAlreadyBindPhoneDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "90efb8e852229b67d4bbe349897a083a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "90efb8e852229b67d4bbe349897a083a");
        } else {
            this.subscriptions = new rx.subscriptions.CompositeSubscription();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "12502083ebe7fff18a246d6bb66699bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "12502083ebe7fff18a246d6bb66699bb");
            return;
        }
        super.onCreate(bundle);
        Builder builder = new Builder();
        builder.title = getString(R.string.epassport_bind_phone_alert_dialog_title);
        // getArguments() must not be null here, and a missing "content" key gives a null message,
        // so a Bundle carrying that key has to be attached before the dialog is created.
        builder.content = getArguments().getString("content");
        builder.leftText = getString(R.string.epassport_dialog_cancel);
        builder.rightText = getString(R.string.epassport_bind_phone_alert_dialog_bind);
        this.builder = builder;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c4459dc71b99d9882c56fc64659f1ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c4459dc71b99d9882c56fc64659f1ff");
            return;
        }
        super.onViewCreated(view, bundle);
        // The buttons are subscribed only once the dialog is actually shown, through onShow, not
        // here when the view is first created.
        getDialog().setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23e5a4ad42a8531fd26d2186254d16b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23e5a4ad42a8531fd26d2186254d16b9");
            return;
        }
        // publish().refCount() shares one underlying click listener among all subscribers to this
        // stream. Each call to onShow adds another pair of subscriptions to the composite.
        this.subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(this.rightButton).publish().refCount().subscribe(AlreadyBindPhoneDialogVoidAction.create(this)));
        this.subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(this.leftButton).subscribe(this::onCancelClicked));
    }

    private void onBindClicked(Void voidR) {
        Object[] objArr = {voidR};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0faae702b348ac3eb108006fca8ea48b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0faae702b348ac3eb108006fca8ea48b");
            return;
        }
        // setDialogListener may never have been called, so a click with no listener does nothing.
        if (this.listener2 != null) {
            this.listener2.onConfirm();
        }
    }

    private void onCancelClicked(Void voidR) {
        Object[] objArr = {voidR};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "988d7b21e3221f2fa05d63e108b65a58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "988d7b21e3221f2fa05d63e108b65a58");
        } else {
            // dismissAllowingStateLoss still dismisses after the host's state has been saved,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    public final void setDialogListener(DialogListener dialogListener) {
        this.listener2 = dialogListener;
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f89f060b9fed9615f3bc377408259b33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f89f060b9fed9615f3bc377408259b33");
            return;
        }
        super.onDestroy();
        // Releasing the composite detaches the button click listeners. After this, a
        // CompositeSubscription unsubscribes anything later added to it at once.
        this.subscriptions.unsubscribe();
    }

    // Static entry points invoked by the click actions registered in onShow.
    public static void bindClicked(EPassportAlreadyBindPhoneDialog ePassportAlreadyBindPhoneDialog, Void voidR) {
        Object[] objArr = {voidR};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The instance is passed as the dispatch target, and the key string is the same one
        // onBindClicked uses.
        if (PatchProxy.isSupport(objArr, ePassportAlreadyBindPhoneDialog, changeQuickRedirect2, false, "0faae702b348ac3eb108006fca8ea48b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, ePassportAlreadyBindPhoneDialog, changeQuickRedirect2, false, "0faae702b348ac3eb108006fca8ea48b");
        } else if (ePassportAlreadyBindPhoneDialog.listener2 != null) {
            ePassportAlreadyBindPhoneDialog.listener2.onConfirm();
        }
    }

    public static void cancelClicked(EPassportAlreadyBindPhoneDialog ePassportAlreadyBindPhoneDialog, Void voidR) {
        Object[] objArr = {voidR};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, ePassportAlreadyBindPhoneDialog, changeQuickRedirect2, false, "988d7b21e3221f2fa05d63e108b65a58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, ePassportAlreadyBindPhoneDialog, changeQuickRedirect2, false, "988d7b21e3221f2fa05d63e108b65a58");
        } else {
            ePassportAlreadyBindPhoneDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Receives the right-button confirmation through onConfirm.
     */
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onCancelClicked(EPassportAlreadyBindPhoneDialog self, Void voidR) {
        // Forwards to the private instance method, so the patch check and the dismissal live in
        // one place.
        self.onCancelClicked(voidR);
    }
}
