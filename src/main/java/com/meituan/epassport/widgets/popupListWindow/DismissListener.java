/*
 * Connects a PopupWindow's dismiss callback to a PopupListHelper. Each instance holds one helper.
 * When the popup closes, it forwards to PopupListHelper.notifyDismiss, which calls that helper's
 * PopupListener.onDismiss. PopupListHelper.showWithOffsets gets one through createDismissListener
 * and installs it on the ListPopupWindow it builds.
 */
package com.meituan.epassport.widgets.popupListWindow;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissListener implements PopupWindow.OnDismissListener {

    /**
     * The helper to notify. Its popupListener must be non-null by the time the popup closes,
     * because notifyDismiss calls it without checking.
     */
    private final PopupListHelper owner;

    @Override
    public final void onDismiss() {
        // If PatchProxy reports that it supports this method, accessDispatch handles the call and
        // the forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "1f4883d55219a0eb672192f9a5ce3f33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "1f4883d55219a0eb672192f9a5ce3f33");
            return;
        }
        PopupListHelper.notifyDismiss(this.owner);
    }

    public DismissListener(PopupListHelper owner) {
        this.owner = owner;
    }

    /**
     * Factory used by PopupListHelper.showWithOffsets. Unless PatchProxy supplies the result, it
     * returns a new listener on each call.
     */
    public static PopupWindow.OnDismissListener createDismissListener(PopupListHelper owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "75ec4813b03ad9fb676739da123ae58c", 4611686018427387904L)) {
            return (PopupWindow.OnDismissListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "75ec4813b03ad9fb676739da123ae58c");
        }
        return new DismissListener(owner);
    }

    private static PopupWindow.OnDismissListener createDismissListener2(PopupListHelper owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "361ae0a66d36ed1f50e200ab61f49eb6", 4611686018427387904L)) {
            return (PopupWindow.OnDismissListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "361ae0a66d36ed1f50e200ab61f49eb6");
        }
        return new DismissListener(owner);
    }

    /**
     * Shared by every method of the class and passed to each PatchProxy check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
