/*
 * Callback invoked with a received message, passed as an untyped Object.
 */
package com.meituan.qcs.r.module.homepage.api.listener;

public interface IReceiveMessageListener {

    void onMessageReceived(Object map);

}
