/*
 * Lists offline update tasks that have a cached bundle, with one item_debug_offline_global row
 * each. A row shows the task's scope, group and on/off state, plus the cached bundle's hash,
 * update kind and time. The constructor reads OfflineManager's cached-bundle map once and copies
 * into its own list only the non-null tasks whose scope has an entry in that map. onBindViewHolder
 * looks the scope up again in the same map to fill the cache fields, and falls back to 未知
 * (unknown) when no entry is found.
 */
package com.sankuai.meituan.android.knb.debug;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dianping.titans.offline.OfflineManager;
import com.dianping.titans.offline.entity.CachedBundle;
import com.dianping.titans.offline.entity.UpdateTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OfflineGlobalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<UpdateTask> entities;
    /**
     * Taken once in the constructor. Both the constructor's filter and every bind read this same
     * map reference.
     */
    private Map<String, CachedBundle> cacheInfoMap;
    /**
     * Formats cache times to the minute as year-month-day hour:minute.
     */
    private SimpleDateFormat dateFormat;

    public OfflineGlobalAdapter(Context context, List<UpdateTask> entities) {
        if (PatchProxy.isSupport(new Object[]{context, entities}, this, changeQuickRedirect, false, "6dbd5375e688b302c92ed9d49735b6f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, entities}, this, changeQuickRedirect, false, "6dbd5375e688b302c92ed9d49735b6f5");
            return;
        }
        this.context = context;
        // A new list, so filtering never changes the caller's list; null input leaves it empty.
        this.entities = new ArrayList<>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        // Must be fetched before the loop, which calls get on the map with no null check.
        cacheInfoMap = OfflineManager.getInstance().getCachedBundleMap();
        if (entities != null) {
            for (UpdateTask entity : entities) {
                if (entity == null) {
                    continue;
                }
                // Keeps only tasks whose scope has a cached bundle: of two tasks with scopes a and
                // b where only a is cached, only the a task is listed.
                if (cacheInfoMap.get(entity.scope) != null) {
                    this.entities.add(entity);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        if (PatchProxy.isSupport(new Object[]{parent, position}, this, changeQuickRedirect, false, "f546469f38b17eeef28b0d3a6b65e732", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, position}, this, changeQuickRedirect, false, "f546469f38b17eeef28b0d3a6b65e732");
        }
        return new OfflineGlobalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_debug_offline_global, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "ad20d7be1d17f1253f4c81ea70ed07f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, position}, this, changeQuickRedirect, false, "ad20d7be1d17f1253f4c81ea70ed07f5");
            return;
        }
        OfflineGlobalViewHolder holder = (OfflineGlobalViewHolder) viewHolder;
        UpdateTask entity = entities.get(position);
        holder.scopeText.setText(entity.scope);
        holder.groupText.setText(entity.group);
        // An enabled task shows 开 (on), a disabled one 关 (off).
        holder.switchText.setText(entity.enabled ? "开" : "关");
        CachedBundle cache = cacheInfoMap.get(entity.scope);
        // The constructor kept only tasks with a cached bundle, so the else branch runs only if
        // the map no longer holds this scope.
        if (cache != null) {
            holder.hashText.setText(cache.hash);
            // A true patch flag shows 增量更新 (incremental update); false shows 全量更新 (full update).
            holder.patchText.setText(cache.patch ? "增量更新" : "全量更新");
            holder.timeText.setText(dateFormat.format(cache.time));
        } else {
            holder.hashText.setText("未知");
            holder.patchText.setText("未知");
            holder.timeText.setText("未知");
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab69cd5865c34fd5c351eb73433a8e38", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab69cd5865c34fd5c351eb73433a8e38");
        }
        return entities == null ? 0 : entities.size();
    }

    /**
     * Holds the six text views of one row, found once when the row is created.
     */
    static class OfflineGlobalViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView scopeText;
        public TextView hashText;
        public TextView switchText;
        public TextView patchText;
        public TextView groupText;
        public TextView timeText;

        public OfflineGlobalViewHolder(View itemView) {
            super(itemView);
            scopeText = (TextView) itemView.findViewById(R.id.txt_scope);
            hashText = (TextView) itemView.findViewById(R.id.txt_hash);
            switchText = (TextView) itemView.findViewById(R.id.txt_switch);
            patchText = (TextView) itemView.findViewById(R.id.txt_patch);
            groupText = (TextView) itemView.findViewById(R.id.txt_group);
            timeText = (TextView) itemView.findViewById(R.id.txt_time);
        }
    }
}
