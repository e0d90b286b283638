/*
 * Hosts the registration screen and slides its container up while the soft keyboard is visible.
 * onCreate places the registration fragment, registers this activity as the keyboard observer's
 * listener and reads the shift distance and container view that onVisibilityChanged uses. Both
 * methods first ask PatchProxy whether to dispatch the call elsewhere, and skip their own body if
 * so.
 */
package com.meituan.epassport.libcore.modules.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.meituan.epassport.R;
import com.meituan.epassport.utils.KeyboardVisibilityObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EPassportRegisterActivity extends AppCompatActivity implements KeyboardVisibilityObserver.VisibilityListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int animateY;
    private View mRootView;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = EPassportRegisterActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "623997c84029f05950441a61a3139d16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "623997c84029f05950441a61a3139d16");
            return;
        }
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        supportRequestWindowFeature(1);
        setContentView(R.layout.epassport_activity_register);
        // On recreation the FragmentManager restores the fragment itself, so adding it again would
        // stack a duplicate.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, EPassportRegisterFragment.newInstance()).commitNowAllowingStateLoss();
        }
        KeyboardVisibilityObserver keyboardVisibilityObserver = new KeyboardVisibilityObserver();
        keyboardVisibilityObserver.attachToActivity(this);
        keyboardVisibilityObserver.listener = this;
        this.animateY = getResources().getDimensionPixelSize(R.dimen.dp_84);
        mRootView = findViewById(R.id.container);
    }

    @Override
    public void onVisibilityChanged(boolean isKeyboardShowing) {
        // The boolean is passed to PatchProxy as byte 1 or 0.
        Object[] objArr = {isKeyboardShowing ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = EPassportRegisterActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "becb8183058090089209aa93b0e13f22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "becb8183058090089209aa93b0e13f22");
        } else {
            // Shifts the container up by animateY over 100 ms, or back to 0 when the keyboard
            // hides; if dp_84 resolves to 252 px, translationY becomes -252.
            mRootView.animate().translationY(isKeyboardShowing ? (float) (-this.animateY) : 0).setDuration(100);
        }
    }
}
