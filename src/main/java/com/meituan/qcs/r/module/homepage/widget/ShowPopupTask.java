/*
 * A Runnable that BookOrderPopup posts with a delay; it marks the booking hint as shown and then
 * drops the popup below its anchor.
 */
package com.meituan.qcs.r.module.homepage.widget;

import android.view.View;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowPopupTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    public final BookOrderPopup popup;
    public final View anchor;
    public final int yOffset;

    public ShowPopupTask(BookOrderPopup bookOrderPopup, View view, int i) {
        this.popup = bookOrderPopup;
        this.anchor = view;
        this.yOffset = i;
    }

    @Override
    public final void run() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "58163553efd9825e678c51f685c7c0da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "58163553efd9825e678c51f685c7c0da");
            return;
        }
        // Writing the flag before showing makes shouldShowBookOrder return false from then on, so
        // the hint appears at most once while the preference stays set.
        PreferenceStore.getDefault().putBoolean("key_book_order_has_shown", true);
        // The x offset is -5 dp converted to pixels, which moves the popup slightly left of the
        // anchor's edge; yOffset comes from showAnchored.
        this.popup.showAsDropDown(this.anchor, DisplayUtils.dpToPx(AppContextHolder.appContext, -5.0f), this.yOffset);
    }
}
