/*
 * Defines the final concrete entry, which inherits everything from BaseSharkEntry and adds only
 * its own patch-redirect field.
 */
package com.dianping.nvnetwork.shark;

import com.meituan.robust.ChangeQuickRedirect;

public final class DefaultSharkEntry extends BaseSharkEntry {
    public static ChangeQuickRedirect patchRedirect5;
}
