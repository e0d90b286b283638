package com.sankuai.xm.imui.session;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.callback.EventCallback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMManager;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.base.BaseFragment;
import com.sankuai.xm.imui.common.adapter.DefaultMsgListAdapter;
import com.sankuai.xm.imui.common.adapter.IBannerAdapter;
import com.sankuai.xm.imui.common.adapter.IMsgListAdapter;
import com.sankuai.xm.imui.common.panel.SendPanel;
import com.sankuai.xm.imui.common.panel.adapter.DefaultSendPanelAdapter;
import com.sankuai.xm.imui.common.panel.adapter.ISendPanelAdapter;
import com.sankuai.xm.imui.common.util.MessageConverter;
import com.sankuai.xm.imui.common.util.MessageUtils;
import com.sankuai.xm.imui.common.view.pulltorefresh.PullToRefreshListView;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;
import com.sankuai.xm.imui.common.view.titlebar.TitleBarAdapter;
import com.sankuai.xm.imui.common.widget.Widget;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.event.model.MultiSelectEvent;
import com.sankuai.xm.imui.session.listener.IChatListener;
import com.sankuai.xm.imui.session.view.BaseCommonView;
import com.sankuai.xm.imui.session.view.MsgViewType;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.IMsgViewAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.MsgViewAdapter;
import com.sankuai.xm.imui.session.widget.ScrollWidget;
import com.sankuai.xm.login.LoginConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen of one IM session (shown by SessionActivity for the session on screen): title bar,
 * optional banner, the session's messages (pull down for older ones), a footer and the send
 * panel. Subclasses choose the adapters each part is built with and hear when the session is ready.
 */
public class SessionFragment extends BaseFragment implements IMClient.SessionMessageListener, IChatListener,
        IMClient.ConnectListener {
    public static ChangeQuickRedirect redirector;
    /** Messages shown at first, and added by each pull. */
    public static final int LOAD_COUNT = 20;

    /** Hears the panel events the send panel leaves to the screen. */
    public interface PanelController {
        void onPanelEvent(Object data);
    }

    /** Hears what the user does to the screen as a whole. */
    public interface SwipeCallback {
        void onScrollFromLeft(Activity activity);
    }

    protected SessionParams sessionParams;
    protected SessionId sessionId;
    public PullToRefreshListView refreshListView;
    private SessionInfo sessionInfo;
    private FrameLayout listContainer;
    private SendPanel sendPanel;
    private Widget<Void> footerPanel;
    private ScrollWidget scrollWidget;
    private TextView disabledTip;
    private Runnable layoutRestoreRunnable;
    private float touchDownX;
    private float touchDownY;
    private final MsgAdapter msgAdapter = new MsgAdapter();
    private final MsgLoader loader = new MsgLoader();
    private final Map<Class, EventCallback> eventCallbacks = new HashMap<>();
    private ICommonAdapter commonAdapter;
    private IMsgViewAdapter msgViewAdapter;
    private IBannerAdapter bannerAdapter;
    private IMsgListAdapter msgListAdapter;
    private boolean sendEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = IMManager.getInstance().getSessionId();
        sessionParams = IMManager.getInstance().getSessionParams();
        if (sessionParams == null) {
            sessionParams = new SessionParams();
        }
        sessionInfo = SessionInfo.get(sessionId);
        sessionInfo.sessionParams = sessionParams;
        sessionInfo.attach(this);
        eventCallbacks.put(MultiSelectEvent.class, new MultiSelectCallback(this, sessionInfo));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout titleContainer = new FrameLayout(context);
        root.addView(titleContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TitleBarAdapter titleBar = createTitleBarAdapter();
        if (titleBar != null) {
            titleBar.onAttach(getActivity());
            titleBar.createView(context, titleContainer);
        }
        bannerAdapter = createBannerAdapter();
        View banner = bannerAdapter == null ? null : bannerAdapter.onCreateView(inflater, root);
        if (banner != null && !bannerAdapter.isOverlay()) {
            root.addView(banner);
        }
        listContainer = new FrameLayout(context);
        root.addView(listContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        refreshListView = new PullToRefreshListView(context);
        listContainer.addView(refreshListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (banner != null && bannerAdapter.isOverlay()) {
            listContainer.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ListView list = refreshListView.getRefreshableView();
        list.setDivider(null);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        list.setAdapter(msgAdapter);
        list.setOnTouchListener(new MsgListTouchListener(this));
        list.setOnScrollListener(new MsgListScrollListener(this));
        refreshListView.setOnRefreshListener(new MsgListRefreshListener(this));
        msgListAdapter = createMsgListAdapter();
        msgViewAdapter = createMsgViewAdapter();
        commonAdapter = msgViewAdapter == null ? null : msgViewAdapter.getCommonAdapter();
        if (commonAdapter != null) {
            commonAdapter.init(context);
        }
        scrollWidget = new ScrollWidget(context);
        footerPanel = new Widget<>(context);
        footerPanel.bind(sessionId, null);
        footerPanel.setVisibility(View.GONE);
        root.addView(footerPanel);
        disabledTip = new TextView(context);
        disabledTip.setGravity(Gravity.CENTER);
        disabledTip.setPadding(0, dp(12), 0, dp(12));
        disabledTip.setVisibility(View.GONE);
        root.addView(disabledTip);
        ISendPanelAdapter panelAdapter = createSendPanelAdapter();
        View panelView = panelAdapter == null ? null : panelAdapter.createView(context, root);
        if (panelView instanceof SendPanel) {
            sendPanel = (SendPanel) panelView;
            final SendPanelEventListener panelEvents = new SendPanelEventListener(this);
            sendPanel.setSendPanelListener(new SendPanel.SendPanelListener() {
                @Override
                public void onEvent(int event, Object data) {
                    if (event == SendPanel.EVENT_SEND && data instanceof BaseMessage) {
                        send((BaseMessage) data);
                    } else if (event == SendPanel.EVENT_SEND) {
                        sendText((String) data);
                    } else {
                        panelEvents.onEvent(event, data);
                    }
                }
            });
        }
        if (panelView != null) {
            root.addView(panelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IMClient.getInstance().registerSessionMessageListener(IMClient.ALL_CHANNELS, this);
        IMClient.getInstance().addConnectListener(this);
        ListenerManager.getInstance().setSessionListener(sessionId, this);
        loader.loadMessages(0, getLoadCount(), 1);
        IMClient.getInstance().queryMessages(sessionId, 0, getLoadCount(), new com.sankuai.xm.im.Callback<List<BaseMessage>>() {
            @Override
            public void onSuccess(List<BaseMessage> stored) {
                Activity activity = getActivity();
                if (stored != null && activity != null) {
                    IMUIManager.getInstance().insertStoredMessages(sessionId, stored);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.loadMessages(0, Math.max(loader.shown, getLoadCount()), 1);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
        onSessionReady(savedInstanceState == null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMClient.getInstance().unregisterSessionMessageListener(IMClient.ALL_CHANNELS, this);
        IMClient.getInstance().removeConnectListener(this);
        if (ListenerManager.getInstance().getSessionListener(sessionId) == this) {
            ListenerManager.getInstance().setSessionListener(sessionId, null);
        }
        if (bannerAdapter != null) {
            bannerAdapter.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sessionInfo != null && SessionInfo.findFragment(sessionId == null ? "" : sessionId.getKey()) == this) {
            sessionInfo.attach(null);
        }
    }

    // ---- what subclasses choose ----

    public TitleBarAdapter createTitleBarAdapter() {
        return new DefaultTitleBarAdapter();
    }

    public IMsgListAdapter createMsgListAdapter() {
        return new DefaultMsgListAdapter();
    }

    public IMsgViewAdapter createMsgViewAdapter() {
        return new MsgViewAdapter();
    }

    public ISendPanelAdapter createSendPanelAdapter() {
        return new DefaultSendPanelAdapter();
    }

    /** The banner over the messages (null: none). */
    public IBannerAdapter createBannerAdapter() {
        return null;
    }

    /** The session's screen is up (firstEnter: not restored); the kit's own lets the user send. */
    public void onSessionReady(boolean firstEnter) {
        onSessionReady(true, null);
    }

    /** Lets the user send, or shows the tip in place of the send panel. */
    public void onSessionReady(boolean enabled, String tip) {
        sendEnabled = enabled;
        if (sendPanel != null) {
            sendPanel.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        if (disabledTip != null) {
            disabledTip.setText(tip);
            disabledTip.setVisibility(enabled || TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }
    }

    /** Adds what the app puts into each message sent; true stops the sending. */
    public boolean fillMessageExtension(MessageEntity message) {
        return false;
    }

    /** True hides the message of the view type from the list. */
    public boolean interceptMessage(int type, MessageEntity message) {
        return false;
    }

    public boolean isSendEnabled() {
        return true;
    }

    /** The IM account failed (logged out elsewhere, token expired, locked). */
    public void onAccountError() {
        releaseChatResources();
    }

    /** Lets go of what the chat holds for the failed account (the kit's own: nothing). */
    public void releaseChatResources() {
    }

    public int getLoadCount() {
        return LOAD_COUNT;
    }

    /** The send panel opened or closed a panel: the newest messages stay in sight. */
    public void onSendPanelChanged() {
        if (refreshListView != null) {
            ListView list = refreshListView.getRefreshableView();
            list.setSelection(msgAdapter.getCount() - 1);
        }
    }

    public SwipeCallback getSessionCallback() {
        return new SwipeCallback() {
            @Override
            public void onScrollFromLeft(Activity activity) {
                if (activity != null) {
                    activity.finish();
                }
            }
        };
    }

    public SessionId getSessionId() {
        return sessionId;
    }

    // ---- sending and showing ----

    void sendText(String text) {
        if (!TextUtils.isEmpty(text)) {
            send(MessageUtils.createTextMessage(text));
        }
    }

    void send(BaseMessage message) {
        if (!sendEnabled || !isSendEnabled()) {
            return;
        }
        MessageEntity<BaseMessage> entity = new MessageEntity<>(message, MessageEntity.DIRECTION_SENT);
        if (fillMessageExtension(entity)) {
            return;
        }
        IMUIManager.getInstance().sendMessage(message, false);
    }

    @Override
    public void onReceived(List<BaseMessage> messages, boolean offline) {
        for (BaseMessage message : messages) {
            if (sessionId != null && sessionId.equals(SessionId.fromMessage(message))) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.loadMessages(0, Math.max(loader.shown, getLoadCount()), 1);
                        }
                    });
                }
                return;
            }
        }
    }

    @Override
    public void onMessageResult(int code, String msgUuid) {
        loader.loadMessages(0, Math.max(loader.shown, getLoadCount()), 1);
    }

    @Override
    public void onStatusChanged(ConnectStatus status) {
    }

    @Override
    public void onLoginStatusChanged(int loginStatus) {
        if (loginStatus == LoginConstants.LoginState.LOGIN_FAILED || loginStatus == LoginConstants.LoginState.KICKED_OFF
                || loginStatus == LoginConstants.LoginState.TOKEN_EXPIRED_STATE
                || loginStatus == LoginConstants.LoginState.ACCOUNT_LOCKED_STATE) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAccountError();
                    }
                });
            }
        }
    }

    @Override
    public void onUserStatusChanged(long uid, int target) {
    }

    @Override
    public void onDisableChanged(boolean isDisable) {
    }

    @Override
    public void onConnected(long resCode, String resMsg, String event, String session) {
    }

    /** Hands the event to the callback registered for its class; true when it handled it. */
    static boolean dispatchEvent(SessionFragment fragment, Object event) {
        EventCallback callback = event == null ? null : fragment.eventCallbacks.get(event.getClass());
        return callback != null && callback.onEvent(event);
    }

    static BaseCommonView findMsgView(SessionFragment fragment, String msgUuid) {
        if (fragment.refreshListView == null || msgUuid == null) {
            return null;
        }
        ListView list = fragment.refreshListView.getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof BaseCommonView && ((BaseCommonView) child).getMessage() != null
                    && msgUuid.equals(((BaseCommonView) child).getMessage().message.getMsgUuid())) {
                return (BaseCommonView) child;
            }
        }
        return null;
    }

    static Widget<Void> getFooterPenal(SessionFragment fragment) {
        return fragment.footerPanel;
    }

    static SendPanel getSendPanel(SessionFragment fragment) {
        return fragment.sendPanel;
    }

    static PullToRefreshListView getPullListView(SessionFragment fragment) {
        return fragment.refreshListView;
    }

    static BaseAdapter getMsgAdapter(SessionFragment fragment) {
        return fragment.msgAdapter;
    }

    static MsgLoader getMsgLoader(SessionFragment fragment) {
        return fragment.loader;
    }

    static ScrollWidget getScrollWidget(SessionFragment fragment) {
        return fragment.scrollWidget;
    }

    static FrameLayout getListContainer(SessionFragment fragment) {
        return fragment.listContainer;
    }

    static Runnable getLayoutRestoreRunnable(SessionFragment fragment) {
        return fragment.layoutRestoreRunnable;
    }

    static void setLayoutRestoreRunnable(SessionFragment fragment, Runnable runnable) {
        fragment.layoutRestoreRunnable = runnable;
    }

    static PanelController getPanelController(final SessionFragment fragment) {
        return new PanelController() {
            @Override
            public void onPanelEvent(Object data) {
                if (fragment.sendPanel != null) {
                    fragment.sendPanel.closePanel();
                }
            }
        };
    }

    static float getTouchDownX(SessionFragment fragment) {
        return fragment.touchDownX;
    }

    static void setTouchDownX(SessionFragment fragment, float x) {
        fragment.touchDownX = x;
    }

    static float getTouchDownY(SessionFragment fragment) {
        return fragment.touchDownY;
    }

    static void setTouchDownY(SessionFragment fragment, float y) {
        fragment.touchDownY = y;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The messages shown: the session's latest ones kept by IMUIManager (the stored page joins them on opening). */
    final class MsgLoader {
        private final List<MessageEntity> messages = new ArrayList<>();
        int shown;

        List<MessageEntity> getMessages() {
            return messages;
        }

        /**
         * Shows count more messages (mode 2: older ones pulled in; else the latest count);
         * offset is where the list starts, 0 the newest.
         */
        void loadMessages(int offset, int count, int mode) {
            List<BaseMessage> all = IMUIManager.getInstance().getMessages(sessionId);
            int want = mode == 2 ? shown + count : Math.max(count, 1);
            int end = Math.max(0, all.size() - offset);
            int start = Math.max(0, end - want);
            messages.clear();
            for (BaseMessage message : all.subList(start, end)) {
                MessageEntity entity = MessageConverter.convert(message, getContext());
                if (entity != null && !interceptMessage(MsgViewType.getViewType(message), entity)) {
                    messages.add(entity);
                }
            }
            shown = end - start;
            msgAdapter.notifyDataSetChanged();
            if (refreshListView != null) {
                refreshListView.onRefreshComplete();
            }
        }
    }

    /** The rows of the message list, built with the chosen adapters. */
    final class MsgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return loader.messages.size();
        }

        @Override
        public Object getItem(int position) {
            return loader.messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageEntity entity = loader.messages.get(position);
            Context context = parent.getContext();
            BaseCommonView row = new BaseCommonView(context);
            row.setMessage(entity);
            boolean sent = entity.direction == MessageEntity.DIRECTION_SENT;
            row.setGravity(sent ? Gravity.END : Gravity.START);
            int padding = dp(8);
            row.setPadding(padding, padding, padding, padding);
            ImageView avatar = new ImageView(context);
            View content = createContent(context, entity, row);
            LinearLayout bubbleColumn = new LinearLayout(context);
            bubbleColumn.setOrientation(LinearLayout.VERTICAL);
            if (commonAdapter != null) {
                int size = commonAdapter.getAvatarSize(entity);
                avatar.setImageResource(commonAdapter.getDefaultAvatarDrawableResource(entity));
                avatar.setVisibility(commonAdapter.getAvatarVisibility(entity));
                avatar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                int background = commonAdapter.getBackgroundResource(entity);
                if (background != 0) {
                    content.setBackgroundResource(background);
                }
                int[] bubblePadding = commonAdapter.getPadding(entity);
                if (bubblePadding != null && bubblePadding.length == 4) {
                    content.setPadding(bubblePadding[0], bubblePadding[1], bubblePadding[2], bubblePadding[3]);
                }
                TextView time = new TextView(context);
                time.setText(DateFormat.format("HH:mm", entity.message.getCts()));
                time.setVisibility(commonAdapter.getTimeStampVisibility(entity));
                bubbleColumn.addView(time);
                final MessageEntity clicked = entity;
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonAdapter.onAvatarClick(v, clicked);
                    }
                });
                content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return commonAdapter.onLongClick(v, clicked);
                    }
                });
            }
            bubbleColumn.addView(content);
            if (sent) {
                row.addView(bubbleColumn);
                row.addView(avatar);
            } else {
                row.addView(avatar);
                row.addView(bubbleColumn);
            }
            if (sent && commonAdapter != null && entity.message.getMsgStatus() == MessageCenter.STATUS_SEND_FAILED) {
                TextView failed = new TextView(context);
                failed.setText(R.string.xm_sdk_msg_send_failed);
                failed.setBackgroundResource(R.drawable.xm_sdk_msg_send_failed);
                failed.setTextColor(Color.WHITE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                params.setMargins(dp(4), 0, dp(4), 0);
                int at = row.indexOfChild(bubbleColumn);
                row.addView(failed, commonAdapter.getStatusGravity(entity) == 1 ? at : at + 1, params);
            }
            return row;
        }

        private View createContent(Context context, MessageEntity entity, ViewGroup parent) {
            IExtraAdapter extra = msgViewAdapter == null ? null : msgViewAdapter.getExtraAdapter(MsgViewType.getViewType(entity.message));
            if (extra != null) {
                extra.init(context);
                View view = extra.createView(context, entity, parent);
                extra.bindView(view, entity);
                return view;
            }
            TextView text = new TextView(context);
            text.setText(entity.message.getContent());
            if (commonAdapter != null) {
                text.setTextColor(commonAdapter.getTextColor(entity));
                text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, commonAdapter.getTextFontSize(entity));
                text.setLineSpacing(commonAdapter.getLineSpacingExtra(entity), 1f);
            }
            return text;
        }
    }
}
