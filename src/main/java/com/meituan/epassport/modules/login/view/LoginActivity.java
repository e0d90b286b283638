/*
 * Shows the login screen, styled by the shared theme in ThemeHolder, with a toolbar, an optional
 * logo area and a view pager of login pages whose tab strip appears only for some login types.
 * onCreate reads a behaviour mark from the intent extras and hands it to the pager adapter once
 * findView has created it. A broadcast receiver registered in onCreate closes the screen when it
 * gets the kill event, and onDestroy unregisters it. A keyboard observer moves the logo and main
 * content up while the keyboard is visible.
 */
package com.meituan.epassport.modules.login.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseTabActivity;
import com.meituan.epassport.base.BaseToolbarActivity;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.KeyboardVisibilityObserver;

public class LoginActivity extends BaseTabActivity implements KeyboardVisibilityObserver.VisibilityListener {

    /**
     * Action string that both the intent filter and onReceive match; a broadcast with any other
     * action leaves the screen open.
     */
    private static final String KILL_LOGIN_EVENT = "kill_login_event";
    private static final String TAG = "LoginActivity";
    private ViewGroup mVGLogo;
    private ImageView mIvAppLogo;
    private ViewGroup mVGMain;
    private ViewGroup mRoot;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private LoginPagerAdapter mPageAdapter;
    private KeyboardVisibilityObserver mKeyboardDetector;
    /**
     * Java defaults this to 0, and it keeps that value when the intent has no extras.
     */
    public int mBehaviorMark;
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A value of -1 means the theme sets no style; setTheme must run before super.onCreate so
        // the style applies before any view is inflated.
        if (ThemeHolder.theme.themeResId != -1) {
            setTheme(ThemeHolder.theme.themeResId);
        }
        super.onCreate(savedInstanceState);
        initContentView(R.layout.epassport_login_view, true);

        Bundle bundle = getIntent().getExtras();
        // With no extras, the behaviour mark keeps its default value.
        // onDestroy tolerates the receiver being missing.
        if (bundle != null) {
            mBehaviorMark = bundle.getInt("Behavior", 0);
        }

        initToolBar();
        findView();
        initListener();
        initBroadcastReceiver();
        // Must run after findView, because the adapter it writes to is created there.
        initBehavior();
    }

    private void initBehavior() {
        mPageAdapter.behaviorMark = mBehaviorMark;
    }

    private void initBroadcastReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Checking for null first keeps equals from being called on a null action.
                if (intent.getAction() != null) {
                    if (intent.getAction().equals(KILL_LOGIN_EVENT)) {
                        finish();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(KILL_LOGIN_EVENT);
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void setBackground(ViewGroup rootView) {
        int backgroundColorResId = ThemeHolder.theme.backgroundColorResId;
        if (backgroundColorResId != -1) {
            rootView.setBackgroundColor(ContextCompat.getColor(this, backgroundColorResId));
        }
    }

    @Override
    public BaseToolbarActivity.ToolbarParams.Builder builder() {
        BaseToolbarActivity.ToolbarParams.Builder builder = new BaseToolbarActivity.ToolbarParams.Builder();
        builder.titleSize = 18;
        builder.textColor = R.color.epassport_login_tab_normal;
        return builder;
    }

    private void initToolBar() {
        setToolbarTitle(R.string.epassport_account_login);
        setToolbarTitleSize(18.0F);

        // Uses exact equality, so the back button is hidden only when the flags are exactly
        // NEW_TASK plus CLEAR_TASK; any extra flag brings the back button back.
        if (getIntent().getFlags() != (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)) {
            setBackButtonImage(ThemeHolder.theme.backIconResId);
        }
        // Right text is set only if the theme gives one, but its colour and size are always
        // applied.
        if (ThemeHolder.theme.rightTextResId != -1) {
            setRightViewText(ThemeHolder.theme.rightTextResId);
        }
        setRightViewTextColor(ThemeHolder.theme.rightTextColorResId);
        setRightViewTextSize(18);
        View.OnClickListener onClickListener = ThemeHolder.theme.rightClickListener;
        if (onClickListener != null) {
            setRightClickListener(onClickListener);
        }
    }

    private void initListener() {
        mKeyboardDetector = new KeyboardVisibilityObserver();
        mKeyboardDetector.attachToActivity(this);
        mKeyboardDetector.listener = this;
    }

    private void findView() {
        mRoot = (ViewGroup) findViewById(R.id.root_login);
        setBackground(mRoot);
        mVGLogo = (ViewGroup) findViewById(R.id.biz_container_logo);
        mVGMain = (ViewGroup) findViewById(R.id.biz_container_main);
        mIvAppLogo = (ImageView) findViewById(R.id.biz_iv_app_logo);
        // The check is greater than zero, so 0 and -1 both hide the whole logo container.
        if (ThemeHolder.theme.logoResId > 0) {
            mVGLogo.setVisibility(View.VISIBLE);
            mIvAppLogo.setBackgroundResource(ThemeHolder.theme.logoResId);
        } else {
            mVGLogo.setVisibility(View.GONE);
        }

        mPageAdapter = new LoginPagerAdapter(getSupportFragmentManager(), this);

        mViewPager = (ViewPager) findViewById(R.id.biz_login_viewpager);
        mViewPager.setAdapter(mPageAdapter);

        mTabLayout = (TabLayout) findViewById(R.id.biz_login_tab);
        EPassportTheme.LoginType loginType = ThemeHolder.theme.loginType;
        // With a single login type the tab strip is hidden and the pager shows the adapter's pages
        // without tabs; any other type shows tabs tied to the pager in fixed mode.
        if (loginType == EPassportTheme.LoginType.ACCOUNT || loginType == EPassportTheme.LoginType.MOBILE) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            // The indicator and the selected tab text reuse the right text colour from the theme.
            mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, ThemeHolder.theme.rightTextColorResId));
            mTabLayout.setTabTextColors(getResources().getColor(R.color.epassport_login_tab_normal),
                    ContextCompat.getColor(this, ThemeHolder.theme.rightTextColorResId));
            mTabLayout.setupWithViewPager(mViewPager);
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    // Shift the logo and the main content up by the logo height while the keyboard is shown
    @Override
    public void onVisibilityChanged(boolean visible) {
        // Both views move by the logo's height, not their own. With a 120 px logo, showing the
        // keyboard moves each view to -120 over 100 ms, and hiding it moves them back to 0.
        mVGLogo.animate().translationY(visible ? -mVGLogo.getHeight() : 0).setDuration(100);
        mVGMain.animate().translationY(visible ? -mVGLogo.getHeight() : 0).setDuration(100);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreate, so it stops getting kill events once the
        // screen is destroyed.
        super.onDestroy();
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            // the receiver may not be registered
        }
    }
}
