/*
 * Menu entry holding a title and a subtitle string, each read and written through plain accessors
 * with no checks, so either stays null until set.
 */
package com.meituan.android.widget.menu;

import com.meituan.robust.ChangeQuickRedirect;

public final class MenuItem2 implements MenuEntry {
    public static ChangeQuickRedirect changeRedirect;
    String title;
    String subtitle;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSubtitle(String str) {
        this.subtitle = str;
    }
}
