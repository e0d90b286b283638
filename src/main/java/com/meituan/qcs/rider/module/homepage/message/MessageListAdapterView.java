/*
 * Shows the homepage workbench's message section inside a shared RecyclerView adapter: a list of
 * top messages followed by a list of card messages, placed after HEADER_COUNT rows that come
 * before this section. A MessageContract presenter pushes data through showState, showBanner and
 * showNotice. These change the two lists and, once onAttachedToRecyclerView has stored the shared
 * adapter, send it change notifications. createViewHolder and bindViewHolder map shared positions
 * back to list indexes through toTopIndex and getMessageIndex. Top messages carrying an
 * EmptyDrivingDispatchMessage get an Rx timer of ttl milliseconds that removes them on the main
 * thread. Close buttons lead to removeItemAt and the presenter's handleMessage, and row or button
 * clicks with a URL report to the tracker and open the web view service.
 */
package com.meituan.qcs.rider.module.homepage.message;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.qcs.driver.module.homepage.model.CardCommon;
import com.meituan.qcs.driver.module.homepage.model.CardMessage;
import com.meituan.qcs.driver.module.homepage.model.EmptyDrivingDispatchMessage;
import com.meituan.qcs.driver.module.homepage.model.HomeMessage;
import com.meituan.qcs.driver.module.homepage.model.MessageList;
import com.meituan.qcs.driver.module.homepage.model.NotificationMessage;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.homepage.workbench.SectionAdapter;
import com.meituan.qcs.r.module.homepage.workbench.animator.MessageItemAnimator;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;

/**
 * Acts both as the presenter's view and as one section of a larger adapter. The shared adapter
 * owns the positions, so every position this class receives or sends includes the HEADER_COUNT
 * rows before the section and, for card rows, the top rows as well.
 */
public final class MessageListAdapterView implements MessageContract.View, SectionAdapter {
    /**
     * Passed to PatchProxy.isSupport and PatchProxy.accessDispatch at the start of most methods
     * here; the anonymous observers and holders declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * uiType values. The binding code compares against the same strings as literals: "2" for the
     * guide button and business reporting, and "3" for the image card.
     */
    public static final String TYPE_TEXT = "1";
    public static final String TYPE_BIZ = "2";
    public static final String TYPE_IMAGE = "3";
    private static final String TAG = "WorkBench-MessageListAdapterView";

    /**
     * View types for this section. createViewHolder builds a TopMessageViewHolder for
     * SECTION_HEADER and a MessageViewHolder for any other type.
     */
    private static final int SECTION_HEADER = 3;
    private static final int SECTION_MESSAGE = 4;
    /**
     * Number of shared-adapter rows ahead of this section. Every list index here is shifted by it,
     * so top index 0 is adapter position 3 and, with no top messages, card index 0 is also
     * position 3.
     */
    private static final int HEADER_COUNT = 3;

    /**
     * Used to open web views, to load card images with Picasso, and to convert dp values in both
     * holders.
     */
    Context context;

    /**
     * The shared adapter, set in onAttachedToRecyclerView and cleared in
     * onDetachedFromRecyclerView. While it is null, list changes happen without any notification.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Its direction field is set before banner and notice insertions are announced: 3 for banners,
     * 4 for notices.
     */
    private MessageItemAnimator animator;
    /**
     * Set through setPresenter. It gets attach and detach calls and every message removed by
     * removeItemAt.
     */
    private MessageContract.Presenter presenter;

    /**
     * Top rows, shown before the cards. showState swaps in the MessageList's own list object
     * instead of copying into this one.
     */
    @NonNull
    public List<HomeMessage> topMessages;

    /**
     * Card rows after the top rows. showState also replaces this list object with the one from the
     * new MessageList.
     */
    @NonNull
    public List<CardMessage> messages;

    /**
     * Looked up once in the constructor. When it is null, clicks still report to the tracker but
     * open nothing.
     */
    @Nullable
    IWebViewService webViewService;

    /**
     * Starts with empty lists so getItemCount and the binders work before the first showState.
     */
    public MessageListAdapterView(Context context, MessageItemAnimator animator) {
        // Most methods open with this check. When PatchProxy.isSupport accepts the call,
        // accessDispatch handles it and the body below is skipped, so here the fields would stay
        // unset.
        if (PatchProxy.isSupport(new Object[]{context, animator}, this, changeQuickRedirect, false,
                "10f42f5ac156821695ce3cb1a56980d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, animator}, this, changeQuickRedirect, false,
                    "10f42f5ac156821695ce3cb1a56980d1");
            return;
        }
        this.messages = new LinkedList<>();
        this.topMessages = new LinkedList<>();
        // Resolved once per instance, not per click, so every row shares the same service.
        this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        this.context = context;
        this.animator = animator;
    }

    /**
     * The cast throws ClassCastException unless the presenter is a MessageContract.Presenter.
     * onAttachedToRecyclerView only reports attachment if this was called first.
     */
    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = (MessageContract.Presenter) presenter;
    }

    /**
     * Calls start and then refresh on the presenter. It then reports trackUiTypeLeave for every
     * non-null card message, using the card's uiType, or an empty string when cardCommon is
     * missing.
     */
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "038ec25816c939e59134a55aa0ec75b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "038ec25816c939e59134a55aa0ec75b2");
            return;
        }
        // Without a presenter only the tracking loop runs.
        if (this.presenter != null) {
            this.presenter.start();
            this.presenter.refresh();
        }
        for (CardMessage message : messages) {
            if (message != null) {
                HomepageWorkbenchTracker.getInstance()
                        .trackUiTypeLeave(message.messageId,
                                message.cardCommon != null ? message.cardCommon.uiType : "");
            }
        }
    }

    /**
     * Left empty; the lists and rows stay as they are.
     */
    @Override
    public void showEmpty() {
    }

    /**
     * Makes message the only top message. When top messages already exist, their timers are
     * cancelled, the list is cleared, and the removal at HEADER_COUNT is announced before the
     * insertion at the same position. An EmptyDrivingDispatchMessage payload then gets a
     * ttl-millisecond timer that calls removeTopMessage on the main thread.
     */
    @Override
    public void showBanner(HomeMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false,
                "994ec2148f4dbed604dc63c0deeaab5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false,
                    "994ec2148f4dbed604dc63c0deeaab5c");
            return;
        }
        if (adapter != null) {
            animator.direction = 3;
            if (topMessages.isEmpty()) {
                topMessages.add(0, message);
            } else {
                // Timers are cancelled before the old messages are dropped, so a late timer cannot
                // later call removeTopMessage with the id of a message that is no longer shown.
                for (HomeMessage old : topMessages) {
                    if (old != null && old.subscription != null && !old.subscription.isUnsubscribed()) {
                        old.subscription.unsubscribe();
                    }
                }
                topMessages.clear();
                adapter.notifyItemRemoved(HEADER_COUNT);
                topMessages.add(0, message);
            }
            // Both branches end with the new banner at index 0, which is shared position
            // HEADER_COUNT.
            adapter.notifyItemInserted(HEADER_COUNT);
        }
        // Reported only while the app is in the foreground, and with an empty uiType.
        if (ActivityTracker.getInstance().isForeground()) {
            HomepageWorkbenchTracker.getInstance().trackUiTypeLeave(message.messageId, "");
        }
        // ttl is read as milliseconds. observeOn moves completion to the main thread because
        // removeTopMessage changes the list and notifies the adapter, which must happen on the UI
        // thread.
        if (message.messageData != null && message.messageData.data instanceof EmptyDrivingDispatchMessage) {
            // The subscription is kept on the message itself so replacement, removal and detach
            // can cancel it.
            message.subscription = Observable
                    .timer((((EmptyDrivingDispatchMessage) message.messageData.data).ttl),
                            TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCompleted() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                                    "a168528bd16c789be4a1160bee80b77d", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                        "a168528bd16c789be4a1160bee80b77d");
                            } else {
                                removeTopMessage(message);
                            }
                        }

                        // Errors are ignored. The message then stays until it is closed or
                        // replaced.
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }
    }

    /**
     * Matches by messageId rather than by identity, so an equal copy of the message in the list is
     * also removed when the timer fires.
     */
    private void removeTopMessage(HomeMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false,
                "b99e8a6dbc53251f946f91647470584c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false,
                    "b99e8a6dbc53251f946f91647470584c");
            return;
        }
        // Converts each matching list index back to a shared position for removeItemAt, which also
        // cancels the timer and informs the presenter.
        for (int i = 0; i < topMessages.size(); i++) {
            if (TextUtils.equals(topMessages.get(i).messageId, message.messageId)) {
                removeItemAt(toAdapterPosition(i));
            }
        }
    }

    /**
     * Adds the card at the front of messages even without an adapter. With one, the insertion is
     * announced at the first card position, HEADER_COUNT plus the number of top messages; with one
     * top message that is 3 + 1 = 4.
     */
    @Override
    public void showNotice(CardMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false,
                "6653a76942ae9141818eb7a1f00b95d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false,
                    "6653a76942ae9141818eb7a1f00b95d2");
            return;
        }
        messages.add(0, message);
        if (adapter != null) {
            animator.direction = 4;
            adapter.notifyItemInserted(getHeaderCount(0));
        }
        // Reported only while the app is in the foreground, with the card's uiType or an empty
        // string when cardCommon is missing.
        if (ActivityTracker.getInstance().isForeground()) {
            HomepageWorkbenchTracker.getInstance()
                    .trackUiTypeLeave(message.messageId,
                            message.cardCommon != null ? message.cardCommon.uiType : "");
        }
    }

    /**
     * Replaces both sections from a full MessageList. A null list clears both lists and refreshes
     * the whole adapter. Otherwise the pending timers of the old top messages are cancelled first,
     * and the new lists are taken over as they are. Each top message with an
     * EmptyDrivingDispatchMessage payload gets its own ttl timer, and notifyDataSetChanged redraws
     * everything.
     */
    @Override
    public void showState(MessageList list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false,
                "b6f2be2404cf463382ab51c0af0098ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false,
                    "b6f2be2404cf463382ab51c0af0098ce");
            return;
        }
        // A null list is treated as "nothing to show" rather than as an error.
        if (list == null) {
            if (this.topMessages != null) {
                this.topMessages.clear();
            }
            if (this.messages != null) {
                this.messages.clear();
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            return;
        }

        // Cancelled before topMessages is reassigned, because after the assignment the old
        // messages and their subscriptions are no longer reachable from here.
        for (HomeMessage old : this.topMessages) {
            if (old != null && old.subscription != null && !old.subscription.isUnsubscribed()) {
                old.subscription.unsubscribe();
            }
        }
        this.topMessages = list.topMessageList;
        if (!this.topMessages.isEmpty()) {
            // message is final so each anonymous observer captures its own message for
            // removeTopMessage.
            for (final HomeMessage message : topMessages) {
                if (message != null && message.messageData != null) {
                    if (message.messageData.data instanceof EmptyDrivingDispatchMessage) {
                        message.subscription = Observable
                                .timer((((EmptyDrivingDispatchMessage) message.messageData.data).ttl),
                                        TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onCompleted() {
                                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                                                "4315e4df5c35a6dd02a1834cb84b2049", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                                                    "4315e4df5c35a6dd02a1834cb84b2049");
                                        } else {
                                            removeTopMessage(message);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                    }
                                });
                    }
                }
            }
        }
        // One notifyDataSetChanged covers both lists, since their sizes and contents may both
        // differ from what the adapter last laid out.
        this.messages = list.messageList;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only reports the message to the tracker through reportUiType; nothing is added to the lists.
     * The uiType comes from cardCommon for a CardMessage and is empty for other
     * NotificationMessage types or a missing cardCommon.
     */
    @Override
    public void showMessage(NotificationMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false,
                "3fe2f3a9a7a55f3a7b32809a453338c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false,
                    "3fe2f3a9a7a55f3a7b32809a453338c0");
            return;
        }
        String uiType = "";
        if (message instanceof CardMessage) {
            CardCommon cardCommon = ((CardMessage) message).cardCommon;
            if (cardCommon != null) {
                uiType = cardCommon.uiType;
            }
        }
        HomepageWorkbenchTracker.getInstance().reportUiType(message.messageId, uiType);
    }

    /**
     * Removes the row at a shared adapter position from whichever list it falls in. Negative
     * positions, including RecyclerView.NO_POSITION from a holder that is no longer laid out, are
     * ignored. With HEADER_COUNT 3 and one top message, position 3 maps to top index 0, and
     * position 5 lies past the top section and maps to card index 5 - 3 - 1 = 1.
     */
    void removeItemAt(int adapterPosition) {
        if (PatchProxy.isSupport(new Object[]{adapterPosition}, this, changeQuickRedirect, false,
                "bad3e00de7247cb3946966a991b25d38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapterPosition}, this, changeQuickRedirect, false,
                    "bad3e00de7247cb3946966a991b25d38");
            return;
        }
        if (adapterPosition < 0) {
            return;
        }
        // A position below HEADER_COUNT gives a negative top index and is dropped by the next
        // check without trying the card section.
        if (toTopIndex(adapterPosition) < topMessages.size()) {
            if (toTopIndex(adapterPosition) < 0) {
                return;
            }
            // The item leaves the list before notifyItemRemoved, because RecyclerView expects the
            // data to have changed when it is notified. The presenter then gets the removed
            // message.
            HomeMessage removed = topMessages.remove(toTopIndex(adapterPosition));
            if (presenter != null) {
                presenter.handleMessage(removed);
            }
            if (adapter != null) {
                adapter.notifyItemRemoved(adapterPosition);
            }
            // Cancelling the timer keeps it from later trying to remove the same message id again.
            if (removed.subscription != null && !removed.subscription.isUnsubscribed()) {
                removed.subscription.unsubscribe();
            }
        } else if (getMessageIndex(adapterPosition) < messages.size()) {
            if (getMessageIndex(adapterPosition) < 0) {
                return;
            }
            CardMessage removed = messages.remove(getMessageIndex(adapterPosition));
            if (presenter != null) {
                presenter.handleMessage(removed);
            }
            if (adapter != null) {
                adapter.notifyItemRemoved(adapterPosition);
                // Rebinds the rows after the removed one. Their positions shift down by one, and
                // the close buttons read their position when clicked.
                adapter.notifyItemRangeChanged(adapterPosition, messages.size());
            }
        }
    }

    /**
     * Layout ids come from FlavorLayoutHelper, so each flavor inflates its own top and card
     * layouts. attachToRoot is false because RecyclerView attaches the row itself.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type) {
        if (PatchProxy.isSupport(new Object[]{parent, type}, this, changeQuickRedirect, false,
                "9f7af0dbf1b69c8d104004ad6524faf5", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy
                    .accessDispatch(new Object[]{parent, type}, this, changeQuickRedirect, false,
                            "9f7af0dbf1b69c8d104004ad6524faf5");
        }
        // Any type other than SECTION_HEADER gets a card holder.
        if (type == SECTION_HEADER) {
            return new TopMessageViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(FlavorLayoutHelper
                            .getInstance().getMessageWorkbenchTopLayout(), parent, false));
        }
        return new MessageViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(FlavorLayoutHelper
                        .getInstance().getMessageWorkbenchLayout(), parent, false));
    }

    /**
     * Recomputes the type from the position instead of reading the holder's type. The casts
     * therefore hold only while the lists match what the adapter last laid out. A top row reads
     * topMessages at position - HEADER_COUNT, and a card row reads messages at getMessageIndex.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false,
                "ce36a0147a999322dbadc16ab05f2be0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false,
                    "ce36a0147a999322dbadc16ab05f2be0");
            return;
        }
        int type = getViewTypeAt(position);
        if (type == SECTION_HEADER) {
            ((TopMessageViewHolder) holder).bindTopMessage(
                    topMessages.get(toTopIndex(position)));
        } else {
            ((MessageViewHolder) holder).bindMessage(
                    messages.get(getMessageIndex(position)));
        }
    }

    /**
     * No per-row work on attach or detach. Timers belong to the messages, not to the holders.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Counts only this section's own rows; the HEADER_COUNT rows before it are not included.
     */
    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "24f1688e21b40afe05fdfe32b3a76581", 4611686018427387904L)) {
            return ((Integer) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false,
                            "24f1688e21b40afe05fdfe32b3a76581")).intValue();
        }
        return messages.size() + topMessages.size();
    }

    /**
     * Takes a card index, not an adapter position, and returns null for anything outside messages.
     * This lets the click listener ignore top rows: with one top message, position 3 gives index
     * -1 and so null.
     */
    @Nullable
    private CardMessage getMessageItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false,
                "9118eeb4ba895e31ccb7b4f85751c9df", 4611686018427387904L)) {
            return (CardMessage) PatchProxy
                    .accessDispatch(new Object[]{position}, this, changeQuickRedirect, false,
                            "9118eeb4ba895e31ccb7b4f85751c9df");
        }
        if (position < 0 || position >= messages.size()) {
            return null;
        }
        return messages.get(position);
    }

    /**
     * Takes a shared position. With two top messages, positions 3 and 4 are top rows (3 - 3 = 0
     * and 4 - 3 = 1), and position 5 is not (5 - 3 = 2).
     */
    public boolean isTopMessagePosition(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false,
                "0c01893801708faf1295cb45cd72c7d4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(new Object[]{position}, this, changeQuickRedirect, false,
                            "0c01893801708faf1295cb45cd72c7d4")).booleanValue();
        }
        return !topMessages.isEmpty() && (position - HEADER_COUNT < topMessages.size());
    }

    /**
     * Used by bindViewHolder to pick which list and holder cast apply to a position.
     */
    private int getViewTypeAt(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false,
                "c2a7eef9e6be67c652a5b8dc46e497c6", 4611686018427387904L)) {
            return ((Integer) PatchProxy
                    .accessDispatch(new Object[]{position}, this, changeQuickRedirect, false,
                            "c2a7eef9e6be67c652a5b8dc46e497c6")).intValue();
        }
        if (isTopMessagePosition(position)) {
            return SECTION_HEADER;
        } else {
            return SECTION_MESSAGE;
        }
    }

    /**
     * Shared position to top-list index, e.g. 4 becomes 1.
     */
    private int toTopIndex(int position) {
        return position - HEADER_COUNT;
    }

    /**
     * Top-list index to shared position, e.g. 1 becomes 4; removeTopMessage uses it to call
     * removeItemAt.
     */
    private int toAdapterPosition(int topMessageIndex) {
        return topMessageIndex + HEADER_COUNT;
    }

    /**
     * Returns the shared position of the first card row: HEADER_COUNT when there are no top
     * messages, otherwise HEADER_COUNT plus their count.
     */
    private int getHeaderCount(int type) {
        if (PatchProxy.isSupport(new Object[]{0}, this, changeQuickRedirect, false,
                "70a0840afbf55a71e6d287e615f21a5c", 4611686018427387904L)) {
            return ((Integer) PatchProxy
                    .accessDispatch(new Object[]{0}, this, changeQuickRedirect, false,
                            "70a0840afbf55a71e6d287e615f21a5c")).intValue();
        }
        if (topMessages.isEmpty()) {
            return HEADER_COUNT;
        } else {
            return HEADER_COUNT + topMessages.size();
        }
    }

    /**
     * Maps a position in the card rows back to a card index by subtracting HEADER_COUNT and the
     * number of top messages; position 6 with two top messages gives card index 1. Results can be
     * negative or past the end, so callers range-check them.
     */
    int getMessageIndex(int adapterPosition) {
        if (PatchProxy.isSupport(new Object[]{adapterPosition}, this, changeQuickRedirect, false,
                "463982c20fc4f5417bc5052ae0d7a405", 4611686018427387904L)) {
            return ((Integer) PatchProxy
                    .accessDispatch(new Object[]{adapterPosition}, this, changeQuickRedirect, false,
                            "463982c20fc4f5417bc5052ae0d7a405")).intValue();
        }
        if (topMessages.isEmpty()) {
            return adapterPosition - HEADER_COUNT;
        } else {
            return adapterPosition - HEADER_COUNT - topMessages.size();
        }
    }

    /**
     * Stores the shared adapter that every later notification goes through and installs a row
     * click listener on the RecyclerView. It tells the presenter the view is attached if
     * setPresenter already ran.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView,
            RecyclerView.Adapter mainAdapter) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, mainAdapter}, this, changeQuickRedirect,
                false, "41c921dc1a40daadf42f9fc1d00ee619", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, mainAdapter}, this, changeQuickRedirect,
                    false, "41c921dc1a40daadf42f9fc1d00ee619");
            return;
        }
        this.adapter = mainAdapter;
        ItemClickHelper.attach(recyclerView)
                .onItemClickListener = new ItemClickHelper.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClicked(RecyclerView parent, int position, View child) {
                if (PatchProxy.isSupport(new Object[]{parent, position, child}, this, changeQuickRedirect,
                        false, "dc4350587022b12801ed8e08fb804f7a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{parent, position, child}, this,
                            changeQuickRedirect, false, "dc4350587022b12801ed8e08fb804f7a");
                    return;
                }
                // The position is mapped as a card row whatever section was clicked; top rows come
                // out of range and are dropped by the null check.
                CardMessage cardMessage = getMessageItem(getMessageIndex(position));
                if (cardMessage == null) {
                    return;
                }
                handleMessageClick(cardMessage);
            }
        };
        if (presenter != null) {
            presenter.onAttachView(MessageListAdapterView.this);
        }
    }

    /**
     * Ignores cards for which isOldVersionSupported() is true or that have no url. Otherwise it
     * reports the click with the card's uiType, then replaces the url's scheme with the one from
     * the homepage menu config and opens the result. Host, path and query stay as they were.
     */
    private void handleMessageClick(CardMessage cardMessage) {
        if (PatchProxy.isSupport(new Object[]{cardMessage}, this, changeQuickRedirect, false,
                "9f3e3bbaa1d0abbdbc5c1a69de7dd3c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cardMessage}, this, changeQuickRedirect, false,
                    "9f3e3bbaa1d0abbdbc5c1a69de7dd3c5");
            return;
        }
        if (cardMessage.isOldVersionSupported() || TextUtils.isEmpty(cardMessage.url)) {
            return;
        }
        String uiType = "";
        if (cardMessage.cardCommon != null) {
            uiType = cardMessage.cardCommon.uiType;
        }
        HashMap<String, String> map = new HashMap<>();
        // For uiType "2" the report also carries bizMsgId and bizMsgType, with a null value sent
        // as an empty string.
        if (TextUtils.equals("2", uiType)) { //商务类型上报
            String bizMsgId = cardMessage.bizMsgId != null ? cardMessage.bizMsgId : "";
            String bizMsgType = cardMessage.bizMsgType != null ? cardMessage.bizMsgType : "";
            map.put("bizMsgId", bizMsgId);
            map.put("bizMsgType", bizMsgType);
        }
        HomepageWorkbenchTracker.getInstance()
                .reportPushMessage(cardMessage.messageId, uiType, map);
        // The report above is sent even when no web view service exists.
        if (webViewService != null) {
            String url = Uri.parse(cardMessage.url).buildUpon()
                    .scheme(HomePageProvider.getInstance().getMenuConfig().getScheme())
                    .build()
                    .toString();

            Logger.trace(TAG, "url:" + url);
            webViewService.openWebView(context, url);
        }
    }

    /**
     * Reverses the attach step. The presenter is told first, and the adapter is dropped so later
     * list changes send no notifications. Then every pending top-message timer is unsubscribed so
     * none fires into a detached section.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView,
            RecyclerView.Adapter mainAdapter) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, mainAdapter}, this, changeQuickRedirect,
                false, "bea59020b662bc92532dff28cf319b54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, mainAdapter}, this, changeQuickRedirect,
                    false, "bea59020b662bc92532dff28cf319b54");
            return;
        }
        if (presenter != null) {
            presenter.onDetachView(MessageListAdapterView.this);
        }
        this.adapter = null;
        if (!topMessages.isEmpty()) {
            for (final HomeMessage message : topMessages) {
                if (message.subscription != null && !message.subscription.isUnsubscribed()) {
                    message.subscription.unsubscribe();
                }
            }
        }
    }

    /**
     * Holds the views of a card row. They are looked up once here, and the binders null-check most
     * of them because a flavor's layout may not contain every id.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;
        private TextView messageView;
        private TextView timeView;
        private TextView providerView;
        private TextView tagView;
        private ImageButton closeButton;
        private TextView buttonView;
        private View dividerView;
        private ImageView imageView;
        private View wrapperView;
        private View reTagView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{MessageListAdapterView.this, itemView}, this, changeQuickRedirect, false,
                    "ab7842d8d884efdefc435ee0b5b8e87e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MessageListAdapterView.this, itemView}, this, changeQuickRedirect, false,
                        "ab7842d8d884efdefc435ee0b5b8e87e");
                return;
            }
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            messageView = (TextView) itemView.findViewById(R.id.tv_message);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            providerView = (TextView) itemView.findViewById(R.id.tv_provider);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            closeButton = (ImageButton) itemView.findViewById(R.id.btn_close);
            // The close button removes this row through closeItem.
            closeButton.setOnClickListener(view -> onCloseClicked(view));
            buttonView = (TextView) itemView.findViewById(R.id.btn_message);
            dividerView = itemView.findViewById(R.id.divider);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            wrapperView = itemView.findViewById(R.id.message_wrapper);
            // Only the Roc layout has a re_tag view. Each card holder keeps its own.
            if (FlavorLayoutHelper.getInstance()
                    .isRoc()) {
                reTagView = itemView.findViewById(R.id.re_tag);
            }
        }

        /**
         * Forwards the click to closeItem; the clicked view itself is not used.
         */
        private void onCloseClicked(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                    "8b082f53913d6e8383a73d56b940d63e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                        "8b082f53913d6e8383a73d56b940d63e");
                return;
            }
            closeItem();
        }

        /**
         * Sets or hides every part of the row on each bind, because the holder is reused for other
         * cards. The tag shows only for a non-empty messageDataTypeName on a card whose uiType is
         * not "3". The provider shows only when the driver's vehicle type is above 1 and
         * providerTag is non-empty.
         */
        private void bindMessage(CardMessage message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false,
                    "e8a8d9c49c1518d49150648d4ae75c9f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false,
                        "e8a8d9c49c1518d49150648d4ae75c9f");
                return;
            }
            if (message.cardCommon != null && !TextUtils
                    .isEmpty(message.cardCommon.messageDataTypeName) && !TextUtils
                    .equals(message.cardCommon.uiType, "3")) {
                showTag(message.cardCommon.messageDataTypeName);
            } else {
                hideTag();
            }
            bindContent(message);
            if (DriverManagerImpl.getInstance().getDriver().getVehicleType() > 1
                    && message.cardCommon != null && !TextUtils
                    .isEmpty(message.cardCommon.providerTag)) {
                showProvider(message.cardCommon.providerTag);
            } else {
                hideProvider();
            }
            bindButton(message);
            bindImage(message);
        }

        /**
         * The tag text is cut to its first 6 characters, so "ABCDEFGH" becomes "ABCDEF". With a
         * tag, the title gets up to 2 lines and an 18dp right margin, and the wrapper gets 15dp
         * top and 18dp right margins. The divider shows except on Roc.
         */
        private void showTag(String tag) {
            if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false,
                    "709a524e9f4be848d8fa849b4a022906", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false,
                        "709a524e9f4be848d8fa849b4a022906");
                return;
            }
            if (tagView != null) {
                tagView.setVisibility(View.VISIBLE);
                String t = tag;
                if (t.length() > 6) {
                    t = t.substring(0, 6);
                }
                tagView.setText(t);
            }
            if (reTagView != null) {
                reTagView.setVisibility(View.VISIBLE);
            }
            if (titleView != null) {
                titleView.setMaxLines(2);
                // New LinearLayout params replace whatever the title had, so the values from an
                // earlier hideTag on this reused holder do not carry over.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DisplayUtils.dpToPx(getOuter().context, 18), 0);
                titleView.setLayoutParams(params);
            }
            if (dividerView != null) {
                if (FlavorLayoutHelper.getInstance()
                        .isRoc()) {
                    dividerView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
            if (wrapperView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DisplayUtils.dpToPx(getOuter().context, 15),
                        DisplayUtils.dpToPx(getOuter().context, 18), 0);
                wrapperView.setLayoutParams(params);
            }
        }

        /**
         * The counterpart of showTag for rows without a tag: one title line with an 80dp right
         * margin, no divider, and a 6dp top margin on the wrapper.
         */
        private void hideTag() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "8fea89c94441fe1db2aa2f668f1b91c0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "8fea89c94441fe1db2aa2f668f1b91c0");
                return;
            }
            if (tagView != null) {
                tagView.setVisibility(View.GONE);
            }
            if (titleView != null) {
                titleView.setMaxLines(1);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DisplayUtils.dpToPx(getOuter().context, 80), 0);
                titleView.setLayoutParams(params);
            }
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
            if (wrapperView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, DisplayUtils.dpToPx(getOuter().context, 6),
                        DisplayUtils.dpToPx(getOuter().context, 18), 0);
                wrapperView.setLayoutParams(params);
            }
            // On the Roc flavor this also hides this row's re_tag view and gives the title a 10dp
            // right padding.
            if (FlavorLayoutHelper.getInstance()
                    .isRoc() && titleView != null && reTagView != null) {
                reTagView.setVisibility(View.GONE);
                titleView.setPadding(0, 0, DisplayUtils.dpToPx(getOuter().context, 10), 0);
            }
        }

        /**
         * Each text is set to an empty string when its value is empty, so a reused holder shows
         * nothing from its previous card. Content goes through Html.fromHtml, while title and time
         * are plain text.
         */
        private void bindContent(CardMessage message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false,
                    "5c89aff31208a66cb4f8d39934d5dfaa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false,
                        "5c89aff31208a66cb4f8d39934d5dfaa");
                return;
            }
            if (!TextUtils.isEmpty(message.title) && titleView != null) {
                titleView.setText(message.title);
            } else if (titleView != null) {
                titleView.setText("");
            }
            if (!TextUtils.isEmpty(message.content) && messageView != null) {
                messageView.setText(Html.fromHtml(message.content));
            } else if (messageView != null) {
                messageView.setText("");
            }
            if (!TextUtils.isEmpty(message.getFormattedTime()) && timeView != null) {
                timeView.setText(message.getFormattedTime());
            } else if (timeView != null) {
                timeView.setText("");
            }
        }

        /**
         * Outside Roc, the time moves to the parent's right edge while a provider name is shown.
         * On Roc its layout params are left alone.
         */
        private void showProvider(String name) {
            if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false,
                    "aa34c8bf256ff7ca7fc0f6902ec015c1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false,
                        "aa34c8bf256ff7ca7fc0f6902ec015c1");
                return;
            }
            if (providerView != null) {
                providerView.setVisibility(View.VISIBLE);
                providerView.setText(name);
            }
            if (timeView != null && !FlavorLayoutHelper.getInstance()
                    .isRoc()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                timeView.setLayoutParams(params);
            }
        }

        /**
         * Aligns the time to the left edge again on every flavor, so a reused holder does not keep
         * the right alignment from showProvider.
         */
        private void hideProvider() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "56b7e22a96a05dc3ec90aca4b43d0760", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "56b7e22a96a05dc3ec90aca4b43d0760");
                return;
            }
            if (providerView != null) {
                providerView.setVisibility(View.GONE);
            }
            if (timeView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                timeView.setLayoutParams(params);
            }
        }

        /**
         * The guide button appears only for uiType "2" with a non-empty guideButtonName, cut to 4
         * characters, so "ABCDEF" becomes "ABCD".
         */
        private void bindButton(CardMessage message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false,
                    "4f63b457ed2e84d3c00eca9385c07ff7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false,
                        "4f63b457ed2e84d3c00eca9385c07ff7");
                return;
            }
            if (buttonView != null) {
                if (message.cardCommon != null && TextUtils.equals(message.cardCommon.uiType, "2")
                        && !TextUtils.isEmpty(message.cardCommon.guideButtonName)) {
                    buttonView.setVisibility(View.VISIBLE);
                    String t = message.cardCommon.guideButtonName;
                    if (t.length() > 4) {
                        t = t.substring(0, 4);
                    }
                    buttonView.setText(t);
                } else {
                    buttonView.setVisibility(View.GONE);
                }
            }

        }

        /**
         * The guide image appears only for uiType "3" with a non-empty guideImageUrl, and Picasso
         * loads it using the outer class's context.
         */
        private void bindImage(CardMessage message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false,
                    "cef21e8441ed72c5a53301657806969b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false,
                        "cef21e8441ed72c5a53301657806969b");
                return;
            }
            if (imageView != null) {
                if (message.cardCommon != null && TextUtils.equals(message.cardCommon.uiType, "3")
                        && !TextUtils.isEmpty(message.cardCommon.guideImageUrl)) {
                    imageView.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(message.cardCommon.guideImageUrl)
                            .into(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }

        private void closeItem() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "f7f2e78d79a89f7f1760330a069ef3f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "f7f2e78d79a89f7f1760330a069ef3f5");
                return;
            }
            // Uses the holder's adapter position, which is the shared adapter's position including
            // pending removals, so removeItemAt can tell which section the row belongs to.
            removeItemAt(getAdapterPosition());
        }

        /**
         * Gives the holder the outer instance, whose context the dp conversions use.
         */
        private MessageListAdapterView getOuter() {
            return MessageListAdapterView.this;
        }
    }

    /**
     * Holds the views of a top row. The views are found once, and reTagView exists only on the Roc
     * flavor.
     */
    class TopMessageViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView titleView;
        private TextView messageView;
        private TextView tagView;

        private ImageButton closeButton;

        private Button actionButton;
        private ViewGroup wrapperView;
        private View reTagView;

        public TopMessageViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{MessageListAdapterView.this, itemView}, this, changeQuickRedirect, false,
                    "57b19114e882651bb3891c1469de5c49", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MessageListAdapterView.this, itemView}, this, changeQuickRedirect, false,
                        "57b19114e882651bb3891c1469de5c49");
                return;
            }
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            messageView = (TextView) itemView.findViewById(R.id.tv_message);
            tagView = (TextView) itemView.findViewById(R.id.tv_tag);
            closeButton = (ImageButton) itemView.findViewById(R.id.btn_close);
            // The close button removes this top row and cancels its timer through closeItem.
            closeButton.setOnClickListener(view -> onCloseClicked(view));
            actionButton = (Button) itemView.findViewById(R.id.btn_message);
            wrapperView = (ViewGroup) itemView.findViewById(R.id.rl_message);
            if (FlavorLayoutHelper.getInstance()
                    .isRoc()) {
                reTagView = itemView.findViewById(R.id.re_tag);
            }
        }

        private void onCloseClicked(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false,
                    "9d3e71c48403b032763790789e40fed1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false,
                        "9d3e71c48403b032763790789e40fed1");
                return;
            }
            closeItem();
        }

        /**
         * Binds only an EmptyDrivingDispatchMessage payload; for other payloads the method changes
         * nothing. Tag, title, message text and action button are each shown with their value or
         * hidden when empty. The whole wrapper is hidden when both content and button text are
         * empty.
         */
        private void bindTopMessage(HomeMessage topMessage) {
            if (PatchProxy.isSupport(new Object[]{topMessage}, this, changeQuickRedirect, false,
                    "7fd6c4450419274eb31f3e44ec89b346", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{topMessage}, this, changeQuickRedirect, false,
                        "7fd6c4450419274eb31f3e44ec89b346");
                return;
            }
            if (topMessage.messageData != null && topMessage.messageData.data instanceof EmptyDrivingDispatchMessage) {
                final EmptyDrivingDispatchMessage driverMessage = (EmptyDrivingDispatchMessage) topMessage.messageData.data;
                if (tagView != null) {
                    if (!TextUtils.isEmpty(driverMessage.tag)) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setText(driverMessage.tag);
                        if (reTagView != null) {
                            reTagView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tagView.setVisibility(View.GONE);
                        // When there is no tag on Roc, the re_tag view is hidden and the title
                        // gets a 10dp right padding, matching hideTag in the card holder.
                        if (FlavorLayoutHelper.getInstance()
                                .isRoc() && titleView != null && reTagView != null) {
                            reTagView.setVisibility(View.GONE);
                            titleView
                                    .setPadding(0, 0, DisplayUtils.dpToPx(getOuter().context, 10), 0);
                        }
                    }
                }
                if (titleView != null) {
                    if (!TextUtils.isEmpty(driverMessage.title)) {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setText(driverMessage.title);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                }
                if (messageView != null) {
                    if (!TextUtils.isEmpty(driverMessage.content)) {
                        messageView.setVisibility(View.VISIBLE);
                        messageView.setText(Html.fromHtml(driverMessage.content));
                    } else {
                        messageView.setVisibility(View.GONE);
                    }
                }
                if (actionButton != null) {
                    if (!TextUtils.isEmpty(driverMessage.buttonText)) {
                        actionButton.setVisibility(View.VISIBLE);
                        actionButton.setText(driverMessage.buttonText);
                        // The listener is set again on each bind, so it captures the message now
                        // shown and not one from an earlier bind of this reused holder.
                        actionButton.setOnClickListener(
                                view -> onTopButtonClicked(driverMessage, topMessage, view));
                    } else {
                        actionButton.setVisibility(View.GONE);
                    }
                }
                if (TextUtils.isEmpty(driverMessage.content) && TextUtils
                        .isEmpty(driverMessage.buttonText)) {
                    wrapperView.setVisibility(View.GONE);
                } else {
                    wrapperView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Does nothing without a url. Otherwise it reports the click with an empty uiType, with
         * the payload's bizMsgId and bizMsgType put into the map as they are, nulls included. It
         * then opens msg.url unchanged; unlike handleMessageClick, no scheme is replaced.
         */
        private void onTopButtonClicked(EmptyDrivingDispatchMessage msg, HomeMessage topMessage,
                View view) {
            if (PatchProxy.isSupport(new Object[]{msg, topMessage, view}, this, changeQuickRedirect,
                    false, "0f10582d0a58cdea43cb621a1c20cb56", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg, topMessage, view}, this, changeQuickRedirect,
                        false, "0f10582d0a58cdea43cb621a1c20cb56");
                return;
            }
            if (TextUtils.isEmpty(msg.url)) {
                return;
            }
            String uiType = "";
            HashMap<String, String> map = new HashMap<>();
            String bizMsgId = msg.bizMsgId;
            String bizMsgType = msg.bizMsgType;
            map.put("bizMsgId", bizMsgId);
            map.put("bizMsgType", bizMsgType);
            HomepageWorkbenchTracker.getInstance().reportPushMessage(topMessage.messageId, uiType, map);
            if (webViewService != null) {
                webViewService.openWebView(context, msg.url);
            }
        }

        /**
         * Takes the same path as the card holder: removeItemAt finds this row in the top section
         * from its adapter position, informs the presenter and cancels the message's timer.
         */
        private void closeItem() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "6e8bc6a35d8d279a20d3bbb773dec9eb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "6e8bc6a35d8d279a20d3bbb773dec9eb");
                return;
            }
            removeItemAt(getAdapterPosition());
        }

        /**
         * Gives the holder the outer instance, whose context the padding conversion uses.
         */
        private MessageListAdapterView getOuter() {
            return MessageListAdapterView.this;
        }
    }
}
