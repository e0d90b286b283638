/*
 * Mirrors the first-wheel listener, but for the dialog's second wheel. Scroll starts are ignored.
 * When scrolling stops, it takes the string at the wheel's current index from the dialog's second
 * adapter and hands it, with that adapter, to the dialog's static onItemSelected.
 */
package com.meituan.android.paybase.widgets.wheelview;

import com.meituan.android.paybase.widgets.wheelview.listener.OnWheelScrollListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondWheelScrollListener implements OnWheelScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog whose second adapter and selection handler are used; fixed at construction.
     */
    public final WheelViewChooseDialog dialog;

    public SecondWheelScrollListener(WheelViewChooseDialog wheelViewChooseDialog) {
        this.dialog = wheelViewChooseDialog;
    }

    @Override
    public final void onScrollingStarted(WheelView wheelView) {
    }

    @Override
    public final void onScrollingFinished(WheelView wheelView) {
        Object[] args = new Object[]{wheelView};
        ChangeQuickRedirect changeQuickRedirect = SecondWheelScrollListener.changeQuickRedirect;
        String patchId = "d5c510b38d8b5a5dfba2079e518e5823";
        // If PatchProxy reports support, accessDispatch runs instead and the method returns before
        // reading the wheel.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, patchId, 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, patchId);
            return;
        }
        // The second adapter's items must be Strings for this cast to succeed.
        String item = (String) WheelViewChooseDialog.getSecondAdapter(this.dialog).getItem(wheelView.getCurrentItem());
        WheelViewChooseDialog wheelViewChooseDialog = this.dialog;
        // Passing the second adapter tells onItemSelected that the selection came from this wheel.
        WheelViewChooseDialog.onItemSelected(wheelViewChooseDialog, item, WheelViewChooseDialog.getSecondAdapter(wheelViewChooseDialog));
    }
}
