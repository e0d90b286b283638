package com.meituan.qcs.r.module.update.api.info;

/**
 * 入版更新信息
 */
public interface UpdateInfo {

    /**
     * @return 是否静默升级
     */
    boolean isSilent();

    /**
     * @return 升级版本名字
     */
    String getVersionName();

    /**
     * @return 是否强制升级
     */
    boolean isForceUpdate();

    /**
     * @return 版本号
     */
    int getVersionCode();

    /**
     * @return 下载url
     */
    String getDownloadUrl();
}
