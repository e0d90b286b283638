/*
 * Lists OfflineInfo entries in a RecyclerView, with one item_debug_offline row per entry showing
 * its url, scope and hash. The constructor keeps the caller's context and list reference without
 * copying them. onCreateViewHolder inflates rows with that context, and onBindViewHolder copies
 * the entry at each position into an OfflineDebugViewHolder. Each method first lets PatchProxy
 * dispatch to a registered replacement, returning that result when it does.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.debug.entity.OfflineInfo;

import java.util.List;

public class OfflineDebugAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to inflate rows in place of the parent view's context.
     */
    private Context context;
    /**
     * Not copied, so later changes to the caller's list appear on the next bind. A null list is
     * treated as empty by getItemCount.
     */
    private List<OfflineInfo> entities;

    public OfflineDebugAdapter(Context context, List<OfflineInfo> entities) {
        if (PatchProxy.isSupport(new Object[]{context, entities}, this, changeQuickRedirect, false, "3d2fa5cf4db4c362c702c5de316433dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, entities}, this, changeQuickRedirect, false, "3d2fa5cf4db4c362c702c5de316433dd");
            return;
        }
        this.context = context;
        this.entities = entities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        if (PatchProxy.isSupport(new Object[]{parent, position}, this, changeQuickRedirect, false, "50fe9242567d15ffdb69a0f372a43a28", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, position}, this, changeQuickRedirect, false, "50fe9242567d15ffdb69a0f372a43a28");
        }
        return new OfflineDebugViewHolder(LayoutInflater.from(context).inflate(R.layout.item_debug_offline, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "5ad9ec8d929bec57b3de1c616fa78bd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "5ad9ec8d929bec57b3de1c616fa78bd5");
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates OfflineDebugViewHolder.
        OfflineDebugViewHolder holder = (OfflineDebugViewHolder) viewHolder;
        holder.urlText.setText(entities.get(position).url);
        holder.scopeText.setText(entities.get(position).scope);
        holder.hashText.setText(entities.get(position).hash);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e73501c532ada6194d9280fb7e3c7af", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e73501c532ada6194d9280fb7e3c7af");
        }
        // A null list yields zero rows, so binding is never asked for an entry.
        return entities == null ? 0 : entities.size();
    }

    /**
     * Caches the three text views of one row, so binding does no lookups.
     */
    static class OfflineDebugViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView urlText;
        public TextView hashText;
        public TextView scopeText;

        public OfflineDebugViewHolder(View itemView) {
            super(itemView);
            urlText = (TextView) itemView.findViewById(R.id.txt_url);
            scopeText = (TextView) itemView.findViewById(R.id.txt_scope);
            hashText = (TextView) itemView.findViewById(R.id.txt_hash);
        }
    }
}
