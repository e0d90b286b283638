package com.meituan.qcs.r.module.splash.ui;

import android.support.annotation.NonNull;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;

/**
 * 快车乘客闪屏M-V-P模式类.
 */
public interface SplashContract {

  interface SplashView extends BaseView {

    void gotoMainPage();// 跳转主页面

    void gotoLoginPage();// 跳转登录页

    /**
     * time is the number of seconds left in the ad countdown.
     */
    void updateAdvCountdown(int time);// 更新倒计时秒数

    void showAdvertisingImage(@NonNull String imageUrl);// 显示该广告

    /**
     * Only called with a non-null link URL, so implementations need not check for null.
     */
    void openAdvLinkPage(@NonNull String url);// 跳转广告详情页

    void finishDisplayAdv();// 结束展示广告
  }

  interface SplashPresenter extends Presenter<SplashView> {

    void loadAdvertising();

    /**
     * Called when the ad countdown has ended; the ticks reach the view through updateAdvCountdown.
     */
    void onCountdownFinished();

    void onAdvertisingClicked();

    void skipAdvertising();

  }
}
