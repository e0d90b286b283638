/*
 * Groups the three roles of the chat screen as nested interfaces: a presenter bound to a ChatView
 * loads the chat, a repository supplies session info and message bundles as rx Observables keyed
 * by order id, and the view renders that session info, the notice card list and an unread count.
 */
package com.meituan.qcs.rider.module.im.inner.chat;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.im.inner.model.ImMessageBundle;
import com.meituan.qcs.r.module.im.inner.model.ImNoticeCard;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;

import java.util.List;

import rx.Observable;

public interface ChatContract {

    /**
     * Rendering side; showChatMetaInfo accepts a null session info and receives a string resource
     * id, an rid and a role with it.
     */
    interface ChatView extends BaseView {
        /**
         * 更新联系人信息
         */
        void showChatMetaInfo(@Nullable ImSessionInfo chatPersonInfo, @StringRes int insertDefaultDialogMsgId, String rid, int role);

        /**
         * 加载已有消息列表
         */
        void showMessages(List<ImNoticeCard> chatNotices);

        /**
         * 更新未读消息数
         */
        void showUnreadCount(int count);
    }

    interface ChatPresenter extends Presenter<ChatView> {
        /**
         * 加载已有消息
         */
        void loadChat();
    }

    interface ChatRepository {
        /**
         * Yields session info for one order id as an rx Observable stream.
         */
        Observable<ImSessionInfo> fetchTripChatMetaInfo(String orderId);

        /**
         * Takes an order id and a type string and emits the resulting message bundle.
         */
        Observable<ImMessageBundle> insertImMsg(String orderId, String type);
    }
}
