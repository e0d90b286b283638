/*
 * Builds a grid from an adapter by packing items, in order, into new horizontal LinearLayout rows
 * until each row's spans reach rowSpan, with each item's width proportional to its span. Every
 * item view is tagged with its adapter item, and setItemSelected later finds views by that tag, so
 * selection calls need populate to have stored the adapter first. Spacing values and listeners are
 * read only inside populate, so they must be set before it runs. checkedPosition tracks a single
 * selected item, with -1 meaning none.
 */
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 按行排列，限制每行的跨度数，各视图宽度按所占跨度比例计算
 */
public class InProportionGridLayout extends LinearLayout {
    /**
     * When PatchProxy reports support for a call through this redirect, each guarded method hands
     * its arguments to accessDispatch and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener onItemClickListener;
    private View.OnLongClickListener onLongClickListener;
    private int rowSpace; // in dip
    private int columnSpace; // in dip, left margin of each item
    private int columnSpaceEnd; // in dip, right margin of each item
    /**
     * Position of the selected item, or -1 when none is selected.
     */
    private int checkedPosition;
    private GridAdapter adapter;

    /**
     * Shared by every row and changed by populate, which overwrites its top and bottom margins.
     */
    private LinearLayout.LayoutParams rowLayoutParams;

    public InProportionGridLayout(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the call is dispatched, the default spacing and the -1 selection below are not
        // assigned.
        if (PatchProxy.isSupport(args, this, redirect, false, "da79acc1e5bc8da76ae704d57295b6f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "da79acc1e5bc8da76ae704d57295b6f2");
            return;
        }
        rowSpace = 1;
        columnSpace = 1;
        columnSpaceEnd = 1;
        checkedPosition = -1;
    }

    public InProportionGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dbc2e9d66d065f9fc231ca45955e80f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dbc2e9d66d065f9fc231ca45955e80f7");
            return;
        }
        rowSpace = 1;
        columnSpace = 1;
        columnSpaceEnd = 1;
        checkedPosition = -1;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The listener is kept for the item views built in populate; super is not called, so it is not
     * registered on this layout itself.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.onLongClickListener = listener;
    }

    public void setRowSpace(int dipValue) {
        rowSpace = dipValue;
    }

    /**
     * Sets the left and right item margins to the same value.
     */
    public void setColumnSpace(int dipValue) {
        columnSpace = dipValue;
        columnSpaceEnd = dipValue;
    }

    public GridAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * 每行容器使用的布局参数
     */
    public void setRowLayoutParams(LinearLayout.LayoutParams params) {
        this.rowLayoutParams = params;
    }

    /**
     * Passing -1 clears the current selection, and passing the already selected position does
     * nothing; otherwise the old item is deselected before the new one is selected.
     */
    public void selectPosition(int checkedPosition) {
        Object[] args = {checkedPosition};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ba21e1db47475b24c07c646e2c0b8316", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ba21e1db47475b24c07c646e2c0b8316");
            return;
        }
        if (checkedPosition != -1 && checkedPosition == this.checkedPosition) {
            return;
        }

        if (this.checkedPosition != -1) {
            setItemSelected(this.checkedPosition, false);
        }

        if (checkedPosition != -1) {
            setItemSelected(checkedPosition, true);
        }

        setCheckedPosition(checkedPosition);
    }

    public final void deselectPosition(int position) {
        Object[] args = {position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "793e7a5b2f8496aadd4c6c71eb5df4fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "793e7a5b2f8496aadd4c6c71eb5df4fc");
            return;
        }
        // Only the currently selected position can be deselected; any other value is ignored.
        if (position != -1 && position == checkedPosition) {
            setItemSelected(position, false);
            setCheckedPosition(-1);
        }
    }

    private void setCheckedPosition(int position) {
        this.checkedPosition = position;
    }

    public final void setItemSelected(int position, boolean select) {
        Object[] args = {position, select ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "55d8b2e1634121b56510a9eb7d24f892", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "55d8b2e1634121b56510a9eb7d24f892");
            return;
        }
        // Reads adapter, so populate must have run first. findViewWithTag matches by equals and
        // returns the first match, and nothing changes when no view matches.
        Object tag = adapter.getItem(position);
        View view = findViewWithTag(tag);
        if (view != null) {
            view.setSelected(select);
        }
    }

    public final void populate(GridSpanAdapter adapter, int rowSpan, int columnSpan, int itemHeight) {
        Object[] args = {adapter, rowSpan, columnSpan, itemHeight};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5d6df4fe68d727508ead90e018257875", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5d6df4fe68d727508ead90e018257875");
            return;
        }
        this.adapter = adapter;
        int count = adapter.getCount();
        // Default row params are created only once; params given through setRowLayoutParams are
        // reused and their margins are overwritten below.
        if (rowLayoutParams == null) {
            rowLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        float scale = getContext().getResources().getDisplayMetrics().density;
        // Row spacing is truncated rather than rounded, so 1 dip at density 1.5 gives 1 px; each
        // row gets it above and below, so rows end up 2 px apart.
        int rowSpacePx = (int) (rowSpace * scale);
        rowLayoutParams.setMargins(0, rowSpacePx, 0, rowSpacePx);

        // Column spacing and item height round to the nearest pixel, so 1 dip at density 3 gives 3
        // px.
        int columnSpacePx = (int) (columnSpace * scale + 0.5f);
        int columnSpaceEndPx = (int) (columnSpaceEnd * scale + 0.5f);

        int itemHeightPx = (int) (itemHeight * scale + 0.5f);

        // Each outer pass builds one row; the inner loop advances i itself, and the outer i++ then
        // moves past the last item placed.
        for (int i = 0; i < count; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setLayoutParams(rowLayoutParams);
            row.setBaselineAligned(false);
            int aviabledRowSpan = 0;
            // Example with rowSpan 4 and spans 2, 1, 3: items 0 and 1 reach 3, item 2 raises the
            // total to 6, so i is stepped back and the outer i++ returns to item 2, which starts
            // the next row.
            while (aviabledRowSpan < rowSpan && i < count) {

                // Spans wider than a whole row are also dropped, since they could never fit.
                int needSpan = adapter.getItemSpan(i);
                // 跨度为0的项不显示
                if (needSpan == 0 || needSpan > rowSpan) {
                    i++;
                    continue;
                }
                aviabledRowSpan += needSpan;
                // 每个单元至多占一行
                if (aviabledRowSpan > rowSpan) {
                    i--;
                    break;
                }

                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                p.setMargins(columnSpacePx, 0, columnSpaceEndPx, 0);
                // columnSpan is a pixel width per span and is not density-scaled. Example: span 2,
                // columnSpan 100 and 3 px margins give a width of 194, and the 3+3 margins fill
                // the 200 px slot.
                p.width = needSpan * columnSpan - columnSpacePx * 2;
                p.height = itemHeightPx;

                View itemView = adapter.getItemView(i);
                // The tag is the key setItemSelected searches for.
                itemView.setTag(adapter.getItem(i));
                if (onItemClickListener != null) {
                    itemView.setOnClickListener(onItemClickListener);
                }
                if (onLongClickListener != null) {
                    itemView.setOnLongClickListener(onLongClickListener);
                }
                row.addView(itemView, p);
                // 行已满时由外层循环前进到下一项
                if (aviabledRowSpan < rowSpan) {
                    i++;
                }
            }
            // The row is added even when every remaining item was skipped; rows are appended after
            // any existing children, which populate does not remove.
            addView(row, rowLayoutParams);
        }
    }
}
