package com.meituan.epassport.libcore.ui;

/**
 * 用于控制页面状态切换的接口
 */

public interface ProgressController {

    // 显示或者隐藏进度条
    void setProgressShown(boolean show);

    //隐藏 加载中界面
    void hideProgress();

    //界面状态重试
    void retry();

}
