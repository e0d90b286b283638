/*
 * Holds the latest battery readings; scale starts at 100 and the other fields at zero until an
 * update fills them.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import com.meituan.robust.ChangeQuickRedirect;

public final class BatteryInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int level = 0;
    public int plugged = 0;
    public int scale = 100;
    public int status = 0;
    public float temperature = 0.0f;

    public BatteryInfo() {
    }
}
