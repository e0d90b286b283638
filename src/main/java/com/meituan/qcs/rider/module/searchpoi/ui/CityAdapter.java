/*
 * Feeds a RecyclerView with a city picker list in which position 0 is a location row and later
 * positions are cities grouped under initial-letter headers. setCities wraps the groups in a
 * PoiGroupIndex, and the other methods query that index to turn a flat adapter position into a
 * group index, a child index or a City. Until setCities runs, cityGroups is null and the adapter
 * reports just the location row. The same index answers the sticky-header callbacks (header ids
 * and titles), the IndexBar (one entry per group after the first) and the divider predicate. Every
 * method except getItemViewType first asks PatchProxy.isSupport and, when it returns true, runs
 * accessDispatch instead of its own body.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.r.module.searchpoi.R;
import com.meituan.qcs.r.module.searchpoi.model.City;
import com.meituan.qcs.r.module.searchpoi.model.CityGroup;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.qcs.r.module.widgets.indexrecyclerview.IndexBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as the list adapter, the divider predicate, the index bar source and the
 * sticky header adapter, so all four read the same cityGroups index.
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommonDividerDecoration.DividerPredicate,
        IndexBar.IndexAdapter, StickyRecyclerHeadersAdapter<CityAdapter.CityGroupViewHolder> {
    /**
     * Static hook handed to every PatchProxy check in this class; when isSupport returns true the
     * method body is skipped in favour of accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getItemViewType gives position 0 this type and every other position TYPE_CITY.
     */
    private static final int TYPE_LOCATION = 0;
    private static final int TYPE_CITY = 1;

    /**
     * Null until setCities runs; the binding, header, count, section, index and divider methods
     * each test it so the list can render before data arrives.
     */
    PoiGroupIndex cityGroups;
    private LayoutInflater inflater;

    /**
     * Keeps only an inflater; no data is set, so getItemCount starts at one row.
     */
    public CityAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2983e02b2e8fbca9deb0d78e06eaba9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2983e02b2e8fbca9deb0d78e06eaba9c");
        } else {
            this.inflater = LayoutInflater.from(context);
        }
    }

    /**
     * Replaces the whole data set: a fresh index is built over groups and notifyDataSetChanged
     * makes RecyclerView rebind every row from it.
     */
    public final void setCities(@NonNull List<CityGroup> groups) {
        if (PatchProxy.isSupport(new Object[]{groups}, this, changeQuickRedirect, false, "91e81021cd9f6b444e12a2ca31a504d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{groups}, this, changeQuickRedirect, false, "91e81021cd9f6b444e12a2ca31a504d7");
        } else {
            this.cityGroups = new PoiGroupIndex(groups);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "0a75db65f503feaa388fb65ce9728000", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "0a75db65f503feaa388fb65ce9728000");
        }
        // Any view type other than TYPE_LOCATION gets the city layout; passing attachToRoot as
        // false leaves adding the view to RecyclerView.
        if (viewType == TYPE_LOCATION) {
            View itemView = inflater.inflate(R.layout.searchpoi_list_item_location, parent, false);
            return new LocationViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.searchpoi_list_item_city, parent, false);
            return new CityItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "a7289100d8b34eb09c7d3a5b41fed3ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "a7289100d8b34eb09c7d3a5b41fed3ad");
            return;
        }
        // getItemCount reports one row before data, so that row can be bound here; binding is
        // skipped and the row keeps its inflated layout.
        if (this.cityGroups == null) {
            return;
        }
        int viewType = getItemViewType(position);
        // The location row also reads its City from the index at position 0, so the index needs a
        // City there once data is set.
        final City model = this.cityGroups.getChild(position);
        if (viewType == TYPE_LOCATION) {
            LocationViewHolder viewHolder = (LocationViewHolder) holder;
            viewHolder.bindLocation(model);
        } else if (this.cityGroups != null) {
            CityItemViewHolder viewHolder = (CityItemViewHolder) holder;
            viewHolder.bindItem(model);
        }
    }

    /*–-------***********------StickyHeader-----***********-------*/

    @Override
    public final long getHeaderId(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "518416fef75d29e5d028792ac838f6f5", 4611686018427387904L)) {
            return (long) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "518416fef75d29e5d028792ac838f6f5");
        }
        if (cityGroups == null) {
            return 0;
        }
        // The location row gets header id 0 on its own, so it never shares a header with a city
        // group.
        if (position == 0) {
            return 0;
        }
        // Adding 1 keeps group ids clear of the location row's 0. Example: a row in group 2 gets
        // id 3, and a row in group 0 gets id 1.
        return cityGroups.getGroupIndex(position) + 1;
    }

    /**
     * One header layout serves every group; only its title text changes when bound.
     */
    @Override
    public final CityGroupViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "1ed3cdbfb3ff4a224996dff967cd86b5", 4611686018427387904L)) {
            return (CityGroupViewHolder) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "1ed3cdbfb3ff4a224996dff967cd86b5");
        }
        View itemView = inflater.inflate(R.layout.searchpoi_list_item_city_group, parent, false);
        return new CityGroupViewHolder(itemView);
    }

    @Override
    public final void onBindHeaderViewHolder(CityGroupViewHolder holder, int headerPos) {
        if (PatchProxy.isSupport(new Object[]{holder, headerPos}, this, changeQuickRedirect, false, "ca7ebf30565fb85b3c7c5a912f5f324e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, headerPos}, this, changeQuickRedirect, false, "ca7ebf30565fb85b3c7c5a912f5f324e");
            return;
        }
        if (cityGroups != null) {
            // headerPos comes from getSectionForPosition, so it is a group index into the same index
            // that setCities built.
            CityGroup group = cityGroups.getItem(headerPos);
            // The header text is the group's initial, the same string the index bar shows for that
            // group.
            holder.bindTitle(group.initial);
        }
    }

    /*–-------***********------SimpleViewHolder-----***********-------*/

    static class CityGroupViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView titleView;

        public CityGroupViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "38bbb6e00635ef21a5ff284975c088e6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "38bbb6e00635ef21a5ff284975c088e6");
            } else {
                // The title view is looked up once here, so bindTitle only sets text on each
                // rebind.
                this.titleView = (TextView) itemView.findViewById(R.id.tv_city_group_name);
            }
        }

        public final void bindTitle(String title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "c2de7402e6c795076c26e13537026bd7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "c2de7402e6c795076c26e13537026bd7");
            } else {
                this.titleView.setText(title);
            }
        }
    }

    /**
     * Holder for the row at position 0; bindLocation shows the name of the City that the index
     * returns for that position.
     */
    static class LocationViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView cityView;

        public LocationViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "f6767153cd9825742c42d4c598f7c0db", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "f6767153cd9825742c42d4c598f7c0db");
            } else {
                this.cityView = (TextView) itemView.findViewById(R.id.tv_location_city);
            }
        }

        public final void bindLocation(City item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "3e0693c445d4cc51f092ad6650bc6650", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "3e0693c445d4cc51f092ad6650bc6650");
            } else {
                cityView.setText(item.cityName);
            }
        }
    }

    /**
     * Holder for every row after position 0; bindItem shows the City's name.
     */
    static class CityItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView nameView;

        public CityItemViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "41cd3a2904d4d8d5efb83fb2094661aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "41cd3a2904d4d8d5efb83fb2094661aa");
            } else {
                this.nameView = (TextView) itemView.findViewById(R.id.tv_city_name);
            }
        }

        public final void bindItem(City item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "cef8cf00d8482f33818b5dddf8330aca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "cef8cf00d8482f33818b5dddf8330aca");
            } else {
                nameView.setText(item.cityName);
            }
        }
    }

    /*–-------***********------Proxy-----***********-------*/

    public final City getCityItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "b5bb43d02ea0c98292239f3743769a7e", 4611686018427387904L)) {
            return (City) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "b5bb43d02ea0c98292239f3743769a7e");
        }
        // Precondition: setCities must have run, since cityGroups is read without a null test.
        // position is a flat adapter position, so 0 returns the location row's City.
        return cityGroups.getChild(position);
    }

    public final CityGroup getCityGroup(int groupIndex) {
        if (PatchProxy.isSupport(new Object[]{groupIndex}, this, changeQuickRedirect, false, "1364b53ed8dbfcf0857c0415752913d7", 4611686018427387904L)) {
            return (CityGroup) PatchProxy.accessDispatch(new Object[]{groupIndex}, this, changeQuickRedirect, false, "1364b53ed8dbfcf0857c0415752913d7");
        }
        // groupIndex counts groups, not adapter rows, and the same setCities precondition applies.
        return cityGroups.getItem(groupIndex);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83c1c6f9475a92e89fa0515d73ad0c3c", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83c1c6f9475a92e89fa0515d73ad0c3c");
        }
        if (cityGroups == null) {
            return 1; // 默认显示一个位置
        }
        // The index's count is the flat row total, with the location row at position 0.
        return cityGroups.getItemCount();
    }

    @Override
    public final int getSectionForPosition(int itemPosition) {
        if (PatchProxy.isSupport(new Object[]{itemPosition}, this, changeQuickRedirect, false, "f53f37187a68d527d16e97dac7c60c19", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{itemPosition}, this, changeQuickRedirect, false, "f53f37187a68d527d16e97dac7c60c19");
        }
        // Before data every position falls in section 0.
        if (cityGroups == null) {
            return 0;
        }
        // Returns the group that holds a flat position, the same value getHeaderId offsets by one.
        return cityGroups.getGroupIndex(itemPosition);
    }

    /*–-------***********------IndexBar-----***********-------*/

    @Override
    public final List<IndexBar.IndexItem> getItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f84d64ac6041b818910d92001790155", 4611686018427387904L)) {
            return (List<IndexBar.IndexItem>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f84d64ac6041b818910d92001790155");
        }
        // 默认位置去掉
        List<IndexBar.IndexItem> items = new ArrayList<>();
        // Starting at 1 leaves group 0 out of the index bar; because the null test is part of the
        // loop condition, the loop ends at once before data and an empty list is returned.
        for (int i = 1; this.cityGroups != null && i < cityGroups.getGroupCount(); i++) {
            String title = this.cityGroups.models.get(i).initial;
            // Each entry pairs a group's initial with the flat position of that group's first row.
            int position = this.cityGroups.getGroupStart(i);
            IndexBar.IndexItem item = new IndexBar.IndexItem(title, position);
            items.add(item);
        }
        return items;
    }

    /*–-------***********------DividerPredicate-----***********-------*/

    @Override
    public final boolean shouldDivide(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "f837a3af047fc3a8e76a63040bc97dc9", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "f837a3af047fc3a8e76a63040bc97dc9");
        }
        // Position 0 and the no-data case fall through to false, so the location row never gets a
        // divider.
        if (position != 0 && cityGroups != null) {
            // the last city of a group gets no divider
            final int groupIndex = cityGroups.getGroupIndex(position);
            int childCount = cityGroups.getChildCount(groupIndex);
            int childIndex = cityGroups.getChildIndex(position);
            // Example: a group of three cities has child indexes 0, 1 and 2; the first two return
            // true, while index 2, the group's last row, returns false.
            return childIndex < childCount - 1;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the position, so it does not check cityGroups or PatchProxy and
        // gives the same answer before and after setCities.
        return position == 0 ? TYPE_LOCATION : TYPE_CITY;
    }
}
