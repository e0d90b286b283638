package com.meituan.qcs.r.moudle.virtualtelprotect.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * @description： 提供虚拟电话号码显示
 */
public interface VirtualTelService {
    /**
     * 虚拟电话号码view显示需要依附在主页面之上，需要调用attachView和detachView
     *
     * @param activity       主页面
     * @param container      依附的主view contianer
     * @param callbackSimple 回调
     */
    void attachView(@NonNull FragmentActivity activity, @NonNull View container, @NonNull SimpleCallback callbackSimple);

    /**
     * 给该主页面绑定当前的订单信息
     *
     * @param orderInfo 订单信息类
     */
    void bindOrder(@NonNull OrderInfo2 orderInfo);

    /**
     * 解除依附
     */
    void detachView();

    /**
     * 设置virtual tel button的visibility属性
     *
     * @param visible VISIBLE INVISIBLE GONE
     */
    void setViewVisibility(int visible);

    /**
     * 展示改号的弹框
     *
     * @param activity  主页面
     * @param orderId   订单ID
     * @param telephone  手机号
     */
    void showVirtualTel(@NonNull FragmentActivity activity, @NonNull String orderId, @NonNull String telephone);

    /**
     * 展示改号的弹框
     *
     * @param activity  主页面
     * @param orderId   订单ID
     * @param telephone  手机号
     * @param callback 点击事件回调
     */
    void showVirtualTelWithCallback(@NonNull FragmentActivity activity, @NonNull String orderId, @NonNull String telephone, @Nullable Callback2 callback);

    /**
     * 点击事件回调
     */
    interface Callback2 {
        /**
         * Called when the user cancels the change-number dialog.
         */
        void onCancel();

        /**
         * Called when the user confirms the number in the change-number dialog.
         */
        void onConfirm();

        /**
         * Called whenever the dialog goes away, after cancel, confirm or any other close.
         */
        void onDismiss();

        /** The change-number dialog is on screen. */
        default void onShow() {
        }
    }
}
