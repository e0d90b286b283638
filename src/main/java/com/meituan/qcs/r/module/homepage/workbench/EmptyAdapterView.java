/*
 * Supplies a single-row RecyclerView section that shows an empty-state view and collapses it once
 * the host adapter holds enough rows. The host adapter arrives through onAttachedToRecyclerView
 * and is dropped on detach. createViewHolder inflates the layout and records a target height from
 * the parent. bindViewHolder keeps the holder and calls updateVisibility, which switches the row
 * between that height and zero. Each method that opens with a PatchProxy.isSupport check hands the
 * call to the dispatched replacement when the check passes, and then skips its own body.
 */
package com.meituan.qcs.r.module.homepage.workbench;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmptyAdapterView implements SectionAdapter {
    /**
     * Static redirect read by the PatchProxy guard at the start of each patchable method in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "EmptyAdapterView";
    /**
     * Host adapter whose getItemCount decides visibility; it is set on attach and null after
     * detach, and updateVisibility does nothing while it is null.
     */
    @Nullable
    RecyclerView.Adapter adapter;
    /**
     * Context used to inflate the empty layout in createViewHolder.
     */
    private FragmentActivity activity;
    /**
     * Height restored whenever the row is shown; zero until createViewHolder runs.
     */
    private int emptyHeight;
    /**
     * Most recently created or bound holder, the one updateVisibility resizes.
     */
    private EmptyViewHolder viewHolder;

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        this.adapter = null;
    }

    @Override
    public final int getItemCount() {
        // Always one row: the section hides by collapsing that row's view, not by reporting zero
        // items.
        return 1;
    }

    public EmptyAdapterView(FragmentActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = EmptyAdapterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d842f041765fb634a27ce8390e6ccd6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d842f041765fb634a27ce8390e6ccd6a");
            return;
        }
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int type) {
        Object[] objArr = {viewGroup, Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect = EmptyAdapterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a32ea15a0af52995cf1b2fe2f2bfcf5b", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a32ea15a0af52995cf1b2fe2f2bfcf5b");
        }
        // Passing the parent with attachToRoot false lets the RecyclerView add the view itself,
        // and when that parent is the RecyclerView the view gets the RecyclerView.LayoutParams
        // that updateVisibility later casts to.
        View view = LayoutInflater.from(this.activity).inflate(FlavorLayoutHelper.getInstance().getEmptyViewLayout(), viewGroup, false);
        // Integer division runs first, so the result can fall short of 63%: a height of 1920 gives
        // 1920 / 100 = 19 and 19 * 63 = 1197 rather than 1209, and a parent under 100 pixels tall
        // or not yet laid out gives 0.
        this.emptyHeight = viewGroup.getHeight() / 100 * 63;
        EmptyViewHolder instance = new EmptyViewHolder(view);
        this.viewHolder = instance;
        return instance;
    }

    /**
     * No per-window work; visibility is set at bind time and by explicit updateVisibility calls.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = EmptyAdapterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba6974861cd2bba848aebca313547647", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba6974861cd2bba848aebca313547647");
            return;
        }
        // Keeps the bound holder so later updateVisibility calls act on the row currently shown.
        this.viewHolder = (EmptyViewHolder) holder;
        updateVisibility();
    }

    /**
     * Plain holder with no extra state; bindViewHolder casts incoming holders to this type.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    // The empty view is hidden once the adapter holds more than its three fixed items
    public final void updateVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EmptyAdapterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ad4427c6b14328c0d1445a5e15264d3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ad4427c6b14328c0d1445a5e15264d3f");
        } else if (this.adapter != null && this.viewHolder != null && this.viewHolder.itemView != null) {
            if (this.adapter.getItemCount() > 3) {
                // Each branch acts only when visibility must change, so repeat calls leave layout
                // params alone; a row already VISIBLE keeps its current height even if emptyHeight
                // has since changed.
                if (this.viewHolder.itemView.getVisibility() != View.GONE) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.viewHolder.itemView.getLayoutParams();
                    // Height 0 goes with GONE so the row takes no space in the list.
                    layoutParams.height = 0;
                    this.viewHolder.itemView.setLayoutParams(layoutParams);
                    this.viewHolder.itemView.setVisibility(View.GONE);
                }
            } else if (this.viewHolder.itemView.getVisibility() != View.VISIBLE) {
                // Reached for INVISIBLE as well as GONE; the stored emptyHeight is put back before
                // the view is shown again.
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) this.viewHolder.itemView.getLayoutParams();
                layoutParams2.height = this.emptyHeight;
                this.viewHolder.itemView.setLayoutParams(layoutParams2);
                this.viewHolder.itemView.setVisibility(View.VISIBLE);
            }
        }
    }
}
