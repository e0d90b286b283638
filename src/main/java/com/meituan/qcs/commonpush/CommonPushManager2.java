/*
 * Routes events from registered push channels to a shared list of listeners through one
 * process-wide instance obtained from getInstance. Channels are kept in a SparseArray keyed by
 * integer id. Every dispatch method first maps the reporting client back to its id with
 * getChannelId, then calls each listener in registration order. Raw messages are also turned into
 * CommonPushMessage objects by the optional parser and passed to the repository, whose callback
 * triggers a second round of listener calls. Channels should be registered before initialize or
 * initializeWithKey, which assign the repository and start only the channels already present.
 */
package com.meituan.qcs.commonpush;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.meituan.qcs.commonpush.interfaces.MessageFetcher;
import com.meituan.qcs.commonpush.interfaces.PushClient;
import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.repo.PushMessageRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public final class CommonPushManager2 {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Kept free of duplicates by addListener; getListeners exposes it so the anonymous repository
   * callback reads the live list when it fires.
   */
  public ArrayList<PushEventListener> listeners;
  /**
   * Changed by updateActiveState by one for each activation or deactivation, so isActive reflects
   * whether any channel is active.
   */
  public int activeCount;
  /**
   * Null until setParser is called; while it is null, dispatchMessage stops after the raw
   * onTagResult round.
   */
  MessageFetcher parser;
  /**
   * Assigned only by initialize or initializeWithKey.
   */
  PushMessageRepository repository;
  /**
   * Maps channel id to client; SparseArray keeps keys sorted, so loops over valueAt visit channels
   * in ascending id order.
   */
  SparseArray<PushClient> channels;

  public static ArrayList getListeners(CommonPushManager2 manager) {
    return manager.listeners;
  }

  private CommonPushManager2() {
    // When PatchProxy.isSupport reports a redirect for this method, accessDispatch runs in its
    // place and the body below is skipped; the same guard opens most methods here.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41b77659b2b89a460a4543a17c3fe3be", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41b77659b2b89a460a4543a17c3fe3be");
      return;
    }
    this.activeCount = 0;
    this.channels = new SparseArray<>();
    this.listeners = new ArrayList<>();
  }

  public static CommonPushManager2 getInstance() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "434be1c554638a4ef30ba476440d93fe", 4611686018427387904L)) {
      return (CommonPushManager2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "434be1c554638a4ef30ba476440d93fe");
    }
    // Returns the single instance built when SingletonHolder is first initialized; the JVM
    // performs that class initialization once, so concurrent first calls see the same object.
    return SingletonHolder.getInstance();
  }

  public final void dispatchMessage(PushClient pushClient, String rawMessage) {
    if (PatchProxy.isSupport(new Object[]{pushClient, rawMessage}, this, changeQuickRedirect, false, "3c2c5be0ebfefb3fc943c469e622c888", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{pushClient, rawMessage}, this, changeQuickRedirect, false, "3c2c5be0ebfefb3fc943c469e622c888");
      return;
    }
    // An unregistered client yields -1, which listeners still receive as the channel id.
    int channelId = getChannelId(pushClient);
    // Listeners are iterated directly, so one that adds or removes a listener from inside its
    // callback can make the iterator throw ConcurrentModificationException.
    Iterator<PushEventListener> it = this.listeners.iterator();
    while (it.hasNext()) {
      it.next().onTagResult(channelId, rawMessage);
    }
    if (this.parser != null) {
      // A null result means the raw text gave no usable message, and no further listener calls
      // happen for it.
      CommonPushMessage message = this.parser.fetchMessage(rawMessage);
      if (message == null) {
        return;
      }
      // The repository is used right after this round, so initialize or initializeWithKey must
      // have run before a parsed message arrives.
      Iterator<PushEventListener> it2 = this.listeners.iterator();
      while (it2.hasNext()) {
        it2.next().onMessageReceived(channelId, message);
      }
      // Listeners hear of the message again only once the repository reports it as new.
      this.repository.saveIfNew(channelId, message, new PushMessageRepository.ResultCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onResult(boolean isNew, CommonPushMessage commonPushMessage) {
          if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isNew ? (byte) 1 : (byte) 0), commonPushMessage}, this, changeQuickRedirect, false, "a27d5bbdada0bdfcb190fd1733b396fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isNew ? (byte) 1 : (byte) 0), commonPushMessage}, this, changeQuickRedirect, false, "a27d5bbdada0bdfcb190fd1733b396fa");
          } else if (isNew) {
            // The listener list is read when the callback fires, so changes made since dispatch
            // began are reflected, while channelId and rawMessage keep the values captured at
            // dispatch.
            Iterator<PushEventListener> it = CommonPushManager2.getListeners(CommonPushManager2.this).iterator();
            while (it.hasNext()) {
              PushEventListener next = it.next();
              next.onMessageClicked(channelId, commonPushMessage);
              next.onTokenResult(channelId, rawMessage);
            }
          }
        }
      });
    }
  }

  public final int getChannelId(PushClient pushClient) {
    if (PatchProxy.isSupport(new Object[]{pushClient}, this, changeQuickRedirect, false, "f513c8628a8f2a029812e3eca8c62813", 4611686018427387904L)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[]{pushClient}, this, changeQuickRedirect, false, "f513c8628a8f2a029812e3eca8c62813")).intValue();
    }
    // SparseArray.indexOfValue compares by identity and returns the first match; if one client is
    // registered under ids 2 and 5, index 0 matches and keyAt gives 2.
    int indexOfValue = this.channels.indexOfValue(pushClient);
    if (indexOfValue == -1) {
      return -1;
    }
    return this.channels.keyAt(indexOfValue);
  }

  @Nullable
  public final PushClient getChannel(int channelId) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(channelId)}, this, changeQuickRedirect, false, "7fe388205d1692ef74f97c3f43ed326b", 4611686018427387904L)) {
      return (PushClient) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(channelId)}, this, changeQuickRedirect, false, "7fe388205d1692ef74f97c3f43ed326b");
    }
    // indexOfKey returns a negative value for an absent id, so an unknown id gives null rather
    // than an exception.
    int indexOfKey = this.channels.indexOfKey(channelId);
    if (indexOfKey < 0) {
      return null;
    }
    return this.channels.valueAt(indexOfKey);
  }

  public final void dispatchToken(PushClient pushClient, String token) {
    if (PatchProxy.isSupport(new Object[]{pushClient, token}, this, changeQuickRedirect, false, "ce41e7aac07bd9955b0c71711de37aec", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{pushClient, token}, this, changeQuickRedirect, false, "ce41e7aac07bd9955b0c71711de37aec");
      return;
    }
    int channelId = getChannelId(pushClient);
    Iterator<PushEventListener> it = this.listeners.iterator();
    while (it.hasNext()) {
      // The token is passed on unchanged, tagged with the channel id, or -1 when the client is
      // unregistered.
      it.next().onAliasResult(channelId, token);
    }
  }

  public final void updateActiveState(PushClient pushClient, boolean active) {
    if (PatchProxy.isSupport(new Object[]{pushClient, Byte.valueOf(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "999777cfdd3edc62fdacf0f69c64bea7", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{pushClient, Byte.valueOf(active ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "999777cfdd3edc62fdacf0f69c64bea7");
      return;
    }
    int channelId = getChannelId(pushClient);
    // Example: activating channel 2 then channel 3 gives activeCount 2; deactivating 3 leaves 1.
    if (active) {
      this.activeCount++;
    } else {
      this.activeCount--;
    }
    Iterator<PushEventListener> it = this.listeners.iterator();
    while (it.hasNext()) {
      // Listeners are told after the count changes, so isActive called from onSwitchResult already
      // reflects this update.
      it.next().onSwitchResult(channelId, active);
    }
  }

  public final boolean isActive() {
    // True only while at least one channel is active.
    return this.activeCount > 0;
  }

  public final void addListener(PushEventListener pushEventListener) {
    if (PatchProxy.isSupport(new Object[]{pushEventListener}, this, changeQuickRedirect, false, "f41ed7d320fe234f114a7ddb43fb366e", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{pushEventListener}, this, changeQuickRedirect, false, "f41ed7d320fe234f114a7ddb43fb366e");
    } else if (!this.listeners.contains(pushEventListener)) {
      this.listeners.add(pushEventListener);
    }
  }

  public final void removeListener(PushEventListener pushEventListener) {
    if (PatchProxy.isSupport(new Object[]{pushEventListener}, this, changeQuickRedirect, false, "d07d3679cf0c1d329627d3a20c5bbbcb", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{pushEventListener}, this, changeQuickRedirect, false, "d07d3679cf0c1d329627d3a20c5bbbcb");
    } else {
      // ArrayList.remove drops only the first equal element; because addListener prevents
      // duplicates, that removes the listener entirely.
      this.listeners.remove(pushEventListener);
    }
  }

  public final void setParser(MessageFetcher messageFetcher) {
    // Can be replaced at any time; passing null turns off parsing in dispatchMessage.
    this.parser = messageFetcher;
  }

  public final void registerChannel(int channelId, PushClient pushClient) {
    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(channelId), pushClient}, this, changeQuickRedirect, false, "d9128d24a98216da24db932add06d8d8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(channelId), pushClient}, this, changeQuickRedirect, false, "d9128d24a98216da24db932add06d8d8");
    } else {
      // put replaces any client already stored under the same id, after which getChannel no longer
      // returns the old client.
      this.channels.put(channelId, pushClient);
    }
  }

  public final void setAllEnabled(boolean enabled) {
    if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0e85ab8d2da7c2122036977bdab7ab4b", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0e85ab8d2da7c2122036977bdab7ab4b");
      return;
    }
    // Only channels registered at the time of the call are switched; one registered later keeps
    // its own state.
    for (int i = 0; i < this.channels.size(); i++) {
      this.channels.valueAt(i).setEnabled(enabled);
    }
  }

  public final void initialize(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7f44631d6e79145018b715526f9f5981", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7f44631d6e79145018b715526f9f5981");
      return;
    }
    // Assigning the repository first means a message dispatched while a channel's init runs
    // already finds it set.
    this.repository = PushMessageRepository.getInstance(context);
    // Each client's init is called in ascending id order; channels registered afterwards are never
    // started by this loop.
    for (int i = 0; i < this.channels.size(); i++) {
      this.channels.valueAt(i).init(context);
    }
  }

  public final void initializeWithKey(Context context, String key) {
    if (PatchProxy.isSupport(new Object[]{context, key}, this, changeQuickRedirect, false, "c845a50ddc6cb90fc4d20ce7ab15efc2", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{context, key}, this, changeQuickRedirect, false, "c845a50ddc6cb90fc4d20ce7ab15efc2");
      return;
    }
    this.repository = PushMessageRepository.getInstance(context);
    for (int i = 0; i < this.channels.size(); i++) {
      // Unlike initialize, each channel gets register with the key instead of init.
      this.channels.valueAt(i).register(context, key);
    }
  }

  static final class SingletonHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the holder class initializes, which happens on the first getInstance call
     * rather than when CommonPushManager2 itself loads.
     */
    private static CommonPushManager2 instance = new CommonPushManager2();

    public SingletonHolder() {
    }

    public static CommonPushManager2 getInstance() {
      return instance;
    }
  }
}
