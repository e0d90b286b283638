/*
 * Lifecycle and state contract for navigation lock-car: init binds a NaviView2, start and stop
 * switch the feature, the lock and unlock methods change state, and ToggleCallback listeners can
 * be registered for changes.
 */
package com.meituan.qcs.android.navi.base.lockcar;

import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.callback.ToggleCallback;

/**
 * 导航锁车控制器
 */
public interface LockCarController {

    void init(NaviView2 naviView);

    void start();

    void stop();

    void uninit();

    void reset();

    void setEnable(boolean enable);

    void setDelayTime(long delayTime);

    void addListener(ToggleCallback lockCarListener);

    void removeListener(ToggleCallback lockCarListener);

    void clearListeners();

    void lockCarNow();

    /**
     * 延迟锁车
     */
    void lockCar(long delayTime);

    void unlockCar();

    boolean isLocked();

    void onNaviModeChanged();
}
