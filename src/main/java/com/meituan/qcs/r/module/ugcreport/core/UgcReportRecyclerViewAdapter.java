/*
 * Flattens a report configuration of categories, sections and questions into one list of
 * ReportItem rows and shows that list in a RecyclerView. setReportConfig rebuilds the list and
 * calls notifyDataSetChanged. RecyclerView then calls getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder, and all of them read the same items list. Rows whose
 * header flag is set get a HeaderViewHolder showing a title, and every other row gets an
 * ItemViewHolder showing an icon loaded by Picasso plus text. Every method first asks PatchProxy,
 * and when a patch applies it returns the dispatched result instead of running its own body.
 */
package com.meituan.qcs.r.module.ugcreport.core;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.module.ugcreport.R;
import com.meituan.qcs.r.module.ugcreport.bean.ReportCategory;
import com.meituan.qcs.r.module.ugcreport.bean.ReportConfig;
import com.meituan.qcs.r.module.ugcreport.bean.ReportDetail;
import com.meituan.qcs.r.module.ugcreport.bean.ReportItem;
import com.meituan.qcs.r.module.ugcreport.bean.ReportQuestion;
import com.meituan.qcs.r.module.ugcreport.bean.ReportSection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UgcReportRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static redirect passed to each PatchProxy check in the outer class; the two nested holders
     * each declare their own.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;  //Type for header
    private static final int TYPE_ITEM = 1;  //Type for list items

    /**
     * Created in the constructor; setReportConfig clears and refills it.
     */
    List<ReportItem> items;

    public UgcReportRecyclerViewAdapter() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "90c84fa4bafffab6373cab4727ffd311", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "90c84fa4bafffab6373cab4727ffd311");
            return;
        }
        // Makes items non-null before any other method reads it, since the adapter callbacks use
        // it without a null check.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public final void setReportConfig(ReportConfig reportConfig) {
        Object[] args = {reportConfig};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "0162cd6e8aaf89aac18e4bf9b9cfbf8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "0162cd6e8aaf89aac18e4bf9b9cfbf8b");
            return;
        }
        // A null config or a null category list returns early and leaves the current rows on
        // screen; an empty category list still clears the rows and refreshes.
        if (reportConfig == null || reportConfig.categories == null) {
            return;
        }
        items.clear();
        // 遍历
        for (ReportCategory category : reportConfig.categories) {
            int categoryId = category.id;
            // 头部分类：多于一个分类时才添加
            if (reportConfig.categories.size() > 1) {
                ReportItem header = new ReportItem("", category.type, true, -1, -1);
                items.add(header);
            }

            // A category with null sections keeps its header, so it shows as a heading with no
            // rows under it.
            if (category.sections == null) {
                continue;
            }

            // 多个item
            for (ReportSection sectionX : category.sections) {

                int sectionId = sectionX.id;
                // Each section row stores its category id and section id alongside its image and
                // name.
                ReportItem item = new ReportItem(sectionX.image, sectionX.name, false, categoryId, sectionId);
                // 没有详细内容
                if (sectionX.questions == null) {
                    items.add(item);
                    continue;
                }

                List<ReportDetail> details = new ArrayList<>();
                // 多个详细内容
                for (ReportQuestion questionX : sectionX.questions) {
                    // Each question becomes a ReportDetail that also carries the id of the
                    // enclosing category.
                    ReportDetail detail = new ReportDetail(questionX.name, questionX.content, questionX.id, categoryId);
                    details.add(detail);
                }
                item.setDetails(details);
                // 子内容
                items.add(item);
            }
        }
        // Redraws the whole list in one call; no per-row change notifications are sent.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] args = {parent, viewType};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "c146aec48d21b4f0bdf67b6eaf04b0a8", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(args, this, patchRedirect, false,
                    "c146aec48d21b4f0bdf67b6eaf04b0a8");
        }

        // Any view type other than TYPE_HEADER falls through to the item layout.
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ugc_list_report_header, parent, false);
            return new HeaderViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ugc_list_report_item, parent, false);
        return new ItemViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] args = {holder, position};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "6ed6731af2f7e0c71a84dbd1316d47d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "6ed6731af2f7e0c71a84dbd1316d47d0");
            return;
        }
        // The cast depends on isHeader agreeing with the header flag used by getItemViewType for
        // the same position, so that RecyclerView created the matching holder type.
        if (isHeader(position)) {
            HeaderViewHolder.bind((HeaderViewHolder) holder, items.get(position));
        } else {
            ItemViewHolder.bind((ItemViewHolder) holder, items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object[] args = {position};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "229094724f8bd7dabd47cb5444738f7d", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, patchRedirect, false, "229094724f8bd7dabd47cb5444738f7d");
        }
        // The header flag set in setReportConfig decides the view type for this position.
        if (items.get(position).header) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "4f1c159cd35e76161c0b0d3e536edd1e", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, this, patchRedirect, false, "4f1c159cd35e76161c0b0d3e536edd1e");
        }
        // Stays zero until setReportConfig adds rows, so nothing is shown before then.
        return items.size();
    }

    public final ReportItem getItem(int position) {
        Object[] args = {position};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "34c82c09ceb9c08ae86c31d096f9662f", 4611686018427387904L)) {
            return (ReportItem) PatchProxy.accessDispatch(args, this, patchRedirect, false,
                    "34c82c09ceb9c08ae86c31d096f9662f");
        }
        // Unlike the adapter callbacks, this checks bounds and returns null for an out-of-range
        // position such as -1 or items.size().
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public final boolean isHeader(int position) {
        Object[] args = {position};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "9ecda5c730e6a72da2a674ee523bca11", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, patchRedirect, false, "9ecda5c730e6a72da2a674ee523bca11");
        }
        // There is no bounds check here, so an invalid position throws from List.get.
        return items.get(position).isHeader();
    }

    /**
     * Holds the icon and text views of a section row; they are looked up once in the constructor
     * and reused on every bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private ImageView icon;
        private TextView content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            Object[] args = {itemView};
            if (PatchProxy.isSupport(args, this, patchRedirect, false, "94dff6b3aabe5e409075c61a11d5b960", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, patchRedirect, false, "94dff6b3aabe5e409075c61a11d5b960");
                return;
            }
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }

        /**
         * Static entry point used by onBindViewHolder; it forwards to the instance method, so the
         * patch check runs there.
         */
        public static void bind(ItemViewHolder holder, ReportItem reportItem) {
            holder.bindItem(reportItem);
        }

        private void bindItem(ReportItem item) {
            Object[] args = {item};
            if (PatchProxy.isSupport(args, this, patchRedirect, false, "c53ff876cd0df14453f8877fedb449e5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, patchRedirect, false, "c53ff876cd0df14453f8877fedb449e5");
                return;
            }
            // Picasso loads the parsed image URL into the icon asynchronously, while the text
            // below is set straight away.
            Picasso.with(icon.getContext()).load(Uri.parse(item.getImageUrl())).into(icon);
            content.setText(item.getText());
        }

    }

    /**
     * Holds only the title view used by category header rows.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            Object[] args = {itemView};
            if (PatchProxy.isSupport(args, this, patchRedirect, false, "3b6b55b0aed1f47c368597b0f6a25b09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, patchRedirect, false, "3b6b55b0aed1f47c368597b0f6a25b09");
                return;
            }
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public static void bind(HeaderViewHolder holder, ReportItem reportItem) {
            holder.bindItem(reportItem);
        }

        private void bindItem(ReportItem item) {
            Object[] args = {item};
            if (PatchProxy.isSupport(args, this, patchRedirect, false, "db85d8fcc606092801ac1a310eca95a0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, patchRedirect, false, "db85d8fcc606092801ac1a310eca95a0");
                return;
            }
            // For header rows this text is the category type set in setReportConfig.
            title.setText(item.getText());
        }
    }
}
