/*
 * Adds a divider below each list item that a DividerPredicate selects, for a RecyclerView laid out
 * by a vertical LinearLayoutManager. getItemOffsets reserves dividerHeight pixels beneath each
 * selected item, and onDraw paints into that gap, so both use the same predicate and height. Each
 * overridden method first checks the PatchProxy redirect. When one is reported, the call goes to
 * accessDispatch and the method's own body is skipped. Both getItemOffsets and onDraw also call
 * checkVerticalLayout, which throws for any other layout.
 */
package com.meituan.qcs.r.module.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonDividerDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * onDraw and the zero-height fallback in getItemOffsets call this without a null check, so it
     * must be set once a filter selects any item.
     */
    private Drawable divider;
    /**
     * Optional; when set, it is drawn first across the full padded width, so it shows in the
     * leftMargin strip beside divider.
     */
    private Drawable fullWidthDivider;
    /**
     * When null, no item gets an offset or a divider, which is the state the no-argument
     * constructor leaves.
     */
    private DividerPredicate filter;
    /**
     * Zero means use the divider's intrinsic height; getItemOffsets writes that value back here
     * the first time it selects an item.
     */
    private int dividerHeight;
    /**
     * Indents only divider, not fullWidthDivider; onDraw reads it on each draw pass.
     */
    public int leftMargin;

    public CommonDividerDecoration() {
        super();
    }

    public CommonDividerDecoration(DividerPredicate filter, Drawable divider, int dividerHeight) {
        Object[] objArr = {filter, divider, Integer.valueOf(dividerHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efb5ef4dc521da248ca3c365b0bd2ed6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efb5ef4dc521da248ca3c365b0bd2ed6");
            return;
        }
        this.filter = filter;
        this.divider = divider;
        this.dividerHeight = dividerHeight;
    }

    /**
     * Same as the three-argument form, plus an optional drawable painted under divider across the
     * whole padded width.
     */
    public CommonDividerDecoration(DividerPredicate filter, Drawable divider, int dividerHeight, @Nullable Drawable fullWidthDivider) {
        Object[] objArr = {filter, divider, Integer.valueOf(dividerHeight), fullWidthDivider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8e3c121cc8cd8b1507cb954ce20b982", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8e3c121cc8cd8b1507cb954ce20b982");
            return;
        }
        this.filter = filter;
        this.divider = divider;
        this.dividerHeight = dividerHeight;
        this.fullWidthDivider = fullWidthDivider;
    }

    /**
     * These setters only store the value; the decoration reads the fields again on the
     * RecyclerView's next layout or draw pass.
     */
    public final void setFilter(DividerPredicate filter) {
        this.filter = filter;
    }

    public final void setDivider(Drawable divider) {
        this.divider = divider;
    }

    public final void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Object[] objArr = {outRect, view, parent, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9c6ecee2bfb0e6e26cdd6534f3c5f3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9c6ecee2bfb0e6e26cdd6534f3c5f3b");
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view with no adapter
        // position; such a view keeps the empty offsets set by super.
        int position = parent.getChildAdapterPosition(view);
        if (position != -1) {
            checkVerticalLayout(parent);
            CommonDividerDecoration commonDividerDecoration = this;
            DividerPredicate dividerPredicate = commonDividerDecoration.filter;
            if (dividerPredicate != null && dividerPredicate.shouldDivide(position)) {
                // Example: dividerHeight 0 with a divider whose intrinsic height is 2 stores 2,
                // and onDraw then paints a 2 px strip with that stored value.
                if (commonDividerDecoration.dividerHeight == 0) {
                    commonDividerDecoration.dividerHeight = commonDividerDecoration.divider.getIntrinsicHeight();
                }
                // Only the bottom inset is set, so the gap sits below the item, and unselected
                // items keep the zero offsets from super.
                outRect.set(0, 0, 0, commonDividerDecoration.dividerHeight);
            }
        }
    }

    public final void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Object[] objArr = {c, parent, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f79fb2df8f866d50358326ba3a449648", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f79fb2df8f866d50358326ba3a449648");
            return;
        }
        // Nothing is drawn over the items; dividers are painted in onDraw, beneath the item views.
        super.onDrawOver(c, parent, state);
    }

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Object[] objArr = {c, parent, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0f9826c71327f275d388d238a8a3128", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0f9826c71327f275d388d238a8a3128");
            return;
        }
        super.onDraw(c, parent, state);
        checkVerticalLayout(parent);
        CommonDividerDecoration commonDividerDecoration = this;
        // Example: paddingLeft 16, leftMargin 40, width 400 and paddingRight 16 give divider
        // bounds 56 to 384, while fullWidthDivider spans 16 to 384.
        int left = parent.getPaddingLeft() + commonDividerDecoration.leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // As in getItemOffsets, -1 is skipped, so a detaching view gets no divider.
            int position = parent.getChildAdapterPosition(child);
            DividerPredicate dividerPredicate = commonDividerDecoration.filter;
            if (position != -1 && dividerPredicate != null && dividerPredicate.shouldDivide(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts just below the child's bottom margin, in the gap getItemOffsets
                // reserved; with bottom 120, margin 0 and height 2 it covers 120 to 122.
                // dividerHeight is used as stored, after getItemOffsets has replaced a zero.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = commonDividerDecoration.dividerHeight + top;
                Drawable drawable = commonDividerDecoration.fullWidthDivider;
                // Painting fullWidthDivider before divider lets divider cover it from left onward.
                if (drawable != null) {
                    drawable.setBounds(parent.getPaddingLeft(), top, right, bottom);
                    commonDividerDecoration.fullWidthDivider.draw(c);
                }
                commonDividerDecoration.divider.setBounds(left, top, right, bottom);
                commonDividerDecoration.divider.draw(c);
            }
        }
    }

    /**
     * Runs on every offset and draw pass. Orientation 1 is LinearLayoutManager.VERTICAL. A null
     * manager, one that is not a LinearLayoutManager or subclass, or a horizontal one makes this
     * throw IllegalStateException.
     */
    private void checkVerticalLayout(RecyclerView parent) {
        Object[] objArr = {parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c6ad328e1d864f288379b903bbf8433", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c6ad328e1d864f288379b903bbf8433");
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || ((LinearLayoutManager) manager).getOrientation() != 1) {
            throw new IllegalStateException("CommonDriverDecoration can only be used with a vertical LinearLayoutManager.");
        }
    }

    /**
     * Both callers pass only real adapter positions, never -1; returning true puts a divider below
     * that item.
     */
    public interface DividerPredicate {
        boolean shouldDivide(int position);
    }
}
