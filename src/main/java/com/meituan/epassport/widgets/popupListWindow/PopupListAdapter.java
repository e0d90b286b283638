/*
 * Backs a popup ListView in which each PopupListItem holds a display name, an optional typed extra
 * and a selected flag. getView inflates one row per item and shows the name, a left padding, and a
 * check icon only on selected rows. Callers build the items (buildItems marks the entry matching
 * PhoneInterCodes' current name), hand them to the adapter, and later call getSelectedText to
 * label the chosen entry. setItems and setPaddingStart call notifyDataSetChanged so the list
 * redraws with the new state. Most methods first offer their arguments to PatchProxy; when it
 * reports support, the dispatched result is returned and the body below is skipped.
 */
package com.meituan.epassport.widgets.popupListWindow;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 弹窗ListView适配器
 */
public final class PopupListAdapter<T> extends BaseAdapter {

    /**
     * Hook read by each PatchProxy.isSupport check in this class; when a check passes,
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public, and stored by reference from whoever passed it in; getCount, getView and
     * getSelectedText all read this list directly, so outside edits appear after the next
     * notifyDataSetChanged.
     */
    public List<PopupListItem<T>> items;
    /**
     * Row layout; it must contain views with ids rootView, biz_list_item_country_tv and
     * biz_list_item_selected_iv, because getView looks them up and uses them without checks.
     */
    @LayoutRes
    private int layoutRes;
    private Context context;
    /**
     * Left padding applied to every row's root view; it stays 0 until setPaddingStart changes it.
     */
    private int paddingStart;

    public PopupListAdapter(Context context, List<PopupListItem<T>> items) {
        // Uses the default popup row layout; the patch check here runs only after the
        // three-argument constructor has already finished.
        this(context, items, R.layout.epassport_popup_list_item);
        Object[] args = {context, items};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1c9117fded9006e5d18e95f1c193a52f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1c9117fded9006e5d18e95f1c193a52f");
            return;
        }
    }

    public PopupListAdapter(Context context, List<PopupListItem<T>> items, @LayoutRes int layoutRes) {
        Object[] args = {context, items, layoutRes};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e6bc7c9472da2712652d3e1aef09d026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e6bc7c9472da2712652d3e1aef09d026");
            return;
        }
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    public final void setItems(List<PopupListItem<T>> items) {
        Object[] args = {items};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9664c3bd51fb01d5392e80d10d3a701b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9664c3bd51fb01d5392e80d10d3a701b");
            return;
        }
        // Returns without change when either list is null.
        if (items == null || this.items == null) {
            return;
        }

        // The new list is stored as is; notifyDataSetChanged makes the ListView query getCount and
        // getView again.
        this.items = items;
        notifyDataSetChanged(); // 重置数据
    }

    public final List<PopupListItem<T>> getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "bd470c889947c91b3ed0e5e1561dcc8e", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "bd470c889947c91b3ed0e5e1561dcc8e");
        }

        // A null list reads as an empty adapter, so the ListView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        Object[] args = {position};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5b330109d15f9c0c6565ede8f70d9ae9", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5b330109d15f9c0c6565ede8f70d9ae9");
        }

        return items == null ? null : items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable once the list is replaced.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Object[] args = {position, convertView, parent};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "779813b13119c01e9e6f0d2e066d56e1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "779813b13119c01e9e6f0d2e066d56e1");
        }

        ViewHolder holder;
        View view;

        // A row is inflated only when the ListView has none to reuse; the holder kept as the
        // view's tag spares reused rows the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder.root = view.findViewById(R.id.rootView);
            holder.label = view.findViewById(R.id.biz_list_item_country_tv);
            holder.icon = view.findViewById(R.id.biz_list_item_selected_iv);
            // The theme's selected icon is set only when a row is inflated, so a reused row keeps
            // the icon it received at that time.
            holder.icon.setBackgroundResource(ThemeHolder.theme.selectedIconRes);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        PopupListItem<T> item = items.get(position);
        holder.label.setText(item.name);
        // Only the left padding is replaced; top, right and bottom keep the layout's values. Doing
        // this on every bind lets recycled rows pick up a changed paddingStart.
        holder.root.setPadding(paddingStart, holder.root.getPaddingTop(), holder.root.getPaddingRight(), holder.root.getPaddingBottom());
        // GONE rather than INVISIBLE, so unselected rows do not reserve space for the icon.
        holder.icon.setVisibility(item.selected ? View.VISIBLE : View.GONE);

        return view;
    }

    /**
     * Returns raw-typed items with only name and selected set; extra stays null, so
     * getSelectedText shows the name for these items. Null or empty input returns null, not an
     * empty list.
     */
    public final static List<PopupListItem> buildItems(List<String> itemNameList, boolean defaultCountrySelected) {
        Object[] args = {itemNameList, defaultCountrySelected ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "a391e6ca3fdf036213ad850f827663f3", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "a391e6ca3fdf036213ad850f827663f3");
        }
        if (itemNameList == null || itemNameList.size() == 0) {
            return null;
        }
        List<PopupListItem> items = new ArrayList<>();
        for (int i = 0; i < itemNameList.size(); i++) {
            PopupListItem item = new PopupListItem();
            item.name = itemNameList.get(i);
            // Every entry whose name equals the current inter code name is selected, so duplicate
            // names give several selected rows; with defaultCountrySelected false, no entry is
            // selected.
            if (defaultCountrySelected && PhoneInterCodes.getCurrentInterCodeName().equals(itemNameList.get(i))) {
                item.selected = true;
            }
            items.add(item);
        }
        return items;
    }

    public final void setPaddingStart(int paddingStart) {
        Object[] args = {paddingStart};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7067a4303e1b449b9981dc74b311b3c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7067a4303e1b449b9981dc74b311b3c6");
            return;
        }
        // An unchanged value skips the redraw.
        if (this.paddingStart == paddingStart) {
            return;
        }

        this.paddingStart = paddingStart;
        notifyDataSetChanged(); // 重置数据
    }

    public final String getSelectedText() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3a72e5f6696a067fc51e074fac37ce94", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3a72e5f6696a067fc51e074fac37ce94");
        }

        // Items are scanned in list order, and the first selected one decides the text.
        if (items != null && !items.isEmpty()) {
            for (PopupListItem<T> item : items) {
                if (item.selected) {
                    // An Integer extra above zero is shown as a dialing prefix: extra 86 gives
                    // "+86", formatted with the default locale. A zero, negative or non-Integer
                    // extra falls through to the item's name.
                    if (item.extra instanceof Integer && (Integer) item.extra > 0) {
                        return String.format(Locale.getDefault(), "+%d", (Integer) item.extra);
                    }
                    return item.name;
                }
            }
        }
        // With a null or empty list, or no selected item, the text falls back to the current inter
        // code name.
        return PhoneInterCodes.getCurrentInterCodeName();
    }

    /**
     * Holds the three views that one row needs; it is built once per inflated row and kept as that
     * row's tag.
     */
    static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ViewGroup root;
        public TextView label;
        public ImageView icon;

        public ViewHolder() {
        }
    }

    /**
     * Data for one row: name is the text the row shows, extra is a caller-defined payload (read by
     * getSelectedText when it is an Integer), and selected drives the check icon. alias is only
     * stored and returned by its accessors here.
     */
    public final static class PopupListItem<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public T extra;
        public boolean selected;
        private String alias;

        public PopupListItem() {
        }

        /**
         * Constructors that omit selected leave it false; those that omit alias or extra leave
         * them null.
         */
        public PopupListItem(String name, boolean selected) {
            Object[] args = {name, selected ? (byte) 1 : (byte) 0};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0923988882181003b952836299e013c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0923988882181003b952836299e013c6");
                return;
            }
            this.name = name;
            this.selected = selected;
        }

        public PopupListItem(String name, boolean selected, T extra) {
            Object[] args = {name, selected ? (byte) 1 : (byte) 0, extra};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6dcfe63a6a21438b28e077f09480e9d5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6dcfe63a6a21438b28e077f09480e9d5");
                return;
            }
            this.name = name;
            this.selected = selected;
            this.extra = extra;
        }

        public PopupListItem(String name, String alias, boolean selected, T extra) {
            Object[] args = {name, alias, selected ? (byte) 1 : (byte) 0, extra};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "200461d45db46a91c24a168864581dd1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "200461d45db46a91c24a168864581dd1");
                return;
            }
            this.name = name;
            this.alias = alias;
            this.selected = selected;
            this.extra = extra;
        }

        public PopupListItem(String name, T extra) {
            Object[] args = {name, extra};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9fa5a9165a106ad0effce82b486c109b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9fa5a9165a106ad0effce82b486c109b");
                return;
            }
            this.name = name;
            this.extra = extra;
        }

        public PopupListItem(String name, String alias, T extra) {
            Object[] args = {name, alias, extra};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7562481628c0dc446577a5c624bab626", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7562481628c0dc446577a5c624bab626");
                return;
            }
            this.name = name;
            this.alias = alias;
            this.extra = extra;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final boolean isSelected() {
            return selected;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        public final T getExtra() {
            return extra;
        }

        public final void setExtra(T extra) {
            this.extra = extra;
        }

        /**
         * Static form of isSelected for callers holding a raw-typed item; it reads the field
         * directly, so a null item throws NullPointerException.
         */
        public static boolean isItemSelected(PopupListItem item) {
            return item.selected;
        }

        public final String getAlias() {
            return alias;
        }

        public final void setAlias(String alias) {
            this.alias = alias;
        }
    }
}
