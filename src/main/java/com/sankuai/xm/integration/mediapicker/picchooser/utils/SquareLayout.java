/*
 * A RelativeLayout whose height always equals its width. onMeasure records a provisional size,
 * then measures again with one exact width spec for both dimensions, so the children and the final
 * size come out square.
 */
package com.sankuai.xm.integration.mediapicker.picchooser.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SquareLayout extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;

    public SquareLayout(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "2091c460b1acec7028c4e0bf3d59de86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2091c460b1acec7028c4e0bf3d59de86");
        }
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "c5588b53cfade1bd28693f97e3c63ff6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c5588b53cfade1bd28693f97e3c63ff6");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect redirect = patchRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "92d18443a01a866ba1343b8d713bc9f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "92d18443a01a866ba1343b8d713bc9f1");
        } else {
            // getDefaultSize with a minimum of 0 takes the spec's size for AT_MOST and EXACTLY and
            // 0 for UNSPECIFIED; an AT_MOST 400 px width spec gives 400. The height computed here
            // is discarded by the second measure.
            this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            // Use the measured width for both dimensions to keep the layout square
            int childWidthSize = this.getMeasuredWidth();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            // Passing the width spec as the height spec makes RelativeLayout measure at exactly
            // width by width, for example 400 by 400, and its own setMeasuredDimension overrides
            // the provisional one. An UNSPECIFIED width yields 0 by 0.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
