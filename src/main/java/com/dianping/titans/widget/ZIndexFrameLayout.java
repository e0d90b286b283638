package com.dianping.titans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children are stacked by the z-index in their layout params (higher on top;
 * equal ones in the order added).
 */
public class ZIndexFrameLayout extends FrameLayout {

    public ZIndexFrameLayout(Context context) {
        this(context, null);
    }

    public ZIndexFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int zIndex;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int zIndex) {
            super(width, height);
            this.zIndex = zIndex;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int z = params instanceof LayoutParams ? ((LayoutParams) params).zIndex : 0;
        int position = getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams other = getChildAt(i).getLayoutParams();
            int otherZ = other instanceof LayoutParams ? ((LayoutParams) other).zIndex : 0;
            if (otherZ > z) {
                position = i;
                break;
            }
        }
        super.addView(child, index < 0 ? position : Math.min(index, position), params);
    }
}
