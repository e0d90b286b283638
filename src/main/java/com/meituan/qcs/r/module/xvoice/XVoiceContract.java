/*
 * Declares the contract between a view that can be told to show its content and a presenter that
 * is bound to an order id and can check it, load, start, play and release it, and report whether
 * it is loaded. XVoiceFragment implements the view side.
 */
package com.meituan.qcs.r.module.xvoice;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

public final class XVoiceContract {
    public static ChangeQuickRedirect changeQuickRedirect;

    interface View2 extends com.meituan.qcs.rider.module.base.BaseView {
        void showContent();
    }

    interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<View2> {
        void checkOrder(@NonNull String orderId);

        boolean isLoaded();

        void loadVoice(String orderId);

        void play();

        void release();

        void setOrderId(String orderId);

        void start();
    }
}
