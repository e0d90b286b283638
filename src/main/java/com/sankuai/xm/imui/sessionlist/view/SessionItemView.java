/*
 * Builds one session-list row in code, with no layout file: a 44 dp picture, a weighted column of
 * name and last-message summary, and an unread badge at the end. bindSession fills these from a
 * SessionInfo, choosing the picture by session category, the name from the peer card or else the
 * peer uid, and hiding the badge when nothing is unread.
 */
package com.sankuai.xm.imui.sessionlist.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.common.util.FormBodyRewriter;
import com.sankuai.xm.imui.session.entity.SessionInfo;

/**
 * A row of the session list: the peer's picture, name and last message, and the unread count.
 */
public class SessionItemView extends LinearLayout {
    /** Category of group sessions. */
    private static final int CATEGORY_GROUP = 2;

    private final ImageView avatar;
    private final TextView name;
    private final TextView summary;
    private final TextView unread;

    public SessionItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avatar = new ImageView(context);
        addView(avatar, new LayoutParams(dp(44), dp(44)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Width 0 with weight 1 makes the text column take the space the picture and badge leave,
        // so a long summary is cut with an ellipsis instead of pushing the badge off the row.
        LayoutParams textsParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        textsParams.leftMargin = padding;
        addView(texts, textsParams);
        name = new TextView(context);
        name.setId(R.id.tv_session_item_name);
        name.setTextColor(Color.parseColor("#FF222222"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setSingleLine(true);
        texts.addView(name);
        summary = new TextView(context);
        summary.setTextColor(Color.parseColor("#FF888888"));
        summary.setSingleLine(true);
        summary.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(summary);
        unread = new TextView(context);
        unread.setTextColor(Color.WHITE);
        unread.setBackgroundColor(Color.parseColor("#FFE53935"));
        unread.setPadding(dp(6), 0, dp(6), 0);
        addView(unread);
    }

    public void bindSession(SessionInfo session) {
        // A null session id counts as a personal session and later gives an empty name.
        boolean group = session.getSessionId() != null && session.getSessionId().category == CATEGORY_GROUP;
        avatar.setImageResource(group ? R.drawable.im_session_group : R.drawable.im_session_personal);
        // The card's name is used only when the card exists and the name is non-empty; otherwise
        // the peer uid is shown as digits.
        if (session.getEntity() != null && !TextUtils.isEmpty(session.getEntity().name)) {
            name.setText(session.getEntity().name);
        } else {
            name.setText(session.getSessionId() == null ? "" : String.valueOf(session.getSessionId().peerUid));
        }
        summary.setText(FormBodyRewriter.getSummary(session.getMessage(), getContext()));
        int count = session.getUnreadCount();
        unread.setVisibility(count > 0 ? VISIBLE : GONE);
        // The text is set even when the badge is hidden; counts above 99 are capped, so 150 shows
        // as "99+" and 7 as "7".
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * Converts dp to pixels and truncates: 12 dp at density 1.5 is 18 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
