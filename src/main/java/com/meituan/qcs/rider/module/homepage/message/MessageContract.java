/*
 * Declares the view, presenter and model roles of the homepage message feature. The model exposes
 * messages, state and per-message checks as RxJava 1 Observables. The presenter is bound to a View
 * through the base Presenter type and handles start, refresh and single messages. The view renders
 * the results as a message, a state, an empty screen, a notice card or a banner.
 */
package com.meituan.qcs.rider.module.homepage.message;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.driver.module.homepage.model.CardMessage;
import com.meituan.qcs.driver.module.homepage.model.HomeMessage;
import com.meituan.qcs.driver.module.homepage.model.MessageDataTypeFilter;
import com.meituan.qcs.driver.module.homepage.model.MessageList;
import com.meituan.qcs.driver.module.homepage.model.NotificationMessage;

/**
 * 消息必要接口
 */
public interface MessageContract {
  interface View extends BaseView {

    void showMessage(NotificationMessage message);

    void showState(MessageList messageList);

    void showEmpty();

    void showNotice(CardMessage cardMessage);

    void showBanner(HomeMessage homeMessage);

  }

  interface Presenter extends com.meituan.qcs.rider.module.base.Presenter<View> {

    void start();

    void refresh();

    void handleMessage(NotificationMessage message);
  }

  interface Model {
    rx.Observable<MessageDataTypeFilter> observeMessages();

    rx.Observable<MessageList> observeState();

    rx.Observable<Boolean> checkMessage(NotificationMessage message);

    void clearMessages();
  }
}
