/*
 * Member-less marker annotation retained only in source code.
 */
package com.meituan.qcs.android.navi.base.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ElevatedRoadTypeRange {
}
