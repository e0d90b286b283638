/*
 * Hosts a web page in a KNB fragment and reports the page's navigation buttons to whoever hosts
 * the fragment. newInstance2 turns a URL into the fragment's arguments, and initTitleBar installs
 * NavTitleBar. Whenever NavTitleBar's showNavButton is called, it draws the button as usual and
 * then, if navListener is set, passes a NavButton describing it. onViewCreated keeps the root
 * view, and onActivityCreated later searches that view to hide the title shadow, so these two
 * lifecycle calls must run in that order.
 */
package com.meituan.qcs.r.module.homepage.account;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dianping.titans.ui.TitleBarConfig;
import com.dianping.titans.widget.DefaultTitleBar;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.knb.KnbIntentUtil;
import com.meituan.qcs.r.module.knb.view.KNBFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccountStatusWebFragment extends KNBFragment {
    /**
     * When a redirect is set and its isSupport check accepts a method, that method hands its
     * arguments to accessDispatch and skips the body below; otherwise the body runs as written.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "AccountStatusWebFragment";
    /**
     * Set in onViewCreated and read in onActivityCreated; it stays null until the view exists.
     */
    private View rootView;
    /**
     * Receives each nav button that NavTitleBar shows. While it is null, which is its state after
     * applyKnbConfig, buttons are drawn but not reported.
     */
    public NavButtonListener navListener;

    public final void setNavListener(NavButtonListener listener) {
        this.navListener = listener;
    }

    /**
     * KnbIntentUtil parses the URL into the argument Bundle, so the base fragment takes its page
     * settings from arguments rather than from fields set here.
     */
    public static KNBFragment newInstance2(@NonNull String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "d1b76e1e9126fc26f818e93c5c65ff8b", 4611686018427387904L)) {
            return (KNBFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "d1b76e1e9126fc26f818e93c5c65ff8b");
        }
        Logger.trace(TAG, "url:" + url);
        KNBFragment instance = new AccountStatusWebFragment();
        Bundle bundle = KnbIntentUtil.parseToBundle(url);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public final void initTitleBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d282f3ef6d0af495879c5ea65c01032", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d282f3ef6d0af495879c5ea65c01032");
            return;
        }
        TitleBarConfig titleBarConfig = new TitleBarConfig();
        // The config carries the NavTitleBar instance, and that bar is what routes nav buttons to
        // navListener.
        titleBarConfig.titleBarMode = 0;
        titleBarConfig.titleBar = new NavTitleBar(getContext());
        getWebContainer().setTitleBarConfig(titleBarConfig);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f5778ca5ffb88f651d7c138820bfde1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f5778ca5ffb88f651d7c138820bfde1");
            return;
        }
        rootView = view;
        // A clickable root consumes the touches that reach it, so taps on empty areas do not fall
        // through to views beneath the fragment.
        rootView.setClickable(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa4314b74186e1c0e9fc4b7a043f0afa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa4314b74186e1c0e9fc4b7a043f0afa");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The lookup runs only after super has run and goes through the root saved in
        // onViewCreated; if the layout has no such view, nothing is hidden.
        View viewById = rootView.findViewById(R.id.iv_titleshadow);
        if (viewById != null) {
            viewById.setVisibility(View.GONE);
        }
    }

    /**
     * Non-static, so showNavButton reads the fragment's navListener as it is at call time, not as
     * it was at construction.
     */
    final class NavTitleBar extends DefaultTitleBar {
        public static ChangeQuickRedirect patchRedirect;

        public NavTitleBar(Context context) {
            super(context);
            Object[] objArr = {AccountStatusWebFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d4efd174caf358568b5425fa49421562", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d4efd174caf358568b5425fa49421562");
            }
        }

        @Override // com.dianping.titans.widget.DefaultTitleBar
        public final void showNavButton(String str, String str2, boolean z, View.OnClickListener onClickListener) {
            Object[] objArr = {str, str2, Byte.valueOf(z ? (byte) 1 : (byte) 0), onClickListener};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d5259cb62c8d5ba1832919172b30f89", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d5259cb62c8d5ba1832919172b30f89");
                return;
            }
            // The base bar draws the button first; the listener is told afterwards, and only if
            // one is set at that moment.
            super.showNavButton(str, str2, z, onClickListener);
            if (AccountStatusWebFragment.this.navListener != null) {
                // The argument order is swapped: str2 becomes label and str becomes iconUrl, while
                // z and the click listener pass through unchanged.
                AccountStatusWebFragment.this.navListener.onNavButtonCreate(new NavButton(str2, str, z, onClickListener));
            }
        }
    }

    /**
     * Only clears navListener; buttons shown after this call are still drawn but not reported,
     * until setNavListener is called again.
     */
    public final void applyKnbConfig() {
        this.navListener = null;
    }

    public interface NavButtonListener {
        void onNavButtonCreate(NavButton navButton);
    }

    /**
     * A snapshot of one showNavButton call, with public mutable fields; as an inner class, each
     * instance holds a reference to its fragment.
     */
    public final class NavButton {
        public static ChangeQuickRedirect patchRedirect;
        public View.OnClickListener clickListener;
        public String iconUrl;
        public String label;
        public boolean visible;

        public NavButton(String label, String iconUrl, boolean visible, View.OnClickListener onClickListener) {
            this.label = label;
            this.iconUrl = iconUrl;
            this.visible = visible;
            this.clickListener = onClickListener;
        }
    }
}
