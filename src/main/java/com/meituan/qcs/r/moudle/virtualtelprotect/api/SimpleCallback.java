package com.meituan.qcs.r.moudle.virtualtelprotect.api;

/**
 * @description： Service的回调
 */
public interface SimpleCallback {
    /**
     * 虚拟手机号交互全流程走完
     */
    void onDone();
}
