/*
 * Declares one test that says whether a given LocationResult is accepted.
 */
package com.meituan.android.common.locate.locationinfo;

import com.meituan.android.common.locate.LocationResult;

public interface LocationFilter {
    public boolean accept(LocationResult locRet);
}
