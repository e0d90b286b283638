/*
 * Builds and controls an anchored, modal ListPopupWindow listing PopupListItem entries for a
 * FragmentActivity. Building and showing are separate steps. show(View, List) and showWithLayout
 * both funnel into showWithOffsets, which creates the adapter and window and wires the dismiss and
 * item-click listeners. show() or showPopup then puts the built window on screen. A PopupListener
 * must be set before building, because shows, clicks and dismissals are all reported to it without
 * a null check.
 */
package com.meituan.epassport.widgets.popupListWindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.meituan.epassport.utils.KeyboardUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * @param <T> the item type of popup list item
 */
public final class PopupListHelper<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used to construct the adapter and the window, and checked for a visible soft keyboard in
     * showPopup.
     */
    private FragmentActivity activity;

    /**
     * Stays null until setPopupListener is called, and showWithOffsets throws while it is null.
     */
    public PopupListener popupListener;

    /**
     * The popup window
     */
    private ListPopupWindow popupWindow;
    /**
     * Replaced on every build. getSelectedValue and setItems dereference it, so showWithOffsets
     * must have run first.
     */
    private PopupListAdapter adapter;
    /**
     * Written into the clicked item's selected flag. False leaves every item unselected after a
     * click, and true marks only the clicked one. Updated only when showPopup actually shows the
     * window.
     */
    private boolean selectOnClick = false;

    public PopupListHelper(FragmentActivity activity) {
        // Every method here starts with this pattern: when PatchProxy reports support,
        // accessDispatch receives the arguments and the normal body is skipped.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "ba8f3ed0a1bbd22d45069f37f70018f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "ba8f3ed0a1bbd22d45069f37f70018f0");
            return;
        }
        this.activity = activity;
    }

    public final void setPopupListener(PopupListener clickListener) {
        this.popupListener = clickListener;
    }

    /**
     * 生成PopWindow
     */
    public final <T> void show(View anchorView, List<PopupListAdapter.PopupListItem<T>> items) {
        if (PatchProxy.isSupport(new Object[]{anchorView, items}, this, changeQuickRedirect, false, "fb302f978f2ea82e12098c1e1b00cd89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{anchorView, items}, this, changeQuickRedirect, false, "fb302f978f2ea82e12098c1e1b00cd89");
            return;
        }
        // A layout id of 0 makes showWithOffsets use the adapter's default item layout.
        showWithLayout(anchorView, items, 0);
    }

    /**
     * 生成PopWindow
     */
    public final <T> void showWithLayout(
            View anchorView, List<PopupListAdapter.PopupListItem<T>> items, @LayoutRes int resId) {
        if (PatchProxy.isSupport(new Object[]{anchorView, items, resId}, this, changeQuickRedirect, false, "a9f3a6a9b2e2a4e9d9f2fa6177289e3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{anchorView, items, resId}, this, changeQuickRedirect, false, "a9f3a6a9b2e2a4e9d9f2fa6177289e3a");
            return;
        }
        // Zero offsets add no item padding and no vertical shift.
        showWithOffsets(anchorView, items, resId, 0, 0);
    }

    /**
     * 生成PopWindow
     */
    public final <T> void showWithOffsets(
            View anchorView,
            List<PopupListAdapter.PopupListItem<T>> items,
            @LayoutRes int resId,
            int horizontalOffset,
            int verticalOffset) {
        if (PatchProxy.isSupport(new Object[]{anchorView, items, resId, horizontalOffset, verticalOffset}, this, changeQuickRedirect, false, "ff87d44f9c5ce0a72d42e14ecd40c47c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{anchorView, items, resId, horizontalOffset, verticalOffset}, this, changeQuickRedirect, false, "ff87d44f9c5ce0a72d42e14ecd40c47c");
            return;
        }
        // Fails at build time, since the show, click and dismiss paths all call the listener
        // directly.
        if (popupListener == null) {
            throw new RuntimeException("you should initialize PopWindowListener first!");
        }
        // resId 0 selects the two-argument adapter constructor. Any other value is passed on as
        // the item layout.
        if (resId == 0) {
            adapter = new PopupListAdapter<>(activity, items);
        } else {
            adapter = new PopupListAdapter<>(activity, items, resId);
        }
        // Each build creates a new window and adapter, replacing any from an earlier build.
        popupWindow = new ListPopupWindow(activity);
        popupWindow.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(anchorView);
        // Modal, so a touch outside closes the window, which also fires the dismiss listener.
        popupWindow.setModal(true);
        // The horizontal offset becomes start padding inside the items rather than a window
        // offset. Only the vertical offset moves the window.
        adapter.setPaddingStart(horizontalOffset);
        popupWindow.setVerticalOffset(verticalOffset);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both listeners hold this helper and route back into its static notifyDismiss and
        // onItemClick.
        popupWindow.setOnDismissListener(DismissListener.createDismissListener(this));
        popupWindow.setOnItemClickListener(
                ItemClickListener.createItemClickListener(this));
    }

    private void onDismiss() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "4acb53fd02cdf679b63fa0ad1fc83508", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "4acb53fd02cdf679b63fa0ad1fc83508");
            return;
        }
        popupListener.onDismiss();
    }

    /**
     * Instance form of the static onItemClick, performing the same steps in the same order.
     */
    private void handleItemClick(AdapterView parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, "92f8d77a2d835943486fa02051a36e27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, "92f8d77a2d835943486fa02051a36e27");
            return;
        }
        for (Object item : adapter.items) {
            ((PopupListAdapter.PopupListItem) item).selected = false;
        }
        PopupListAdapter.PopupListItem<T> selectItem =
                (PopupListAdapter.PopupListItem<T>) adapter.getItem(position);
        selectItem.selected = selectOnClick;
        popupListener.onItemSelected(selectItem);
        adapter.notifyDataSetChanged();
        popupWindow.dismiss();
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "9aec876a37ee7ab6cb1aedd6415bb8b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "9aec876a37ee7ab6cb1aedd6415bb8b7");
            return;
        }
        // Shows without marking a selection, so a clicked item ends up with selected false.
        showPopup(false);
    }

    public final void showPopup(boolean selectOnClick) {
        // The boolean is passed to PatchProxy as byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{selectOnClick ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f1a779a664d82af12c006a57c9c958d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectOnClick ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "f1a779a664d82af12c006a57c9c958d2");
            return;
        }
        // Does nothing before a build or while the window is already showing.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // With the keyboard up, this call only hides it and does not open the list. For
            // example, with focus in a text field, the first call closes the keyboard and a second
            // call shows the popup.
            if (KeyboardUtil.isKeyboardShown(activity)) {
                KeyboardUtil.hideKeyboardForView(popupWindow.getAnchorView());
            } else {
                popupWindow.show();
                popupListener.onShow();
                // Recorded only on a real show, so a call that merely hid the keyboard keeps the
                // previous value.
                this.selectOnClick = selectOnClick;
            }
        }
    }

    public final String getSelectedValue() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "4c99fea6fca70aa9875bc4ee04c613c9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "4c99fea6fca70aa9875bc4ee04c613c9");
        }
        // Delegates to the adapter built by showWithOffsets, so a build must come first.
        return adapter.getSelectedText();
    }

    /**
     * 设置list所有的数据实体
     */
    public final void setItems(List<PopupListAdapter.PopupListItem> listItems) {
        if (PatchProxy.isSupport(new Object[]{listItems}, this, changeQuickRedirect, false, "205f2f61ca9ee85127b672e0dcd892da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listItems}, this, changeQuickRedirect, false, "205f2f61ca9ee85127b672e0dcd892da");
            return;
        }
        // Replaces the items of the current adapter, which the window keeps using.
        adapter.setItems(listItems);
    }

    /**
     * dismiss popupWindow
     */
    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "e4b2004fc935b40e90a48c9f469daa83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "e4b2004fc935b40e90a48c9f469daa83");
            return;
        }
        // Does nothing before a build or while hidden. Otherwise the dismissal also reaches
        // PopupListener.onDismiss through DismissListener.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * For a click, onItemSelected runs before the window is dismissed, so onDismiss follows it.
     */
    public interface PopupListener<T> {

        void onDismiss();

        void onShow();

        void onItemSelected(PopupListAdapter.PopupListItem<T> item);
    }

    /**
     * Called by ItemClickListener with the helper as instance. For example, with three items and
     * selectOnClick true, clicking position 1 leaves the flags false, true, false. The listener
     * then gets item 1, the list redraws and the window closes, which leads on to onDismiss.
     */
    public static void onItemClick(PopupListHelper instance, AdapterView parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, position, id}, instance, changeQuickRedirect, false, "92f8d77a2d835943486fa02051a36e27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, position, id}, instance, changeQuickRedirect, false, "92f8d77a2d835943486fa02051a36e27");
            return;
        }
        // Clearing every flag first ensures at most one item stays selected.
        for (Object item : instance.adapter.items) {
            ((PopupListAdapter.PopupListItem) item).selected = false;
        }
        PopupListAdapter.PopupListItem selectItem =
                (PopupListAdapter.PopupListItem) instance.adapter.getItem(position);
        selectItem.selected = instance.selectOnClick;
        // The listener sees the item with its flag already updated.
        instance.popupListener.onItemSelected(selectItem);
        instance.adapter.notifyDataSetChanged();
        instance.popupWindow.dismiss();
    }

    /**
     * Called by DismissListener whenever the window closes, whether from an item click, dismiss()
     * or a touch outside.
     */
    public static void notifyDismiss(PopupListHelper instance) {
        if (PatchProxy.isSupport(new Object[]{}, instance, changeQuickRedirect, false, "4acb53fd02cdf679b63fa0ad1fc83508", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, instance, changeQuickRedirect, false, "4acb53fd02cdf679b63fa0ad1fc83508");
            return;
        }
        instance.popupListener.onDismiss();
    }
}
