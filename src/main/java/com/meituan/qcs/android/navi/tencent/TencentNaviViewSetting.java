/*
 * Adds a destroy call to the base NaviViewSetting contract.
 */
package com.meituan.qcs.android.navi.tencent;

import com.meituan.qcs.android.navi.base.NaviViewSetting;

public interface TencentNaviViewSetting extends NaviViewSetting {
    void destroy();
}
