package com.meituan.qcs.r.android.moduleconfig.ordercancel;

import com.meituan.qcs.r.andorid.order.datasource.IOrderSourceConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单源配置模块方法实现类
 */
public class CancelOrderPushConfigImpl implements IOrderSourceConfig {

    // Robust hot-patch redirect; when a patch is loaded, calls are dispatched to it
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 订单源是否启用
     *
     * @return true 为启用
     */
    @Override
    public final boolean isEnabled() {
        final Object[] objects = new Object[0];
        ChangeQuickRedirect redirectTarget = patchRedirect;
        // A loaded patch can override the value returned below.
        if (PatchProxy.isSupport(objects, this, redirectTarget, false, "66e1c3b68785433bc4dd4eb6311a82b4", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, redirectTarget, false, "66e1c3b68785433bc4dd4eb6311a82b4");
        }
        // Without a patch, the order source is always enabled.
        return true;
    }
}
