/*
 * Styles the chat title bar from the session parameters. It sets a back icon, a white background,
 * the session title and the primary text colour. The right-hand phone icon is enabled and
 * clickable only when the session carries a virtual number. In that case a tap asks the fragment
 * to call the number, provided the fragment is still attached to an activity.
 */
package com.meituan.qcs.r.module.im.inner.core.session.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.r.module.im.inner.core.session.BundleSessionParams;
import com.meituan.qcs.r.module.im.inner.core.session.ChatFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;

public class QscTitleBarAdapter extends DefaultTitleBarAdapter {
    public static ChangeQuickRedirect changeRedirect;
    private static final String TAG = "QscTitleBarAdapter";

    public final void bindTitleBar(Resources resource, final ChatFragment fragment, final BundleSessionParams sessionParams) {
        if (PatchProxy.isSupport(new Object[]{resource, fragment, sessionParams}, this, changeRedirect, false, "0601342a397fcd1b532e4720783bc743", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resource, fragment, sessionParams}, this, changeRedirect, false, "0601342a397fcd1b532e4720783bc743");
        } else if (resource == null || sessionParams == null) {
            Logger.trace(TAG, "resources or analyzer is null");
        } else {
            setBackIcon(R.drawable.im_title_back);
            setTitleBarBackgroundColor(resource.getColor(R.color.white));
            setTitle(sessionParams.getTitle());
            setTitleTextColor(resource.getColor(R.color.textColorPrimary));
            // The disabled icon is the default, and no click listener is set for it.
            int phoneIconRes = R.drawable.im_title_phone_disable;
            if (!TextUtils.isEmpty(sessionParams.getVirtualTel())) {
                phoneIconRes = R.drawable.im_title_phone_normal;
                setRightClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "980027d9a4bafee1fa243789692a1f25", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "980027d9a4bafee1fa243789692a1f25");
                        } else if (fragment != null && fragment.getActivity() != null) {
                            fragment.callVirtualNumber(sessionParams.getVirtualTel());
                        }
                    }
                });
            }
            // The right image is shown in both cases, so users without a virtual number see a
            // disabled phone icon rather than an empty slot.
            showRightImage();
            setRightImage(phoneIconRes);
        }
    }
}
