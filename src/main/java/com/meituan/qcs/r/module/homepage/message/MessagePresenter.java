/*
 * Connects the home page message views to a model and to the push system. Lists and state are
 * loaded off the main thread and shown on it, and push receivers stay registered for the current
 * set of notification types. start first removes receivers for the previous type list.
 * subscribeMessages then seeds messageTypes with HomePageUrls defaults, asks the model for a
 * server list and registers receivers for whichever list wins. Two handlers turn pushes into view
 * calls: EmptyDrivingDispatch data becomes a banner and other types become a CardMessage notice,
 * while all Rx work goes into one CompositeSubscription that onDetachView clears together with the
 * receivers.
 */
package com.meituan.qcs.r.module.homepage.message;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.commonpush.PushManager;
import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.r.module.homepage.flavor.HomePageUrls;
import com.meituan.qcs.driver.module.homepage.model.CardMessage;
import com.meituan.qcs.driver.module.homepage.model.EmptyDrivingDispatchMessage;
import com.meituan.qcs.driver.module.homepage.model.MessageDataTypeFilter;
import com.meituan.qcs.driver.module.homepage.model.MessageList;
import com.meituan.qcs.driver.module.homepage.model.NotificationMessage;
import com.meituan.qcs.driver.module.homepage.model.PushMessage2;
import com.meituan.qcs.rider.module.homepage.message.MessageContract;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class MessagePresenter implements MessageContract.Presenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MessagePresenter";
    /**
     * Holds every Rx subscription the presenter starts, and is package-private so the anonymous
     * callbacks can reach it. onDetachView uses clear() rather than unsubscribe(), so later calls
     * can still add to it.
     */
    CompositeSubscription subscriptions;
    MessageContract.View view;
    private MessageContract.Model model;
    /**
     * Push types currently registered with pushMessageHandler. It is null until subscribeMessages
     * runs, so the first start removes only the EmptyDrivingDispatch receiver; a successful
     * observeMessages result with a type list replaces it.
     */
    List<String> messageTypes;
    /**
     * One shared handler instance is added for every type in messageTypes, so unregisterPushTypes
     * removes it from each of them by this same reference.
     */
    private MessageHandler<PushMessage2> pushMessageHandler;
    /**
     * Added under the fixed EmptyDrivingDispatch type on every registerPushTypes call, whatever
     * the list holds.
     */
    private MessageHandler<EmptyDrivingDispatchMessage> emptyDispatchHandler;

    public MessagePresenter(MessageContract.Model model, MessageContract.View view) {
        // When PatchProxy.isSupport is true, the arguments go to accessDispatch and construction
        // stops here, leaving every field unset. Each presenter method below opens with the same
        // check and skips its body when it holds.
        if (PatchProxy.isSupport(new Object[]{model, view}, this, changeQuickRedirect, false, "8da55912ce61c7d9b2d5de0e32bb838d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model, view}, this, changeQuickRedirect, false, "8da55912ce61c7d9b2d5de0e32bb838d");
            return;
        }
        this.subscriptions = new CompositeSubscription();
        // Both handlers are built before view is assigned. They read MessagePresenter.this.view
        // only when a push arrives, so they use whatever view is current then and skip a null one.
        this.emptyDispatchHandler = new MessageHandler<EmptyDrivingDispatchMessage>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The raw envelope is ignored for this type; it is acted on only through onData below.
            @Override
            public final void onMessage(CommonPushMessage<EmptyDrivingDispatchMessage> commonPushMessage) {
            }

            @Override
            public final void onData(EmptyDrivingDispatchMessage emptyDrivingDispatchMessage) {
                if (PatchProxy.isSupport(new Object[]{emptyDrivingDispatchMessage}, this, changeQuickRedirect, false, "04b5df116c8579bbf9770092ccf46468", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{emptyDrivingDispatchMessage}, this, changeQuickRedirect, false, "04b5df116c8579bbf9770092ccf46468");
                    return;
                }
                // A null payload or a missing view drops the push; otherwise the payload's
                // toMessage() form is shown as a banner.
                if (emptyDrivingDispatchMessage != null && MessagePresenter.this.view != null) {
                    MessageContract.View view2 = MessagePresenter.this.view;
                    view2.showBanner(emptyDrivingDispatchMessage.toMessage());
                }
            }
        };
        // Serves every server-provided notification type. Unlike the handler above it works in
        // onMessage on the full envelope, because the card reads title, content, ids and url from
        // outside the payload.
        this.pushMessageHandler = new MessageHandler<PushMessage2>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onData(PushMessage2 pushMessage) {
            }

            @Override
            public final void onMessage(CommonPushMessage<PushMessage2> commonPushMessage) {
                if (PatchProxy.isSupport(new Object[]{commonPushMessage}, this, changeQuickRedirect,
                        false,
                        "01d260607a6168790bfb6922915d5cbb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{commonPushMessage}, this, changeQuickRedirect,
                            false, "01d260607a6168790bfb6922915d5cbb");
                    return;
                }
                // Runs the body of dispatchPushMessage inline on the outer presenter. It is
                // checked against the presenter's own changeQuickRedirect with the same key that
                // dispatchPushMessage uses.
                MessagePresenter messagePresenter = MessagePresenter.this;
                if (PatchProxy.isSupport(new Object[]{commonPushMessage},
                        messagePresenter, MessagePresenter.changeQuickRedirect, false,
                        "a41da80c1aba9971c5b0fd287438d3d0",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{commonPushMessage}, messagePresenter,
                            MessagePresenter.changeQuickRedirect, false,
                            "a41da80c1aba9971c5b0fd287438d3d0");
                } else if (commonPushMessage != null && commonPushMessage.extra != null) {
                    CardMessage card = new CardMessage();
                    card.content = commonPushMessage.content;
                    card.messageId = commonPushMessage.extraDataMessageId;
                    card.time = commonPushMessage.extraDataTime;
                    card.title = commonPushMessage.title;
                    card.url = commonPushMessage.extra.url;
                    // Business fields are copied only when hasMessageData holds. For example, a
                    // push with a title and url but no data shows a notice whose cardCommon,
                    // bizMsgId and bizMsgType keep CardMessage's defaults.
                    if (commonPushMessage.hasMessageData()) {
                        card.cardCommon = commonPushMessage.extra.message.data.cardCommon;
                        card.bizMsgId = commonPushMessage.extra.message.data.bizMsgId;
                        card.bizMsgType = commonPushMessage.extra.message.data.bizMsgType;
                    }
                    if (messagePresenter.view != null) {
                        messagePresenter.view.showNotice(card);
                    }
                }
            }
        };
        this.model = model;
        this.view = view;
        // view must be non-null here, since setPresenter is called on it directly to hand this
        // presenter to the view.
        this.view.setPresenter(this);
    }

    @Override
    public void onAttachView(MessageContract.View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "33caf5e4d58b5b85705d1615640ac62d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "33caf5e4d58b5b85705d1615640ac62d");
        } else {
            // Attaching only empties the model's message store. It starts no subscription and
            // registers no receiver; that is left to start.
            this.model.clearMessages();
        }
    }

    @Override
    public void onDetachView(MessageContract.View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d5f2354f5afb23003f6cc0c44527eb3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d5f2354f5afb23003f6cc0c44527eb3b");
            return;
        }
        // clear() unsubscribes every pending request so no callback reaches a detached view, while
        // the container stays usable for a later start.
        if (this.subscriptions != null) {
            this.subscriptions.clear();
        }
        // Uses the list last stored in messageTypes, so types registered from a server result are
        // the ones removed.
        unregisterPushTypes(this.messageTypes);
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dd5299b14bdfe0825335b2d434acce7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dd5299b14bdfe0825335b2d434acce7");
            return;
        }
        // Receivers for the old list are removed first, so a repeated start does not leave earlier
        // registrations in place before subscribeMessages registers the new list.
        unregisterPushTypes(this.messageTypes);
        subscribeMessages();
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9506f6a61e97231abffc983871221bd0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9506f6a61e97231abffc983871221bd0");
        } else {
            // State is loaded on the io scheduler and delivered on the main thread, where the view
            // is updated. The subscription is kept so onDetachView can cancel it; an API error
            // leaves the view unchanged.
            this.subscriptions.add((this.model.observeState().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback<MessageList>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(MessageList messageList) {
                    if (PatchProxy.isSupport(new Object[]{messageList}, this, changeQuickRedirect,
                            false, "a1c32662013987e02718d5e6a96c60a2",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{messageList}, this, changeQuickRedirect,
                                false, "a1c32662013987e02718d5e6a96c60a2");
                    } else if (MessagePresenter.this.view != null) {
                        MessageContract.View view2 = MessagePresenter.this.view;
                        view2.showState(messageList);
                    }
                }

                @Override
                public final void onApiError(@NonNull ApiException apiException) {
                    if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect,
                            false, "c3120d81970099e2eb1f973fefc2e7c3",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect,
                                false, "c3120d81970099e2eb1f973fefc2e7c3");
                    }
                }
            }));
        }
    }

    @Override
    public void handleMessage(final NotificationMessage notificationMessage) {
        if (PatchProxy.isSupport(new Object[]{notificationMessage}, this, changeQuickRedirect, false, "e759b6155dbee457dcc74c3242412e07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{notificationMessage}, this, changeQuickRedirect, false, "e759b6155dbee457dcc74c3242412e07");
        } else {
            // The model's check runs on io. Only completion shows the message: onNext values are
            // ignored and an error shows nothing.
            this.subscriptions.add((this.model.checkMessage(notificationMessage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new Subscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCompleted() {
                    // The usual check is inverted here. When no redirect applies, it runs the body
                    // of dispatchNotification inline under that method's own key and returns;
                    // otherwise the call is forwarded below.
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                            "3b2156e418d6b6afaa4ebbb9fbda24eb",
                            4611686018427387904L)) {
                        MessagePresenter messagePresenter = MessagePresenter.this;
                        NotificationMessage notificationMessage2 = notificationMessage;
                        if (PatchProxy.isSupport(new Object[]{notificationMessage2}, messagePresenter,
                                MessagePresenter.changeQuickRedirect, false,
                                "2c7131cc20168d36cf77a3c45c7830a3",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{notificationMessage2}, messagePresenter,
                                    MessagePresenter.changeQuickRedirect, false,
                                    "2c7131cc20168d36cf77a3c45c7830a3");
                        } else if (messagePresenter.view != null) {
                            MessageContract.View view2 = messagePresenter.view;
                            view2.showMessage(notificationMessage2);
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                            "3b2156e418d6b6afaa4ebbb9fbda24eb");
                }

                @Override
                public final void onError(Throwable th) {
                }

                @Override
                public final void onNext(Object obj) {
                }
            }));
        }
    }

    private void subscribeMessages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b9797b1b78e7bf68b4026b398118765", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b9797b1b78e7bf68b4026b398118765");
            return;
        }
        // Defaults are set before the request, so registerPushTypes has a list even when the
        // server returns nothing usable.
        this.messageTypes = HomePageUrls.getNotificationTypes();
        this.subscriptions.add((this.model.observeMessages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new ApiCallback<MessageDataTypeFilter>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(@Nullable MessageDataTypeFilter messageDataTypeFilter) {
                if (PatchProxy.isSupport(new Object[]{messageDataTypeFilter}, this,
                        changeQuickRedirect, false,
                        "1d98a3c7d045c48aa7fd1b5464e7d1a0",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{messageDataTypeFilter}, this, changeQuickRedirect,
                            false, "1d98a3c7d045c48aa7fd1b5464e7d1a0");
                } else if (messageDataTypeFilter != null && messageDataTypeFilter.messageDataType != null) {
                    MessagePresenter.this.messageTypes = messageDataTypeFilter.messageDataType;
                    MessagePresenter.this.registerPushTypes(MessagePresenter.this.messageTypes);
                    MessagePresenter.this.saveMessageTypes(MessagePresenter.this.messageTypes);
                } else {
                    MessagePresenter.this.registerPushTypes(MessagePresenter.this.messageTypes);
                }
            }

            @Override
            public final void onApiError(@NonNull ApiException apiException) {
                if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "582c9ee566e876e19edf849023f59dbd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "582c9ee566e876e19edf849023f59dbd");
                } else {
                    // No receiver is registered in this branch; what follows depends on the
                    // subscription started by loadMessageTypes.
                    MessagePresenter.this.loadMessageTypes();
                }
            }
        }));
    }

    private void loadMessageTypes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17b6ca14d34766b00bb7af802a6b84e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17b6ca14d34766b00bb7af802a6b84e9");
        } else {
            // Runs LoadTypesOnSubscribe on io with the presenter passed in. Unlike the other
            // requests there is no observeOn, so TypesSubscriber receives values on whatever
            // thread LoadTypesOnSubscribe emits them.
            this.subscriptions.add((Observable.create(new LoadTypesOnSubscribe(this)).subscribeOn(Schedulers.io())).subscribe(new TypesSubscriber(this)));
        }
    }

    private void saveMessageTypes(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "468205afded4924a1a41b7a4898e6249", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "468205afded4924a1a41b7a4898e6249");
        } else {
            // A save with no callbacks, run on io, so any result is discarded. The subscription is
            // still tracked, so detaching cancels a pending save.
            this.subscriptions.add(Observable.create(new SaveTypesOnSubscribe(this, list)).subscribeOn(Schedulers.io()).subscribe());
        }
    }

    /**
     * Package-private so the observeMessages callback can call it. A null list registers only the
     * EmptyDrivingDispatch receiver. For example, [a, b] sets PushMessage2 parsing and the shared
     * handler for a and b, plus the fixed type.
     */
    void registerPushTypes(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "36e7a5de7e1abb561e1e9fe3fcc08f9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "36e7a5de7e1abb561e1e9fe3fcc08f9d");
            return;
        }
        PushManager.addReceiver("EmptyDrivingDispatch", this.emptyDispatchHandler);
        if (list != null) {
            for (String type : list) {
                // Each type is registered with PushMessage2 before the receiver is added, so
                // its payload is parsed into that class.
                PushManager.registerType(type, PushMessage2.class);
                PushManager.addReceiver(type, this.pushMessageHandler);
            }
        }
    }

    private void unregisterPushTypes(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "7ebc9f23fc7f109dbd0ec1fb891d56af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "7ebc9f23fc7f109dbd0ec1fb891d56af");
            return;
        }
        // Mirrors registerPushTypes by removing the same handler references. The
        // PushManager.registerType mappings are left in place.
        PushManager.removeReceiver("EmptyDrivingDispatch", this.emptyDispatchHandler);
        if (list != null) {
            for (String type : list) {
                PushManager.removeReceiver(type, this.pushMessageHandler);
            }
        }
    }

    /**
     * Shows a notification after the model's check. handleMessage's onCompleted runs the same body
     * inline under this method's redirect key.
     */
    private void dispatchNotification(NotificationMessage notificationMessage) {
        if (PatchProxy.isSupport(new Object[]{notificationMessage}, this, changeQuickRedirect, false, "2c7131cc20168d36cf77a3c45c7830a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{notificationMessage}, this, changeQuickRedirect, false, "2c7131cc20168d36cf77a3c45c7830a3");
        } else if (this.view != null) {
            MessageContract.View view = this.view;
            view.showMessage(notificationMessage);
        }
    }

    /**
     * Builds a CardMessage from the push envelope and shows it as a notice. pushMessageHandler's
     * onMessage carries the same steps inline.
     */
    private void dispatchPushMessage(CommonPushMessage<PushMessage2> commonPushMessage) {
        if (PatchProxy.isSupport(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "a41da80c1aba9971c5b0fd287438d3d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{commonPushMessage}, this, changeQuickRedirect, false, "a41da80c1aba9971c5b0fd287438d3d0");
        } else if (commonPushMessage != null && commonPushMessage.extra != null) {
            CardMessage card = new CardMessage();
            card.content = commonPushMessage.content;
            card.messageId = commonPushMessage.extraDataMessageId;
            card.time = commonPushMessage.extraDataTime;
            card.title = commonPushMessage.title;
            card.url = commonPushMessage.extra.url;
            // Without message data, only the envelope fields and url reach the card.
            if (commonPushMessage.hasMessageData()) {
                card.cardCommon = commonPushMessage.extra.message.data.cardCommon;
                card.bizMsgId = commonPushMessage.extra.message.data.bizMsgId;
                card.bizMsgType = commonPushMessage.extra.message.data.bizMsgType;
            }
            if (this.view != null) {
                MessageContract.View view = this.view;
                view.showNotice(card);
            }
        }
    }
}
