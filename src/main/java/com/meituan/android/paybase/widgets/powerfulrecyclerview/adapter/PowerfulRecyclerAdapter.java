package com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that shows header views above and at most one footer view below the rows a subclass
 * supplies. A header or footer takes the span size it was added with (the whole row in a grid).
 */
public abstract class PowerfulRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeRedirect;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final List<View> headerViews = new ArrayList<>();
    private final List<Integer> headerSpans = new ArrayList<>();
    public View footerView;
    private int footerSpan = 1;

    protected abstract int getContentItemCount();

    protected abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    /** View type of a content row; 0 unless a subclass shows several kinds. */
    protected int getContentItemViewType(int position) {
        return 0;
    }

    public void addHeaderView(View view, int spanSize) {
        if (view == null || headerViews.contains(view)) {
            return;
        }
        headerViews.add(view);
        headerSpans.add(spanSize);
        notifyDataSetChanged();
    }

    public boolean hasFooterView() {
        return footerView != null;
    }

    public void addFooterView(View view, int spanSize) {
        footerView = view;
        footerSpan = spanSize;
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        if (view != null && view == footerView) {
            footerView = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getContentItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        int content = position - headerViews.size();
        if (content >= getContentItemCount()) {
            return TYPE_FOOTER;
        }
        return getContentItemViewType(content);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(footerView);
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FixedViewHolder)) {
            onBindContentViewHolder(holder, position - headerViews.size());
        }
    }

    private int spanOf(int position, int fallback) {
        if (position < headerViews.size()) {
            return headerSpans.get(position);
        }
        return position - headerViews.size() >= getContentItemCount() ? footerSpan : fallback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanOf(position, 1);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (holder instanceof FixedViewHolder && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(spanOf(holder.getLayoutPosition(), 1) > 1);
        }
    }

    private static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
        }
    }
}
