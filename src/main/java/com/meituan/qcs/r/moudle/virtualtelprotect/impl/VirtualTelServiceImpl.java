/*
 * Implements VirtualTelService by forwarding the attach, bind, detach and visibility calls to a
 * VirtualTelViewImpl presenter, while both dialog methods go straight to
 * VirtualTelUtils.showChangeTelNoDialog. The presenter is the only state: attachView creates it,
 * and bindOrder, detachView and setViewVisibility do nothing until that has happened.
 * showVirtualTel and showVirtualTelWithCallback need no prior attach. Every method first asks
 * PatchProxy whether patchRedirect takes the call; if it does, the arguments go to accessDispatch
 * and the body below is skipped.
 */
package com.meituan.qcs.r.moudle.virtualtelprotect.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelViewImpl;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.OrderInfo2;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.SimpleCallback;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService;
import com.meituan.qcs.r.moudle.virtualtelprotect.utils.VirtualTelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VirtualTelServiceImpl implements VirtualTelService {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until attachView runs; detachView calls detachPresenter but leaves this field set, so
     * later bindOrder or setViewVisibility calls still reach the same presenter.
     */
    private VirtualTelViewImpl presenter;

    /**
     * virtual tel dialog的依附view，与detachView对称调用
     *
     * @param activity         主页面activity
     * @param contianer        虚拟电话号显示button的依附view
     * @param callbackSimple 展示过程中的简单回调
     */
    @Override
    public final void attachView(FragmentActivity activity, @NonNull View contianer, @NonNull SimpleCallback callbackSimple) {
        Object[] objArr = {activity, contianer, callbackSimple};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy takes the call, the early return skips creating a presenter, so any
        // presenter from an earlier attach stays in place.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee14991e90db6c3f8bf167a97f5588db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee14991e90db6c3f8bf167a97f5588db");
            return;
        }
        // A second attachView replaces the presenter without detaching the previous one here, so
        // callers pair each attach with detachView, as the interface asks.
        presenter = new VirtualTelViewImpl(activity, contianer, callbackSimple);
    }

    /**
     * 绑定订单信息，并据此设置虚拟电话按钮
     *
     * @param orderInfo 订单信息
     */
    @Override
    public final void bindOrder(@NonNull OrderInfo2 orderInfo) {
        Object[] objArr = {orderInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c0d951e7d1761d5f0d4d259308d482f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c0d951e7d1761d5f0d4d259308d482f");
        } else if (presenter != null) {
            presenter.setVirtualTelArgs(orderInfo);
        }
    }

    /**
     * detach contaier view
     */
    @Override
    public final void detachView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8fbfd3495fd8453f79561c06f41e8b39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8fbfd3495fd8453f79561c06f41e8b39");
        } else if (presenter != null) {
            presenter.detachPresenter();
        }
    }

    /**
     * virtual tel button的显示
     *
     * @param visiable 传递给button的visiable
     */
    @Override
    public final void setViewVisibility(int visiable) {
        Object[] objArr = {Integer.valueOf(visiable)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5decd4284df7afb082234a9fadac0336", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5decd4284df7afb082234a9fadac0336");
        } else if (presenter != null) {
            // The int is handed to the button unchanged; the interface documents View.VISIBLE,
            // INVISIBLE or GONE as the expected values.
            presenter.setButtonVisibility(visiable);
        }
    }

    /**
     * 展示改号的弹框，不带回调
     *
     * @param activity                  依附的activity
     * @param orderId                   订单ID
     * @param realPhone                 用户实际的手机号
     */
    @Override
    public final void showVirtualTel(@NonNull FragmentActivity activity, @NonNull String orderId, @NonNull String realPhone) {
        Object[] objArr = {activity, orderId, realPhone};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "95a7abd7857555b5ec7ff5a1e87ecf59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "95a7abd7857555b5ec7ff5a1e87ecf59");
        } else {
            // Same dialog as showVirtualTelWithCallback, but with a null Callback2, so the caller
            // is told of no cancel, confirm, dismiss or show events.
            showVirtualTelWithCallback(activity, orderId, realPhone, null);
        }
    }

    /**
     * 展示改号的弹框，dialog中的callback会被触发
     *
     * @param activity                  依附的activity
     * @param orderId                   订单ID
     * @param realPhone                 用户实际的手机号
     * @param callback2                 dialog中的回调
     */
    @Override
    public final void showVirtualTelWithCallback(@NonNull FragmentActivity activity, @NonNull String orderId, @NonNull String realPhone, @Nullable VirtualTelService.Callback2 callback2) {
        Object[] objArr = {activity, orderId, realPhone, callback2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d13a755ef8a103fe5843243667692123", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d13a755ef8a103fe5843243667692123");
        } else {
            // Does not use the presenter, so this works whether or not attachView has been called,
            // and it uses the activity passed here rather than the one given to attachView.
            VirtualTelUtils.showChangeTelNoDialog(activity, orderId, realPhone, callback2);
        }
    }
}
