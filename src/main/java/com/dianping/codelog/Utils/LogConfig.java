/*
 * Supplies fixed logging settings: size limits, upload priority, an upload endpoint chosen by a
 * release flag, switches that all return true, and the type strings "error" and "normal". The
 * singleton comes from a holder class, but most getters are static; only the size and priority
 * getters need getInstance().
 */
package com.dianping.codelog.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日志配置类，管理日志库的各项配置参数
 * 采用单例模式，提供线程安全的配置访问
 */
public final class LogConfig {
    public static ChangeQuickRedirect patchRedirect;

    private static final int LOG_TYPE = 1;

    private static final int MAX_RETRIES = 5;

    private static final long BUFFER_SIZE = 40960;

    /**
     * 单例模式的静态内部类实现
     * 确保在多线程环境下安全地创建实例
     */
    public static final class InstanceHolder {
        public static ChangeQuickRedirect patchRedirect;
        public static final LogConfig instance = new LogConfig();
    }

    // 私有构造函数，防止外部直接实例化
    private LogConfig() {
    }

    /**
     * 获取LogConfig的单例实例
     * @return LogConfig实例
     */
    public static LogConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取默认日志级别数组
     * @return 日志级别整型数组
     */
    public static int[] getDefaultArray() {
        // Returns the LogConfig2 array reference itself, not a copy, so a caller writing into it
        // changes what every later caller sees.
        return LogConfig2.logLevels;
    }

    /**
     * 获取最大文件大小
     * @return 最大文件大小（字节）
     */
    public final long getMaxFileSize() {
        // 400KB
        return 409600L;
    }

    /**
     * 获取最大批量大小
     * @return 最大批量大小（字节）
     */
    public final long getMaxBatchSize() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c752b5038289d9d27c4a6db46452e1b7", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c752b5038289d9d27c4a6db46452e1b7")).longValue();
        }
        // 40960 × 5 = 204800 bytes, half of the 409600-byte limit from getMaxFileSize.
        return BUFFER_SIZE * 5L;
    }

    /**
     * 获取上传优先级
     * @return 上传优先级
     */
    public final int getPriority() {
        return 2;
    }

    /**
     * 获取上传地址，参数为false时返回空字符串
     */
    public static String getUploadUrl(boolean isReleaseVersion) {
        if (!isReleaseVersion) {
            return "";
        } else {
            return "http://logs.example/broker-service/applog";
        }
    }

    /**
     * 检查日志功能是否启用
     * @return true表示启用，false表示禁用
     */
    public static boolean isLogEnabled() {
        // 始终启用
        return true;
    }

    /**
     * 检查上传功能是否启用
     * @return true表示启用，false表示禁用
     */
    public static boolean isUploadEnabled() {
        // 始终启用
        return true;
    }

    /**
     * 检查调试功能是否启用
     * @return true表示启用，false表示禁用
     */
    public static boolean isDebugEnabled() {
        // 始终启用
        return true;
    }

    /**
     * 获取错误日志类型标识
     * @return 错误日志类型字符串
     */
    public static String getErrorType() {
        // Same text as the literal that DbLogAppender.logError compares tags with, but that method
        // does not call this one, so the two must change together.
        return "error";
    }

    /**
     * 获取正常日志类型标识
     * @return 正常日志类型字符串
     */
    public static String getNormalType() {
        return "normal";
    }
}
