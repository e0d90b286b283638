/*
 * Passes popup list events back to an InterCodeChoiceView through that view's static accessors.
 * Show and dismiss turn the arrow by opposite half turns. A selection updates the view's text and
 * notifies its select listener.
 */
package com.meituan.epassport.widgets;

import android.text.TextUtils;

import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InterCodePopupListener implements PopupListHelper.PopupListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every callback reads the view's current fields through this reference at the moment it runs.
     */
    public final InterCodeChoiceView choiceView;

    public InterCodePopupListener(InterCodeChoiceView choiceView2) {
        this.choiceView = choiceView2;
    }

    @Override
    public final void onShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6997048a2cd2fb4fddd40d7420fbb31e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6997048a2cd2fb4fddd40d7420fbb31e");
            return;
        }
        // rotationBy is relative, so this +180 and the -180 in onDismiss cancel out only when show
        // and dismiss come in pairs.
        InterCodeChoiceView.getArrowView(this.choiceView).animate().rotationBy(180.0f).start();
    }

    @Override
    public final void onItemSelected(PopupListAdapter.PopupListItem popupListItem) {
        Object[] objArr = {popupListItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c03c1f392d4ea86e52dc0cd3707ab1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c03c1f392d4ea86e52dc0cd3707ab1a");
        } else if (popupListItem != null && !TextUtils.isEmpty(popupListItem.name)) {
            // showView is null when no id was set or the lookup failed, and the listener is still
            // notified in that case.
            if (InterCodeChoiceView.getShowView(this.choiceView) != null) {
                InterCodeChoiceView.getShowView(this.choiceView).setText(popupListItem.name);
            }
            if (InterCodeChoiceView.getOnSelectListener(this.choiceView) != null) {
                // The listener receives the numeric code parsed from the displayed name, not the
                // name itself.
                InterCodeChoiceView.getOnSelectListener(this.choiceView).onInterCodeSelected(PhoneInterCodes.parseInterCode(popupListItem.name));
            }
        }
    }

    @Override
    public final void onDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47c3e53f572c2060169d73ea18fa8ac0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47c3e53f572c2060169d73ea18fa8ac0");
        } else {
            InterCodeChoiceView.getArrowView(this.choiceView).animate().rotationBy(-180.0f).start();
        }
    }
}
