package com.sankuai.xm.base.util;

import com.sankuai.xm.im.IMBuildConfig;

/**
 * What the dev tools show about the IM SDK build.
 */
public final class SdkInfo {
    public static final String sdkVersion = IMBuildConfig.VERSION_NAME;

    private SdkInfo() {
    }
}
