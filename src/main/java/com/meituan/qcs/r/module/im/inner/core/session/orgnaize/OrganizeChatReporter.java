/*
 * Sends one page-view statistics event for the organization group chat page, with the two ids as
 * extra fields. The page key comes from the inherited mPageInfoKey and the page id from
 * getPageCid.
 */
package com.meituan.qcs.r.module.im.inner.core.session.orgnaize;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报组织群聊页面的群id与会话id
 */
public final class OrganizeChatReporter extends BasePageStatistics {
    public static ChangeQuickRedirect changeRedirect;

    public final void reportChatIds(String chatId, String imId) {
        Object[] objArr = {chatId, imId};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // If the patch proxy reports a replacement for this method, the call is handed to it and
        // no event is sent from here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6ed846d0ae57004d6fea239e0e95d46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6ed846d0ae57004d6fea239e0e95d46");
            return;
        }
        // The parameter chatId goes under the group-id key and imId under the chat-id key. HashMap
        // accepts null values, so a null id is still put into the map under its key.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("zzh_Groupid", chatId);
        hashMap.put("zzh_Chatid", imId);
        PageStatistics.sendPageView(mPageInfoKey, getPageCid(), hashMap);
    }

    @Override
    public final String getPageCid() {
        return "c_qcs_lapdelis";
    }
}
