/*
 * A GridView that measures itself tall enough to hold all of its rows, rather than fitting a
 * bounded height and scrolling inside it. Only onMeasure differs from the platform grid, and the
 * constructors pass straight to the matching GridView constructors.
 */
package com.meituan.qcs.r.module.worksetting.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomGridView(Context context) {
        super(context);
        // When PatchProxy finds a replacement through changeQuickRedirect, the call is forwarded
        // to it. In a constructor the super call has already run either way.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c9ccb9286d2ba34223d336e2b83a6411", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c9ccb9286d2ba34223d336e2b83a6411");
        }
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "79d2e66341ce4485281611d4b926e88c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "79d2e66341ce4485281611d4b926e88c");
        }
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "3fa97035c923166fde33362ece63860c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "3fa97035c923166fde33362ece63860c");
        }
    }

    @Override // android.widget.GridView, android.widget.AbsListView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. 536870911 is Integer.MAX_VALUE >> 2, which fits in
        // a spec's size bits, and Integer.MIN_VALUE is the AT_MOST mode. GridView then adds up the
        // heights of all rows: with 10 items in 3 columns it measures 4 rows and reports their
        // total, even beyond the parent's height.
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2a6a04730c78c581d3d3a673180a652a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "2a6a04730c78c581d3d3a673180a652a");
        } else {
            // Measure with the largest AT_MOST height so every row is laid out.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
        }
    }
}
