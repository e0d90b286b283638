/*
 * Shows the phone-binding screen: onCreate picks one of two fragments from an intent flag, sets a
 * title-less layout, and adds the fragment only on first creation.
 */
package com.meituan.epassport.libcore.modules.bindphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EPassportBindPhoneActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a replacement for this method, the call goes there and the body is
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0039db9e84255607d5bb33d096ad812f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0039db9e84255607d5bb33d096ad812f");
            return;
        }
        super.onCreate(bundle);
        // A missing extra counts as false, giving the bind fragment; true gives the rebind
        // fragment.
        BaseFragment fragment = getIntent().getBooleanExtra(PhoneInterCodes.accountAlreadyBindedKey, false) ? EPassportReBindPhoneFragment.initProgressDialog() : EPassportBindPhoneFragment.newInstance();
        // Window features must be requested before setContentView.
        supportRequestWindowFeature(1);
        setContentView(R.layout.epassport_activity_bind_mobile);
        // On recreation the restored fragment is kept, avoiding a duplicate.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNowAllowingStateLoss();
        }
    }
}
