/*
 * Chooses the ItemTouchHelper callback for a RecyclerView from its layout manager: grid and
 * staggered-grid layouts get a GridItemTouchHelperCallback, and other linear layouts get a
 * LinearLayoutItemTouchHelperCallback, both wrapping the view's adapter cast to ItemTouchAdapter.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.touchhelper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter.ItemTouchAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TouchHelperFactory {
    public static ChangeQuickRedirect redirect;

    private static final String TAG = "ItemTouchHelperFactory";

    public static ItemTouchHelper.Callback createCallback(RecyclerView recyclerView,
                                                          RecyclerView.LayoutManager layoutManager,
                                                          boolean isLongPressDragEnable, boolean isItemViewSwipeEnable) {
        // The two flags are passed as bytes, 1 for true and 0 for false, in the argument array
        // given to PatchProxy.
        Object[] objArr = {recyclerView, layoutManager, isLongPressDragEnable ? (byte) 1 : (byte) 0, isItemViewSwipeEnable ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // When PatchProxy accepts the call, its dispatched result is returned and the selection
        // below never runs.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "baa37fbb299f8d906890e84f3fc59392", 4611686018427387904L)) {
            return (ItemTouchHelper.Callback) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "baa37fbb299f8d906890e84f3fc59392");
        }
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first or grids
        // would get the linear callback.
        if ((layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager)
                && recyclerView.getAdapter() instanceof ItemTouchAdapter) {
            return new GridItemTouchHelperCallback((ItemTouchAdapter) recyclerView.getAdapter(), isLongPressDragEnable, isItemViewSwipeEnable);
        } else if (layoutManager instanceof LinearLayoutManager && recyclerView.getAdapter() instanceof ItemTouchAdapter) {
            return new LinearLayoutItemTouchHelperCallback((ItemTouchAdapter) recyclerView.getAdapter(), isLongPressDragEnable, isItemViewSwipeEnable);
        } else {
            // Also reached when the layout manager is null or the adapter is not an
            // ItemTouchAdapter, not only for other layout types.
            throw new RuntimeException("invalid LayoutManager!it must be linear,grid or staggered");
        }
    }

}
