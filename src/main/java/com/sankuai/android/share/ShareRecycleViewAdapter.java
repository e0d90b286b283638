/*
 * Shows a list of ShareTarget entries as a RecyclerView grid of icon-and-label cells and reports
 * taps back to the caller. The constructor takes the context, the list and a
 * ShareItemClickListener. onCreateViewHolder inflates share_griditem_base_share into a
 * ShareViewHolder, onBindViewHolder fills it through the bounds-checked getItem, and a tap passes
 * the cell's bound target to onItemClick. getItemCount and getItem both treat a null list as
 * empty. Every method first asks PatchProxy.isSupport whether a redirect applies and, if so,
 * returns accessDispatch's result instead of running its own body.
 */
package com.sankuai.android.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareTarget;

import java.util.List;

/**
 * 分享的Adapter
 */

public class ShareRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared by all instances; while PatchProxy.isSupport accepts it, each method hands its
     * arguments to accessDispatch and skips its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Kept as the caller's reference, with no copy made here; a null list counts as empty in
     * getItemCount.
     */
    private List<ShareTarget> items;
    /**
     * Invoked from every cell's click handler with the target bound to that cell.
     */
    private ShareItemClickListener itemClickListener;

    public interface ShareItemClickListener {
        void onItemClick(ShareTarget shareTarget);
    }

    public ShareRecycleViewAdapter(Context mContext, List<ShareTarget> items, ShareItemClickListener itemClickListener) {
        Object[] objects = {mContext, items, itemClickListener};
        ChangeQuickRedirect changeQuickRedirect = ShareRecycleViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b58e24f43b0ac8212873ef20d84a6181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "b58e24f43b0ac8212873ef20d84a6181");
            return;
        }
        context = mContext;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objects = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = ShareRecycleViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "d8bb24c3b6ab48755bdbc004bf71bad6", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "d8bb24c3b6ab48755bdbc004bf71bad6");
        }
        // Passing parent with attachToRoot false gives the cell the parent's layout params but
        // leaves adding the view to RecyclerView.
        return new ShareViewHolder(LayoutInflater.from(context).inflate(R.layout.share_griditem_base_share, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objects = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = ShareRecycleViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "413bb387d59a09c0a9ae7fa2e9cf43b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "413bb387d59a09c0a9ae7fa2e9cf43b7");
            return;
        }
        if (holder instanceof ShareViewHolder) {
            ShareViewHolder vh = (ShareViewHolder) holder;
            // getItem returns null for an out-of-range position, and in that case the holder is
            // left exactly as it was.
            final ShareTarget shareTarget = getItem(position);
            if (shareTarget != null) {
                // A Drawable icon takes precedence; iconResId is used only when icon is null.
                if (shareTarget.icon != null) {
                    vh.icon.setImageDrawable(shareTarget.icon);
                } else {
                    vh.icon.setImageResource(shareTarget.iconResId);
                }
                vh.nameText.setText(shareTarget.label);

                // A new listener is set on every bind, so a recycled cell reports the target bound
                // most recently. shareTarget is final so this anonymous listener can capture it.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        Object[] objects = {v};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objects, this, redirect, false, "9dcdf94d1fb3dd5d232fb4b9f669543a", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objects, this, redirect, false, "9dcdf94d1fb3dd5d232fb4b9f669543a");
                        } else {
                            itemClickListener.onItemClick(shareTarget);
                        }
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        Object[] objects = {};
        ChangeQuickRedirect changeQuickRedirect = ShareRecycleViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "503f6ac291629086bdd91284277d3643", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "503f6ac291629086bdd91284277d3643");
        }
        // A null list reports zero items, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    private ShareTarget getItem(int position) {
        Object[] objects = {position};
        ChangeQuickRedirect changeQuickRedirect = ShareRecycleViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "8f799e5aeccb86748f015652456fff0d", 4611686018427387904L)) {
            return (ShareTarget) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "8f799e5aeccb86748f015652456fff0d");
        }
        // The valid range is 0 to getItemCount()-1. For example, with 3 items, position 3 or -1
        // yields null instead of throwing.
        return position >= 0 && position < getItemCount() ? items.get(position) : null;
    }

    class ShareViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView icon;
        public TextView nameText;

        /**
         * Looks up the icon and label views once per inflated cell, so binding doesn't search the
         * view tree again.
         */
        public ShareViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.share_image);
            nameText = (TextView) itemView.findViewById(R.id.share_name);
        }
    }
}
