/*
 * Defines what a verification launch carries: a result callback, a request code and an error code.
 * DefaultLaunchConfig stores the three in protected fields and exposes them through final getters,
 * so a subclass changes the values by assigning the fields, not by overriding the getters.
 */
package com.meituan.android.yoda.config.launch;

import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface LaunchConfig {

    /**
     * @return 验证结果的回调
     */
    EventListener<Integer> getCallback();

    /**
     * @return 此次请求的请求码
     */
    int getRequestCode();

    int getErrorCode();

    class DefaultLaunchConfig implements LaunchConfig {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected EventListener<Integer> callback;
        protected int requestCode;
        protected int errorCode;

        /**
         * Sets the defaults to request code 0, error code -1 and a null callback. When PatchProxy
         * reports a redirect for this constructor, accessDispatch runs instead and these
         * assignments are skipped.
         */
        public DefaultLaunchConfig() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71f7503bc4f11a9b2474a3e9acb6233a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71f7503bc4f11a9b2474a3e9acb6233a");
                return;
            }
            this.requestCode = 0;
            this.errorCode = -1;
        }

        @Override
        public final int getRequestCode() {
            return requestCode;
        }

        @Override
        public final EventListener<Integer> getCallback() {
            return callback;
        }

        @Override
        public final int getErrorCode() {
            return errorCode;
        }
    }
}
