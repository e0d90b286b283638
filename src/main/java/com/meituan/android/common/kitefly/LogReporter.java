package com.meituan.android.common.kitefly;

import android.content.Context;

/**
 * FLY 外部调用入口.
 *
 * 内部依赖 {@link LogProcessor} 进行上报处理.
 */
public final class LogReporter extends LogProcessor {

    public LogReporter(Context context, LogConfig config, LogUploader uploader) {
        super(context, config, uploader);
    }

    /**
     * 提供给外部的 report 调用.
     * <p>
     * 先注册生命周期与 flush 回调, 再调用 {@link #reportQuickly(Log)} 上报.
     *
     * @param log 待上传的 {@link Log}
     * @return reportQuickly 的结果, 出现异常时返回 false
     */
    @Override
    public boolean reportLog(Log log) {
        // Any Throwable from registration or reporting goes to reportError and the call returns
        // false, so callers never see an exception.
        try {
            // Lifecycle and flush registration run on every call, before the log is reported.
            registerLifecycleFrom(context);
            registerFlushCallback();
            return reportQuickly(log);
        } catch (Throwable e) {
            reportError(e);
        }

        return false;
    }

}
