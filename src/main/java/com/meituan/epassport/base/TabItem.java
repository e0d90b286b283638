/*
 * Immutable description of one tab: a title string resource, an icon drawable resource and the
 * fragment class to show, all set in the constructor and only read afterwards.
 */
package com.meituan.epassport.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

/**
 * One tab of a BaseTabActivity: its title, its icon and the fragment it shows.
 */
public class TabItem {
    private final int titleRes;
    private final int iconRes;
    /**
     * A class rather than an instance, so building the tab's fragment is left to whoever reads it.
     */
    private final Class<? extends Fragment> fragmentClass;

    public TabItem(@StringRes int titleRes, @DrawableRes int iconRes, Class<? extends Fragment> fragmentClass) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return this.fragmentClass;
    }
}
