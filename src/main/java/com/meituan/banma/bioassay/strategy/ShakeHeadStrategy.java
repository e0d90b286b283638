/*
 * Decides whether a stream of face frames shows a head shake. Each acceptFrame call stores
 * faceInfo[0] of one frame in a circular buffer of config.frameNum slots. Once enough frames are
 * held, it finds the two smallest and two largest positive values in the window and tests their
 * spreads against three thresholds. A pass counts only if no negative value lies between the
 * extreme frames. The latest call's outcome is kept in detected for isComplete.
 */
package com.meituan.banma.bioassay.strategy;

import android.text.TextUtils;

import com.meituan.banma.bioassay.bean.BaseBean2;
import com.meituan.banma.bioassay.bean.FaceDetectData;
import com.meituan.banma.bioassay.utils.LogUtil2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 摇头检测策略：在滑动窗口内统计角度的最大值和最小值，差值满足阈值且关键帧之间没有负值帧时判定为摇头。
 * 滑动窗口的大小默认为16帧。
 */
public final class ShakeHeadStrategy extends BaseStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ShakeHeadStrategy";

    /**
     * Holds the result of the most recent acceptFrame call only; a later non-matching frame sets
     * it back to false.
     */
    private boolean detected;
    public StrategyConfig config;
    private int[] frameValues;
    private int startIndex;
    /**
     * Count of stored frames, capped at frameNum - 1; the next frame goes to absolute position
     * startIndex + frameCount.
     */
    private int frameCount;

    public ShakeHeadStrategy(String conf) {
        super(null);
        Object[] params = {conf};
        ChangeQuickRedirect changeQuickRedirect = ShakeHeadStrategy.changeQuickRedirect;
        // When a patch is registered for this constructor, PatchProxy runs it and the body below
        // is skipped.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "51eadf8a9c2c1c4e3daf2514d53f2937", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "51eadf8a9c2c1c4e3daf2514d53f2937");
            return;
        }
        detected = false;
        if (!TextUtils.isEmpty(conf)) {
            try {
                // The config is created before parsing, so malformed JSON that throws below still
                // leaves every default in place.
                config = new StrategyConfig();
                JSONObject json = new JSONObject(conf);
                // A missing key keeps the default value, so a config string without frameNum still
                // gets the default window.
                config.frameNum = json.optInt("frameNum", config.frameNum);
                config.thresh1 = json.optInt("thresh1", config.thresh1);
                config.thresh2 = json.optInt("thresh2", config.thresh2);
                config.thresh3 = json.optInt("thresh3", config.thresh3);
            } catch (Exception e) {
                LogUtil2.logThrowable(TAG, e);
            }
        }
        if (config == null) {
            config = new StrategyConfig();
        }
        frameValues = new int[config.frameNum];
        startIndex = 0;
        frameCount = 0;
    }

    @Override
    public final boolean acceptFrame(FaceDetectData detectData) {
        Object[] params = {detectData};
        ChangeQuickRedirect changeQuickRedirect = ShakeHeadStrategy.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e41769d70822ace39e3bc3da65b09d5d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "e41769d70822ace39e3bc3da65b09d5d");
        }
        int currIndex = startIndex + frameCount;
        // The first four frames only fill slots 0 to 3 through the else branch; the first
        // evaluation happens on the fifth frame, over five frames.
        if (frameCount > 3) { // 帧数过少时，无法进行有效统计，此时不考虑是否为摇头
            frameValues[currIndex % config.frameNum] = (int) detectData.faceInfo[0];

            // With fewer than two positive frames, a runner-up stays at its starting value of 100
            // or 0, which makes diff1 negative.
            int minVal1 = 100;
            int minVal2 = 100;
            int maxVal1 = 0;
            int maxVal2 = 0;
            int minIndex1 = 0;
            int minIndex2 = 0;
            int maxIndex1 = 0;
            int maxIndex2 = 0;
            // Keeps absolute frame numbers i rather than buffer slots, so the negative-frame scan
            // below can walk the range in order and wrap with the modulo.
            for (int i = startIndex; i <= currIndex; i++) {
                int index = i % config.frameNum;
                if (frameValues[index] > 0) { // 只统计正值帧
                    if (frameValues[index] < minVal1) {
                        minVal2 = minVal1;
                        minIndex2 = minIndex1;
                        minVal1 = frameValues[index];
                        minIndex1 = i;
                    } else if (frameValues[index] < minVal2) {
                        minVal2 = frameValues[index];
                        minIndex2 = i;
                    }
                    if (frameValues[index] > maxVal1) {
                        maxVal2 = maxVal1;
                        maxIndex2 = maxIndex1;
                        maxVal1 = frameValues[index];
                        maxIndex1 = i;
                    } else if (frameValues[index] > maxVal2) {
                        maxVal2 = frameValues[index];
                        maxIndex2 = i;
                    }
                }
            }

            int diff1, diff2;
            int beforeMinIndex;
            // With frameNum 16, once frameCount reaches 15 the window spans 16 frames; startIndex
            // then advances, so the next write reuses the oldest slot.
            if (frameCount >= config.frameNum - 1) {
                // 滑动窗口平移，所以不增加frameCount的计数，但要后移startIndex
                startIndex++;
            } else {
                frameCount++;
            }

            // Each spread pairs one extreme with the runner-up on the other side, so a single
            // outlier cannot pass. Example with defaults: values 10, 12, 32 and 35 give diff1 = 22
            // and diff2 = 23, both at least 18, with sum 45 of at least 40.
            diff1 = maxVal2 - minVal1; // 偏差
            diff2 = maxVal1 - minVal2;
            LogUtil2.logInfo(TAG, "diff1: " + diff1 + " diff2: " + diff2);
            if (diff1 >= config.thresh1 && diff2 >= config.thresh2 && diff1 + diff2 >= config.thresh3) {
                if (minIndex1 > minIndex2) {
                    beforeMinIndex = minIndex2;
                    minIndex2 = minIndex1;
                    minIndex1 = beforeMinIndex;
                }

                // 将检查区间扩展到覆盖最大值和最小值所在的帧
                if (maxIndex1 < maxIndex2) {
                    if (minIndex1 > maxIndex1) minIndex1 = maxIndex1;
                    if (minIndex2 < maxIndex2) minIndex2 = maxIndex2;
                } else {
                    if (minIndex1 > maxIndex2) minIndex1 = maxIndex2;
                    if (minIndex2 <= maxIndex1) minIndex2 = maxIndex1;
                }

                int negativeCount = 0; // 统计区间内负值帧的数量
                // The range is half-open, so the frame at minIndex2 itself is not checked.
                for (int i = minIndex1; i < minIndex2; i++) {
                    if (frameValues[i % config.frameNum] < 0) {
                        negativeCount++;
                    }
                }
                if (negativeCount == 0) {
                    detected = true;
                    LogUtil2.logInfo(TAG, Arrays.toString(frameValues));
                    return true; // 检测到摇头
                }
            }
        } else {
            frameValues[currIndex] = (int) detectData.faceInfo[0];
            frameCount++;
        }
        // Reached on the four warm-up frames and on every evaluation that fails a threshold or
        // finds a negative frame.
        detected = false;
        return false;
    }

    @Override
    public final boolean isComplete() {
        return detected;
    }

    /**
     * 配置结构体
     */
    public static class StrategyConfig extends BaseBean2 {
        /**
         * thresh1 bounds diff1, thresh2 bounds diff2 and thresh3 bounds their sum.
         */
        public static final int DEFAULT_FRAME_NUM = 16;
        public static final int DEFAULT_THRESH1 = 18;
        public static final int DEFAULT_THRESH2 = 18;
        public static final int DEFAULT_THRESH3 = 40;
        public static ChangeQuickRedirect changeQuickRedirect;

        public int frameNum = DEFAULT_FRAME_NUM;
        public int thresh1 = DEFAULT_THRESH1;
        public int thresh2 = DEFAULT_THRESH2;
        public int thresh3 = DEFAULT_THRESH3;
    }
}
