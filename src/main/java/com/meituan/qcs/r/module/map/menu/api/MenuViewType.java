package com.meituan.qcs.r.module.map.menu.api;

/**
 * How a menu button is drawn: on its own, or as the top, a middle or the bottom part of a group
 * of buttons that stand joined in one column.
 */
public enum MenuViewType {
    NORMAL,
    UNION_UP,
    UNION_MIDDLE,
    UNION_DOWN
}
