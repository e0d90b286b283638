/*
 * Shows the modify-account screen, a title-less window whose container is filled with a new
 * modify-account fragment on first creation. Before doing so, onCreate asks the shared static
 * redirect whether it handles this call, and if so the whole body is skipped.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EPassportModifyAccountActivity extends AppCompatActivity {
    /**
     * Shared by every instance of the activity and passed into each PatchProxy check in onCreate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objects = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, redirect, false, "0a094e57e31c166e6262a7431a2eaf4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, redirect, false, "0a094e57e31c166e6262a7431a2eaf4b");
        } else {
            super.onCreate(savedInstanceState);
            // Must run before setContentView, because a window feature cannot be requested once
            // content has been added.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.epassport_activity_modify_account);
            // The commit runs synchronously even after state is saved, so the fragment is attached
            // once onCreate returns; a recreated activity keeps its restored fragment.
            if (savedInstanceState == null) {
                // Replace rather than add, so at most one fragment sits in the container.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, EPassportModifyAccountFragment.newInstance())
                        .commitNowAllowingStateLoss();
            }
        }
    }
}
