/*
 * Sets up the contact panel's call and chat buttons from optional services found through
 * ServiceLocator, and relays their clicks to one ContactListener. The constructor attaches the
 * call button to VirtualTelService, and the chat button with its unread count to the chat entry
 * from IMService; either step is skipped when its service or the activity is null. The chat button
 * is hidden when the bill store is missing or inactive. bindOrder hands the current order to each
 * service present, setNightMode swaps icons, and release dismisses chat and detaches the phone
 * view. Clicks come back through CallClickListener and ImClickListener to notifyCallClicked and
 * notifyImClicked.
 */
package com.meituan.qcs.r.module.onroad.ui.view.contact;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.bean.order.OrderInfo;
import com.meituan.qcs.r.module.im.api.ChatEntry;
import com.meituan.qcs.r.module.im.api.ChatMessage;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.onroad.OnroadHolder;
import com.meituan.qcs.r.module.onroad.R;
import com.meituan.qcs.r.module.onroad.OnRoadModels.BillStore;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.OrderInfo2;
import com.meituan.qcs.r.moudle.virtualtelprotect.api.VirtualTelService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 联系乘客：虚拟号通话和聊天
 */
public final class ContactView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when no phone service is registered; bindOrder and release both check it.
     */
    @Nullable
    public VirtualTelService virtualTelService;
    /**
     * Stays null when IMService is absent or gives no chat entry; every use checks it.
     */
    @Nullable
    public ChatEntry imService;
    /**
     * Clicks that arrive while this is null are dropped.
     */
    @Nullable
    public ContactListener listener;

    private ImageButton callButton;
    private ImageButton imButton;

    public ContactView(View contactRoot, FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{contactRoot, activity}, this, changeQuickRedirect, false, "54e9dd2a70e41aa30d4e490e006b91d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contactRoot, activity}, this, changeQuickRedirect, false, "54e9dd2a70e41aa30d4e490e006b91d1");
            return;
        }

        //点击通话按钮
        callButton = contactRoot.findViewById(R.id.iv_call_passenger);
        //绑定呼号按钮
        // 检查服务是否存在
        virtualTelService = ServiceLocator.getDefaultService(VirtualTelService.class);
        // Without an activity the call button stays unattached, though the service reference is
        // kept for bindOrder and release.
        if (virtualTelService != null && activity != null) {
            virtualTelService.attachView(activity, callButton, CallClickListener.create(this));
            virtualTelService.setViewVisibility(View.VISIBLE);
        }

        imButton = contactRoot.findViewById(R.id.iv_im);
        TextView messageCountView = contactRoot.findViewById(R.id.tv_im_message_count);
        // 设定聊天按钮
        // 检查服务是否存在
        IMService imServiceService = ServiceLocator.getDefaultService(IMService.class);
        // Lookup and chat entry are checked separately, because either one may be missing.
        if (imServiceService != null) {
            this.imService = imServiceService.getChatEntry();
        }
        if (this.imService != null && activity != null) {
            this.imService.bind(activity, imButton, messageCountView, ImClickListener.create(this));
        }
        // 未激活时隐藏聊天按钮和消息数
        BillStore billStore = OnroadHolder.getInstance().getBillStore();
        if (billStore == null || !billStore.isActive()) {
            // A fresh RelativeLayout.LayoutParams carries no alignment rules and no margins, so it
            // replaces whatever the layout gave the call button and lets it stand alone once chat
            // is hidden.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imButton.setVisibility(View.GONE);
            messageCountView.setVisibility(View.GONE);
            layoutParams.setMargins(0, 0, 0, 0);
            callButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reached from CallClickListener.onDone after the phone module finishes handling a tap.
     */
    public void notifyCallClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1935e139b0f6a90bbd51dafec656b33e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1935e139b0f6a90bbd51dafec656b33e");
            return;
        }
        if (listener != null) {
            listener.onCall();
        }
    }

    /**
     * Reached from ImClickListener.onComplete after the chat entry handles a tap.
     */
    public void notifyImClicked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7919a57e2515a506450a99ec0f0b910f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7919a57e2515a506450a99ec0f0b910f");
            return;
        }
        if (listener != null) {
            listener.onIm();
        }
    }

    public void setListener(ContactListener listener) {
        this.listener = listener;
    }

    /**
     * Both buttons get a new drawable for the chosen mode; the views must exist, so this belongs
     * after construction.
     */
    public void setNightMode(boolean isNight) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isNight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "88c51f44524334ebde1949134dfe568d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isNight ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "88c51f44524334ebde1949134dfe568d");
            return;
        }
        // 切换夜间模式，须用新的 drawable
        callButton.setImageResource(isNight ? R.drawable.onroad_ic_phone_night : R.drawable.onroad_ic_phone_day);
        imButton.setImageResource(isNight ? R.drawable.onroad_ic_im_night : R.drawable.onroad_ic_im_day);
    }

    public void bindOrder(OrderInfo orderInfo2) {
        if (PatchProxy.isSupport(new Object[]{orderInfo2}, this, changeQuickRedirect, false, "7064887359fb3db1850de53ec1859ab1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo2}, this, changeQuickRedirect, false, "7064887359fb3db1850de53ec1859ab1");
            return;
        }
        // A null order is ignored, and neither service is told anything.
        if (orderInfo2 == null) return;

        // 订单信息交给呼号模块，用于呼号
        if (virtualTelService != null) {
            // Only the id, status and virtual phone are copied into the phone module's own order
            // type.
            OrderInfo2 vOrder = new OrderInfo2();
            vOrder.orderId = orderInfo2.orderId;
            vOrder.orderStatus = orderInfo2.orderStatus;
            vOrder.virtualPhone = orderInfo2.virtualPhone;
            virtualTelService.bindOrder(vOrder);
        }

        // 订单信息交给聊天模块
        if (imService != null) {
            // The chat entry receives the order id as the message content and the order status as
            // its type.
            ChatMessage message = new ChatMessage();
            message.content = orderInfo2.orderId;
            message.messageType = orderInfo2.orderStatus;
            this.imService.onMessage(message);
        }
    }

    /**
     * The service fields keep their references, so the checks in bindOrder still pass after
     * release.
     */
    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1330d38337b12d06561164801f3edc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1330d38337b12d06561164801f3edc9");
            return;
        }
        if (imService != null) {
            imService.dismiss();
        }
        if (virtualTelService != null) {
            virtualTelService.detachView();
        }
    }

    /**
     * Receiver for both buttons; set through setListener and called from the two notify methods.
     */
    public interface ContactListener {

        void onCall();

        void onIm();
    }
}
