/*
 * Callback contract for route planning outcomes: success, failure with a NaviError describing it,
 * or cancellation.
 */
package com.meituan.qcs.android.navi.base.callback;

import com.meituan.qcs.android.navi.base.entry.NaviError;

public interface NaviCallback {

    /**
     * 规划或者算路成功时触发
     */
    void onSuccess();

    /**
     * 规划或者算路错误时触发
     *
     * @param error 错误数据
     */
    void onError(NaviError error);

    /**
     * 事件取消
     */
    void onCancel();
}
