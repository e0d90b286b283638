/*
 * Shared int values: a base of 60 and on/off flags 1 and 0.
 */
package com.meituan.qcs.android.navi.tencent;

public interface TencentNaviConstants {
    int ICON_END_BASE = 60;

    int FLAG_ON = 1;
    int FLAG_OFF = 0;
}
