/*
 * Forwards item clicks from the popup list to PopupListHelper.onItemClick, passing the helper this
 * listener was built with plus the click's parent, view, position and id. showWithOffsets installs
 * one per built window through createItemClickListener. The helper then updates the items'
 * selected flags, reports the clicked item to its PopupListener and dismisses the window.
 */
package com.meituan.epassport.widgets.popupListWindow;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The helper whose adapter, listener and window the click acts on.
     */
    private final PopupListHelper owner;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // When PatchProxy takes over this method, accessDispatch receives the same four arguments
        // and the forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, "5c5469467659d5f5c34515695f7ef441", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, "5c5469467659d5f5c34515695f7ef441");
            return;
        }
        PopupListHelper.onItemClick(owner, parent, view, position, id);
    }

    public ItemClickListener(PopupListHelper owner) {
        this.owner = owner;
    }

    /**
     * Factory used by PopupListHelper.showWithOffsets. Unless PatchProxy supplies the result, it
     * returns a new listener on each call.
     */
    public static AdapterView.OnItemClickListener createItemClickListener(
            PopupListHelper owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "59ecee4cbeb4ba5e201ec4e7c448e9f4", 4611686018427387904L)) {
            return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "59ecee4cbeb4ba5e201ec4e7c448e9f4");
        }
        return new ItemClickListener(owner);
    }

    private static AdapterView.OnItemClickListener createItemClickListener2(
            PopupListHelper owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "00eb4bc6c2f972feab393927a6910a7e", 4611686018427387904L)) {
            return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "00eb4bc6c2f972feab393927a6910a7e");
        }
        return new ItemClickListener(owner);
    }
}
