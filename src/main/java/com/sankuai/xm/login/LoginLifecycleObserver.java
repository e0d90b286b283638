/*
 * Bridges app lifecycle changes into the login module through one shared observer instance.
 * toggleLifecycle registers or unregisters that instance with the ActivityLifecycleHolder
 * singleton. While it is registered, each onStateChanged call first records the new state through
 * the inherited updateState, then forwards it to the login module's single instance.
 */
package com.sankuai.xm.login;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.base.lifecycle.LifecycleListener;

/**
 * 登录生命周期观察者
 * 监听生命周期状态变化，控制登录状态
 */
public final class LoginLifecycleObserver extends LoginState implements LifecycleListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * The same object is added and removed, so the removal in toggleLifecycle matches the earlier
     * registration.
     */
    private static final LoginLifecycleObserver INSTANCE = new LoginLifecycleObserver();

    /**
     * 控制生命周期监听
     * @param context 上下文
     * @param enable 是否启用
     */
    public static void toggleLifecycle(Context context, boolean enable) {
        // The flag goes to the patch hook as byte 1 or 0. If a patch handles the call, the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, enable ? (byte) 1 : (byte) 0}, null, changeRedirect, true, "19fab57c65e8073cbacb5c98329c7a61", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{context, enable ? (byte) 1 : (byte) 0}, null, changeRedirect, true, "19fab57c65e8073cbacb5c98329c7a61");
            return;
        }

        // Registration happens before currentState is read, so any change after that read still
        // arrives through onStateChanged.
        if (enable) {
            // 注册生命周期监听
            ActivityLifecycleHolder.getInstance().addListener(INSTANCE);
            // 立即刷新当前状态
            INSTANCE.updateState(ActivityLifecycleHolder.getInstance().currentState);
            // 状态未初始化时刷新一次状态
            ActivityLifecycleHolder.getInstance().ensureState(false);
        } else {
            // 卸载监听
            ActivityLifecycleHolder.getInstance().removeListener(INSTANCE);
        }
    }

    @Override
    public final void onStateChanged(int state) {
        // Local state is recorded before the module is told, so the observer already holds the new
        // value when onLifecycleStateChanged runs.
        if (PatchProxy.isSupport(new Object[]{state}, this, changeRedirect, false, "2030cbef99b435a3a0c1c12fe6a0c5ae", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeRedirect, false, "2030cbef99b435a3a0c1c12fe6a0c5ae");
            return;
        }
        
        // 更新状态
        updateState(state);

        // 通知登录模块，由其在线程池中处理
        LoginModule.InstanceHolder.instance.onLifecycleStateChanged(state);
    }
}
