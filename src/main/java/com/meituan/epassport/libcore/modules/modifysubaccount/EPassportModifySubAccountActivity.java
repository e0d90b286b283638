package com.meituan.epassport.libcore.modules.modifysubaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EPassportModifySubAccountActivity extends AppCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        // A patched onCreate returns before super.onCreate, so the patch must call it itself.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "59e39155ae51b7aa214185d44d628abe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "59e39155ae51b7aa214185d44d628abe");
            return;
        }
        super.onCreate(savedInstanceState);
        // Requested after super.onCreate but before setContentView; window features must be set
        // before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_modify_sub_account);
        // Only a fresh start adds the fragment; a recreated activity keeps its restored one. The
        // commit runs at once and is allowed after state is saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, EPassportModifySubAccountFragment.initProgressDialog()).commitNowAllowingStateLoss();
        }
    }
}
