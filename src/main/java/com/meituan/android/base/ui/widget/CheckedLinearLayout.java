/*
 * A LinearLayout that keeps a checked flag, shows it as the state_checked drawable state and
 * copies it to each direct child that implements Checkable. Those children are collected once in
 * onFinishInflate, so only an inflated layout has any, and children added later are never
 * included. A click runs toggle before the normal click handling, and toggle only ever checks, so
 * clicking a checked layout leaves it checked.
 */
package com.meituan.android.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public class CheckedLinearLayout extends LinearLayout implements Checkable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked;
    /**
     * Filled only in onFinishInflate, and only with direct children; Checkable views nested deeper
     * are not included.
     */
    private ArrayList<Checkable> checkableChildren;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckedLinearLayout layout, boolean checked);
    }

    public CheckedLinearLayout(Context context) {
        super(context);
        // When a patch runs in place of this constructor, checkableChildren stays null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bb60b9850fd90f28534a9f447911df8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bb60b9850fd90f28534a9f447911df8d");
        } else {
            this.checkableChildren = new ArrayList();
        }
    }

    public CheckedLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e1c7b4592bf0ab7fa4d82b9c62a18a15", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "e1c7b4592bf0ab7fa4d82b9c62a18a15");
        } else {
            this.checkableChildren = new ArrayList();
        }
    }

    public void onFinishInflate() {
        int i = 0;


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7e4ec9177b918168cc6b10ff1e8fcae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7e4ec9177b918168cc6b10ff1e8fcae");
            return;
        }
        super.onFinishInflate();
        int childCount = getChildCount();
        while (i < childCount) {
            View childAt = getChildAt(i);
            if (childAt instanceof Checkable) {
                this.checkableChildren.add((Checkable) childAt);
            }
            i++;
        }
    }

    public void setChecked(boolean checked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9af328f65add4bdec7012a54a708f996", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9af328f65add4bdec7012a54a708f996");
            return;
        }
        // Drawable state is refreshed only when the flag actually changes, which avoids needless
        // redraws.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
        // Children are set on every call, even when the flag was already equal, so a child that
        // was checked on its own is brought back in line.
        Iterator iterator = this.checkableChildren.iterator();
        while (iterator.hasNext()) {
            ((Checkable) iterator.next()).setChecked(checked);
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void toggle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38dd15cdb4a46e43cf1e795c9649426b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38dd15cdb4a46e43cf1e795c9649426b");
        } else if (!isChecked()) {
            setChecked(!this.checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.listener = onCheckedChangeListener;
    }

    public boolean performClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a93180f117133e7cbf6e5629566e63b6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a93180f117133e7cbf6e5629566e63b6")).booleanValue();
        }
        // Toggling first means the click listeners run by super.performClick already see the new
        // state.
        toggle();
        return super.performClick();
    }

    public int[] onCreateDrawableState(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "5f0cd83eb47565b4a8e1fe6d3d313661", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "5f0cd83eb47565b4a8e1fe6d3d313661");
        }
        // One extra slot is reserved for state_checked, which mergeDrawableStates appends when
        // checked. For example, a request for 2 extra slots becomes 3, leaving room for that
        // entry.
        int[] onCreateDrawableState = super.onCreateDrawableState(i + 1);
        if (isChecked()) {
            mergeDrawableStates(onCreateDrawableState, CHECKED_STATE_SET);
        }
        return onCreateDrawableState;
    }
}
