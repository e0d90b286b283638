package com.meituan.qcs.diggers;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.util.List;

/**
 * 消费一次poll到的所有{@link Event}消息
 */
public interface EventBatchSink {
    /**
     * 由{@link EventUploader}在收集完一批日志后调用
     * <p>
     * 本条消息{@link Event#info}字段上已经写入了其json格式的日志数据；{@link Event#extra}已被置空
     *
     * @param eventList Event消息列表
     * @return 此批日志是否已被本次消费，返回{@code true}时列表会被清空
     */
    @WorkerThread
    boolean sendBatch(@NonNull List<Event> eventList);

    /**
     * 关闭接收器，扫尾工作
     */
    @WorkerThread
    void close();
}
