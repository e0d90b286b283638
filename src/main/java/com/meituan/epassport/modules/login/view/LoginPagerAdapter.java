/*
 * Supplies the login pages to the activity's ViewPager, taking count, order and titles from
 * ThemeHolder.theme.loginType. ACCOUNT or MOBILE gives one page, ACCOUNT_MOBILE and MOBILE_ACCOUNT
 * give two in the named order, and any other type gives none. getItem builds each fragment with
 * the current initialInput, loginClickListener and behaviorMark. It remembers the latest account
 * and mobile fragment so setLoginClickListener can push a new listener into pages that already
 * exist. instantiateItem and destroyItem keep activeFragments in step with the pages the pager
 * holds, and setPrimaryItem records the page on screen.
 */
package com.meituan.epassport.modules.login.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.view.ViewGroup;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.R;
import com.meituan.epassport.theme.EPassportTheme;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private Fragment primaryFragment;
    /**
     * Static, so every adapter instance shares it. Each constructor call for a two-page type
     * overwrites it, and single-page types leave it as it was. The activity attaches tabs, and so
     * asks for titles, only for the two-page types.
     */
    private static String[] pageTitles;

    String initialInput;
    EPassportSDK.LoginBtnClickListener loginClickListener;
    AccountLoginFragment accountFragment;
    MobileLoginFragment mobileFragment;
    private ArrayList<Fragment> activeFragments;
    int behaviorMark = 0;

    public final int getBehaviorMark() {
        return this.behaviorMark;
    }

    public final void setBehaviorMark(int value) {
        this.behaviorMark = value;
    }

    public final Fragment getPrimaryFragment() {
        return this.primaryFragment;
    }

    public LoginPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // The initial capacity is the page count for the current login type: 0, 1 or 2.
        this.activeFragments = new ArrayList<>(getCount());
        this.context = context;
        EPassportTheme.LoginType loginType = ThemeHolder.theme.loginType;
        if (loginType == EPassportTheme.LoginType.ACCOUNT_MOBILE) {
            pageTitles = new String[]{
                    StringUtils.getString3(R.string.epassport_login_use_account_and_password),
                    StringUtils.getString3(R.string.epassport_login_use_sms_validate)
            };
        } else if (loginType == EPassportTheme.LoginType.MOBILE_ACCOUNT) {
            pageTitles = new String[]{
                    StringUtils.getString3(R.string.epassport_login_use_sms_validate),
                    StringUtils.getString3(R.string.epassport_login_use_account_and_password)
            };
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either returns an existing fragment or calls getItem; the cast assumes
        // every page is a BaseLoginFragment.
        BaseLoginFragment loginFragment = (BaseLoginFragment) super.instantiateItem(container, position);
        EPassportSDK.LoginBtnClickListener clickListener = loginClickListener;
        // Re-applies the current listener, so a fragment the superclass reuses instead of building
        // anew also gets it.
        if (loginFragment != null && clickListener != null) {
            loginFragment.setLoginBtnClickListener(clickListener);
        }
        activeFragments.add(loginFragment);
        return loginFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by equality, so only the destroyed page leaves the list.
        activeFragments.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Keeps whichever page the pager last marked current; getPrimaryFragment returns it.
        primaryFragment = (Fragment) object;
    }

    public final List<Fragment> getFragments() {
        // A read-only view of the list, which still changes as pages are instantiated and
        // destroyed.
        return Collections.unmodifiableList(activeFragments);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment and overwrites the matching field. For example,
        // MOBILE_ACCOUNT at position 1 yields an account fragment.
        switch (ThemeHolder.theme.loginType) {
            case ACCOUNT:
                accountFragment = AccountLoginFragment.newInstance(initialInput, loginClickListener, behaviorMark);
                return accountFragment;
            case MOBILE:
                mobileFragment = MobileLoginFragment.newInstance(initialInput, loginClickListener, behaviorMark);
                return mobileFragment;
            case ACCOUNT_MOBILE:
                if (position == 0) {
                    accountFragment = AccountLoginFragment.newInstance(initialInput, loginClickListener, behaviorMark);
                    return accountFragment;
                } else {
                    mobileFragment = MobileLoginFragment.newInstance(initialInput, loginClickListener, behaviorMark);
                    return mobileFragment;
                }
            case MOBILE_ACCOUNT:
                if (position == 0) {
                    mobileFragment = MobileLoginFragment.newInstance(initialInput, loginClickListener, behaviorMark);
                    return mobileFragment;
                } else {
                    accountFragment = AccountLoginFragment.newInstance(initialInput, loginClickListener, behaviorMark);
                    return accountFragment;
                }
            default:
                // Reached only for an unlisted login type, for which getCount returns 0.
                return null;
        }
    }

    @Override
    public int getCount() {
        switch (ThemeHolder.theme.loginType) {
            case ACCOUNT:
            case MOBILE:
                return 1;
            case ACCOUNT_MOBILE:
            case MOBILE_ACCOUNT:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are stored in the same order getItem uses, so position 0 names the first page.
        return new SpannableString(pageTitles[position]);
    }

    public final void setInitialInput(String initialInput) {
        this.initialInput = initialInput;
    }

    public final void setLoginClickListener(EPassportSDK.LoginBtnClickListener clickListener) {
        // A null listener is ignored and the previous one stays in effect.
        if (clickListener == null) {
            return;
        }
        this.loginClickListener = clickListener;
        // Reaches only fragments already created; later ones receive the stored listener through
        // getItem and instantiateItem.
        if (accountFragment != null) {
            accountFragment.setLoginBtnClickListener(clickListener);
        }
        if (mobileFragment != null) {
            mobileFragment.setLoginBtnClickListener(clickListener);
        }
    }
}
