package com.sankuai.xm.imui.session.view.menu;

import android.content.Context;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.R;
import com.sankuai.xm.imui.session.SessionInfo;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.MsgViewType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The long-press menu of a message row and the recall rules: a sender may recall a message of
 * his own within 10 minutes, a group admin any group message within 7 days; a message that failed
 * to send (status 4) cannot be recalled.
 */
public final class MenuHelper {
    /** Menu item: copy the text. */
    public static final int MENU_COPY = 1;
    /** Status of a message that failed to send. */
    static final int STATUS_SEND_FAILED = 4;
    static final int CATEGORY_GROUP = 2;
    static final long SELF_RECALL_MILLIS = 10 * 60 * 1000L;
    static final long ADMIN_RECALL_MILLIS = 7 * 24 * 60 * 60 * 1000L;
    /** Session flag (SessionInfo extras): the user is an admin of the group. */
    public static final String KEY_IS_GROUP_ADMIN = "key_bool_is_group_admin";

    private MenuHelper() {
    }

    /** The items every message offers (copy, for text). */
    public static Map<Integer, String> createMenu(Context context, MessageEntity entity) {
        Map<Integer, String> menu = new LinkedHashMap<>();
        if (entity != null && MsgViewType.getViewType(entity.message) == MsgViewType.TEXT) {
            menu.put(MENU_COPY, context.getString(R.string.xm_sdk_menu_copy));
        }
        return menu;
    }

    public static boolean isSelfRevokable(Context context, BaseMessage message) {
        return message != null && message.getMsgStatus() != STATUS_SEND_FAILED
                && message.getFromUid() == IMClient.getInstance().getUid()
                && age(message) <= SELF_RECALL_MILLIS;
    }

    public static boolean isAdminRevokable(Context context, BaseMessage message) {
        if (message == null || message.getMsgStatus() == STATUS_SEND_FAILED || message.getCategory() != CATEGORY_GROUP) {
            return false;
        }
        SessionId sessionId = SessionId.fromMessage(message);
        return SessionInfo.get(sessionId).extras.getBoolean(KEY_IS_GROUP_ADMIN, false) && age(message) <= ADMIN_RECALL_MILLIS;
    }

    private static long age(BaseMessage message) {
        return Math.abs(IMClient.getInstance().getTimeCorrector().correct(System.currentTimeMillis()) - message.getSts());
    }
}
