/*
 * Gson-mapped connection settings: three timeouts with no initializer (so 0 unless set), plus two
 * reconnect switches, each with its own interval defaulting to 30 seconds and each starting at
 * OFF.
 */
package com.meituan.qcs.xchannel.config;

import com.google.gson.annotations.SerializedName;

public class ConnectionConfig2 implements SwitchState {

    /**
     * HornConfigManager treats a switch as on only when it equals this value, so any other number
     * reads as off.
     */
    public static final int DEFAULT_ENABLED = ON;

    public static final int DEFAULT_INTERVAL_SECONDS = 30;

    /**
     * The manager reads these with a floor, substituting its own defaults for values below 10, but
     * persists them as given.
     */
    @SerializedName("connectTimeOut")
    public int connectTimeOut;

    @SerializedName("readTimeOut")
    public int readTimeOut;

    @SerializedName("writeTimeOut")
    public int writeTimeOut;


    /**
     * 用于控制请求后，如果处于断线状态，是否需要重连
     */
    @SerializedName("reconnectOnRequest")
    public int reconnectOnRequest = OFF;


    /**
     * 请求后发起重连的时间间隔
     */
    @SerializedName("reconnectOnRequestIntervalSeconds")
    public int reconnectOnRequestIntervalSeconds = DEFAULT_INTERVAL_SECONDS;


    /**
     * 发生任何异常之后是否直接进行重连
     */
    @SerializedName("reconnectOnError")
    public int reconnectOnError = OFF;


    /**
     * 发生异常后重新连接的间隔时间
     */
    @SerializedName("reconnectOnErrorIntervalSeconds")
    public int reconnectOnErrorIntervalSeconds = DEFAULT_INTERVAL_SECONDS;
}
