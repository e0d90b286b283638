/*
 * Final member of the MenuEntry family, with no instance fields or methods of its own.
 */
package com.meituan.android.widget.menu;

import com.meituan.robust.ChangeQuickRedirect;

public final class MenuConstants implements MenuEntry {
    public static ChangeQuickRedirect changeRedirect;
}
