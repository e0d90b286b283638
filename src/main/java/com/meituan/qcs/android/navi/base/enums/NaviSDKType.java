package com.meituan.qcs.android.navi.base.enums;

/**
 * 导航 SDK 类型
 */
public enum NaviSDKType {
    AMAP,
    TENCENT
}
