/*
 * Shows a list of report details in a RecyclerView, one row per item with a title and an optional
 * content line. setItems replaces the backing list and triggers a full rebind. RecyclerView then
 * asks getItemCount for the size, onCreateViewHolder inflates the single row layout, and
 * onBindViewHolder hands each position's item to ItemViewHolder, which fills the two text views.
 * Every method first asks PatchProxy whether a patch redirect applies and, if so, returns the
 * dispatched result instead of running its own body. getItem gives callers bounds-checked access
 * to the same list the rows are built from.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.r.module.ugcreport.R;
import com.meituan.qcs.r.module.ugcreport.bean.ReportDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class UgcReportSubPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to every PatchProxy.isSupport call in the adapter, and static, so one value is shared
     * by all instances.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Backing list for every position; it starts empty, so getItemCount returns 0 until setItems
     * is called.
     */
    List<ReportDetail> items;

    public UgcReportSubPageAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "06ac54407d0b7ee5e7978500a409ce65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "06ac54407d0b7ee5e7978500a409ce65");
            return;
        }
        this.items = new ArrayList();
    }

    public final void setItems(List<ReportDetail> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "7580d7d68ac731ce3ef00561e1fb10c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "7580d7d68ac731ce3ef00561e1fb10c6");
            return;
        }
        // The caller's list itself is kept, not copied, so later edits to it reach the rows only
        // after another notify. getItemCount calls size on it, so a non-null list is expected.
        this.items = list;
        // Rebinds every visible row, since no narrower changed range is known here.
        notifyDataSetChanged();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, "96312ac26069f4f1126318842ed8bdf4", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, "96312ac26069f4f1126318842ed8bdf4");
        }
        // The viewType argument is ignored because all rows share one layout. Inflating against
        // the parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ugc_list_report_subpage_item, viewGroup, false));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(i)}, this, patchRedirect, false, "7ae4515d7b745fb6ef6634fa209cda67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(i)}, this, patchRedirect, false, "7ae4515d7b745fb6ef6634fa209cda67");
        } else {
            // The cast holds because onCreateViewHolder only ever creates ItemViewHolder. The
            // position comes from RecyclerView and stays below getItemCount, so the unchecked get
            // is in range.
            ItemViewHolder.bind((ItemViewHolder) viewHolder, this.items.get(i));
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3fa8c2542b18682e6206d3a763118a1e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3fa8c2542b18682e6206d3a763118a1e")).intValue();
        }
        return this.items.size();
    }

    public final ReportDetail getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, "69ae94291fb75f8ed947e56e7586be25", 4611686018427387904L)) {
            return (ReportDetail) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, "69ae94291fb75f8ed947e56e7586be25");
        }
        // Out-of-range positions give null rather than throwing: with three items, getItem(3) and
        // getItem(-1) both return null, while getItem(2) returns the last item.
        if (this.items != null && i >= 0 && i < this.items.size()) {
            return this.items.get(i);
        }
        return null;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Optional second line, toggled between VISIBLE and GONE on each bind.
         */
        public TextView contentView;
        /**
         * Always receives the item's name.
         */
        public TextView titleView;

        /**
         * The title is always set. The content row is shown only when the text
         * is non-empty. Otherwise it is hidden with View.GONE, so a recycled row never keeps
         * stale content or an empty gap.
         */
        public static void bind(ItemViewHolder holder, ReportDetail reportDetail) {
            if (PatchProxy.isSupport(new Object[]{reportDetail}, holder, patchRedirect, false, "46ba8a415276e7cbdf4789cef52eae8d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{reportDetail}, holder, patchRedirect, false, "46ba8a415276e7cbdf4789cef52eae8d");
                return;
            }
            holder.titleView.setText(reportDetail.name);
            if (!TextUtils.isEmpty(reportDetail.content)) {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(reportDetail.content);
                return;
            }
            holder.contentView.setVisibility(View.GONE);
        }

        public ItemViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{UgcReportSubPageAdapter.this, view}, this, patchRedirect, false, "8432d9601d7a9119ccd2f095eb2dc31e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{UgcReportSubPageAdapter.this, view}, this, patchRedirect, false, "8432d9601d7a9119ccd2f095eb2dc31e");
                return;
            }
            // The ids are looked up once per inflated row, so each later bind only sets text and
            // visibility.
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.contentView = (TextView) view.findViewById(R.id.tv_content);
        }

        /**
         * Performs the same steps as the static bind, but on this holder's own views.
         */
        private void bindItem(ReportDetail reportDetail) {
            if (PatchProxy.isSupport(new Object[]{reportDetail}, this, patchRedirect, false, "46ba8a415276e7cbdf4789cef52eae8d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{reportDetail}, this, patchRedirect, false, "46ba8a415276e7cbdf4789cef52eae8d");
                return;
            }
            this.titleView.setText(reportDetail.name);
            if (!TextUtils.isEmpty(reportDetail.content)) {
                this.contentView.setVisibility(View.VISIBLE);
                this.contentView.setText(reportDetail.content);
                return;
            }
            this.contentView.setVisibility(View.GONE);
        }
    }
}
