/*
 * Decides whether an incoming push is addressed to a different driver than the one logged in.
 * shouldShow returns true, after logging a Sniffer event, only when three conditions hold: the
 * remote pushInterceptor switch is on, the message carries extra data, and that data holds a
 * non-empty driverId that differs from the current driver's uid. Every other case returns false.
 */
package com.meituan.qcs.rider.android.push;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.qcs.commonpush.interfaces.MessageFilter;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 推送所带的司机id与当前登录司机不一致时拦截该推送
 */
public final class DriverIdPushInterceptor implements MessageFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean shouldShow(@NonNull CommonPushMessage message) {
        Object[] objArr = {message};
        ChangeQuickRedirect changeQuickRedirect = DriverIdPushInterceptor.changeQuickRedirect;
        // When PatchProxy.isSupport is true, the call goes to PatchProxy.accessDispatch, its
        // Boolean is returned, and none of the checks below run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ee70226346ba538f78ee6da5eb936ae", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ee70226346ba538f78ee6da5eb936ae")).booleanValue();
        }
        // With the Horn switch off, no message is matched, whatever driver it names.
        if (!HornConfigFetcher.getInstance().getConfig().pushInterceptor) {
            return false;
        }

        if (message.extra == null) {
            return false;
        }

        // An empty or null push driverId counts as addressed to anyone. TextUtils.equals compares
        // by content, so push "123" with uid "123" gives false and push "123" with uid "456" gives
        // true.
        String pushDriverId = message.extra.driverId;
        String driverId = DriverManagerImpl.getInstance().getDriver().getUid();
        if (!TextUtils.isEmpty(pushDriverId)
            && !TextUtils.equals(pushDriverId, driverId)) {
            Sniffer.logEventWithExtraValue("qcsr_push", "push_interceptor",
                "intercept", "pushDriverId:" + pushDriverId + ",driverId:" + driverId, "");
            return true;
        }
        return false;

    }
}
