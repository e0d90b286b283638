/*
 * Extends a clearable text input with a drop-down list of string choices shown in a popup. Each
 * constructor creates the listener list and then initEditorActionListener, which looks up the
 * hosting FragmentActivity, builds the popup with callbacks, shows it and registers a handler for
 * the right drawable. Choosing an item writes its name into the field and passes it to every
 * registered OnItemSelectListener. The items and popWindow fields are shared by setItems,
 * initPaints and initTouchRegion, which show the popup only when the right drawable is visible and
 * at least one item exists.
 */
package com.meituan.epassport.core.view.basis;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.core.view.InputClearText;
import com.meituan.epassport.core.view.ViewUtils;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PopWindowInputText extends InputClearText {
    /**
     * Stays null until initEditorActionListener or setItems fills it; isItemsEmpty treats null and
     * an empty list the same way.
     */
    protected List<PopupListAdapter.PopupListItem> items;
    /**
     * Created only when ViewUtils.getActivity finds a FragmentActivity; otherwise it stays null
     * and setItems skips it.
     */
    protected PopupListHelper popWindow;
    /**
     * Listeners are called in the order they were added; a LinkedList accepts duplicates, so a
     * listener added twice is called twice for each selection.
     */
    protected List<OnItemSelectListener> itemSelectListeners;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PopWindowInputText(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a77a6bbb60c8a74cd6a53a804388b77f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a77a6bbb60c8a74cd6a53a804388b77f");
            return;
        }
        // The list must exist before initEditorActionListener, because the popup's selection
        // callback iterates it.
        this.itemSelectListeners = new LinkedList();
        initEditorActionListener();
    }

    public PopWindowInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "13be79a9f10da54581fcf11dc566fa7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "13be79a9f10da54581fcf11dc566fa7f");
            return;
        }
        this.itemSelectListeners = new LinkedList();
        initEditorActionListener();
    }

    public PopWindowInputText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "ed2b786f61e34d1ac03f4f4235180cdb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "ed2b786f61e34d1ac03f4f4235180cdb");
            return;
        }
        this.itemSelectListeners = new LinkedList();
        initEditorActionListener();
    }

    public void initEditorActionListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "99d33d682f9a05adf99b71b08b5c35a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "99d33d682f9a05adf99b71b08b5c35a8");
            return;
        }
        // Outside a FragmentActivity the whole setup is skipped: no popup, no arrow toggling, no
        // right-drawable handler, and items stays null.
        FragmentActivity activity = ViewUtils.getActivity(this);
        if (activity != null) {
            this.popWindow = new PopupListHelper(activity);
            this.popWindow.popupListener = new PopupListHelper.PopupListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onShow() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14854f0ee40344d513b8d9a713b9a2e7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14854f0ee40344d513b8d9a713b9a2e7");
                    } else {
                        // The arrow turns up while the list is open and back down in onDismiss, so
                        // the toggle drawable follows the popup's state.
                        PopWindowInputText.this.setToggleDrawable(PopWindowInputText.this.getResources().getDrawable(R.drawable.epassport_ic_arrow_up));
                    }
                }

                @Override
                public final void onItemSelected(PopupListAdapter.PopupListItem item) {
                    if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "66ed5e05b9239b2d27cce1e664daed9d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "66ed5e05b9239b2d27cce1e664daed9d");
                        return;
                    }
                    // A null item is ignored. Otherwise the field text is set to item.name first
                    // and then each listener receives the same name, so listeners already see the
                    // updated text.
                    if (item != null) {
                        PopWindowInputText.this.setText(item.name);
                        if (!PopWindowInputText.this.itemSelectListeners.isEmpty()) {
                            for (OnItemSelectListener listener : PopWindowInputText.this.itemSelectListeners) {
                                listener.onTextSelected(item.name);
                            }
                        }
                    }
                }

                @Override
                public final void onDismiss() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22f52109a838692569da1b34d730ad0a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22f52109a838692569da1b34d730ad0a");
                    } else {
                        PopWindowInputText.this.setToggleDrawable(PopWindowInputText.this.getResources().getDrawable(R.drawable.epassport_ic_arrow_down));
                    }
                }
            };
            // Makes sure the popup below receives a list rather than null; items stored earlier by
            // setItems are kept.
            if (this.items == null) {
                this.items = new ArrayList();
            }
            // updateRightIconSize shows the popup anchored to this view with the current items; it
            // needs popWindow, which exists only inside this branch.
            updateRightIconSize();
            // same work as initRightDrawableListener()
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec2a28a7417e29e374489e18af108995", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec2a28a7417e29e374489e18af108995");
            } else {
                setOnRightCompoundDrawableListen(PopWindowInputTextClickListener.create(this));
            }
        }
    }

    /**
     * Precondition: popWindow must already exist, so call this only after initEditorActionListener
     * has created it; it passes this view as the anchor together with the current items.
     */
    public void updateRightIconSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fa049591cd2d72fffe72c7b991651dcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fa049591cd2d72fffe72c7b991651dcf");
        } else {
            this.popWindow.show(this, this.items);
        }
    }

    public final void setItems(List<String> strings) {
        if (PatchProxy.isSupport(new Object[]{strings}, this, changeQuickRedirect, false, "e7ddc947d8335dd4045ea4735bfaf212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{strings}, this, changeQuickRedirect, false, "e7ddc947d8335dd4045ea4735bfaf212");
        } else if (strings != null && !strings.isEmpty()) {
            this.items = PopupListAdapter.buildItems(strings, false);
            // Without a popup the items are only stored; a later show call reads this.items.
            if (this.popWindow != null) {
                this.popWindow.setItems(this.items);
            }
        }
    }

    public final void initRightDrawableListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec2a28a7417e29e374489e18af108995", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec2a28a7417e29e374489e18af108995");
        } else {
            setOnRightCompoundDrawableListen(PopWindowInputTextClickListener.create(this));
        }
    }

    private void handleClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "853f8b91927d014a0a826f0a3c62db3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "853f8b91927d014a0a826f0a3c62db3c");
            return;
        }
        onPopWindowDismiss();
        initPaints();
    }

    /**
     * Empty hook that runs before initPaints on every click sent through dispatchClick; subclasses
     * can override it.
     */
    public void onPopWindowDismiss() {
    }

    public void initPaints() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b9ebe5c75204a9b36ad226cf0359cd2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b9ebe5c75204a9b36ad226cf0359cd2a");
        } else if (this.rightCompoundDrawableVisible && hasFocus() && !isItemsEmpty()) {
            this.popWindow.show();
        }
    }

    public void initTouchRegion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3892ab383d3e22f7c714499cbfcc5aa9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3892ab383d3e22f7c714499cbfcc5aa9");
        } else if (this.rightCompoundDrawableVisible && !isItemsEmpty()) {
            this.popWindow.show();
        }
    }

    public final boolean isItemsEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55ed4719a190ab926949af5c1e7dff0b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55ed4719a190ab926949af5c1e7dff0b")).booleanValue();
        }
        return this.items == null || this.items.isEmpty();
    }

    public final void setOnTextChangeListener(OnItemSelectListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "ff81dbf4da0990d0a3d2642ea768c48e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "ff81dbf4da0990d0a3d2642ea768c48e");
        } else {
            // Adds the listener without replacing the earlier ones and without checking for
            // duplicates.
            this.itemSelectListeners.add(listener);
        }
    }

    public final void removeItemSelectListener(OnItemSelectListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "cd7efc502580b904af9e1786a7f3bc89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "cd7efc502580b904af9e1786a7f3bc89");
        } else {
            // LinkedList.remove drops only the first equal entry, so a listener added twice has to
            // be removed twice.
            this.itemSelectListeners.remove(listener);
        }
    }

    public final void clearItemSelectListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e60d3d47c3decd35fa8a08456870d77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e60d3d47c3decd35fa8a08456870d77");
        } else {
            this.itemSelectListeners.clear();
        }
    }

    /**
     * Static entry point that runs onPopWindowDismiss and then initPaints on the given instance.
     * It checks the same redirect key as handleClick, so both paths share one dispatch target.
     */
    public static void dispatchClick(PopWindowInputText instance, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, instance, changeQuickRedirect, false, "853f8b91927d014a0a826f0a3c62db3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, instance, changeQuickRedirect, false, "853f8b91927d014a0a826f0a3c62db3c");
        } else {
            instance.onPopWindowDismiss();
            instance.initPaints();
        }
    }

    /**
     * Receives the chosen item's name after the field's text has already been set to it.
     */
    public interface OnItemSelectListener {
        void onTextSelected(String str);
    }
}
