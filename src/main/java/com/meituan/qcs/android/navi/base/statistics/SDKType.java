package com.meituan.qcs.android.navi.base.statistics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 地图SDK类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SDKType {

}
