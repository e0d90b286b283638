/*
 * Integer command codes for the mtguard channel, plus negative error codes and a not-initialized
 * message, all held as compile-time constants.
 */
package com.meituan.android.common.mtguard;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * mtguard通道常用命令常量
 */
public final class Code {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Command codes share a hundreds digit per category: 1xx for encryption and SDK init, 2xx for
     * signing, 3xx for detection, 4xx for storage and 5xx for extra data.
     */
    public static final int CMD_CODE_ENCRYPTION_ENC = 101; // IO加密
    public static final int CMD_CODE_ENCRYPTION_DEC = 102; // IO解密
    public static final int CMD_CODE_SIGNATURE_MAKE_HEADER = 203; // 加签数据请求
    public static final int CMD_CODE_DETECTION_ENV = 301; // 检测异常环境
    public static final int CMD_CODE_ADDITIONAL_DATA = 501; // 附加数据获取
    public static final int CMD_CODE_STORE_SAVE = 401; // 数据存储
    public static final int CMD_CODE_STORE_LOAD = 402; // 数据取回
    public static final int CMD_CODE_INIT_SDK = 111;// 初始化加密SDK

    /**
     * Error codes are negative, so none of them matches a positive command code above.
     */
    public static final int EXCEPTION_SIG_GEN_UNKONW = -1001; // 加签时的未知异常
    public static final int EXCEPTION_NOT_INIT_ERROR = -2001; // 底层未初始化
    public static final int EXCEPTION_SIG_DATA_EMPTY = -2003; // 加签数据为空
    public static final int UNKNOWN = -1;
    public static final String MSG_SDK_NO_INIT = "mtg no init"; // 加密SDK未初始化
}
