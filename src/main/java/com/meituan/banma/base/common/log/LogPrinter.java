package com.meituan.banma.base.common.log;

/**
 * Log输出处理
 * <p/>
 */
public interface LogPrinter {

    /**
     * 打印Debug，Info等信息
     */
    void printLog(int priority, String tag, String msg);

    /**
     * 打印错误信息和调用栈
     */
    void printError(String tag, Throwable throwable);

}
