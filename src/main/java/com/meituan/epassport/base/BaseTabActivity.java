/*
 * Turns an array of TabItem into a fragment tab host inside the toolbar activity's layout.
 * initContentView inflates the base layout, sets up SimpleFragmentTabHost against the support
 * fragment manager, builds one indicator view per tab and applies the background from the toolbar
 * parameters. Each indicator keeps its BadgeView as its view tag, and onTabChanged and
 * setTabViewBadge read it back from there. On a tab change the activity marks the selected
 * indicator, clears its badge and calls the onTabClicked hook; a fresh press on the active tab
 * reloads a Reloadable fragment instead. The badge and background setters have no effect until
 * initContentView has run.
 */
package com.meituan.epassport.base;

import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseTabActivity extends BaseToolbarActivity implements
        View.OnTouchListener, TabHost.OnTabChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until initContentView runs; setTabBackgroundColor and setTabViewBadge return early
     * while it is null.
     */
    private SimpleFragmentTabHost mTabHost;

    public void initContentView(TabItem[] tabItems, boolean hasToolbar) {
        if (PatchProxy.isSupport(new Object[]{tabItems, Byte.valueOf(hasToolbar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e4e6aa34059a8ea7946f3a404c05eabe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabItems, Byte.valueOf(hasToolbar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e4e6aa34059a8ea7946f3a404c05eabe");
            return;
        }
        // The parent inflates the tab layout first, so that findViewById below can find the tab
        // host.
        initContentView(R.layout.epassport_zygotekit_activity_base_tab, hasToolbar);
        
        mTabHost = (SimpleFragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before any addTab call; tab fragments are placed in realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        initTabHosts(tabItems);
        initTabHostParams();
    }

    public void initContentView(TabItem[] tabs) {
        if (PatchProxy.isSupport(new Object[]{tabs}, this, changeQuickRedirect, false, "f2c6aa737f72ef72084550b23a791043", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabs}, this, changeQuickRedirect, false, "f2c6aa737f72ef72084550b23a791043");
            return;
        }
        initContentView(tabs, false);
    }

    private void initTabHosts(TabItem[] tabItems) {
        if (PatchProxy.isSupport(new Object[]{tabItems}, this, changeQuickRedirect, false, "d912f1f15a38a5e4d40f4051351d561b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabItems}, this, changeQuickRedirect, false, "d912f1f15a38a5e4d40f4051351d561b");
            return;
        }
        // A null array adds no tabs and leaves both the current tab and the change listener unset.
        if (tabItems == null) {
            return;
        }
        for (int i = 0, size = tabItems.length; i < size; i++) {
            final TabItem item = tabItems[i];
            final View view = View.inflate(this, R.layout.epassport_zygotekit_tab_indicator, null);
            TextView title = (TextView) view.findViewById(R.id.tab_title);
            title.setText(getString(item.getTitleRes()));
            title.setTextColor(getResources().getColor(R.color.epassport_tab_title_color));
            ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
            icon.setImageDrawable(getResources().getDrawable(item.getIconRes()));
            final BadgeView badge = (BadgeView) view.findViewById(R.id.tab_badge);
            badge.setTodoBadgeSize(8.0f);
            // Storing the badge as the indicator's tag lets onTabChanged and setTabViewBadge reach
            // it from the tab widget child.
            view.setTag(badge);
            // The tab tag is the title followed by this activity's toString(), so two tabs with
            // the same title in one activity would get the same tag.
            final TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(item.getTitleRes()) + toString());
            tabSpec.setIndicator(view);
            mTabHost.addTab(tabSpec, item.getFragmentClass(), null);
            // Child i is the indicator just added, because each addTab appends one, and this line
            // routes its touches to onTouch.
            mTabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
        }
        // Tab 0 is selected before the listener is registered, so onTabChanged, and with it
        // onTabClicked, does not run for the initial tab.
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(this);
        mTabHost.getTabWidget().setDividerDrawable(null);
    }

    public void initTabHostParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a4282b7bb49e2f27b8da84b59203a9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a4282b7bb49e2f27b8da84b59203a9d");
            return;
        }
        // getUIParams comes from the toolbar parent; when it returns null, the tab host keeps the
        // background from its layout.
        ToolbarParams uiParams = getUIParams();
        if (uiParams == null) {
            return;
        }
        setTabBackgroundColor(uiParams.subBackgroundColor);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (PatchProxy.isSupport(new Object[]{tabId}, this, changeQuickRedirect, false, "4764dc659dad955d01036252e28ad55f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabId}, this, changeQuickRedirect, false, "4764dc659dad955d01036252e28ad55f");
            return;
        }
        // tabId is not used; the selection is read from the tab host itself.
        final int size = mTabHost.getTabWidget().getTabCount();
        for (int i = 0; i < size; i++) {
            View v = mTabHost.getTabWidget().getChildAt(i);
            if (i == mTabHost.getCurrentTab()) {
                v.setSelected(true);
                BadgeView badge = (BadgeView) mTabHost.getTabWidget().getChildAt(i).getTag();
                // Opening a tab clears the text of its own badge, while badges on the other tabs
                // stay as they are.
                badge.setText(null);
            } else {
                v.setSelected(false);
            }
        }
        onTabClicked(mTabHost.getCurrentTab(), mTabHost.getCurrentTabView());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "86e847f244b95a4f6143acfa8864f056", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "86e847f244b95a4f6143acfa8864f056")).booleanValue();
        }
        // Passes the event to the activity's own onTouchEvent, whose result does not affect the
        // value returned here.
        super.onTouchEvent(event);
        boolean consumed = false;
        // A press on the tab that is already active reloads its fragment when it is Reloadable and
        // is consumed, so the tab host does not handle it as a new selection. Every other touch
        // passes through.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && v.equals(mTabHost.getCurrentTabView())) {
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof Reloadable) {
                ((Reloadable) currentFragment).reload();
                consumed = true;
            }
        }
        return consumed;
    }

    private Fragment getCurrentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4df2c983744f19877fb6d560a1973e96", 4611686018427387904L)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4df2c983744f19877fb6d560a1973e96");
        }
        // Finds the fragment stored under the current tab's tag, or null if the fragment manager
        // holds none.
        return getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
    }

    public void setTabBackgroundColor(@ColorRes int color) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, "97e29f4f08dd4824b3ee9cea12ad29e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, "97e29f4f08dd4824b3ee9cea12ad29e6");
            return;
        }
        if (mTabHost == null) {
            return;
        }
        // color is a resource id, which is resolved to a colour value here.
        mTabHost.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    public void setTabViewBadge(int index, int count) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(index), Integer.valueOf(count)}, this, changeQuickRedirect, false, "c44c3b46b42fbefa8048495737892cd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(index), Integer.valueOf(count)}, this, changeQuickRedirect, false, "c44c3b46b42fbefa8048495737892cd7");
            return;
        }
        if (mTabHost == null) {
            return;
        }
        // index must be a valid tab position; the badge is the one stored as the tag in
        // initTabHosts.
        BadgeView badge = (BadgeView) mTabHost.getTabWidget().getChildAt(index).getTag();
        badge.setBadgeCount(count);
    }

    /**
     * Empty hook called after every tab change with the new index and its indicator view, for
     * subclasses to override.
     */
    public void onTabClicked(int currentTab, View currentTabView) {

    }
}
