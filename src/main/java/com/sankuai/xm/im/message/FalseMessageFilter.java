/*
 * Filter over IMClient entries for CollectionUtils whose accept answers false for every entry,
 * unless PatchProxy reports a redirect for the method, in which case the redirect's Boolean result
 * is returned instead.
 */
package com.sankuai.xm.im.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.util.CollectionUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.MessageKey;

public final class FalseMessageFilter implements CollectionUtils.Filter<IMClient.Entry> {
    public static ChangeQuickRedirect quickRedirect;

    public final MessageCenter messageCenter;

    public final MessageKey messageKey;

    public FalseMessageFilter(MessageCenter messageCenter, MessageKey messageKey) {
        this.messageCenter = messageCenter;
        this.messageKey = messageKey;
    }

    @Override // com.sankuai.xm.base.util.CollectionUtils.Filter
    public final boolean accept(IMClient.Entry entry) {
        Object[] objArr = {entry};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // When PatchProxy reports support, the redirected call must return a Boolean, which is
        // unboxed here; otherwise the answer is false, so a filtering pass with this filter keeps
        // no entries.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19cf1ed6ec18ac7a866374a327c048ae", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19cf1ed6ec18ac7a866374a327c048ae")).booleanValue() : false;
    }
}
