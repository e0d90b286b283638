/*
 * Keeps the IM connection's environment, app code and business type in static fields. apply writes
 * all three together from ImConnectionParams, and static getters read them.
 */
package com.meituan.qcs.r.module.im.inner;

import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 保存相关的环境信息。
 *
 */
public final class ImEnvConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * PROD until apply replaces it. A null environment in the params is stored as it is.
     */
    private static IMService.Environment environment = IMService.Environment.PROD;
    /**
     * code and bizType stay 0 until apply runs.
     */
    private static short code;
    private static int bizType;

    /**
     * 保存相关初始化配置配置。
     */
    public static void apply(ImConnectionParams imConnectionParams) {

        // 设置全局环境
        environment = imConnectionParams.environment;

        // Each apply overwrites all three fields and merges nothing from earlier calls. appId is
        // assigned without a cast, so its type must widen to short.
        code = imConnectionParams.appId;

        bizType = imConnectionParams.type;
    }

    public static IMService.Environment getEnvironment() {
        return environment;
    }

    public static short getCode() {
        return code;
    }

    public static int getBizType() {
        return bizType;
    }
}
