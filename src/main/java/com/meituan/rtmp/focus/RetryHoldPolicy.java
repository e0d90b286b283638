/*
 * Keeps the retry loop of RetryPolicy but waits a fixed retryDelay seconds before every retry
 * instead of a growing delay, and records when the first retry of a series was scheduled. Once the
 * count passes maxRetry it reports event 104 with the stream id, the limit, the delay and the
 * whole seconds held since that first retry. resume sends RETRY_MSG at once without resetting the
 * count. disableRestart clears the start time, so the next series measures from its own first
 * retry.
 */
package com.meituan.rtmp.focus;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.LiveAudioReporter;
import com.meituan.rtmp.RtmpAudioPublisher;
import com.meituan.rtmp.RtmpLog;

import java.util.HashMap;

public final class RetryHoldPolicy extends RetryPolicy {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Zero means no retry has been timed in the current series: retryDelayFor sets it,
     * disableRestart clears it, and reportRetryMax sends nothing while it is zero.
     */
    private long startTime;// 首次重试时间

    public RetryHoldPolicy(RtmpAudioPublisher publisher) {
        super(publisher);

        Object[] objArr = {publisher};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a405df4779620c2d39370e184585845", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a405df4779620c2d39370e184585845");
        }
    }

    public RetryHoldPolicy(RtmpAudioPublisher publisher, int delaySeconds, int maxRetryCount) {
        super(publisher, delaySeconds, maxRetryCount);

        Object[] objArr = {publisher, new Integer(delaySeconds), new Integer(maxRetryCount)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5941404b6051f54048dd72ef7dccb3ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5941404b6051f54048dd72ef7dccb3ba");
        }
    }

    @Override
    public final long retryDelayFor(int retryCount) {
        Object[] objArr = {new Integer(retryCount)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fc84fcaa4c8c9a932a43e8aa2913e535", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr,
                    this, changeQuickRedirect,
                    false, "fc84fcaa4c8c9a932a43e8aa2913e535")).longValue();
        }
        // Only the first call of a series records the time; later retries keep it, so holdTime
        // spans the whole series.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }

        // The count is ignored: with retryDelay 2 every retry waits 2000 ms, where RetryPolicy
        // would wait 2000, 4000, 6000 ms and so on.
        return retryDelay * 1000L;
    }

    @Override
    public final void reportRetryMax() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1dc6aae12ad3174cf7b3bbd34d6cce7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1dc6aae12ad3174cf7b3bbd34d6cce7");
            return;
        }
        // 发出上报事件, 包含上报重试信息
        if (startTime <= 0 || TextUtils.isEmpty(streamId)) {
            // Nothing is sent when no retry was timed or the stream id is empty; event 102 from
            // RetryPolicy is not sent either.
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        long currentTime = System.currentTimeMillis();

        params.put("streamID", streamId);
        params.put("maxCount", maxRetry);
        params.put("delay", retryDelay);
        // Example: a first retry at 10000 ms and a current time of 25400 ms give a holdTime of 15.
        params.put("holdTime", elapsedSeconds(currentTime, startTime));

        RtmpLog.log("Q:retry report max");

        LiveAudioReporter.reportEventWithParams(104, params);
    }

    @Override
    public final void resume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b478d0fe67d38f38adf8fcf0dadf5802", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b478d0fe67d38f38adf8fcf0dadf5802");
            return;
        }
        // Unlike RetryPolicy.resume, this does not reset retryCount, so a series already past
        // maxRetry stays past it; the restart message is still queued with no delay.
        if (retryHandler != null) {
            retryHandler.sendEmptyMessage(RETRY_MSG);
        }
    }

    @Override
    public final void disableRestart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "485c2ae849a3af83810c5410319980fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "485c2ae849a3af83810c5410319980fa");
            return;
        }
        super.disableRestart();
        // Runs after the parent has removed pending RETRY_MSG and reset the count, so the next
        // series starts timing afresh.
        startTime = 0;
    }

    private int elapsedSeconds(long current, long record) {
        Object[] objArr = {new Long(current), new Long(record)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63f12ddf74740f40fa7689f737162bae", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr,
                    this, changeQuickRedirect,
                    false, "63f12ddf74740f40fa7689f737162bae")).intValue();
        }
        // Returns 0 when the clock has not moved forward or went back; otherwise it returns
        // truncated whole seconds, e.g. 2999 ms gives 2.
        if (current <= record) {
            return 0;
        } else {
            return (int) ((current - record) / 1000);
        }
    }

    @Override
    public final int getFocusType() {
        return 2;
    }
}
