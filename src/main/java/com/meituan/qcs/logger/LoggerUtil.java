/*
 * Final class whose private constructor keeps any instance from being created.
 */
package com.meituan.qcs.logger;

public final class LoggerUtil {


    private LoggerUtil() {
    }
}
