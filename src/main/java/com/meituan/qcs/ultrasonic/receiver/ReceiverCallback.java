package com.meituan.qcs.ultrasonic.receiver;

/**
 * @des 录音数据回调
 */
public interface ReceiverCallback {

    /**
     * @des 回调录音数据
     * @param data byte数组
     * @param length 数据长度
     */
    void onData(byte[] data, int length);

    /**
     * @des 录音失败回调
     */
    void onError(int errorCode, Throwable error);
}
