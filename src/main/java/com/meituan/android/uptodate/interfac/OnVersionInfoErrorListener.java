package com.meituan.android.uptodate.interfac;

/**
 * 获取升级信息回调（带异常）
 */
public interface OnVersionInfoErrorListener extends OnVersionInfoListener {
    /**
     * 获取异常用以调试，请自行判空。
     */
    void onError(Exception e);
}
