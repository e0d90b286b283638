/*
 * Tracks a face-detection run against an expected sequence of frame types (each 0 or 1), and keeps
 * statistics and a best frame along the way. Callers pass each frame to processFrame. It records
 * the frame through recordFrame only while isComplete is false, then always asks acceptFrame
 * whether the frame advances matchIndex through sequence. Subclasses replace acceptFrame and
 * isComplete to change the matching rule. The start and end times, frame count, highest frame
 * index and best frame stay shared and are read back through the final getters.
 */
package com.meituan.banma.bioassay.strategy;

import android.os.SystemClock;

import com.meituan.banma.bioassay.bean.FaceDetectData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 策略基类，按序列匹配帧，并记录最佳帧和统计信息。
 */
public class BaseStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback for a null or empty constructor argument: three type-0 frames followed by two
     * type-1 frames.
     */
    protected static int[] defaultSequence = {0, 0, 0, 1, 1};
    /**
     * 待匹配的帧类型序列，取值为0或1。
     */
    protected int[] sequence;
    protected FaceDetectData bestFrame;
    protected int matchIndex; // 当前序列已匹配的帧的索引，可理解为匹配进度
    /**
     * Both times come from SystemClock.elapsedRealtime; a startTime of 0 means no frame has been
     * recorded yet.
     */
    protected long startTime;
    protected long endTime;
    protected int frameTotal;
    protected int maxCount;

    public BaseStrategy(int[] sequence) {
        Object[] params = {sequence};
        ChangeQuickRedirect changeQuickRedirect = BaseStrategy.changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect, accessDispatch handles the call and the
        // body below is skipped; the same guard recurs in the PatchProxy-checked methods below.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "3d6b71bd26eee46f41ef142c6fe2f5a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "3d6b71bd26eee46f41ef142c6fe2f5a6");
            return;
        }
        if (sequence == null || sequence.length == 0) {
            this.sequence = defaultSequence;
        } else {
            this.sequence = sequence;
        }
    }

    public final boolean processFrame(FaceDetectData detectData) {
        Object[] params = {detectData};
        ChangeQuickRedirect changeQuickRedirect = BaseStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "a57cf05b1c64d003053b4096bd275859", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "a57cf05b1c64d003053b4096bd275859");
        }
        // Recording happens before acceptFrame, so the frame that completes the match is still
        // counted; frames arriving after completion no longer change the statistics.
        if (!isComplete()) {
            recordFrame(detectData);
        }

        // acceptFrame runs for every frame, even after completion, so its result is the caller's
        // per-frame answer.
        return acceptFrame(detectData);
    }

    public final void recordFrame(FaceDetectData detectData) {
        Object[] params = {detectData};
        ChangeQuickRedirect changeQuickRedirect = BaseStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "2576dcc2e877913c120696b2e7e066cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "2576dcc2e877913c120696b2e7e066cc");
            return;
        }
        // Only the first recorded frame sets startTime, while endTime follows every frame.
        if (startTime == 0) {
            startTime = SystemClock.elapsedRealtime();
        }
        endTime = SystemClock.elapsedRealtime();
        // Counts every call, null frames included.
        frameTotal++;

        if (detectData != null && detectData.frameIndex > maxCount) {
            maxCount = detectData.frameIndex;
        }

        if (detectData == null) return;
        // Ranking: a frame whose faceInfo[0] is 0 beats any non-zero one, and within the same
        // group the larger faceInfo[1] wins, with ties keeping the earlier frame. E.g. a best of
        // {1, 0.9} is replaced by a new {0, 0.2}, but a best of {0, 0.2} is kept against {1, 0.9}.
        if (bestFrame == null) {
            bestFrame = detectData;
        } else if ((int) detectData.faceInfo[0] == 0 && (int) bestFrame.faceInfo[0] != 0) {
            bestFrame = detectData;
        } else if ((int) bestFrame.faceInfo[0] == 0 && (int) detectData.faceInfo[0] != 0) {
            // bestFrame不变
        } else if (detectData.faceInfo[1] > bestFrame.faceInfo[1]) {
            bestFrame = detectData;
        }
    }

    public boolean acceptFrame(FaceDetectData detectData) {
        Object[] params = {detectData};
        ChangeQuickRedirect changeQuickRedirect = BaseStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "ed3765ede3c500fc41dd57649ee26290", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "ed3765ede3c500fc41dd57649ee26290");
        }
        // 无用数据
        if (detectData == null) return false;

        // 只处理类型为0或1的数据
        if ((int) detectData.faceInfo[0] != 0 && (int) detectData.faceInfo[0] != 1) return false;

        // Negative progress never matches, and once the whole sequence is matched every type-0 or
        // type-1 frame is accepted.
        if (matchIndex < 0) return false;
        if (matchIndex >= sequence.length) return true;

        // A frame of the wrong type returns false without resetting progress. With {0,0,0,1,1} at
        // matchIndex 2, a type-1 frame is rejected and the next type-0 frame still advances to 3.
        if ((int) detectData.faceInfo[0] == sequence[matchIndex]) {
            matchIndex++;
            return true;
        }
        return false;
    }

    public boolean isComplete() {
        // A null sequence counts as complete; matchIndex rises by at most one per frame, so it
        // reaches the length exactly once.
        return sequence == null || matchIndex == sequence.length;
    }

    /**
     * 策略运行期间记录的最佳帧。
     *
     * @return 最佳帧
     */
    public final FaceDetectData getBestFrame() {
        return bestFrame;
    }

    /**
     * Ignores its argument and always drops the best frame, so the next recorded frame becomes the
     * best.
     */
    public final void clearBestFrame(FaceDetectData detectData) {
        this.bestFrame = null;
    }

    /**
     * 策略运行持续的时间（ms）。
     *
     * @return 策略运行持续的时间（ms）
     */
    public final int getDuration() {
        // Milliseconds between the first and the latest recorded frame; 0 before any frame is
        // recorded or after only one.
        return (int) (endTime - startTime);
    }

    /**
     * 策略运行期间记录的帧数。
     *
     * @return 策略运行期间记录的帧数
     */
    public final int getFrameTotal() {
        return frameTotal;
    }

    /**
     * 策略运行期间记录到的最大帧序号。
     *
     * @return 最大帧序号
     */
    public final int getMaxCount() {
        return maxCount;
    }
}
