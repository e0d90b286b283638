/*
 * Lets a password view report that next is allowed or the operation finished.
 */
package com.meituan.epassport.modules.password.contract;

public interface ResultCallback {
    /**
     * 可点击下一步
     */
    void onNext();

    /**
     * 操作完成
     */
    void onFinish();

}
