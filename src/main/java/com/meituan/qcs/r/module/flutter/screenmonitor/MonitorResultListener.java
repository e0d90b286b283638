/*
 * Receives check results from any thread and reposts them to the main thread, where they are
 * reported to Sniffer. An abnormal result sends the page name, dominant colour key, its
 * percentage, the threshold and the Base64 screenshot, and is also logged. A normal result sends
 * only a success event, with no details taken from the result.
 */
package com.meituan.qcs.r.module.flutter.screenmonitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IMonitorResultListener;
import com.meituan.qcs.r.module.flutter.screenmonitor.bean.ScreenMonitorResult;

/**
 * 结果监听器，用于监听屏幕检测结果，并进行后续处理。
 * 主要处理：
 * 1.异常情况静默上报Sniffer(截图、颜色比例etc.)，因为包含了截图，只静默上报
 * 2.正常情况Sniffer静默上报，一般只统计汇总信息即可
 */
public class MonitorResultListener implements IMonitorResultListener {
    private static final String TAG = "Monitor-MonitorResultListener";

    private static final int RESULT_EXCEPTION = 1;
    private static final int RESULT_NORMAL = 2;
    private Handler mMainHandler;

    public MonitorResultListener() {
        // A main-looper handler, so reporting happens on the UI thread wherever the callback came
        // from.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case RESULT_EXCEPTION:
                        // msg.obj is cast without a type check. This works because only
                        // onMonitorResultException posts RESULT_EXCEPTION, always with a
                        // ScreenMonitorResult.
                        ScreenMonitorResult exception = (ScreenMonitorResult) msg.obj;
                        GlobalSniffer.getInstance().reportAbnormal("screen_monitor", "image_check", "exception", "pageName:" + exception.mPageName
                                + ",maxKey:" + exception.mMaxColorKey + ",percent:" + exception.mMaxPercent + ",threshold:" + exception.mThreshold,
                                exception.mImageBase64);
                        Logger.trace(TAG, "exception: page:" + exception.mPageName + ",percent:"
                                + exception.mMaxPercent + ",key:" + exception.mMaxColorKey);
                        break;
                    case RESULT_NORMAL:
                        // The result carried in the message is not read here; only a success event
                        // is reported.
                        GlobalSniffer.getInstance().reportNormal("screen_monitor", "image_check", "success");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onMonitorResultNormal(@NonNull ScreenMonitorResult mResult) {
        mMainHandler.sendMessage(mMainHandler.obtainMessage(RESULT_NORMAL, mResult));
    }

    @Override
    public void onMonitorResultException(@NonNull ScreenMonitorResult exception) {
        mMainHandler.sendMessage(mMainHandler.obtainMessage(RESULT_EXCEPTION, exception));
    }
}
