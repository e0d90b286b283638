/*
 * Customizes the chat message list for the organize chat screen. An avatar tap opens the sender's
 * detail page through the contract view, and the long-press menu gains admin and self revoke
 * entries when MenuHelper allows them. The view is held only through a soft reference, so the
 * adapter does not keep it strongly reachable. Once that reference has been cleared, avatar taps
 * are logged and reported instead of acted on. Each method except getAvatarCornerRadius first asks
 * PatchProxy whether a redirect exists and, if so, hands the call to it and skips its own body.
 */
package com.meituan.qcs.r.module.im.inner.core.session.orgnaize;

import android.view.View;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.core.session.orgnaize.log.OrganizeLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;
import com.sankuai.xm.imui.session.view.menu.MenuHelper;

import java.lang.ref.SoftReference;
import java.util.Map;

public class OrganizeChatICommonAdapter extends CommonAdapter {
    private static final String TAG = "OrganizeChatICommonAdapter";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if the constructor took its redirect branch. The garbage collector may clear the
     * referent when memory is tight, after which get() returns null.
     */
    private SoftReference<OrganizeChatContract.OrganizeChatView> viewRef;

    public OrganizeChatICommonAdapter(OrganizeChatContract.OrganizeChatView view) {
        //新建View软引用
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "45ddb3e72c9132adb6fbda6b5bf420ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "45ddb3e72c9132adb6fbda6b5bf420ca");
            return;
        }
        this.viewRef = new SoftReference<>(view);
    }

    @Override
    public void onAvatarClick(View view, MessageEntity entity) {
        Object[] objArr = {view, entity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6a5b10415bf5ce5df6f9264c1b84bae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6a5b10415bf5ce5df6f9264c1b84bae");
            return;
        }
        //获取实例Uid
        long fromUid = entity.message.getFromUid();
        //查询View软引用
        if (this.viewRef != null) {
            // get() can return null even though viewRef itself is set, once the view has been
            // collected. The two failure cases are reported with different tags,
            // failure_iview_null here and failure_soft_null below, so reports can tell them apart.
            OrganizeChatContract.OrganizeChatView iView = this.viewRef.get();
            if (iView != null) {
                //View存在，跳转用户详情
                iView.openUserDetail(String.valueOf(fromUid));
                return;
            }
            GlobalSniffer.getInstance().report("qcs_r", "model_im_avatar_click", "failure_iview_null");
            OrganizeLogger.error(TAG, "onAvatarClick real go uid iView is null:" + String.valueOf(fromUid));
            return;
        }
        //未查询到View软引用，记录异常
        OrganizeLogger.error(TAG, "onAvatarClick real go uid softView is null:" + String.valueOf(fromUid));
        GlobalSniffer.getInstance().report("qcs_r", "model_im_avatar_click", "failure_soft_null");
    }

    @Override
    public final Map<Integer, String> getMenuItems(MessageEntity entity) {
        Object[] objArr = {entity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41a3ca1d7e8327047784dadd5d043d38", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41a3ca1d7e8327047784dadd5d043d38");
        }
        // Starts from MenuHelper's default menu for this message, then adds up to two revoke
        // entries under keys 12 and 7. Map.put replaces any label the default menu already held
        // under the same key.
        Map<Integer, String> map = MenuHelper.createMenu(context, entity);
        if (MenuHelper.isAdminRevokable(context, entity.message)) {
            map.put(12, context.getString(R.string.im_menu_admin_cancel));
        }
        if (MenuHelper.isSelfRevokable(context, entity.message)) {
            map.put(7, context.getString(R.string.im_menu_self_cancel));
        }
        return map;
    }

    @Override
    public int getAvatarCornerRadius(MessageEntity entity) {
        // The same radius of 15 is returned for every message, whatever its sender or type.
        return 15;
    }
}
