/*
 * Static helpers that send crypto and CCF events to Monitor, with no shared state beyond
 * constants. The file and buffer success and failure entry points pass a result of 0 or -1 to a
 * dispatcher. The dispatcher picks the action code from the parity of ret and hands off to
 * reportEvent. reportEvent posts an action/result/size map under "crypto" and, on failure, also
 * files an error with StatisticsReporter.
 */
package com.sankuai.xm.integration.crypto;

import com.sankuai.xm.monitor.Monitor;
import com.sankuai.xm.monitor.statistics.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * "CCF服务加密操作"以及"CCF服务操作"的事件上报
 */
public final class CryptoReporter {
    public static final int ACTION_NONE = 0;
    public static final int ACTION_ENCRYPT_BUFFER = 1;
    public static final int ACTION_DECRYPT_BUFFER = 2;
    public static final int ACTION_ENCRYPT_FILE = 3;
    public static final int ACTION_DECRYPT_FILE = 4;
    /**
     * Action codes are sent as the "action" value; the dispatchers choose codes 1 to 4, and code
     * 20 marks free-form messages from reportCryptoMessage.
     */
    public static final int ACTION_MESSAGE = 20;

    public static void reportCrypto(final String tag) {
        Monitor.log("crypto", tag);
    }

    /**
     * Works for negatives too: -3 % 2 is -1, not 0, so -3 counts as odd.
     */
    private static boolean isEven(final int n) {
        return (n % 2 == 0);
    }

    /**
     * reportEvent compares result with this exact value; the failure entry points pass a literal
     * -1 that matches it.
     */
    public static final int RESULT_FAILURE = -1;

    public static void reportCcf(final String tag) {
        Monitor.log("ccf", tag);
    }

    /**
     * 上报CCF服务处理信息
     */
    public static void reportCcfStats(final String tag, final int count, final int total) {
        // The CCF stats map holds count under "count" and total under "totalsize", tagged under
        // "ccf".
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("count", count);
        data.put("totalsize", total);
        Monitor.report("ccf", tag, data);
    }

    public static void reportCryptoMessage(String string) {
        Map<String, Object> data = new HashMap<String, Object>();
        // Message reports carry no tag, so action 20 is what sets them apart from the
        // per-operation events.
        data.put("action", ACTION_MESSAGE);
        data.put("msg", string);
        Monitor.reportData("crypto", data);
    }

    /**
     * 加密操作事件上报, 失败时另行上报错误信息
     */
    private static void reportEvent(
            final String tag, final int action, final int result, final long size, final String msg) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("action", action);
        data.put("result", result);
        data.put("size", size);
        Monitor.report("crypto", tag, data);
        // Only a result of exactly -1 adds the error report; any other result is sent only in the
        // map above.
        if (result == RESULT_FAILURE) {
            String act = null;
            // An action outside 1 to 4 leaves act null; the dispatchers only pass 1 to 4.
            switch (action) {
                case ACTION_ENCRYPT_BUFFER:
                case ACTION_DECRYPT_BUFFER:
                    act = "AES256Crypto::transformBuffer";
                    break;
                case ACTION_DECRYPT_FILE:
                case ACTION_ENCRYPT_FILE:
                    act = "AES256Crypto::transformFile";
                    break;
            }
            StatisticsReporter.reportError("crypto", act, msg);
        }
    }


    /**
     * File操作成功上报
     */
    public static void reportFileSuccess(final String tag, final long size, final int ret) {
        // A result of 0 and a null msg mean no error report is filed.
        dispatchFile(tag, 0, size, ret, null);
    }

    /**
     * File操作失败上报
     */
    public static void reportFileFailure(
            final String tag, final long size, final int ret, final String msg) {
        // -1 equals RESULT_FAILURE, so msg reaches StatisticsReporter.reportError.
        dispatchFile(tag, -1, size, ret, msg);
    }

    private static void dispatchFile(
            final String tag, final int result, final long size, final int ret, final String msg) {
        // An odd ret is reported as file encryption and an even one as decryption, so callers must
        // keep that parity in ret; MODE_ENCRYPT is odd here.
        reportEvent(tag, isEven(ret) ? ACTION_DECRYPT_FILE : ACTION_ENCRYPT_FILE, result, size, msg);
    }


    /**
     * Buffer操作成功上报
     */
    public static void reportBufferSuccess(final String tag, final long size, final int ret) {
        dispatchBuffer(tag, 0, size, ret, null);
    }

    /**
     * Buffer操作失败上报
     */
    public static void reportBufferFailure(
            final String tag, final long size, final int ret, final String msg) {
        // As with files, -1 triggers the error report, here under the transformBuffer name.
        dispatchBuffer(tag, -1, size, ret, msg);
    }

    private static void dispatchBuffer(
            final String tag, final int result, final long size, final int ret, final String msg) {
        // Same parity rule as the file path: an odd ret (MODE_ENCRYPT) maps to
        // ACTION_ENCRYPT_BUFFER and an even one to ACTION_DECRYPT_BUFFER.
        reportEvent(tag, isEven(ret) ? ACTION_DECRYPT_BUFFER : ACTION_ENCRYPT_BUFFER, result, size, msg);
    }


}
