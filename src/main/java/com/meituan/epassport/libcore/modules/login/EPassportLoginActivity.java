/*
 * Hosts the login screen. It applies the optional themed style, uses a layout without a title bar,
 * and puts the login fragment into the container on first creation. While the soft keyboard is
 * open it slides that container up. onCreate stores the root view and the slide distance that
 * onVisibilityChanged later uses, and registers the activity as the keyboard observer's listener.
 */
package com.meituan.epassport.libcore.modules.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.meituan.epassport.R;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.KeyboardVisibilityObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EPassportLoginActivity extends AppCompatActivity implements KeyboardVisibilityObserver.VisibilityListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View mRootView;

    private int animateY;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c57cde4f7e1b016029b83c9b8f469727", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c57cde4f7e1b016029b83c9b8f469727");
            return;
        }
        super.onCreate(savedInstanceState);
        // -1 marks that no custom theme is set. setTheme runs before setContentView so the
        // inflated views take on the theme's attributes.
        if (ThemeHolder.theme.themeId != -1) {
            setTheme(ThemeHolder.theme.themeId);
        }
        // Window features must be requested before setContentView, or the platform throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_activity_login);
        mRootView = findViewById(R.id.container);
        // Pixel size of the dp_70 dimension, which is how far the container moves up when the
        // keyboard opens.
        animateY = getResources().getDimensionPixelSize(R.dimen.dp_70);
        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, EPassportLoginFragment.initProgressDialog()).commitNowAllowingStateLoss();
        }
        KeyboardVisibilityObserver observer = new KeyboardVisibilityObserver();
        observer.attachToActivity(this);
        observer.listener = this;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8b7e6edf99070706f6fe09b195a785e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8b7e6edf99070706f6fe09b195a785e1");
            return;
        }
        // Moves the container to -animateY when the keyboard opens and back to 0 when it closes,
        // over 100 ms. For example, if animateY is 140 px, the view ends at translationY -140.
        mRootView.animate().translationY(visible ? -animateY : 0).setDuration(100);
    }
}
