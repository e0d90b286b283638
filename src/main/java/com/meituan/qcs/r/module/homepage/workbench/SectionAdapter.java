/*
 * Contract for one section of a composite RecyclerView adapter, which can forward holder creation,
 * binding and attach/detach callbacks to it. On recycler attach and detach the host passes itself
 * as the adapter argument.
 */
package com.meituan.qcs.r.module.homepage.workbench;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface SectionAdapter {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    void onViewAttachedToWindow(RecyclerView.ViewHolder holder);

    void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    void onAttachedToRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter);

    void onViewDetachedFromWindow(RecyclerView.ViewHolder holder);

    void onDetachedFromRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter);

    int getItemCount();
}
