/*
 * Marker annotation with no members; SOURCE retention means it is dropped at compile time and is
 * never visible at runtime.
 */
package com.meituan.qcs.android.navi.base.strategy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RouteStrategyTypeRange {
}
