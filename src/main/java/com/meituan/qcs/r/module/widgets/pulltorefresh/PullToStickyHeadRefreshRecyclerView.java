/*
 * A pull-to-refresh RecyclerView whose check for being scrolled to the top allows for a sticky
 * header decoration. The refreshable view is built through createRecyclerView, which defers to the
 * parent. setStickyRecyclerHeadersDecoration keeps at most one decoration attached to the
 * inherited recyclerView. isReadyForPullStart then subtracts the height of that decoration's first
 * header from the first child's top to decide whether a pull may start.
 */
package com.meituan.qcs.r.module.widgets.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

public class PullToStickyHeadRefreshRecyclerView extends PullToRefreshRecyclerView {
    /**
     * Checked at the start of the guarded members: when PatchProxy reports support, the call is
     * dispatched there and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The decoration currently attached; kept so it can be removed when replaced and measured in
     * isReadyForPullStart.
     */
    private StickyRecyclerHeadersDecoration stickyDecoration;

    @Override
    public View createRefreshableView(Context context, AttributeSet attrs) {
        // Routes through createRecyclerView so the guarded override below is the one place that
        // builds the list.
        return createRecyclerView(context, attrs);
    }


    public PullToStickyHeadRefreshRecyclerView(Context context) {
        super(context);
        // super has already run before this check, so a dispatched call replaces only the code
        // after the parent constructor.
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0835a652de060f898afe974dca190e3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0835a652de060f898afe974dca190e3c");
            return;
        }
    }

    public PullToStickyHeadRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "074ef05c0c4e24be63c1c0dcec4b3798", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "074ef05c0c4e24be63c1c0dcec4b3798");
            return;
        }
    }

    public PullToStickyHeadRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        Object[] args = {context, mode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6349b7177c0af2d4fad5fea9f30d5a45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6349b7177c0af2d4fad5fea9f30d5a45");
            return;
        }
    }

    @Override
    public final RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "01121cb76116eae6eeba305a89d6a063", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(args, this, redirect, false, "01121cb76116eae6eeba305a89d6a063");
        }
        return super.createRecyclerView(context, attrs);
    }

    public void setStickyRecyclerHeadersDecoration(StickyRecyclerHeadersDecoration decoration) {
        Object[] args = {decoration};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "af3dacb0c0d333e7600eefda2c8be486", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "af3dacb0c0d333e7600eefda2c8be486");
            return;
        }
        // A null decoration is ignored, and any current one stays attached.
        if (decoration != null) {
            // The old decoration is removed first, so at most one sticky decoration is attached to
            // the list.
            if (this.stickyDecoration != null) {
                recyclerView.removeItemDecoration(this.stickyDecoration);
            }
            this.stickyDecoration = decoration;
            recyclerView.addItemDecoration(this.stickyDecoration);
        }
    }

    @Override
    public boolean isReadyForPullStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "85ab1d4c4fcaca913fe4c664f992c3b1", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "85ab1d4c4fcaca913fe4c664f992c3b1");
        }
        // An empty list counts as being at the top.
        if (recyclerView.getChildCount() <= 0) {
            return true;
        } else // 如果child=0就是顶部
        {
            // The list can be at the top only when the first laid-out child is adapter position 0.
            if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0) {
                int headerHeight = 0;
                // 减去吸顶头部的高度
                if (stickyDecoration != null) {
                    // Measures the header for adapter position 0; a first child with top 48 and a
                    // header of height 48 gives 0, so the pull may start.
                    headerHeight = stickyDecoration.getHeaderView(recyclerView, 0).getHeight();
                }

                return recyclerView.getChildAt(0).getTop() - headerHeight == 0;
            }
        }

        // The first laid-out child comes from later in the adapter, so the list is scrolled down.
        return false;
    }
}
