/*
 * Menu entry carrying one label string, exposed through a plain getter and setter; it stays null
 * until set.
 */
package com.meituan.android.widget.menu;

import com.meituan.robust.ChangeQuickRedirect;

public final class MenuLabel implements MenuEntry {
    public static ChangeQuickRedirect changeRedirect;
    String label;

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String str) {
        this.label = str;
    }
}
