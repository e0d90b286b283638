/*
 * Callbacks reporting alias bind and unbind success, with alias and driverId.
 */
package com.meituan.qcs.commonpush.interfaces;

public interface AliasCallback {

    /**
     * 绑定成功
     */
    void onBind(String alias, String driverId);

    /**
     * 别名解绑成功
     */
    void onUnbind(String alias, String driverId);

}
