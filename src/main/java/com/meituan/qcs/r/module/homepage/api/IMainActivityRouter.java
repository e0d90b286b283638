/*
 * Starts the homepage MainActivity. createIntent builds the launch Intent, openMain and
 * openMainWithFlag start it from an Activity, and canNavigate reports whether the jump may go
 * ahead.
 */
package com.meituan.qcs.r.module.homepage.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 提供主页 MainActivity 的启动能力
 */
public interface IMainActivityRouter {

    Intent createIntent(Context context);


    void openMain(Activity activity);

    void openMainWithFlag(Activity activity, boolean taskHead);

    /**
     * 判断是否可以继续跳转至司机端主页
     *
     * @param activity 调用者的Activity
     *
     * @return 是否可以
     */
    boolean canNavigate(Activity activity);
}
