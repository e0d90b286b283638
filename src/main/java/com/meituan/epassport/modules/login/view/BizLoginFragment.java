/*
 * Hosts the login screen: a themed background, an optional logo, and a ViewPager of login pages
 * supplied by LoginPagerAdapter, with tabs shown only when the theme is neither ACCOUNT nor
 * MOBILE. The button text and behavior come in as arguments from newInstance or
 * newInstanceWithBgSource, are read in onCreate, and are passed to the adapter in onViewCreated.
 * pagerAdapter is null until onViewCreated runs, so setBehavior, setPagerButtonText and
 * setLoginBtnClickListener all depend on that order. setUseChildFragmentManager takes effect only
 * if it is called before onViewCreated builds the adapter.
 */
package com.meituan.epassport.modules.login.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 与业务相关联的登录类
public class BizLoginFragment extends Fragment {
    /**
     * Passed to every PatchProxy check in this class; when isSupport returns true, the method body
     * is skipped and any return value comes from accessDispatch.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Argument keys shared by the factory methods, which write them, and onCreate, which reads
     * them back.
     */
    private static final String KEY_BEHAVIOR = "Behavior";
    private static final String KEY_BUTTON_TEXT = "button_text";
    /**
     * Defaults to 0. With 0 the logo can be shown, 1 hides the logo on each resume, and the value
     * is copied into the adapter's behaviorMark.
     */
    private  int behavior;
    /**
     * False by default, which makes getPagerFragmentManager return getFragmentManager.
     */
    private boolean useChildFragmentManager;
    private ImageView appLogo;
    private ViewGroup logoContainer;
    private ViewGroup mainContainer;
    private String buttonText;
    private TabLayout tabLayout;
    /**
     * Created in onViewCreated; it is null before then.
     */
    private LoginPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    public BizLoginFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "eab738364ffc00b755aeb4354e9bd717", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "eab738364ffc00b755aeb4354e9bd717");
            return;
        }
        behavior = 0;
    }

    /**
     * Inflates without attaching to the container; onViewCreated then looks up the child views in
     * the result.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "9ab9c14f75a0c6fc770ed91b75d12597", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, "9ab9c14f75a0c6fc770ed91b75d12597");
        }

        return inflater.inflate(R.layout.epassport_login_view, container, false);
    }

    /**
     * Puts the values in an arguments Bundle rather than in fields, because the framework restores
     * arguments when it recreates the fragment.
     */
    public static BizLoginFragment newInstance(String btnText, int behavior) {
        if (PatchProxy.isSupport(new Object[]{btnText, behavior}, null, quickRedirect, true, "880c9547ac78ff222470856e2de48fd0", 4611686018427387904L)) {
            return (BizLoginFragment) PatchProxy.accessDispatch(new Object[]{btnText, behavior}, null, quickRedirect, true, "880c9547ac78ff222470856e2de48fd0");
        }

        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUTTON_TEXT, btnText);
        bundle.putInt(KEY_BEHAVIOR, behavior);

        BizLoginFragment bizLoginFragment = new BizLoginFragment();
        bizLoginFragment.setArguments(bundle);
        return bizLoginFragment;
    }

    /**
     * Also writes bgsource into the global AccountGlobal before building the same arguments as
     * newInstance, so the value is shared process-wide rather than per fragment.
     */
    public static BizLoginFragment newInstanceWithBgSource(String btnText, int behavior, int bgsource) {
        if (PatchProxy.isSupport(new Object[]{btnText, behavior, bgsource}, null, quickRedirect, true, "56de9d5efa4aa35336c2faabcf8939ec", 4611686018427387904L)) {
            return (BizLoginFragment) PatchProxy.accessDispatch(new Object[]{btnText, behavior, bgsource}, null, quickRedirect, true, "56de9d5efa4aa35336c2faabcf8939ec");
        }
        AccountGlobal.INSTANCE.setVerifyBgsource(bgsource);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUTTON_TEXT, btnText);
        bundle.putInt(KEY_BEHAVIOR, behavior);

        BizLoginFragment bizLoginFragment = new BizLoginFragment();
        bizLoginFragment.setArguments(bundle);
        return bizLoginFragment;
    }

    /**
     * Updates both the field and the adapter's behaviorMark. It must be called after
     * onViewCreated, because pagerAdapter is used directly.
     */
    public final void setBehavior(int behavior) {
        if (PatchProxy.isSupport(new Object[]{behavior}, this, quickRedirect, false, "35c5e184f1811a5af32209a78bfd576b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{behavior}, this, quickRedirect, false, "35c5e184f1811a5af32209a78bfd576b");
            return;
        }
        this.behavior = behavior;
        pagerAdapter.behaviorMark = behavior;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "c633184aad36a1b926ee19aabc23ebb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "c633184aad36a1b926ee19aabc23ebb2");
            return;
        }

        super.onCreate(savedInstanceState);

        // A missing behavior key falls back to 0. Without any arguments, behavior keeps the
        // constructor's 0 and buttonText stays null.
        if (getArguments() != null) {
            this.behavior = getArguments().getInt(KEY_BEHAVIOR, 0);
            this.buttonText = getArguments().getString(KEY_BUTTON_TEXT);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "655b1ac411e7e4e6945093b5b30e5db0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "655b1ac411e7e4e6945093b5b30e5db0");
            return;
        }

        super.onResume();
        // Runs on every resume, so setBehavior(1) after the view exists still hides a logo that
        // onViewCreated had shown.
        if (behavior == 1) {
            logoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "698dbed31dbbf1810bd0e1eab6bacf1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, quickRedirect, false, "698dbed31dbbf1810bd0e1eab6bacf1b");
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        applyThemeBackground(view);

        logoContainer = (ViewGroup) view.findViewById(R.id.biz_container_logo);
        mainContainer = (ViewGroup) view.findViewById(R.id.biz_container_main);
        appLogo = (ImageView) view.findViewById(R.id.biz_iv_app_logo);

        // The logo appears only when the theme's logoResId is positive and behavior is 0. For
        // example, logoResId 0 or behavior 1 both give GONE.
        if (ThemeHolder.theme.logoResId > 0 && behavior == 0) {
            logoContainer.setVisibility(View.VISIBLE);
            appLogo.setBackgroundResource(ThemeHolder.theme.logoResId);
        } else {
            logoContainer.setVisibility(View.GONE);
        }

        // The fragment manager choice is fixed here, so changing useChildFragmentManager later has
        // no effect on this adapter.
        pagerAdapter = new LoginPagerAdapter(getPagerFragmentManager(), getContext());

        // behaviorMark is copied only when buttonText is non-empty. With null or empty text, the
        // adapter keeps its own behaviorMark until setBehavior is called.
        if (!TextUtils.isEmpty(buttonText)) {
            pagerAdapter.initialInput = buttonText;
            pagerAdapter.behaviorMark = behavior;
        }

        viewPager = ((ViewPager) view.findViewById(R.id.biz_login_viewpager));
        viewPager.setAdapter(pagerAdapter);

        tabLayout = ((TabLayout) view.findViewById(R.id.biz_login_tab));
        // ACCOUNT and MOBILE each show a single login type, so the tabs are hidden. Otherwise the
        // selected tab text and the indicator use the theme colour, the other tabs use the normal
        // colour, and the tabs are bound to the pager in fixed mode.
        if (ThemeHolder.theme.loginType == EPassportTheme.LoginType.ACCOUNT || ThemeHolder.theme.loginType == EPassportTheme.LoginType.MOBILE) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), ThemeHolder.theme.tabIndicatorColor));
            tabLayout.setTabTextColors(getResources().getColor(R.color.epassport_login_tab_normal), ContextCompat.getColor(getContext(), ThemeHolder.theme.tabIndicatorColor));
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }


    /**
     * Uses the child manager when this fragment is nested inside another fragment's pager;
     * otherwise it uses the manager this fragment belongs to.
     */
    private FragmentManager getPagerFragmentManager() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "40659c2da5097c9eef0cf3be1ca0fc9b", 4611686018427387904L)) {
            return (FragmentManager) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "40659c2da5097c9eef0cf3be1ca0fc9b");
        }

        if (useChildFragmentManager) {
            return getChildFragmentManager();
        } else {
            return getFragmentManager();
        }
    }

    private void applyThemeBackground(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "286d54af45d73dfc6d6199081149ca4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "286d54af45d73dfc6d6199081149ca4c");
            return;
        }

        int backgroundColor = ThemeHolder.theme.backgroundColor;
        // A theme backgroundColor of -1 leaves the layout's own background in place; any other
        // value is resolved as a colour resource.
        if (backgroundColor != -1) {
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), backgroundColor));
        }
    }

    /**
     * Changes only initialInput, not behaviorMark. It requires onViewCreated to have created
     * pagerAdapter.
     */
    public final void setPagerButtonText(String btnText) {
        if (PatchProxy.isSupport(new Object[]{btnText}, this, quickRedirect, false, "18f268a52367c6ab1931bd6a611d3691", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{btnText}, this, quickRedirect, false, "18f268a52367c6ab1931bd6a611d3691");
            return;
        }

        pagerAdapter.initialInput = btnText;
    }

    public final void setUseChildFragmentManager(boolean useChildFragmentManager) {
        this.useChildFragmentManager = useChildFragmentManager;
    }

    /**
     * Forwards the listener to the adapter, and throws if called before onViewCreated has created
     * it; the exception message points callers to onStart.
     */
    public final void setLoginBtnClickListener(EPassportSDK.LoginBtnClickListener loginBtnClickListener) {
        if (PatchProxy.isSupport(new Object[]{loginBtnClickListener}, this, quickRedirect, false, "ab3c3f553c126785c53f3ff6b949de41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loginBtnClickListener}, this, quickRedirect, false, "ab3c3f553c126785c53f3ff6b949de41");
            return;
        }
        if (pagerAdapter != null) {
            pagerAdapter.setLoginClickListener(loginBtnClickListener);
        } else {
            throw new RuntimeException("the mPageAdapter is null! tips: if the fragment or setLoginBtnClickListener create by 'new',you should call this method in onStart()");
        }
    }
}
