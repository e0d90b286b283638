/*
 * Pairs a presenter and a view for the quick-reply card: the presenter receives send, reply-click,
 * shown and hidden events, and the view shows messages, clears input, hides the card and shows its
 * empty state.
 */
package com.meituan.qcs.rider.module.im.inner.quickreply;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.im.inner.model.ImSessionInfo;

public interface QuickReplyContract {

    /**
     * Bound to the generic BaseView rather than View2, so View2-specific calls need a View2
     * reference.
     */
    interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<BaseView> {

        /**
         * 发消息
         */
        void sendReply(String replyMsg);

        /**
         * 点击了回复按钮
         */
        void onReplyClicked();

        /**
         * 卡片展示之后
         */
        void onCardShown();

        /**
         * 卡片消失之后
         */
        void onCardHidden();

    }

    /**
     * showMessage combines a nullable session, a string resource id, extra text and an int source
     * type.
     */
    interface View2 extends BaseView {

        /**
         * 显示消息
         *
         * @param id     会话信息
         * @param resId  提示文字资源
         * @param text   附加文字
         */
        void showMessage(@Nullable ImSessionInfo id, @StringRes int resId, String text , int srcType);

        /**
         * 清空输入框内容
         */
        void clearInput();

        /**
         * 隐藏卡片
         */
        void hideCard();

        /**
         * 显示卡片空状态
         */
        void showEmptyState();
    }
}
