package com.sankuai.xm.file.proxy;

import com.sankuai.xm.network.setting.NetworkSetting;

/**
 * Where the file module's requests go: a path on the IM HTTP host of the current environment.
 */
public final class FileRequestUrls {

    private FileRequestUrls() {
    }

    public static String buildUrl(String path) {
        return NetworkSetting.getInstance().getSetting().getHost(false) + path;
    }
}
