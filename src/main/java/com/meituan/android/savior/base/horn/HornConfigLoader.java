/*
 * Registers the Horn configuration named ride_hailing_config the first time init is called, and
 * relays each successful update to an optional listener in a fixed order: onConfigChanged gets the
 * raw content, then HornConfigManager.update runs, then onConfigApplied. The initialized flag is
 * static and shared by all callers, so any later call to init changes nothing, even with a
 * different listener or appInfo.
 */
package com.meituan.android.savior.base.horn;

import android.content.Context;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * <p>加载Horn配置的辅助类</p>
 */
public final class HornConfigLoader {
    /**
     * When PatchProxy.isSupport accepts the arguments with this field, a method hands its call to
     * PatchProxy.accessDispatch and skips its own body; the same guard opens every method below.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * 配置Horn名称
     */
    private static final String configName = "ride_hailing_config";
    /**
     * 标记是否已经初始化Horn
     */
    private static boolean initialized;

    /**
     * 初始化加载Horn配置的过程
     *
     * @param context  应用上下文环境
     * @param listener 配置监听，可为null
     * @param appInfo  Horn注册时附带的参数
     */
    public static void init(final Context context, final HornConfigListener listener, final Map<String, Object> appInfo) {
        Object[] objArr = {context, listener, appInfo};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7f0e6f749c6a7f7afdd3a50e3e721e89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7f0e6f749c6a7f7afdd3a50e3e721e89");
        } else if (!initialized) {
            Horn.init(context);
            Horn.register(configName, new HornCallback() {
                public static ChangeQuickRedirect redirect;

                @Override // com.meituan.android.common.horn.HornCallback
                public final void onChanged(boolean status, String content) {
                    Object[] objArr = {Byte.valueOf(status ? (byte) 1 : 0), content};
                    ChangeQuickRedirect changeQuickRedirect = redirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a089cd483e6a5868aa0279d50f83aa2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a089cd483e6a5868aa0279d50f83aa2");
                    } else if (status) {
                        if (listener != null) {
                            listener.onConfigChanged(content);
                        }
                        // onConfigApplied below runs after this update, so anything it reads from
                        // HornConfigManager already reflects content.
                        HornConfigManager.getInstance().update(content);
                        if (listener != null) {
                            listener.onConfigApplied();
                        }
                    }
                }
            }, appInfo);
            // The flag is set only after Horn.init and Horn.register have returned, so if either
            // of them throws, the flag stays false and a later init tries again.
            initialized = true;
        }
    }

    /**
     * 监听具体配置更新的相关消息
     */
    public interface HornConfigListener {

        /**
         * 当接收到配置更新数据时回调配置的变化，此时仍使用了旧的配置
         *
         * @param hornConfig 配置字符串
         */
        void onConfigChanged(String hornConfig);

        /**
         * 配置正式生效，用新的代替了旧的配置，可以继续执行其他业务逻辑
         */
        void onConfigApplied();
    }
}
