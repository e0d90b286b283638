/*
 * Wraps one TypedArray from Context.obtainStyledAttributes so a view's constructor can read
 * colours, booleans and dimensions by styleable index, with the caller's default returned when an
 * attribute is unset. Every getter reads the same array, so recycle() belongs after the last read.
 */
package com.meituan.android.yoda.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A view's styled attributes, read from its XML attributes, its default style attribute and its
 * default style; recycle() when done.
 */
public final class StyledAttributes {
    private final TypedArray array;

    private StyledAttributes(TypedArray array) {
        this.array = array;
    }

    public static StyledAttributes obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        return new StyledAttributes(context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes));
    }

    public int getColor(int index, int defValue) {
        return array.getColor(index, defValue);
    }

    public boolean getBoolean(int index, boolean defValue) {
        return array.getBoolean(index, defValue);
    }

    public float getDimension(int index, float defValue) {
        return array.getDimension(index, defValue);
    }

    /**
     * Unlike getDimension, this rounds to whole pixels and gives at least 1 pixel for a nonzero
     * size.
     */
    public int getDimensionPixelSize(int index, int defValue) {
        return array.getDimensionPixelSize(index, defValue);
    }

    public void recycle() {
        array.recycle();
    }
}
