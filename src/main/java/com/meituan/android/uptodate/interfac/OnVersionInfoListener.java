package com.meituan.android.uptodate.interfac;

import com.meituan.android.uptodate.model.VersionInfo;

/**
 * 获取升级信息回调。
 */
public interface OnVersionInfoListener {
    /**
     * @param info 升级信息对象
     */
    void onSuccess(VersionInfo info);
}
