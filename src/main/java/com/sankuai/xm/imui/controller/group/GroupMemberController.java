package com.sankuai.xm.imui.controller.group;

import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.controller.group.bean.GroupMember;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The members of IM groups as this device knows them: the senders of the group's messages kept
 * on the device (the IM client has no member list call).
 */
public final class GroupMemberController {
    /** Role of a member known from the messages. */
    public static final String ROLE_PARTICIPANT = "participant";

    private static final GroupMemberController INSTANCE = new GroupMemberController();

    private GroupMemberController() {
    }

    public static GroupMemberController getInstance() {
        return INSTANCE;
    }

    /** Answers the group's members, in the order they first wrote (fromServer cannot be honoured). */
    public void getGroupMembers(SessionId sessionId, boolean fromServer, Callback<List<GroupMember>> callback) {
        if (callback == null) {
            return;
        }
        List<GroupMember> members = new ArrayList<>();
        if (sessionId != null) {
            Set<Long> seen = new LinkedHashSet<>();
            for (BaseMessage message : IMUIManager.getInstance().getMessages(sessionId)) {
                if (message.getFromUid() != 0 && seen.add(message.getFromUid())) {
                    members.add(new GroupMember(sessionId.chatId, message.getFromUid(), ROLE_PARTICIPANT));
                }
            }
        }
        callback.onSuccess(members);
    }
}
