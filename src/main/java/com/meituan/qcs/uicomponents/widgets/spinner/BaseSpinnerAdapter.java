/*
 * Base adapter for a spinner's drop-down list. Subclasses supply the row count, items, row views
 * (getView) and a display text per index, while this class keeps the observer list and the
 * selected index. Observers such as a bound list register through the ListAdapter methods.
 * setSelectedIndex and the two notify methods push changes to every registered observer. Every row
 * shares one view type, has no stable id and is enabled.
 */
package com.meituan.qcs.uicomponents.widgets.spinner;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseSpinnerAdapter implements ListAdapter {
    /**
     * Checked at the top of the methods below. When PatchProxy.isSupport accepts it for a method's
     * key, the arguments go to PatchProxy.accessDispatch, whose result is returned, and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 数据发生变化回调
     */
    private DataSetObservable observable;

    /**
     * 正在选中的条目位置
     */
    private int selectedIndex = 0;

    /**
     * The observable is built only on the non-dispatched path, and every register, unregister and
     * notify call below uses it.
     */
    public BaseSpinnerAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90ccb7e09037cdf3116fde6ea8e5a90e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90ccb7e09037cdf3116fde6ea8e5a90e");
        } else {
            observable = new DataSetObservable();
        }
    }

    /**
     * 获取文本内容
     *
     * @param index 位置
     * @return 该位置对应的文本
     */
    public abstract CharSequence getDisplayText(int index);

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, "9769b0ac7c8638910604018dc089ca76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, "9769b0ac7c8638910604018dc089ca76");
            return;
        }
        // The platform observable throws an exception for a null observer and for one that is
        // already registered.
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, "9121831788c7a18fb4fc347f3640b839", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, "9121831788c7a18fb4fc347f3640b839");
            return;
        }
        // Unregistering an observer that was never registered also makes the platform observable
        // throw.
        observable.unregisterObserver(observer);
    }

    /**
     * 通知数据发生变化，刷新自己
     */
    public final void notifyDataChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15292a3250bf85f59dfac1a421bbebda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15292a3250bf85f59dfac1a421bbebda");
        } else {
            // Calls onChanged on every registered observer, so a bound list re-reads the count and
            // rows.
            observable.notifyChanged();
        }
    }

    public final void notifyDataInvalidated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "853886d1effdcb562426a7ba9acfc645", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "853886d1effdcb562426a7ba9acfc645");
        } else {
            // Each registered observer gets onInvalidated instead, which signals that the data is
            // no longer valid.
            observable.notifyInvalidated();
        }
    }

    /**
     * Spinner内部用来获取item的View
     *
     * @param position    位置
     * @param convertView 每一个item在spinner中对应的view
     * @param parent      spinner
     * @return 每个item在spinner中对应的view
     */
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "3abbc9c0257d73be52632ebbba165d0b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, "3abbc9c0257d73be52632ebbba165d0b");
        }
        // Only forwards to getView, which the subclass supplies through ListAdapter, so row layout
        // belongs there.
        return getView(position, convertView, parent);
    }

    @Override
    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5d19227db4a1dfee323d60592292b93f", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5d19227db4a1dfee323d60592292b93f");
        }
        // Derived from getCount: a count of 0 gives true, and any other count gives false.
        return getCount() == 0;
    }

    public final int getSelectedIndex() {
        // Starts at 0 even for an empty adapter.
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        if (PatchProxy.isSupport(new Object[]{selectedIndex}, this, changeQuickRedirect, false, "be246f51bb4eede04387ab18282c6548", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectedIndex}, this, changeQuickRedirect, false, "be246f51bb4eede04387ab18282c6548");
            return;
        }
        // Kept with no range check, so -1 or an index past getCount is stored as given. The notify
        // below then makes observers redraw with the new selection.
        this.selectedIndex = selectedIndex;
        // 通知自己数据发生了变化
        notifyDataChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 0, which must stay below getViewTypeCount, so any recycled
        // convertView can serve any position.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        // Without stable ids, getItemId values are not relied on to match rows across data
        // changes.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position is clickable, which matches areAllItemsEnabled.
        return true;
    }
}
