/*
 * Loads the homepage message feed from the rider network service and hides cards whose ids are
 * already recorded in a local database of handled messages. observeState fetches every message and
 * drops incomplete or recorded cards. It fills the remaining cards from their JSON extra field,
 * sorts them and decodes the top messages' payloads. checkMessage records a notification's id and
 * time in that store, so later observeState results leave that card out, and clearMessages deletes
 * records older than three days in the background. Each method of MessageManager first asks
 * PatchProxy whether a replacement is registered and, if so, runs that instead of its own body.
 */
package com.meituan.qcs.rider.module.homepage.message;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.r.module.homepage.api.IHomepageRiderService;
import com.meituan.qcs.driver.module.homepage.model.CardCommon;
import com.meituan.qcs.driver.module.homepage.model.CardMessage;
import com.meituan.qcs.driver.module.homepage.model.EmptyDrivingDispatchMessage;
import com.meituan.qcs.driver.module.homepage.model.HomeMessage;
import com.meituan.qcs.driver.module.homepage.model.MessageDataTypeFilter;
import com.meituan.qcs.driver.module.homepage.model.MessageList;
import com.meituan.qcs.driver.module.homepage.model.NotificationMessage;
import com.meituan.qcs.rider.module.homepage.room.QcsDatabaseContract;
import com.meituan.qcs.r.module.homepage.room.entry.MessageDelEntry;
import com.meituan.qcs.r.module.homepage.room.delegate.MessageDelStateDelegateImpl;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class MessageManager implements MessageContract.Model {
    /**
     * Read by every PatchProxy.isSupport check in MessageManager to decide whether a method body
     * is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The single store of handled message ids shared by the purge, the card filter in
     * observeState, checkMessage and hasStoredEntry.
     */
    QcsDatabaseContract.DaoAccess.MessageDelDao messageDao;

    public MessageManager() {
        // If PatchProxy has a replacement registered for the constructor, that replacement runs in
        // place of the assignment below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af7d4e2c170fbc1afdbc61c7bb5fbf13", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af7d4e2c170fbc1afdbc61c7bb5fbf13");
        } else {
            messageDao = new MessageDelStateDelegateImpl();
        }
    }

    @Override
    public final void clearMessages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fe89f5e049e132ee3b7ccf44b9220d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fe89f5e049e132ee3b7ccf44b9220d2");
        } else {
            // Returns as soon as the purge is scheduled; the delete itself happens later on an io
            // thread.
            purgeOldMessages();
        }
    }

    /**
     * Fire-and-forget cleanup: the caller gets no handle to the work and cannot learn whether it
     * succeeded.
     */
    private void purgeOldMessages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4431aa1e15cc7c5ce8b8ad596d26be0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4431aa1e15cc7c5ce8b8ad596d26be0f");
            return;
        }
        // Nothing runs until the subscribe at the end of this chain; subscribeOn(Schedulers.io())
        // moves the database delete off the calling thread, and the outcome goes to
        // ApiCallback.empty().
        Observable.create(
                new Observable.OnSubscribe<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Subscriber<? super Boolean> subscriber) {
                        if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "d762dfdba97f99d55afb59db84f15b91", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "d762dfdba97f99d55afb59db84f15b91");
                            return;
                        }
                        // drop stored entries older than three days (in seconds)
                        long cutoffSeconds = (TimeUtils.currentTimeMillis() / 1000) - TimeUnit.DAYS.toSeconds(3L);
                        try {
                            // Example: at currentTimeMillis 1,000,000,000 the cutoff is 1,000,000
                            // - 259,200 = 740,800 seconds, and that value is passed to
                            // deleteBefore.
                            MessageManager.this.messageDao.deleteBefore(cutoffSeconds);
                            subscriber.onNext(Boolean.TRUE);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // A failing delete is reported as onError rather than thrown, so it
                            // surfaces only to the ApiCallback.empty() subscriber.
                            subscriber.onError(e);
                        }
                    }
                }
        ).subscribeOn(Schedulers.io()).subscribe(ApiCallback.empty());
    }

    @Nullable
    @Override
    public final Observable<MessageList> observeState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94aa876d61e00cf5c288af49e2325985", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94aa876d61e00cf5c288af49e2325985");
        }
        // onErrorReturn turns any network failure into a normal item, so subscribers never see
        // onError from the request itself.
        return NetworkServiceImpl.getInstance().create(IHomepageRiderService.class).getAllMessage().onErrorReturn(
                new Func1<Throwable, MessageList>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public MessageList call(Throwable th) {
                        return fallback(th);
                    }

                    public final MessageList fallback(Throwable th) {
                        // The failure becomes a null MessageList, which the map step below hands
                        // on unchanged as null.
                        return null;
                    }
                }
        ).map(
                new Func1<MessageList, MessageList>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public MessageList call(MessageList messageList) {
                        return transform(messageList);
                    }

                    // Mutates and returns the same MessageList: it filters, enriches and sorts the
                    // cards, then decodes the top messages. The database lookup inside runs on
                    // whichever thread delivers the network result.
                    public final MessageList transform(MessageList messageList) {
                        if (PatchProxy.isSupport(new Object[]{messageList}, this, changeQuickRedirect, false, "73f5eeaed57dccedd504542b7e43733a", 4611686018427387904L)) {
                            return (MessageList) PatchProxy.accessDispatch(new Object[]{messageList}, this, changeQuickRedirect, false, "73f5eeaed57dccedd504542b7e43733a");
                        }
                        if (messageList == null) {
                            return null;
                        }
                        // Null lists from the server are replaced by empty ones so the loops below
                        // and later readers need no null checks.
                        if (messageList.messageList == null) {
                            messageList.messageList = Collections.emptyList();
                        }
                        ArrayList arrayList = new ArrayList();
                        for (CardMessage cardMessage : messageList.messageList) {
                            // Null cards are skipped. A card is complete only when messageId,
                            // title and content are non-empty and time is non-zero; a card failing
                            // any of these is dropped.
                            if (cardMessage != null) {
                                // keep only complete messages that have no stored entry yet
                                if (PatchProxy.isSupport(new Object[0], cardMessage, NotificationMessage.changeQuickRedirect, false, "9fba1efc9cd412bacca763e6257c1d4b", 4611686018427387904L) ? !((Boolean) PatchProxy.accessDispatch(new Object[0], cardMessage, NotificationMessage.changeQuickRedirect, false, "9fba1efc9cd412bacca763e6257c1d4b")).booleanValue() : !TextUtils.isEmpty(cardMessage.messageId) && cardMessage.time != 0 && !TextUtils.isEmpty(cardMessage.title) && !TextUtils.isEmpty(cardMessage.content)) {
                                    MessageManager messageManager = MessageManager.this;
                                    // With no patch, the card is kept only when getById returns an
                                    // empty list for its messageId, meaning checkMessage has not
                                    // recorded it or the record has been purged.
                                    if (PatchProxy.isSupport(new Object[]{cardMessage}, messageManager, MessageManager.changeQuickRedirect, false, "cfd838da317736bf9672ea3eb6c68c06", 4611686018427387904L) ? !((Boolean) PatchProxy.accessDispatch(new Object[]{cardMessage}, messageManager, MessageManager.changeQuickRedirect, false, "cfd838da317736bf9672ea3eb6c68c06")).booleanValue() : messageManager.messageDao.getById(cardMessage.messageId).isEmpty()) {
                                        if (PatchProxy.isSupport(new Object[0], cardMessage, CardMessage.changeQuickRedirect, false, "30acfef30c63695c55c96033cc0dd12f", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[0], cardMessage, CardMessage.changeQuickRedirect, false, "30acfef30c63695c55c96033cc0dd12f");
                                        } else {
                                            try {
                                                // Gson throws when extra is not a JSON object. The
                                                // catch below swallows that and any later error,
                                                // leaving whatever fields were set so far.
                                                JsonObject asJsonObject = new JsonParser().parse(cardMessage.extra).getAsJsonObject();
                                                if (asJsonObject.has("data") && asJsonObject.get("data").isJsonObject()) {
                                                    JsonObject asJsonObject2 = asJsonObject.get("data").getAsJsonObject();
                                                    if (asJsonObject2.has("cardCommon") && asJsonObject2.get("cardCommon").isJsonObject()) {
                                                        // cardCommon is decoded only when data.cardCommon is
                                                        // an object; otherwise the card keeps its existing
                                                        // value.
                                                        cardMessage.cardCommon = GsonHolder.getGson().fromJson(asJsonObject2.get("cardCommon").getAsJsonObject(), CardCommon.class);
                                                    }
                                                    if (asJsonObject2.has("bizMsgId") && asJsonObject2.get("bizMsgId").isJsonPrimitive()) {
                                                        // getAsString also accepts numbers and booleans, so
                                                        // "bizMsgId": 42 yields "42".
                                                        cardMessage.bizMsgId = asJsonObject2.get("bizMsgId").getAsString();
                                                    }
                                                    if (asJsonObject2.has("bizMsgType") && asJsonObject2.get("bizMsgType").isJsonPrimitive()) {
                                                        cardMessage.bizMsgType = asJsonObject2.get("bizMsgType").getAsString();
                                                    }
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                        // Added whether or not the extra parse succeeded; only the
                                        // completeness and stored-entry checks decide inclusion.
                                        arrayList.add(cardMessage);
                                    }
                                }
                            }
                        }
                        // Ordering comes from CardMessage's own compareTo.
                        Collections.sort(arrayList);
                        // The filtered, sorted list replaces the server list.
                        messageList.messageList = arrayList;
                        if (messageList.topMessageList == null) {
                            messageList.topMessageList = Collections.emptyList();
                        }
                        // Top messages are never filtered by completeness or stored entries; each
                        // one only has its payload decoded.
                        for (HomeMessage homeMessage : messageList.topMessageList) {
                            if (PatchProxy.isSupport(new Object[0], homeMessage, HomeMessage.changeQuickRedirect, false, "5c6d98fe29af48cff0fe94b02204f2be", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], homeMessage, HomeMessage.changeQuickRedirect, false, "5c6d98fe29af48cff0fe94b02204f2be");
                            } else {
                                try {
                                    JsonObject asJsonObject3 = new JsonParser().parse(homeMessage.extra).getAsJsonObject();
                                    if (asJsonObject3.has("data") && asJsonObject3.get("data").isJsonObject()) {
                                        JsonObject asJsonObject4 = asJsonObject3.get("data").getAsJsonObject();
                                        // messageData is created whenever data is an object. Its
                                        // data field is set only for the one type checked below
                                        // and otherwise stays at its default.
                                        homeMessage.messageData = new HomeMessage.MessageData();
                                        if (TextUtils.equals(homeMessage.messageDataType, "EmptyDrivingDispatch")) {
                                            homeMessage.messageData.data = GsonHolder.getGson().fromJson(asJsonObject4, EmptyDrivingDispatchMessage.class);
                                        }
                                    }
                                } catch (Exception e2) {
                                }
                            }
                        }
                        return messageList;
                    }
                }
        );
    }

    @Override
    public final Observable<Boolean> checkMessage(final NotificationMessage notificationMessage) {
        if (PatchProxy.isSupport(new Object[]{notificationMessage}, this, changeQuickRedirect, false, "e44185b5abe3d521be58dbf780adb823", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{notificationMessage}, this, changeQuickRedirect, false, "e44185b5abe3d521be58dbf780adb823");
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Subscriber<? super Boolean> subscriber) {
                if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, "883a0dcced1cbd526410173f9cfd5615", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, "883a0dcced1cbd526410173f9cfd5615");
                    return;
                }
                QcsDatabaseContract.DaoAccess.MessageDelDao messageDelDao = MessageManager.this.messageDao;
                MessageDelEntry[] messageDelEntryArr = new MessageDelEntry[1];
                NotificationMessage notificationMessage2 = notificationMessage;
                // The stored entry keeps the message's id and its own time, which deleteBefore
                // later compares against the purge cutoff.
                messageDelEntryArr[0] = PatchProxy.isSupport(new Object[0], notificationMessage2, NotificationMessage.changeQuickRedirect, false, "ac06fec3dd6f5ebe5230da606f8b6eef", 4611686018427387904L) ? (MessageDelEntry) PatchProxy.accessDispatch(new Object[0], notificationMessage2, NotificationMessage.changeQuickRedirect, false, "ac06fec3dd6f5ebe5230da606f8b6eef") : new MessageDelEntry(notificationMessage2.messageId, notificationMessage2.time);
                messageDelDao.insert(messageDelEntryArr);
                // Completes without calling onNext, so subscribers receive no Boolean value. An
                // exception from insert escapes call() rather than going to onError.
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public final Observable<MessageDataTypeFilter> observeMessages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ae54faf7ffd8a0ad727bca036ad111d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ae54faf7ffd8a0ad727bca036ad111d");
        }
        return NetworkServiceImpl.getInstance().create(IHomepageRiderService.class).getShowMessageDataType();
    }

    /**
     * True when the store already holds an entry for the card's messageId; observeState's filter
     * uses the same patch key and keeps only cards for which this is false.
     */
    private boolean hasStoredEntry(CardMessage cardMessage) {
        if (PatchProxy.isSupport(new Object[]{cardMessage}, this, changeQuickRedirect, false, "cfd838da317736bf9672ea3eb6c68c06", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cardMessage}, this, changeQuickRedirect, false, "cfd838da317736bf9672ea3eb6c68c06")).booleanValue();
        }
        return !this.messageDao.getById(cardMessage.messageId).isEmpty();
    }
}
