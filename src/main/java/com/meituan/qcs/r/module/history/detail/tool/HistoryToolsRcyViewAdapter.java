/*
 * Shows the entries of a HistoryTool as rows in a RecyclerView and reports a tap on a row back to
 * the caller. The adapter keeps the tool list it receives at construction and sizes the list by
 * it. It inflates one row layout per holder and hands the entry at each position to that holder's
 * bindTool. The holder fills in the icon and text and attaches a click handler, which forwards
 * that entry to the ItemClickListener passed down from the adapter. Each method first asks
 * PatchProxy.isSupport, and when that returns true it returns PatchProxy.accessDispatch's result
 * instead of running its own body.
 */
package com.meituan.qcs.r.module.history.detail.tool;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.r.module.history.R;
import com.meituan.qcs.r.module.history.model.HistoryTool;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class HistoryToolsRcyViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Handed unchanged to every holder created in onCreateViewHolder; it may be null, in which case
   * row taps do nothing.
   */
  private ItemClickListener clickListener;

  /**
   * Called on a tap on a row, with the entry that row was given by its most recent bind.
   */
  public interface ItemClickListener {
    void onItemClick(HistoryTool.ToolEntry toolEntry);
  }

  public HistoryToolsRcyViewAdapter(ItemClickListener listener, HistoryTool historyTool) {
    Object[] objArr = {listener, historyTool};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "16fc254170a4f8de8c63ddc4c4b617b6", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "16fc254170a4f8de8c63ddc4c4b617b6");
      return;
    }
    this.toolItems = new ArrayList<>();
    this.clickListener = listener;
    // This replaces the empty list created just above, so the adapter holds the very list object
    // in historyTool.tools; later changes to that list are seen by getItemCount and
    // onBindViewHolder.
    this.toolItems = historyTool.tools;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Object[] objArr = {viewGroup, Integer.valueOf(i)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eac4816bb84faa3ab9934ac8cdfe0422", 4611686018427387904L)) {
      return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eac4816bb84faa3ab9934ac8cdfe0422");
    }
    // attachToRoot is false so RecyclerView adds the row itself, while the parent still supplies
    // the layout params; every holder receives the same listener.
    return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_view_tool_item, viewGroup, false), this.clickListener);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    Object[] objArr = {viewHolder, Integer.valueOf(i)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46b0c4b2b0f76ab9c7a683368bcf733f", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46b0c4b2b0f76ab9c7a683368bcf733f");
      return;
    }
    ((ItemViewHolder) viewHolder).bindTool(this.toolItems.get(i));
  }

  @Override
  public int getItemCount() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c035ea72d258d196d6d2f3a97339b77f", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c035ea72d258d196d6d2f3a97339b77f")).intValue();
    }
    // The row count is the size of the shared tool list; for example three entries give positions
    // 0, 1 and 2 to onBindViewHolder.
    return this.toolItems.size();
  }

  /**
   * Looks up the row's views once per inflated row and keeps the listener, so a rebind only sets
   * data on views it already holds.
   */
  static class ItemViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    private RelativeLayout layout;

    private ImageView icon;

    private TextView content;

    private ItemClickListener listener;

    public ItemViewHolder(View itemView, ItemClickListener listener) {
      super(itemView);
      Object[] objArr = {itemView, listener};
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "601624f3c1d43f7f9817d9effac5cc9c", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "601624f3c1d43f7f9817d9effac5cc9c");
        return;
      }
      // All three ids must exist in history_view_tool_item; the click target is the whole row
      // layout, not the icon or the text alone.
      this.layout = itemView.findViewById(R.id.layout_tool_item);
      this.icon = itemView.findViewById(R.id.iv_icon);
      this.content = itemView.findViewById(R.id.tv_content);
      this.listener = listener;
    }

    private void bindTool(final HistoryTool.ToolEntry toolEntry) {
      Object[] objArr = {toolEntry};
      ChangeQuickRedirect changeQuickRedirect = patchRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d58e933024341f509ea0b0170306743", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d58e933024341f509ea0b0170306743");
        return;
      }
      // A null entry leaves the icon, the text and the click handler exactly as they were.
      if (toolEntry == null) {
        return;
      }
      this.icon.setImageResource(toolEntry.iconResId);
      this.content.setText(toolEntry.text);
      // Each bind installs a new handler that replaces the old one, so a recycled row reports the
      // entry bound last, not the one it first showed.
      this.layout.setOnClickListener(new View.OnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
        public void onClick(View view) {
          Object[] objArr = {view};
          ChangeQuickRedirect changeQuickRedirect = patchRedirect;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cad003e74d9d122f416d698d383f2b84", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cad003e74d9d122f416d698d383f2b84");
            return;
          }
          // The listener is read at click time and may be null, in which case the tap is ignored.
          if (HistoryToolsRcyViewAdapter.ItemViewHolder.this.listener != null)
            HistoryToolsRcyViewAdapter.ItemViewHolder.this.listener.onItemClick(toolEntry);
        }
      });
    }
  }

  /**
   * Declared last, but assigned in the constructor before any other method can run.
   */
  private List<HistoryTool.ToolEntry> toolItems;
}
