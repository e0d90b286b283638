/*
 * Listens to the first wheel of a WheelViewChooseDialog and ignores scroll starts. When scrolling
 * stops, it reads the string at the wheel's current index from the dialog's first adapter. It then
 * passes that string, with the same adapter, to the dialog's static onItemSelected.
 */
package com.meituan.android.paybase.widgets.wheelview;

import com.meituan.android.paybase.widgets.wheelview.listener.OnWheelScrollListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FirstWheelScrollListener implements OnWheelScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dialog whose first adapter and selection handler are used; set once in the constructor.
     */
    public final WheelViewChooseDialog dialog;

    public FirstWheelScrollListener(WheelViewChooseDialog wheelViewChooseDialog) {
        this.dialog = wheelViewChooseDialog;
    }

    @Override
    public final void onScrollingStarted(WheelView wheelView) {
    }

    @Override
    public final void onScrollingFinished(WheelView wheelView) {
        Object[] args = new Object[]{wheelView};
        ChangeQuickRedirect changeQuickRedirect = FirstWheelScrollListener.changeQuickRedirect;
        String patchId = "a9f612809101b82bf4e3e7470f9d807d";
        // When PatchProxy reports support for this call, accessDispatch handles it and the
        // selection below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, patchId, 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, patchId);
            return;
        }
        // The cast requires the first adapter's items to be Strings; the index comes from the
        // wheel that just stopped.
        String item = (String) WheelViewChooseDialog.getFirstAdapter(this.dialog).getItem(wheelView.getCurrentItem());
        WheelViewChooseDialog wheelViewChooseDialog = this.dialog;
        // The adapter is passed along so the dialog can tell which wheel the item came from.
        WheelViewChooseDialog.onItemSelected(wheelViewChooseDialog, item, WheelViewChooseDialog.getFirstAdapter(wheelViewChooseDialog));
    }
}
