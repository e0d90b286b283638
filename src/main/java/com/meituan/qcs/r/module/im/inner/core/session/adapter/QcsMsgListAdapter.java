/*
 * Customizes the default message list by supplying its own loading indicator from this module's
 * resources, leaving all other behaviour to DefaultMsgListAdapter.
 */
package com.meituan.qcs.r.module.im.inner.core.session.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.meituan.qcs.r.module.im.R;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.common.adapter.DefaultMsgListAdapter;

public class QcsMsgListAdapter extends DefaultMsgListAdapter {
    public static ChangeQuickRedirect changeRedirect;

    public Drawable getLoadingDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "a080b01f5184ebaa89c9e1c93a6dd906", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "a080b01f5184ebaa89c9e1c93a6dd906");
        }
        // The drawable is resolved against the application context, so it does not depend on any
        // activity.
        return ContextCompat.getDrawable(AppContextHolder.appContext, R.drawable.im_loading);
    }
}
