package com.meituan.epassport.base;

/**
 * Marks a tab's fragment that handles a press on its own, already selected tab itself; the tab
 * host then does not treat the press as a new selection.
 */
public interface Reloadable {
}
