/*
 * Keeps a local record of workbench message IDs and of the list of message types, doing storage
 * work on the io scheduler and returning results on the Android main thread. saveMessage inserts
 * an ID with its time through messageStore, queryMessages reads every stored ID back to a
 * ListListener, and cleanOldWorkbenchMessage starts a background cleanup. Message types start from
 * HomePageUrls, are written by saveMessageTypes through a single tracked subscription, and are
 * reread as JSON from preferences by getMessageTypes. One shared instance comes from getInstance,
 * so all callers share the same store, cached types and subscriptions.
 */
package com.meituan.qcs.r.module.homepage.agency;

import android.text.TextUtils;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.api.listener.ListListener;
import com.meituan.qcs.r.module.homepage.flavor.HomePageUrls;
import com.meituan.qcs.rider.module.homepage.room.QcsDatabaseContract;
import com.meituan.qcs.r.module.homepage.room.delegate.MessageDelStateDelegateImpl;
import com.meituan.qcs.r.module.homepage.room.entry.MessageDelEntry;
import com.meituan.qcs.r.module.network.callback.ApiCallback;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class WorkBenchMsgAgency {

    /**
     * When a redirect is set and accepts a method, that method's arguments go to accessDispatch
     * and its own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "WorkBenchMsgAgency";
    /**
     * The store behind every insert and read; it is created once, in the constructor.
     */
    QcsDatabaseContract.DaoAccess.MessageDelDao messageStore;
    /**
     * Cached message types: the list starts as the one from HomePageUrls and is replaced by
     * getMessageTypes whenever the stored JSON parses to a list.
     */
    public List<String> messageTypes;
    public CompositeSubscription subscriptions;
    /**
     * The latest type save, whether pending or finished, kept so that the next save can take it
     * out of subscriptions.
     */
    private Subscription lastSaveSubscription;

    /**
     * Private, so the only instance is Holder.INSTANCE.
     */
    private WorkBenchMsgAgency() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6c9aa462f9a3ed0f7349178b2aecf1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6c9aa462f9a3ed0f7349178b2aecf1c");
            return;
        }
        messageStore = new MessageDelStateDelegateImpl();
        subscriptions = new CompositeSubscription();
        messageTypes = HomePageUrls.getNotificationTypes();
    }

    public static WorkBenchMsgAgency getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Ignores a null map, a missing key, or a null or empty msgId. When the keys are present,
     * msgId must be a String and time a non-null Long, or the cast or unboxing throws. Example:
     * {msgId: "m1", time: 1000L} stores entry (m1, 1000) off the main thread.
     */
    public final void saveMessage(Map map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a1e06ee0f9aa8e9ff888698a4fb18f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a1e06ee0f9aa8e9ff888698a4fb18f5");
        } else if (map != null && map.containsKey("msgId") && map.containsKey("time")) {
            if (map.get("msgId") == null) {
                return;
            }
            final String str = (String) map.get("msgId");
            if (TextUtils.isEmpty(str)) {
                return;
            }
            final long longValue = ((Long) map.get("time")).longValue();
            // The TRUE seed only starts the chain: the insert runs on an io thread, and
            // onCleanupResult receives its result on the main thread.
            Observable.just(Boolean.TRUE).subscribeOn(Schedulers.io()).map(success -> insertMessage(str, longValue, success))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> onCleanupResult(result));
        }
    }

    /**
     * The incoming flag does not change what is stored; TRUE is returned once insert returns.
     */
    private Boolean insertMessage(String msgId, long time, Boolean success) {
        Object[] objArr = {msgId, new Long(time), success};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfba67753501ed23fb992171e27122f2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfba67753501ed23fb992171e27122f2");
        }
        this.messageStore.insert(new MessageDelEntry[]{new MessageDelEntry(msgId, time)});
        return Boolean.TRUE;
    }

    public final void queryMessages(final ListListener listListener) {
        Object[] objArr = {listListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "034f3da48574fd9417ea6b20a653af9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "034f3da48574fd9417ea6b20a653af9f");
        } else {
            // The empty seed list only starts the chain. collectMessageIds ignores it and builds
            // its own list on an io thread, and the listener is called on the main thread.
            Observable.just((List) new ArrayList()).subscribeOn(Schedulers.io()).map(list -> collectMessageIds(list))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> notifyListener(listListener, list));
        }
    }

    /**
     * Copies each entry's id in store order. A null or empty result from getAll yields an empty
     * list, never null. Example: entries (a, 10) and (b, 20) give [a, b].
     */
    private List collectMessageIds(List list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a2dee27c404b08f4cf3fcaaa56e5bd5e", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a2dee27c404b08f4cf3fcaaa56e5bd5e");
        }
        List<MessageDelEntry> entries = this.messageStore.getAll();
        List ids = new ArrayList<>();
        if (entries != null && entries.size() != 0) {
            for (int i = 0; i < entries.size(); i++) {
                ids.add(entries.get(i).id);
            }
            return ids;
        }
        return ids;
    }

    /**
     * A null listener means the result is dropped.
     */
    private static void notifyListener(ListListener listener, List list) {
        Object[] objArr = {listener, list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "00f3e4a1cd7a5a3d84f9c920de772d50", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "00f3e4a1cd7a5a3d84f9c920de772d50");
        } else if (listener != null) {
            listener.onResult(list);
        }
    }

    /**
     * Hands the list to persistMessageTypes, whose write is scheduled on an io thread, so this
     * returns before the write finishes.
     */
    public final void saveMessageTypes(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b59e4cc00dbbfcf536697977db2cd937", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b59e4cc00dbbfcf536697977db2cd937");
        } else {
            persistMessageTypes(list);
        }
    }

    public final List<String> getMessageTypes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ae2b93da766ac6ac1cf5d6a44974a359", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ae2b93da766ac6ac1cf5d6a44974a359");
        }
        // An absent key yields the empty string, which Gson parses to null, so the cached list is
        // kept. Example: a stored ["a","b"] parses to a two-element list that replaces
        // messageTypes.
        String string = PreferenceStore.getDefault().getString("homepage_message_types", "");
        List<String> fromJson = GsonHolder.getGson().fromJson(string, new MessageTypesTypeToken(this).getType());
        Logger.trace(TAG, "getHomepageMessageTypesFromSp: " + string);
        if (fromJson != null && fromJson != this.messageTypes) {
            this.messageTypes = fromJson;
        }
        return this.messageTypes;
    }

    private void persistMessageTypes(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e8a6bb4e6012ffe7c037e9fcf8157d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e8a6bb4e6012ffe7c037e9fcf8157d0");
        } else {
            // The latest write replaces the previous one in subscriptions, so unsubscribing that
            // composite cancels it if still pending.
            if (this.lastSaveSubscription != null) {
                this.subscriptions.remove(this.lastSaveSubscription);
            }
            // The new subscription is recorded in lastSaveSubscription before it is added, so the
            // next call can find it and remove it; SaveMessageTypesAction receives this agency and
            // the list.
            this.lastSaveSubscription = Observable.create(new SaveMessageTypesAction(this, list)).subscribeOn(Schedulers.io()).subscribe();
            this.subscriptions.add(this.lastSaveSubscription);
        }
    }

    /**
     * The cleanup subscription is neither stored nor added to subscriptions, so nothing in this
     * class can cancel it; ApiCallback.empty() receives its result.
     */
    public final void cleanOldWorkbenchMessage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a44955d8908731317c2a52e7cecba49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a44955d8908731317c2a52e7cecba49");
        } else {
            // drops stored entries older than three days, off the main thread
            (Observable.create(new CleanupOldMessagesAction(this)).subscribeOn(Schedulers.io())).subscribe(ApiCallback.empty());
        }
    }

    /**
     * The main-thread end of saveMessage's chain; apart from the redirect check, it takes no
     * action on the result.
     */
    private static void onCleanupResult(Boolean result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e4d3499bf8c198247e82120b15b850ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e4d3499bf8c198247e82120b15b850ae");
        }
    }

    public static final class Holder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The JVM initialises Holder on first access, which is the first getInstance call, so the
         * instance is built lazily and exactly once, even with concurrent callers.
         */
        public static final WorkBenchMsgAgency INSTANCE = new WorkBenchMsgAgency();
    }
}
