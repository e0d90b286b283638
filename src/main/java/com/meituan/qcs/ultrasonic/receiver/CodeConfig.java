/*
 * Gson target for the remote config; codeLength stays at 4 when the JSON omits it.
 */
package com.meituan.qcs.ultrasonic.receiver;

import com.google.gson.annotations.SerializedName;

/**
 * @des 服务端返回
 */
public class CodeConfig {
    public static final int DEFAULT_CODE_LENGTH = 4;
    @SerializedName("codeLength")
    public int codeLength = 4;
}
