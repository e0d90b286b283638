/*
 * Feeds a RecyclerView with an optional header row followed by one row per SessionInfo. Position 0
 * is the header whenever a header view is set, and getItemCount, getHeaderCount and
 * onBindViewHolder all shift session indexes by that one slot. The same header view instance is
 * reused as the header holder's item view, while other rows get a fresh SessionItemView from
 * createItemView. Tapping a row opens its session; a long press shows a dialog whose first entry
 * deletes the session and whose second marks it read.
 */
package com.sankuai.xm.imui.sessionlist.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.xm.base.util.ToastUtils;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.SessionCallback;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.common.util.ViewUtils;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.entity.SessionInfo;
import com.sankuai.xm.imui.session.view.SafeDialog;
import com.sankuai.xm.imui.sessionlist.view.ConnectStatusHeaderView;
import com.sankuai.xm.imui.sessionlist.view.SessionItemView;

import java.util.List;

public class SessionListAdapter extends RecyclerView.Adapter<SessionListAdapter.SessionItemViewHolder> {

    public static final String TAG = "SessionListAdapter";

    public static final int TYPE_NONE = 0;
    public static final int TYPE_HEADER_ALT = 1;

    public static final int TYPE_ITEM = 2;
    /**
     * Header and alternate header share the value 1, so the TYPE_HEADER_ALT check in
     * createItemViewHolder and the TYPE_HEADER checks elsewhere match the same rows.
     */
    public static final int TYPE_HEADER = TYPE_HEADER_ALT;

    private Context context;
    private List<SessionInfo> sessions;
    private View headerView;

    public SessionListAdapter(Context context) {
        this.context = context;
        setHeaderView(new ConnectStatusHeaderView(context));
    }

    /**
     * Stores the caller's list reference without notifying the adapter, so the caller has to
     * trigger a refresh after setting or changing the list.
     */
    public void setSessions(List<SessionInfo> sessions) {
        this.sessions = sessions;
    }

    public void setHeaderView(View view) {
        if (this.headerView == view) {
            return;
        }
        // The view is detached from any current parent so RecyclerView can attach it as a row, and
        // item 0 is then refreshed to pick it up. Passing the current header again does nothing.
        ViewUtils.removeFromParent(view);
        this.headerView = view;
        notifyItemChanged(0);
    }

    public final View getHeaderView() {
        return this.headerView;
    }

    public int getHeaderCount() {
        // Header presence is decided only by getItemViewType(0), which is TYPE_HEADER exactly when
        // a header view is set.
        int headerCount = getItemViewType(0) == TYPE_HEADER ? 1 : 0;
        return headerCount;
    }

    @Override
    public SessionListAdapter.SessionItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SessionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // The single header view is reused for every header holder, so it is pulled out of its
        // previous parent before being wrapped. Without a header view, even a header type gets an
        // ordinary session row.
        if (TYPE_HEADER_ALT == viewType && headerView != null) {
            ViewUtils.removeFromParent(headerView);
            itemView = headerView;
        } else {
            itemView = createItemView(context, parent);
        }
        return new SessionItemViewHolder(itemView);
    }

    /**
     * Subclasses can override this to supply a different row view; onBindViewHolder calls
     * bindSession only when the row is a SessionItemView.
     */
    public View createItemView(Context context, ViewGroup parent) {
        return new SessionItemView(context);
    }

    /**
     * 将数据传递给itemView
     */
    @Override
    public void onBindViewHolder(SessionItemViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // Reapplies the header's current visibility so that a hidden header is also collapsed
            // to zero size and a shown one gets its saved size back.
            holder.setItemVisible(holder.itemView.getVisibility() != View.GONE);
        } else {
            int headerCount = getHeaderCount();
            // Example: with a header and three sessions, adapter position 2 maps to sessions index
            // 1.
            final SessionInfo session = sessions.get(position - headerCount);
            // Listeners are set again on every bind so a recycled row acts on the session it now
            // shows, not the one bound before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSession(v, session);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return showLongClickMenu(v, session);
                }
            });
            if (holder.itemView instanceof SessionItemView) {
                ((SessionItemView) holder.itemView).bindSession(session);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = CollectionUtils.size(sessions);
        // Example: three sessions plus a header give a count of 4.
        if (getItemViewType(0) == TYPE_HEADER) {
            count += 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    public static class SessionItemViewHolder extends RecyclerView.ViewHolder {

        private int savedWidth;
        private int savedHeight;

        public SessionItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Hiding saves the current layout width and height, then sets both to 0 so the row takes
         * no space; showing restores them. Example: a MATCH_PARENT by WRAP_CONTENT row saves -1
         * and -2, shrinks to 0 by 0, then gets -1 and -2 back. The non-zero checks keep a second
         * hide from overwriting the saved size with zeros and skip the restore when nothing was
         * saved yet.
         */
        public void setItemVisible(boolean visible) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (visible) {
                itemView.setVisibility(View.VISIBLE);
                if (savedWidth != 0 && savedHeight != 0) {
                    lp.width = savedWidth;
                    lp.height = savedHeight;
                }
            } else {
                itemView.setVisibility(View.GONE);
                if (lp.width != 0 && lp.height != 0) {
                    savedWidth = lp.width;
                    lp.width = 0;
                    savedHeight = lp.height;
                    lp.height = 0;
                }
            }
        }
    }

    /**
     * 打开会话
     *
     * @param v       itemView
     * @param session 会话
     */
    public void openSession(final View v, SessionInfo session) {
        SessionId sessionId = session.getSessionId();
        // The params mark the launch as coming from the session list before IMUIManager starts the
        // session screen for this id.
        SessionParams sessionParams = new SessionParams();
        sessionParams.setFromSessionList(true);
        IMUIManager.getInstance().startSession(v.getContext(), sessionId, null, sessionParams);
    }

    public boolean showLongClickMenu(final View v, final SessionInfo session) {
        CharSequence sessionName = null;
        // The dialog title prefers the name currently shown in the row's name TextView and falls
        // back to the session entity's name; it stays null if neither is available.
        View viewId = v.findViewById(R.id.tv_session_item_name);
        if (viewId != null && viewId instanceof TextView) {
            sessionName = ((TextView) viewId).getText();
        } else if (session.getEntity() != null) {
            sessionName = session.getEntity().name;
        }
        String[] names = v.getContext().getResources()
                .getStringArray(R.array.xm_sdk_session_item_long_click_menu);

        new SafeDialog.Builder(v.getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(sessionName).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen index follows the order of the xm_sdk_session_item_long_click_menu
                // array: 0 deletes the session and 1 marks it read.
                switch (which) {
                    case 0:
                        IMUIManager.getInstance().deleteSession(session, new SessionCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                            }

                            @Override
                            public void onFailure(final int error, final String reason) {
                                // Only failure is reported, as a toast on the row's context;
                                // success needs no handling here.
                                ToastUtils.show(v.getContext(),
                                        R.string.xm_sdk_session_delete_failed);
                            }
                        });
                        break;
                    case 1:
                        // Mark-read is skipped when nothing is unread, and this case then falls
                        // through to the default break.
                        if (session.getUnreadCount() > 0) {
                            List<SessionInfo> sessionList = CollectionUtils.asList(new SessionInfo[]{session});
                            IMUIManager.getInstance().markRead(sessionList);
                        }
                    default:
                        break;
                }
            }
        }).setCancelable(true).show();

        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
