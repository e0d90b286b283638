/*
 * Offers a single call that triggers an update check.
 */
package com.meituan.qcs.r.module.homepage.api;

public interface IVersionUpdateFlutter {
    /**
     * 检查更新
     */
    void checkUpdate();

}
