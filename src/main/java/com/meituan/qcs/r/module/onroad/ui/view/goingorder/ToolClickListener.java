/*
 * Handles clicks for one tool row. It remembers the holder and tool that were bound together, and
 * on a tap hands the tool to ItemViewHolder.onItemClick, which passes it to the adapter's
 * callback. bindHolder makes a new instance through createClickListener on each bind with a
 * non-null tool, so the captured tool is the latest one bound to the row.
 */
package com.meituan.qcs.r.module.onroad.ui.view.goingorder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final OnRoadToolsRcyViewAdapter.ItemViewHolder holder;
    private final OnRoadTool tool;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5efe22fd426d0b4d5cda3426a7c37aee", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5efe22fd426d0b4d5cda3426a7c37aee");
        } else {
            // The holder reads the callback, so the case of a null callback is handled there, not
            // here.
            this.holder.onItemClick(this.tool, view);
        }
    }

    public ToolClickListener(OnRoadToolsRcyViewAdapter.ItemViewHolder itemViewHolder, OnRoadTool onRoadTool) {
        this.holder = itemViewHolder;
        this.tool = onRoadTool;
    }

    /**
     * Factory used by bindHolder. A registered patch may return a different listener in place of a
     * new ToolClickListener.
     */
    public static View.OnClickListener createClickListener(OnRoadToolsRcyViewAdapter.ItemViewHolder itemViewHolder, OnRoadTool onRoadTool) {
        Object[] objArr = {itemViewHolder, onRoadTool};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f21e71d96283d981ec7f74cc5ebb3e97", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f21e71d96283d981ec7f74cc5ebb3e97");
        }
        return new ToolClickListener(itemViewHolder, onRoadTool);
    }
}
