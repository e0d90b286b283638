/*
 * Describes the host device and app to extension code: versions, hardware, locale, network, root
 * and debug state. It also offers helpers that convert between text and bytes, create threads and
 * set their priority, and register a listener for text.
 */
package com.sankuai.xm.extend;

public interface Platform2 extends Tag2 {
    public static final int ERROR_CODE = -19;

    /**
     * Single-method callback that receives a String; an implementation is registered through
     * setListener.
     */
    public interface TextListener {
        void onText(String text);
    }

    String encodeBytes(byte[] bytes);

    String formatBoolean(boolean value);

    int getApiLevel();

    String getAppVersion();

    String getBrand();

    byte[] getBytes(String text);

    int getCpuCount();

    String getDeviceId();

    String getLocale();

    short getMajorVersion();

    int getMemoryMb();

    short getMinorVersion();

    String getModel();

    String getOsName();

    String getStatusText(boolean value);

    String getTimezone();

    long getUptime();

    int getVersionCode();

    boolean isDebuggable();

    boolean isNetworkAvailable();

    boolean isRooted();

    Thread newThread(String name, Runnable runnable);

    void setListener(TextListener listener);

    void setThreadPriority(Thread thread, int priority);
}
