package com.meituan.android.widget.menu;

/**
 * An entry of a menu (a label, an item, the constants of a menu); the common type of the
 * menu's entries.
 */
public interface MenuEntry {
}
