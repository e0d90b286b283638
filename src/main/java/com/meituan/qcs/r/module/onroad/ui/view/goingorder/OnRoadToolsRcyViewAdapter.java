/*
 * Shows a list of on-road tools in a RecyclerView, one row per tool with its icon and title, and
 * reports taps to a single callback. Each holder gets the adapter's callback when it is created.
 * On every bind, a ToolClickListener that captures that holder and the bound tool is put on the
 * row, so a tap goes from the listener to holder.onItemClick and then to
 * ToolClickCallback.onToolClick. The tools list is shared state: getItemCount and onBindViewHolder
 * read it, and setToolList or refreshTools replace it and redraw all rows. Most methods first
 * offer the call to PatchProxy and skip their own body when a patch handles it.
 */
package com.meituan.qcs.r.module.onroad.ui.view.goingorder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.module.onroad.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class OnRoadToolsRcyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Row source: position i shows tools.get(i), and its size is the item count. It is read
     * directly, so it is expected to be non-null before the RecyclerView asks for items.
     */
    List<OnRoadTool> tools;
    private ToolClickCallback listener;

    /**
     * Receives the tool of the tapped row. The adapter hands this one instance to every holder it
     * creates.
     */
    public interface ToolClickCallback {
        void onToolClick(OnRoadTool tool);
    }

    public OnRoadToolsRcyViewAdapter(ToolClickCallback listener, List<OnRoadTool> tools) {
        Object[] objArr = new Object[]{listener, tools};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is registered for this constructor it runs instead, and the assignments
        // below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6121001348f3f075bd42b683abb7ae4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6121001348f3f075bd42b683abb7ae4f");
            return;
        }
        this.listener = listener;
        this.tools = tools;
    }

    /**
     * Shows a new tool list and redraws every row.
     */
    public final void setToolList(List<OnRoadTool> tools) {
        this.tools = tools;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39867bc2b91b57c7f5f90c0a81ed4c37", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39867bc2b91b57c7f5f90c0a81ed4c37");
        }
        // Inflated with attachToRoot false because RecyclerView attaches the row itself. The
        // callback is fixed per holder at creation, since holders have no setter for it.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.onroad_view_tool_item, viewGroup, false), this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "172206e651278b97827fad7c2a5cb537", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "172206e651278b97827fad7c2a5cb537");
        } else {
            // The cast holds because onCreateViewHolder only makes ItemViewHolder. Binding puts a
            // fresh click listener on the row, so a recycled row reports the tool now at position
            // i, not the one it showed before.
            ItemViewHolder.bindHolder((ItemViewHolder) viewHolder, this.tools.get(i));
        }
    }

    /**
     * Looks up the row's container, icon and title views once at creation, so binding does no view
     * lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private View layoutItem;
        private ImageView iconView;
        ToolClickCallback listener;
        private TextView titleView;

        /**
         * Sets the icon from onRoadTool.b and the title from onRoadTool.c on the given holder,
         * then installs a click listener that captures this tool. For a null tool nothing is
         * changed, so the row keeps what an earlier bind left on it.
         */
        public static void bindHolder(ItemViewHolder itemViewHolder, OnRoadTool onRoadTool) {
            Object[] objArr = {onRoadTool};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, itemViewHolder, changeQuickRedirect, false, "d1f7dff6cf7594de9bff8f44b775dd7e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, itemViewHolder, changeQuickRedirect, false, "d1f7dff6cf7594de9bff8f44b775dd7e");
            } else if (onRoadTool != null) {
                itemViewHolder.iconView.setImageResource(onRoadTool.b);
                itemViewHolder.titleView.setText(onRoadTool.c);
                itemViewHolder.layoutItem.setOnClickListener(ToolClickListener.createClickListener(itemViewHolder, onRoadTool));
            }
        }

        public ItemViewHolder(View view, ToolClickCallback toolClickCallback) {
            super(view);
            Object[] objArr = {view, toolClickCallback};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d9655550cf2a3b139752891ce31dfcf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1d9655550cf2a3b139752891ce31dfcf");
                return;
            }
            // These ids must exist in onroad_view_tool_item. A missing id gives a null view, which
            // would fail on the first bind.
            this.layoutItem = view.findViewById(R.id.layout_tool_item);
            this.iconView = (ImageView) view.findViewById(R.id.iv_tool_icon);
            this.titleView = (TextView) view.findViewById(R.id.iv_tool_title);
            this.listener = toolClickCallback;
        }

        private void bindTool(OnRoadTool onRoadTool) {
            Object[] objArr = {onRoadTool};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1f7dff6cf7594de9bff8f44b775dd7e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1f7dff6cf7594de9bff8f44b775dd7e");
            } else if (onRoadTool != null) {
                this.iconView.setImageResource(onRoadTool.b);
                this.titleView.setText(onRoadTool.c);
                this.layoutItem.setOnClickListener(ToolClickListener.createClickListener(this, onRoadTool));
            }
        }

        /**
         * End of the tap path: forwards the captured tool to the adapter's callback. With no
         * callback, the tap is ignored.
         */
        public final void onItemClick(OnRoadTool onRoadTool, View view) {
            Object[] objArr = {onRoadTool, view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a63d7b8c2cf393d4fb36d2f8a8314c73", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a63d7b8c2cf393d4fb36d2f8a8314c73");
            } else if (this.listener != null) {
                this.listener.onToolClick(onRoadTool);
            }
        }
    }

    /**
     * Unlike setToolList, this refuses to replace the rows with nothing.
     */
    public final void refreshTools(List<OnRoadTool> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "117ef50abad527549dead773fdb17b7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "117ef50abad527549dead773fdb17b7b");
            return;
        }
        // A null or empty list keeps the current tools.
        if (list != null && list.size() > 0) {
            this.tools = list;
        }
        // Runs even when the list was rejected, so a call with null or an empty list just redraws
        // the current rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f37823b75a47cb7b7654c91d68433cfc", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f37823b75a47cb7b7654c91d68433cfc")).intValue();
        }
        return this.tools.size();
    }
}
