/*
 * Wraps a title bar view. It finds the title text and the order detail button, sets the title, and
 * restyles all three views for day or night. bindOrderDetail attaches a listener that calls back
 * into the static openOrderDetail, which hides the on-road panel, turns off the chat session panel
 * when an IM service is found, and then opens the order detail activity. The constructor must
 * finish first, because every other instance method uses the views it looks up. Each method offers
 * its call to PatchProxy before running its own body.
 */
package com.meituan.qcs.r.module.onroad.ui.view.title;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.ui.OnRoadPanelRouter;
import com.meituan.qcs.r.module.onroad.ui.detail.OnRoadOrderDetailActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TitleBarHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View rootView;
    private TextView titleView;
    private TextView orderDetailButton;

    //region 功能区

    public TitleBarHolder(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a4eaea13178875cf41df377d5897cffc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a4eaea13178875cf41df377d5897cffc");
            return;
        }
        this.rootView = view;
        // Both children are looked up under the passed root, which must contain tv_title and
        // btn_order_detail for the later calls to work.
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.orderDetailButton = (TextView) view.findViewById(R.id.btn_order_detail);
    }

    public final void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbd3ff805f307f7d7dedc8e269d4cfc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbd3ff805f307f7d7dedc8e269d4cfc4");
            return;
        }
        this.titleView.setText(str);
    }

    public final void bindOrderDetail(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8886da3a9345db5d8d69c854a10b097", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8886da3a9345db5d8d69c854a10b097");
        } else {
            // This replaces any listener set earlier, so only the last bound order id opens on
            // click.
            this.orderDetailButton.setOnClickListener(OrderDetailClickListener.create(context, str));
        }
    }

    public static void openOrderDetail(Context context, String str, View view) {
        Object[] objArr = {context, str, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "dfd4d4e4989009891c5ef02f467799f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "dfd4d4e4989009891c5ef02f467799f7");
            return;
        }
        // Order matters: the panel is hidden and the chat session panel disabled before the detail
        // activity starts.
        OnRoadPanelRouter.hidePanel();
        IMService iMService = ServiceLocator.getDefaultService(IMService.class);
        // When no IM service is returned, only the chat step is skipped and the detail screen
        // still opens.
        if (iMService != null) {
            iMService.getChatSessionPanel().setEnabled(false);
        }
        OnRoadOrderDetailActivity.show(context, str);
    }

    public final void setNightMode(boolean isNight) {
        Object[] objArr = {Byte.valueOf(isNight ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "df01d5f44f2df2c7ed2c0d6b54f96940", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "df01d5f44f2df2c7ed2c0d6b54f96940");
            return;
        }
        this.rootView.setBackgroundResource(isNight ? R.color.onroadColorTitleBgNight : R.color.onroadColorTitleBgDay);
        this.titleView.setTextColor(this.rootView.getResources().getColor(isNight ? R.color.onroadColorTitleTextNight : R.color.onroadColorTitleTextDay));
        // The button takes a ColorStateList so its text color can follow the view's state, while
        // the title gets one fixed color.
        this.orderDetailButton.setTextColor(this.rootView.getResources().getColorStateList(isNight ? R.color.onroad_title_btn_text_color_night : R.color.onroad_title_btn_text_color_day));
    }

    //endregion
}
