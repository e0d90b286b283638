/*
 * Turns a generic IM session screen into a chat screen driven by parameters carried in the session
 * extras. onCreate parses those extras into chatParams once, and later steps read them: the
 * validity check and input tip in onSessionReady, the local event message, the extension JSON
 * stamped on outgoing messages, and the title bar adapter. The fragment is also the view of a
 * virtual-phone presenter built with the order id and status, and it turns that presenter's
 * callbacks into dialogs and toasts. Lifecycle callbacks report page events to ChatPageStats and
 * switch an externally set SessionCallback on and off. Most methods first ask PatchProxy whether a
 * replacement exists and, if so, return its dispatched result instead of running their own body.
 */
package com.meituan.qcs.r.module.im.inner.core.session;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.ChatPageStats;
import com.meituan.qcs.r.module.im.inner.core.session.adapter.QcsAudioAdapter;
import com.meituan.qcs.r.module.im.inner.core.session.adapter.QcsCommonAdapter;
import com.meituan.qcs.r.module.im.inner.core.session.adapter.QcsGeneralMsgAdapter;
import com.meituan.qcs.r.module.im.inner.core.session.adapter.QcsMsgListAdapter;
import com.meituan.qcs.r.module.im.inner.core.session.adapter.QcsSendPanelAdapter;
import com.meituan.qcs.r.module.im.inner.core.session.adapter.QscTitleBarAdapter;
import com.sankuai.xm.imui.IMManager;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelContract.VirtualTelView;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelRepositoryImpl;
import com.meituan.qcs.r.moudle.virtualtelprotect.VirtualTelPresenterImpl;
import com.meituan.qcs.r.moudle.virtualtelprotect.utils.VirtualTelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.adapter.IMsgListAdapter;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.common.util.MessageUtils;
import com.sankuai.xm.imui.common.view.titlebar.TitleBarAdapter;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.MsgViewAdapter;

import java.util.Calendar;

/**
 * 实现平台业务相关接口
 *
 */

public class ChatFragment extends SessionFragment implements VirtualTelView {

    /**
     * Redirect target passed to every PatchProxy check in this class; while it holds no
     * replacement for a method, that method runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Parsed from sessionParams.extras in onCreate and left null when the session has no extras;
     * null makes onActivityCreated finish the host activity and onSessionReady mark the session
     * unusable.
     */
    private BundleSessionParams chatParams;
    /**
     * Set from outside through setSessionPresenter; it may stay null, so every use is
     * null-checked.
     */
    public SessionCallback sessionPresenter;
   /**
    * Created in onCreate with this fragment as its view and unsubscribed in onDestroy;
    * callVirtualNumber, the privacy dialog, dialPhone and showMessage depend on it.
    */
   public VirtualTelPresenterImpl virtualTelPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy supports this call, the dispatched replacement runs and the rest of the
        // body, including super.onCreate, is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "c4c298cf4513caaa0c9dab9b032ddcb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "c4c298cf4513caaa0c9dab9b032ddcb4");
            return;
        }
        super.onCreate(savedInstanceState);
        // Both sessionParams and its extras are checked, because either may be absent and
        // BundleSessionParams is built from the extras alone.
        if (this.sessionParams != null && this.sessionParams.extras != null) {
            this.chatParams = new BundleSessionParams(this.sessionParams.extras);
        }
        // Defaults used when there are no params: a null order id and the UNKNOWN status value, so
        // the presenter can still be built.
        String orderId = null;
        int status = OrderStatus.UNKNOWN.getValue();
        if (this.chatParams != null) {
            orderId = this.chatParams.getOrderId();
            status = this.chatParams.getStatus();
        }
        virtualTelPresenter = new VirtualTelPresenterImpl(this, new VirtualTelRepositoryImpl(), orderId, status);
        // Registers this fragment with the page-stats singleton before onStart and onResume send
        // it page events.
        ChatPageStats.getInstance().attach(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "78767a731f9164ff7c41b6abd7e6fa59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "78767a731f9164ff7c41b6abd7e6fa59");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Params are parsed in onCreate, which runs before this callback, so a null here means the
        // screen has nothing to chat about and the host activity is closed.
        if (this.chatParams == null) {
            getActivity().finish();
        }
    }

    /**
     * 拨打虚拟电话号码
     *
     * @param virtualTel 虚拟电话号码
     */
    public final void callVirtualNumber(String virtualTel) {
        if (PatchProxy.isSupport(new Object[]{virtualTel}, this, quickRedirect, false, "7cdad86a6ba932d68a4ca1b7040c2e0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{virtualTel}, this, quickRedirect, false, "7cdad86a6ba932d68a4ca1b7040c2e0e");
            return;
        }
        // The number is preloaded before the first-use check, so it can be fetching while the
        // privacy dialog is still open.
        if (virtualTelPresenter != null) {
            virtualTelPresenter.preloadVirtualTel();
        }
        // The flag defaults to true, so until something stores false the user sees the privacy
        // dialog, which gets the presenter and number and takes over the request. After that, the
        // number is requested directly.
        if (PreferenceStore.getDefault().getBoolean("virtual_tel_no_is_first", true)) {
            VirtualTelUtils.showPrivacyDialog(getActivity(), virtualTelPresenter, virtualTel);
        } else {
            if (virtualTelPresenter != null) {
                virtualTelPresenter.requestVirtualTel(virtualTel);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "0326aab3d8fac218846474f55589ffd8", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "0326aab3d8fac218846474f55589ffd8");
        }
        // The base class builds the view; only the page background colour is changed here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rootView.setBackgroundColor(getResources().getColor(R.color.imMsgPageBg));
        return rootView;
    }

    /**
     * 会话就绪:插入本地事件消息,并根据参数设置会话是否可用
     */
    @Override
    public final void onSessionReady(final boolean firstEnter) {
        if (PatchProxy.isSupport(new Object[]{new Byte(firstEnter ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "7754acbb0c578f2f3b9a62f19bc239b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(firstEnter ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "7754acbb0c578f2f3b9a62f19bc239b2");
            return;
        }
        // The event message is inserted first, so it is in the list whatever validity is decided
        // below.
        insertLocalMessage();
        if (chatParams != null) {
            // The tip from params is used when it is not empty; otherwise the generic
            // parameter-error string is shown.
            String inputTip = !TextUtils.isEmpty(chatParams.getInputTip()) ? chatParams.getInputTip() : getString(R.string.im_chat_param_error);
            // The session is usable only when params are not flagged invalid and the uid is not
            // zero; for example, a uid of 0 gives false even if isInValid() is false.
            boolean valid = !chatParams.isInValid() && chatParams.getUid() != 0 ? true : false;
            onSessionReady(valid, inputTip);
        } else {
            // No params at all: the session is disabled and shows the parameter-error tip.
            onSessionReady(false, getString(R.string.im_chat_param_error));
        }
    }

    @Override
    public final boolean fillMessageExtension(MessageEntity message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, quickRedirect, false, "101e15f5e760fadf8d9806a04cef0408", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, quickRedirect, false, "101e15f5e760fadf8d9806a04cef0408")).booleanValue();
        }
        // The extension JSON from params is put on each outgoing message; a null message, missing
        // params or null JSON leaves the message unchanged.
        if (message != null && chatParams != null && chatParams.getExtendJson() != null) {
            message.message.setExtension(chatParams.getExtendJson());
        }
        // Apart from a patched dispatch, this method returns false whether or not the extension
        // was set.
        return false;
    }


    /**
     * 将参数中的事件消息插入到消息列表中
     */
    private void insertLocalMessage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8e0f6619a858b7c976212fd447c45c96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8e0f6619a858b7c976212fd447c45c96");
            return;
        }
        if (chatParams != null) {
            if (!TextUtils.isEmpty(chatParams.getEventMsg())) {
                // The event text from params is parsed into a message, then filled with the
                // current session's chat id, category, peer, channel and app ids taken from
                // IMManager, so it shows up in this conversation.
                BaseMessage messageObject = MessageUtils.parseMessage(chatParams.getEventMsg());
                messageObject.setChatId(IMManager.getInstance().getSessionId().chatId);
                messageObject.setCategory(IMManager.getInstance().getSessionId().category);
                messageObject.setPeerUid(IMManager.getInstance().getSessionId().peerUid);
                messageObject.setToUid(IMManager.getInstance().getSessionId().chatId);
                messageObject.setToAppId(IMManager.getInstance().getSessionId().peerAppId);
                messageObject.setPeerAppId(IMManager.getInstance().getSessionId().peerAppId);
                messageObject.setMsgStatus(9);
                messageObject.setChannel(IMManager.getInstance().getSessionId().channel);
                // The creation time is the current wall-clock time, so the message sorts as the
                // newest entry when it is inserted.
                messageObject.setCts(Calendar.getInstance().getTimeInMillis());
                // The message is handed to the UI manager for display by insertMessageOnUI.
                IMUIManager.getInstance().insertMessageOnUI(messageObject);
            }
        }
    }

    @Override
    public final void releaseChatResources() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bbc3f4e373db91c68897337bc6ff23dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bbc3f4e373db91c68897337bc6ff23dc");
            return;
        }
        // The IM user is synced and the connection reopened only while the fragment is attached to
        // a context.
        if (getContext() != null) {
            IMManager.getInstance().syncUserId();
            IMManager.getInstance().connectIm();
        }
    }


    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8d098d15550eb6db85b37c9370f273dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8d098d15550eb6db85b37c9370f273dc");
            return;
        }
        super.onStart();
        // Page events go out in this order: addPageInfo on start, pageView on resume,
        // pageDisappear on pause.
        ChatPageStats.getInstance().addPageInfo();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4c861d825383f8b8da35d8fcae42d113", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4c861d825383f8b8da35d8fcae42d113");
            return;
        }
        super.onResume();
        ChatPageStats.getInstance().pageView();
        // The session callback is told the page is valid on each resume and invalid on each pause,
        // so its state follows whether the screen is in the foreground.
        if(sessionPresenter != null) {
            sessionPresenter.onValidChanged(true);
        }
    }


    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5920595a664bf3b883e35eb485b3ecee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5920595a664bf3b883e35eb485b3ecee");
            return;
        }
        super.onPause();
        ChatPageStats.getInstance().pageDisappear();
        if(sessionPresenter != null) {
            sessionPresenter.onValidChanged(false);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "20d3a4d11472176978b8ebb9bc1ba4a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "20d3a4d11472176978b8ebb9bc1ba4a2");
            return;
        }
        super.onDestroy();
        // Unsubscribing this view from the presenter ends its callbacks to a destroyed fragment.
        if (virtualTelPresenter != null) {
            virtualTelPresenter.unsubscribe(this);
        }
    }

    @Override
    public final void showMessage(int id) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id)}, this, quickRedirect, false, "56c6b8a762a6d35fe471f9ed9b35669f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id)}, this, quickRedirect, false, "56c6b8a762a6d35fe471f9ed9b35669f");
            return;
        }
        // Error ids from the virtual-phone presenter are shown as a toast on the host activity.
        VirtualTelUtils.showErrorToast(getActivity(), id);
    }


    /**
     * Empty: the virtual-phone presenter is passed to the constructor in onCreate rather than set
     * here.
     */
    @Override
    public void setPresenter(Presenter presenter) {

    }

    @Override
    public final void dialPhone(String virtualTelNo) {
        if (PatchProxy.isSupport(new Object[]{virtualTelNo}, this, quickRedirect, false, "0a4aec3a31f21720974dc311aaf0f224", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{virtualTelNo}, this, quickRedirect, false, "0a4aec3a31f21720974dc311aaf0f224");
            return;
        }
        // A call dialog is shown only while an activity is attached and the number is not empty;
        // otherwise the result is dropped with no feedback.
        if (getActivity() != null && !TextUtils.isEmpty(virtualTelNo)) {
            VirtualTelUtils.showMakeCallDialog(getActivity(), virtualTelNo);
        }
    }


    /**
     * No message type is intercepted, so the base session handles every message itself.
     */
    @Override
    public final boolean interceptMessage(int type, MessageEntity messageEntity) {
        return false;
    }

    @Override
    public final TitleBarAdapter createTitleBarAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "af5e40e7172993a80fbf51d0dc0e91b4", 4611686018427387904L)) {
            return (TitleBarAdapter) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "af5e40e7172993a80fbf51d0dc0e91b4");
        }
        // The title bar gets the params, which may be null, along with the resources and this
        // fragment.
        QscTitleBarAdapter titleBarInfo = new QscTitleBarAdapter();
        titleBarInfo.bindTitleBar(getResources(), this, chatParams);
        return titleBarInfo;
    }

    @Override
    public final IMsgListAdapter createMsgListAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "567b6e9f857443721d349119ce16f8fc", 4611686018427387904L)) {
            return (IMsgListAdapter) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "567b6e9f857443721d349119ce16f8fc");
        }
        return new QcsMsgListAdapter();
    }

    @Override
    public final IMsgViewAdapter createMsgViewAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6b704a40911ae14aba504a6d83c7424f", 4611686018427387904L)) {
            return (IMsgViewAdapter) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6b704a40911ae14aba504a6d83c7424f");
        }
        // The base message-view adapter is extended only to replace the common adapter and the
        // extra adapters for two message types.
        return new MsgViewAdapter() {

            // Each anonymous adapter has its own redirect target, so its methods are patched apart
            // from the fragment's.
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public ICommonAdapter getCommonAdapter() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "252cec06c0604959c88f3524ab74c682", 4611686018427387904L)) {
                    return (ICommonAdapter) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "252cec06c0604959c88f3524ab74c682");
                }
                // A new common adapter is built on every call; nothing is cached.
                return new QcsCommonAdapter();
            }

            @Override
            public IExtraAdapter getExtraAdapter(int type) {
                if (PatchProxy.isSupport(new Object[]{type}, this, quickRedirect, false, "1609d8f21762ec0e656bd666603f537e", 4611686018427387904L)) {
                    return (IExtraAdapter) PatchProxy.accessDispatch(new Object[]{type}, this, quickRedirect, false, "1609d8f21762ec0e656bd666603f537e");
                }
                // 16: 通用消息, 1: 语音消息
                if (type == 16) {
                    return new QcsGeneralMsgAdapter();
                } else if (type == 1) {
                    return new QcsAudioAdapter();
                }
                // Any other type falls back to the base adapter's choice.
                return super.getExtraAdapter(type);
            }
        };
    }

    @Override
    public final ISendPanelAdapter createSendPanelAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f86729fa28968a86fd87e8c9703537b9", 4611686018427387904L)) {
            return (ISendPanelAdapter) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f86729fa28968a86fd87e8c9703537b9");
        }
        return new QcsSendPanelAdapter();
    }


    /**
     * Holds the callback whose valid flag onResume and onPause switch; it can be set at any time,
     * and lifecycle events before that are not delivered.
     */
    public final void setSessionPresenter(SessionCallback sessionCallback) {
        this.sessionPresenter = sessionCallback;
    }


    /**
     * Sending is always enabled here; an invalid session is disabled through onSessionReady
     * instead.
     */
    @Override
    public final boolean isSendEnabled() {
        return true;
    }
}
