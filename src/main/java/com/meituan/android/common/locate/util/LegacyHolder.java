/*
 * Deprecated holder whose only member is an unassigned static ChangeQuickRedirect.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public final class LegacyHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
