/*
 * Activity that displays the activity_net_error layout. The static showActivity starts it,
 * onCreate sets the layout, and initToolBar adjusts the toolbar options after the base class has
 * handled them. Each method first lets PatchProxy redirect the call through changeQuickRedirect
 * and skips its own body when it does.
 */
package com.meituan.qcs.rider.module.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetErrorActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds an explicit intent for this class, with no extras or flags, and starts it from the
     * given context.
     */
    public static void showActivity(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b4aea7e97376dba17f97f7a36e5a99d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b4aea7e97376dba17f97f7a36e5a99d9");
            return;
        }
        context.startActivity(new Intent(context, NetErrorActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cd6f76bbef15a6ced94617a92decc623", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cd6f76bbef15a6ced94617a92decc623");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_net_error);
    }

    @Override
    public void initToolBar(ViewOptions viewOptions) {
        Object[] objArr = {viewOptions};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b212853015a73701772cb6d3136f78ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b212853015a73701772cb6d3136f78ba");
            return;
        }
        // The fields below are assigned after super.initToolBar, so they override whatever the
        // base call set on the same ViewOptions.
        super.initToolBar(viewOptions);
        viewOptions.visible = true;
        viewOptions.marginStart = R.string.net_error_title;
    }
}
