/*
 * Declares the group-chat contract that implementations fulfil. Nearly every call returns void and
 * reports its outcome later through a Callback. The exceptions are publishAnnouncement and the
 * register and unregister methods, which take no callback. Some methods identify a group by
 * SessionId and others by a raw long groupId. Reads take a boolean fromServer flag. Admin, event,
 * member, notify and permit listeners are added and removed per short channel, so each register
 * call pairs with the matching unregister on the same channel and listener.
 */
package com.sankuai.xm.group;

import android.support.annotation.NonNull;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.vcard.entity.VCardEntity;
import com.sankuai.xm.imui.controller.group.GroupAdminListener;
import com.sankuai.xm.imui.controller.group.GroupEventListener;
import com.sankuai.xm.imui.controller.group.GroupMemberListener;
import com.sankuai.xm.imui.controller.group.GroupNotifyListener;
import com.sankuai.xm.imui.controller.group.GroupPermitListener;
import com.sankuai.xm.imui.controller.group.bean.GroupAnnouncement;
import com.sankuai.xm.imui.controller.group.bean.GroupDetailRequest;
import com.sankuai.xm.imui.controller.group.bean.GroupDetailResult;
import com.sankuai.xm.imui.controller.group.bean.GroupMember;
import com.sankuai.xm.imui.controller.group.bean.GroupModifyRequest;
import com.sankuai.xm.imui.controller.group.bean.GroupPermit;
import com.sankuai.xm.imui.controller.group.bean.GroupPermitRequest;
import com.sankuai.xm.imui.controller.group.bean.GroupPermitResult;

import java.util.List;

public interface GroupOperations {
    /**
     * Member ids are strings here, while removeMember and setMemberRole take a single long
     * memberId. The Boolean result arrives only through the callback.
     */
    void addMembers(SessionId sessionId, long operatorId, List<String> memberIds, boolean force, Callback<Boolean> callback);

    void checkPermission(SessionId sessionId, Callback<Boolean> callback);

    /**
     * Counterpart of setGroupStatus: both address the group by long groupId and a short status
     * code rather than by SessionId.
     */
    void clearGroupStatus(long groupId, short status, Callback<Void> callback);

    void fetchGroupDetail(@NonNull GroupDetailRequest request, Callback<GroupDetailResult> callback);

    void fetchGroupPermit(@NonNull GroupPermitRequest request, Callback<GroupPermitResult> callback);

    void getAnnouncement(SessionId sessionId, boolean fromServer, Callback<GroupAnnouncement> callback);

    void getMembers(SessionId sessionId, boolean fromServer, Callback<List<GroupMember>> callback);

    /**
     * Same callback type as getMembers, but limited to the given string ids.
     */
    void getMembersByIds(SessionId sessionId, boolean fromServer, List<String> memberIds, Callback<List<GroupMember>> callback);

    void getPermits(SessionId sessionId, boolean fromServer, Callback<List<GroupPermit>> callback);

    void modifyGroup(@NonNull GroupModifyRequest request, Callback<Void> callback);

    /**
     * Unlike sendAnnouncement, this gives no callback, so the caller gets no result or error back.
     */
    void publishAnnouncement(SessionId sessionId, GroupAnnouncement groupAnnouncement);

    /**
     * Takes the same request and result types as fetchGroupPermit, so callers can switch between
     * the two without changing their data.
     */
    void queryGroupPermit(@NonNull GroupPermitRequest request, Callback<GroupPermitResult> callback);

    void registerAdminListener(short channel, GroupAdminListener listener);

    void registerEventListener(short channel, GroupEventListener listener);

    void registerMemberListener(short channel, GroupMemberListener listener);

    void registerNotifyListener(short channel, GroupNotifyListener listener);

    void registerPermitListener(short channel, GroupPermitListener listener);

    void removeMember(SessionId sessionId, long memberId, Callback<Void> callback);

    /**
     * The outcome is delivered as a List<Long> through the callback, not as a plain success
     * signal.
     */
    void sendAnnouncement(SessionId sessionId, GroupAnnouncement groupAnnouncement, Callback<List<Long>> callback);

    void setGroupCard(short cardType, VCardEntity vCard, Callback<Void> callback);

    void setGroupInfo(SessionId sessionId, String key, String value, Callback<Void> callback);

    void setGroupName(SessionId sessionId, String name, Callback<Void> callback);

    void setGroupStatus(long groupId, short status, Callback<Void> callback);

    void setMemberRole(short role, long groupId, long memberId, Callback<Void> callback);

    void unregisterAdminListener(short channel, GroupAdminListener listener);

    void unregisterEventListener(short channel, GroupEventListener listener);

    void unregisterMemberListener(short channel, GroupMemberListener listener);

    void unregisterNotifyListener(short channel, GroupNotifyListener listener);

    void unregisterPermitListener(short channel, GroupPermitListener listener);

    /**
     * Unlike the other write calls, this is keyed by a short channel, as the listener methods are.
     */
    void updateMember(short channel, GroupMember groupMember, Callback<Void> callback);
}
