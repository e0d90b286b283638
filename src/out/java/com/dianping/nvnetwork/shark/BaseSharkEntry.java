/*
 * Declares an abstract base for entry callbacks that adds nothing beyond EntryCallback except a
 * patch-redirect field.
 */
package com.dianping.nvnetwork.shark;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseSharkEntry implements EntryCallback {
    public static ChangeQuickRedirect patchRedirect;
}
