/*
 * Adapts the pull-to-refresh base view to a vertical RecyclerView. createRefreshableView goes
 * through createRecyclerView, which both returns the list and keeps it in the recyclerView field
 * used by the readiness checks. isReadyForPullStart and isReadyForPullEnd look at the first and
 * last attached children to decide whether the list sits at its top or bottom edge.
 * createLoadingLayout supplies a RefreshLoadingLayout oriented by getPullToRefreshScrollDirection.
 */
package com.meituan.qcs.r.module.widgets.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.meituan.qcs.r.module.widgets.R;
import com.meituan.qcs.r.module.widgets.RefreshLoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PullToRefreshRecyclerView extends PullToRefreshBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only inside createRecyclerView. The readiness checks dereference it, so they rely on the
     * list having been created.
     */
    protected RecyclerView recyclerView;

    @Override
    public View createRefreshableView(Context context, AttributeSet attrs) {
        // Delegates to createRecyclerView, so a subclass that overrides it changes the list used
        // here as well.
        return createRecyclerView(context, attrs);
    }


    public PullToRefreshRecyclerView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "58899319d62eb70ca0ff1496a0751c00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "58899319d62eb70ca0ff1496a0751c00");
            return;
        }
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d52e9102a9686b3d0927e9d63092adb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d52e9102a9686b3d0927e9d63092adb4");
            return;
        }
    }

    public PullToRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        Object[] args = {context, mode};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5e3e5dbb5c0d5334d862382278bbf2b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5e3e5dbb5c0d5334d862382278bbf2b3");
            return;
        }
    }

    /**
     * Fixed to vertical, and also passed to the loading layout created below.
     */
    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    public RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cd37049ac1476b5fa038a1cf9c163847", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(args, this, redirect, false, "cd37049ac1476b5fa038a1cf9c163847");
        }
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // Gives the list a fixed id from the widgets module's resources.
        recyclerView.setId(R.id.pull_to_refresh_recycle_view);
        // Keeps a reference so the readiness checks can inspect the list's children later.
        this.recyclerView = recyclerView;
        return recyclerView;
    }

    @Override
    public boolean isReadyForPullEnd() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "57b270c3763ca44eeac0f8b9030e829d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "57b270c3763ca44eeac0f8b9030e829d");
        }
        // 得到最后一个child的位置
        int lastItemPosition = this.recyclerView.getChildPosition(this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1));
        // 判断recyclerview的最后一个position是不是最后一个
        int lastItemCount = this.recyclerView.getAdapter().getItemCount() - 1;
        // lastItemCount is the last adapter index. With 20 items it is 19, so this passes only
        // when the last attached child is item 19 or later.
        if (lastItemPosition >= lastItemCount) {
            // The list's own bottom is compared with the child's bottom, so the last item must be
            // fully shown.
            final View lastVisibleChild = this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1);
            if (lastVisibleChild != null) {
                // 最后一个child的底部未超出列表底部
                return (lastVisibleChild.getBottom() <= this.recyclerView.getBottom());
            }
        }

        return false;
    }

    @Override
    public boolean isReadyForPullStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2446cf9ba7d299db389ebd84c565e326", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "2446cf9ba7d299db389ebd84c565e326");
        }
        // With no attached children the list counts as being at its top, so pulling down is
        // allowed.
        if (this.recyclerView.getChildCount() <= 0) {
            return true;
        } else {
            // 如果child=0就是顶部
            if (this.recyclerView.getChildPosition(this.recyclerView.getChildAt(0)) == 0) {
                // 判断顶部是不是从0开始的
                return this.recyclerView.getChildAt(0).getTop() == 0;
            }
        }

        // Reached when the first attached child is not adapter position 0, meaning rows above it
        // are scrolled off.
        return false;
    }

    @Override
    public LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        Object[] args = {context, mode, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6fe66d312c5ffabec960b98ef4b2c39d", 4611686018427387904L)) {
            return (LoadingLayout) PatchProxy.accessDispatch(args, this, redirect, false, "6fe66d312c5ffabec960b98ef4b2c39d");
        }
        // Uses the fixed vertical direction, whatever mode is passed.
        return new RefreshLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
    }

}
