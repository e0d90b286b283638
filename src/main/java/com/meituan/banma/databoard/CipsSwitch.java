/*
 * Stores an on/off flag under one fixed key as an int in the DataBoard singleton, and reads it
 * back as a boolean.
 */
package com.meituan.banma.databoard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CipsSwitch {

    public static ChangeQuickRedirect patchRedirect;
    private static final String cipsEnableKey = "base_common_is_cips_enable";

    public static void setCipsEnable(int enable) {
        Object[] objArr = {Integer.valueOf(enable)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy reports a replacement for this method, the call goes there and the local
        // write is skipped.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e5c89bf259b6bfe73c924dd02f6465da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e5c89bf259b6bfe73c924dd02f6465da");
        } else {
            // putValueLocal writes only to this process's storage and never reaches the
            // cross-process sender that putValue uses.
            DataBoard.getInstance().putValueLocal(cipsEnableKey, Integer.valueOf(enable));
        }
    }

    public static boolean isCipsEnable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "53006c664dfa386ab81566223c103f32", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "53006c664dfa386ab81566223c103f32")).booleanValue();
        }
        // Only a stored value of exactly 1 counts as enabled. A missing key reads as the default
        // 0, and a stored 2 also gives false.
        return DataBoard.getInstance().getInt(cipsEnableKey, 0) == 1;
    }

}
