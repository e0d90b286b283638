/*
 * Collects received codes and per-match statistics for the ultrasonic receiver. updateCode appends
 * each received code to codeList and counts changes between consecutive codes, while processCode
 * checks a parsed code against that list, reports each result through Reporter and updates counts
 * and timings. markStart sets the timing base that the first match and each interval are measured
 * from, and reset clears every counter and both lists. getStatistics turns the counters into a
 * string map.
 */
package com.meituan.qcs.ultrasonic.receiver;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收音的数据处理器
 * 存储code、计算统计数据、上传监控
 */
public final class UltrasonicDataProcessor {

    private static final String TAG = "UltrasonicDataProcessor";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Distinct codes that processCode could not find in codeList, kept in first-seen order.
     */
    List<String> unrecognisedCodes = new ArrayList<>();
    /**
     * Every received code, repeats included.
     */
    List<String> codeList = new ArrayList<>();
    long successCount;
    float averageDuration;
    ReceiverProxy2.ParseResultListener listener;
    long matchCount;
    long firstDuration;
    long startTime;
    long totalParseTime;
    long lastParseTime;
    long lastReportTime = 0;
    /**
     * Counts changes between consecutive codes, e.g. 12, 12, 34 gives 2.
     */
    private int codeCount;
    private String lastCode;

    public UltrasonicDataProcessor() {
    }

    public final void reset() {
        codeCount = 0;
        successCount = 0;
        matchCount = 0;
        firstDuration = 0;
        startTime = 0;
        totalParseTime = 0;
        averageDuration = 0;
        lastParseTime = 0;
        unrecognisedCodes.clear();
        codeList.clear();
        lastCode = "";
        lastReportTime = 0;
    }

    public final void markStart() {
        // A nonzero startTime marks the first match as still pending.
        lastParseTime = System.currentTimeMillis();
        startTime = lastParseTime;
    }

    public final void resetOnStop() {
        reset();
    }

    public final void resetOnStart() {
        reset();
    }

    public final void updateCode(int[] digits) {
        String code = DigitCodec.digitsToString(digits);
        UltrasonicLogger.logInfo(TAG, "updateCode " + code);
        if (!code.equals(lastCode)) {
            codeCount++;
        }
        lastCode = code;

        codeList.add(lastCode);
    }

    public final void processCode(int[] digits, boolean reportIfMissing) {
        String code = DigitCodec.digitsToString(digits);
        int isFirstMatch = 0;
        // Only the first processCode after markStart records firstDuration; zeroing startTime
        // stops later calls from recording it again.
        if (startTime > 0) {
            firstDuration = System.currentTimeMillis() - startTime;
            startTime = 0;
            isFirstMatch = 1;
        }

        int isMatch = 0;
        if (codeList.contains(code)) {
            successCount += 1;
            isMatch = 1;
        } else {
            if (!unrecognisedCodes.contains(code)) {
                unrecognisedCodes.add(code);
            }
        }
        // Seconds since the previous parse, e.g. 1500 ms gives 1.5.
        float timeInterval = (System.currentTimeMillis() - lastParseTime) / 1000f;
        Reporter.reportMatch(isMatch, code, isFirstMatch, timeInterval);
        matchCount += 1;
        // currentTimeMillis is read again here, so this value can differ slightly from the
        // interval that was reported.
        totalParseTime += System.currentTimeMillis() - lastParseTime;
        lastParseTime = System.currentTimeMillis();

        // Mean milliseconds per match, e.g. 3000 ms over 4 matches gives 750; matchCount is at
        // least 1 at this point.
        averageDuration = totalParseTime * 1f / matchCount;

        // statistics are recomputed at most every 500 ms
        if (System.currentTimeMillis() - lastReportTime > 500) {
            lastReportTime = System.currentTimeMillis();
            if (listener != null) {
                getStatistics();
            }
        }
    }

    public final Map<String, String> getStatistics() {
        Map<String, String> dataMap = new HashMap<>();
        // Both keys carry the same count.
        dataMap.put("cyclical", String.valueOf(matchCount));
        dataMap.put("total_count", String.valueOf(matchCount));
        dataMap.put("success_count", String.valueOf(successCount));
        dataMap.put("failed_count", String.valueOf(matchCount - successCount));
        // Percentage of matches found in codeList, e.g. 3 of 4 gives "75.0"; with matchCount 0 the
        // float division gives "NaN".
        dataMap.put("success", String.valueOf(successCount * 1F / matchCount * 100F));
        dataMap.put("code_count", String.valueOf(codeCount));
        dataMap.put("first_duration", String.valueOf(firstDuration));
        dataMap.put("average_duration", String.valueOf(averageDuration));
        StringBuilder stringBuilder = new StringBuilder();

        // Space-separated and ending in a trailing space; empty when every code matched.
        for (int i = 0, size = unrecognisedCodes.size(); i < size; i++) {
            String code = unrecognisedCodes.get(i);
            stringBuilder.append(code).append(" ");

        }
        dataMap.put("un_recognise", stringBuilder.toString());
        return dataMap;
    }

    public final void setListener(ReceiverProxy2.ParseResultListener listener) {
        this.listener = listener;
    }
}
