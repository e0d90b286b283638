/*
 * Schedules screen check requests on the main thread. addMonitorRequest posts each request as a
 * delayed message, and the main-looper Handler passes it to a ScreenMonitorDetector when the delay
 * expires. The detector is built here with the caller's result listener, so detection results go
 * to that listener. All pending requests share one Handler, and clear() drops them all at once.
 * addMonitorRequest accepts every request without consulting the filter; filtering is done by
 * whoever calls getMonitorRequestFilter.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IMonitorRequestFilter;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IMonitorRequestQueue;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IMonitorResultListener;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IScreenMonitorDetector;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IScreenMonitorRequest;

/**
 * 检测请求队列，用于管理所有检测请求，
 * 并分发给底层屏幕检测组件进行检测
 */
public class MonitorRequestQueue implements IMonitorRequestQueue {
    private static final String TAG = "Monitor-MonitorRequestQueue";
    /**
     * 请求启动检测
     */
    private static final int REQUEST_MONITOR = 1;
    /**
     * 最小检测延迟，500ms
     */
    private static final int DELAY_MILLIONSECONDS = 500;
    /**
     * 屏幕检测组件
     */
    private IScreenMonitorDetector mScreenMonitorDetector;
    /**
     * 主线程Handler
     */
    private Handler mMainHandler;
    private IMonitorRequestFilter mMonitorRequestFilter;


    public MonitorRequestQueue(@NonNull IMonitorResultListener resultListener) {
        //默认实现
        mMonitorRequestFilter = new MonitorRequestFilter();
        mScreenMonitorDetector = new ScreenMonitorDetector(resultListener);
        // The handler is bound to the main looper, so startMonitor runs on the UI thread whichever
        // thread called addMonitorRequest.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case REQUEST_MONITOR:
                        // A message whose payload is not a request is ignored rather than cast.
                        if (!(msg.obj instanceof IScreenMonitorRequest)) {
                            return;
                        }
                        IScreenMonitorRequest request = (IScreenMonitorRequest) msg.obj;
                        mScreenMonitorDetector.startMonitor(request);
                        break;
                    default:
                        break;
                }

            }
        };

    }

    @Override
    public void addMonitorRequest(@NonNull IScreenMonitorRequest request) {
        Logger.trace(TAG, "addMonitorRequest: pageName" + request.pageName()
                + ",eventName:" + request.eventName());
        Message message = mMainHandler.obtainMessage(REQUEST_MONITOR, request);
        // Each request gets its own message, so several requests can be pending at once and each
        // one fires on its own schedule.
        mMainHandler.sendMessageDelayed(message, getRealDelayTime(request.delayDetectInMillSeconds()));
    }


    @Override
    public void stop() {
        //do nothing
    }

    @Override
    public void clear() {
        Logger.trace(TAG, "requestQueue--clear");
        // Passing null removes every pending message and callback on this handler, so all
        // scheduled requests not yet handed to the detector are discarded.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    @NonNull
    public IMonitorRequestFilter getMonitorRequestFilter() {
        return mMonitorRequestFilter;
    }

    /**
     * 获取实际的延迟时间。
     *
     * @param requestDelayMillionSeconds 来自请求方的延迟时间
     * @return 实际延迟时间
     */
    private long getRealDelayTime(int requestDelayMillionSeconds) {
        // Clamps the delay to at least 500 ms. For example, a request for 200 ms waits 500, a
        // request for 800 ms waits 800, and zero or negative values become 500.
        return requestDelayMillionSeconds > DELAY_MILLIONSECONDS ? requestDelayMillionSeconds : DELAY_MILLIONSECONDS;
    }
}
