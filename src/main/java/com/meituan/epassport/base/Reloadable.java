package com.meituan.epassport.base;

/**
 * A tab's fragment that reloads on a press on its own, already selected tab; the tab host then
 * does not treat the press as a new selection.
 */
public interface Reloadable {
    void reload();
}
