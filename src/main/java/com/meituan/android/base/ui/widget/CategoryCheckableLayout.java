/*
 * A LinearLayout that keeps its own checked flag and reports it as the state_checked drawable
 * state, so drawables with state selectors can follow it. setChecked stores the flag and calls
 * refreshDrawableState, which makes the framework call onCreateDrawableState again to rebuild the
 * state array. toggle flips the flag through setChecked, and children are never touched.
 */
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CategoryCheckableLayout extends LinearLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single-entry state array that is merged into the drawable state while the layout is checked.
     */
    private static final int[] CHECKED_STATE_SET;
    private boolean checked;

    static {
        CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    }

    public CategoryCheckableLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The patch check comes after super because Java requires the superclass constructor call
        // first. A patch that runs skips the checked assignment, which leaves the field at its
        // default of false.
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "59858739beca3466d4be5b16b8399f2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "59858739beca3466d4be5b16b8399f2c");
            return;
        }
        this.checked = false;
    }

    public CategoryCheckableLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "23d58de354a0d4d61fc4c9a1cf3b4823", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "23d58de354a0d4d61fc4c9a1cf3b4823");
            return;
        }
        this.checked = false;
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07b05038e8d9b7b81841c92ff17f5800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07b05038e8d9b7b81841c92ff17f5800");
            return;
        }
        super.onFinishInflate();
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean flag) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object[] that PatchProxy takes.
        if(PatchProxy.isSupport(new Object[] {new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "bfe9dcb0580916e3795c2c55aecf00fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bfe9dcb0580916e3795c2c55aecf00fc");
        } else {
            this.checked = flag;
            // Refreshes even when the value is unchanged, since no comparison guards this call.
            refreshDrawableState();
        }
    }

    public int[] onCreateDrawableState(int i) {
        if(PatchProxy.isSupport(new Object[] {Integer.valueOf(i)}, this, changeQuickRedirect, false,
                "e0573e7f64f9ca475d79cea814e57bfc", 4611686018427387904L)) {
            return (int[])PatchProxy.accessDispatch(new Object[] {Integer.valueOf(i)}, this, changeQuickRedirect, false, "e0573e7f64f9ca475d79cea814e57bfc");
        } else {
            // Asks for one slot beyond what the caller reserved, so mergeDrawableStates has room
            // to append state_checked. With i = 0 the array gets one spare slot, which the merge
            // fills only when the layout is checked.
            int[] ai = super.onCreateDrawableState(i + 1);
            if(isChecked())
                mergeDrawableStates(ai, CHECKED_STATE_SET);
            return ai;
        }
    }

    public void toggle() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c00a15e98d48a28b9e90e01aa00d9abd",
                4611686018427387904L))
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c00a15e98d48a28b9e90e01aa00d9abd");
        else
            setChecked(!checked);
    }

}
