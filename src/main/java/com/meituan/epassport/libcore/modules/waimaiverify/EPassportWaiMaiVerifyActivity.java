/*
 * Shows the verify screen: a title-less activity that puts a new verify fragment into its
 * container on first creation, unless a registered patch takes over onCreate.
 */
package com.meituan.epassport.libcore.modules.waimaiverify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EPassportWaiMaiVerifyActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for this method, the patch runs in its place and the rest of
        // onCreate is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb4ee76f03aa18d75dbaba0e4c25f9eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb4ee76f03aa18d75dbaba0e4c25f9eb");
            return;
        }
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView is called.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_waimai_verify);

        // On recreation the fragment manager restores the earlier fragment, so replacing it again
        // would discard that restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EPassportWaiMaiVerifyFragment.newInstance())
                    .commitNowAllowingStateLoss();
        }
    }
}
