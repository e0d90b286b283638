/*
 * Flattens a list of detection groups into one RecyclerView row list of group title rows and
 * abnormal-message rows, and binds each row from the group data. setGroups rebuilds the flat list,
 * where each ListItem stores only a view type plus indices back into groups, so binding and
 * divider checks look the data up through those indices. Groups whose item list is null or empty
 * produce no rows at all. Each message row gets a tag on its root view (an item key, a URL or a
 * fixed string) and a visible or invisible jump icon, chosen by the group's titleKey.
 */
package com.meituan.qcs.r.module.detection.ui.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.module.detection.R;
import com.meituan.qcs.r.module.detection.model.AbnormalItem;
import com.meituan.qcs.r.module.detection.model.DetectionType;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the divider predicate for CommonDividerDecoration, so divider placement is decided from
 * the same flattened rows that drive binding.
 */
public class DetectionAbnormalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CommonDividerDecoration.DividerPredicate {

    /**
     * These values serve both as ListItem.itemType and as the RecyclerView view type, so
     * onCreateViewHolder and onBindViewHolder can branch on them directly.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * groups 保存检测分组，items 是把分组展开后的列表行（标题行和异常行）
     */
    @NonNull
    public List<DetectionType> groups;
    @NonNull
    public List<ListItem> items;

    private LayoutInflater inflater;
    private Context context;

    public DetectionAbnormalListAdapter(Context context) {
        groups = new ArrayList<>();
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public final void setGroups(@NonNull List<DetectionType> groups) {
        this.groups.clear();
        items.clear();
        // The argument is copied into a new list, so later structural changes to the caller's list
        // do not change the adapter's groups.
        this.groups = new ArrayList<>(groups);
        // Example: groups A (2 items), B (empty), C (1 item) give rows header(0,-1), item(0,0),
        // item(0,1), header(2,-1), item(2,0); B is skipped, but C keeps its original index 2, so
        // lookups through getGroup still line up.
        for (int i = 0; i < this.groups.size(); i++) {
            if (this.groups.get(i).items == null || this.groups.get(i).items.isEmpty()) {
                continue;
            }
            items.add(new ListItem(TYPE_HEADER, i, -1));
            for (int j = 0; j < this.groups.get(i).items.size(); j++) {
                items.add(new ListItem(TYPE_ITEM, i, j));
            }
        }
        // The whole row list is rebuilt, so a full refresh is used instead of range notifications.
        notifyDataSetChanged();
    }

    @Nullable
    private DetectionType getGroup(int groupPosition) {
        // Out-of-range indices return null instead of throwing, and both bind methods check for
        // that null.
        if (groupPosition >= groups.size() || groupPosition < 0) {
            return null;
        }
        return groups.get(groupPosition);
    }

    @Nullable
    private AbnormalItem getDetectionItem(int groupPosition, int childPosition) {
        DetectionType detectionType = getGroup(groupPosition);
        if (detectionType == null) {
            return null;
        }

        List<AbnormalItem> childs = detectionType.items;

        // Header rows carry childPos -1, so asking for their child also ends here with null.
        if (childs == null || childPosition >= childs.size() || childPosition < 0) {
            return null;
        }
        return childs.get(childPosition);
    }

    /**
     * Header rows always get a divider; a message row gets one only if it is not the last in its
     * group. For a group of 3 items, childPos 0 and 1 return true and childPos 2 returns false.
     */
    @Override
    public final boolean shouldDivide(int adapterPosition) {
        if (adapterPosition < 0
                || adapterPosition >= items.size()) {
            return false;
        }

        if (getItemViewType(adapterPosition) == TYPE_HEADER) {
            return true;
        }

        final int gp = items.get(adapterPosition).groupPos;
        // A null child list counts as size 0, which makes the comparison below false.
        int childSize = groups.get(gp).items == null ? 0 : groups.get(gp).items.size();
        return items.get(adapterPosition).childPos < childSize - 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = inflater.inflate(R.layout.detection_item_abnormal_title, parent, false);
            return new HeaderViewHolder(view);
        }
        view = inflater.inflate(R.layout.detection_item_abnormal_message, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For positions outside the row list, the base Adapter's default view type (0) is
        // returned; it matches neither constant, so it is never treated as a header.
        if (items.isEmpty() || position < 0 || items.size() <= position) {
            return super.getItemViewType(position);
        }
        return items.get(position).itemType;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts depend on onCreateViewHolder creating a HeaderViewHolder only for TYPE_HEADER
        // and an ItemViewHolder for every other type.
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder groupHolder = (HeaderViewHolder) holder;
            groupHolder.bind(position);
        } else {
            ItemViewHolder childHolder = (ItemViewHolder) holder;
            childHolder.bind(position);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;
        View spaceView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_detection_type);
            iconView = itemView.findViewById(R.id.iv_detection_type_icon);
            spaceView = itemView.findViewById(R.id.view_space);
        }

        public final void bind(int position) {
            DetectionType detectionType = getGroup(items.get(position).groupPos);
            if (detectionType != null) {
                titleView.setText(detectionType.subTitle);
                Picasso.with(context)
                        .load(detectionType.getIcon())
                        .placeholder(R.drawable.detection_ic_default)
                        .error(R.drawable.detection_ic_default)
                        .into(iconView);
            }
            // The spacer is hidden only for the very first row, so groups are separated by space
            // without a gap above the first title.
            if (position == 0) {
                spaceView.setVisibility(View.GONE);
            } else {
                spaceView.setVisibility(View.VISIBLE);
            }
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView messageView;
        ImageView jumpIcon;
        View rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            messageView = itemView.findViewById(R.id.tv_abnormal_message);
            jumpIcon = itemView.findViewById(R.id.iv_jump);
            rootView = itemView;
        }

        public final void bind(int position) {
            int groupPos = items.get(position).groupPos;
            int childPos = items.get(position).childPos;
            DetectionType detectionType = getGroup(groupPos);
            AbnormalItem item = getDetectionItem(groupPos, childPos);
            // Both the group and the item must resolve before anything is bound.
            if (item == null || detectionType == null) {
                return;
            }

            messageView.setText(item.message);

            switch (detectionType.titleKey) {
                case "LOCATION_CHECK":
                    // For location checks, the four listed keys tag the row with the key and show
                    // the jump icon. Any other key falls back to the URL if present, else to the
                    // key with the icon hidden.
                    if (!TextUtils.isEmpty(item.key) &&
                            (item.key.equals("PERMISSION") ||
                                    item.key.equals("GPS") ||
                                    item.key.equals("POSITION") ||
                                    item.key.equals("ACCURACY"))) {
                        rootView.setTag(item.key);
                        jumpIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (!TextUtils.isEmpty(item.url)) {
                            rootView.setTag(item.url);
                            jumpIcon.setVisibility(View.VISIBLE);
                        } else {
                            rootView.setTag(item.key);
                            // INVISIBLE keeps the icon's layout space, so the message width stays
                            // the same across rows.
                            jumpIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                // Network rows always show the icon and are tagged with the fixed string
                // "NETWORK", whatever the item's key or URL.
                case "NETWORK_CHECK":
                {
                    jumpIcon.setVisibility(View.VISIBLE);
                    rootView.setTag("NETWORK");
                }
                break;
                // Other groups are tagged with the item URL when present, otherwise with the
                // group's titleKey and a hidden icon.
                default:
                    if (!TextUtils.isEmpty(item.url)) {
                        jumpIcon.setVisibility(View.VISIBLE);
                        rootView.setTag(item.url);
                    } else {
                        rootView.setTag(detectionType.titleKey);
                        jumpIcon.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * One flattened row: its view type, the index of its group in groups, and the child index
     * within that group (-1 for header rows).
     */
    public final class ListItem {
        int itemType;
        int groupPos;
        int childPos;

        public ListItem(int itemType, int groupPos, int childPos) {
            this.itemType = itemType;
            this.groupPos = groupPos;
            this.childPos = childPos;
        }
    }
}
