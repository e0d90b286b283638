package com.meituan.qcs.android.location.mock;

import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.QcsLocation;

/**
 * 定位源
 */
public interface LocationSource {

    /**
     * @param options       定位选项
     * @return 定位对象
     */
    QcsLocation locate(long lng, LocationOptions options);
}
