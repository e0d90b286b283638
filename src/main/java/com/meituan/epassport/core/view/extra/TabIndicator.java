/*
 * Shows two text tabs over a ViewPager and keeps the highlighted tab in step with the current
 * page. The tabs and divider come from an inflated layout, and each tab gets a click listener when
 * the view is built. setViewPager attaches a page-change listener, copies page titles onto the
 * tabs and hides the second tab when there is a single page. A swipe or a tab click ends in
 * updateTabStyles, which colours and disables the selected tab and re-enables the other. Clicks
 * and page changes have no effect until setViewPager has created the listener.
 */
package com.meituan.epassport.core.view.extra;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabIndicator extends LinearLayout {
    public static ChangeQuickRedirect redirect;
    /**
     * Last position passed to updateTabStyles; set to -1 when a pager is attached, until the
     * current page is styled.
     */
    private int selectedIndex;
    /**
     * Hidden together with the second tab when the pager has exactly one page.
     */
    private View middleDivider;
    /**
     * Created anew by each setViewPager call that sees an adapter; while it is null, tab clicks do
     * nothing.
     */
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Index 0 is the left tab and index 1 the right one; getTab guards every other index.
     */
    private TextView[] tabViews;
    private ViewPager viewPager;

    /**
     * Static forwarder that lets the anonymous page listener reach the private updateTabStyles.
     */
    public static void selectTab(TabIndicator instance, int position) {
        instance.updateTabStyles(position);
    }

    /**
     * True only for an adapter count of 1 or 2; no adapter, 0 pages or 3 or more pages give false,
     * so a page change then leaves the tab styles alone.
     */
    public static boolean hasTwoPagesOf(TabIndicator instance) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, instance, changeQuickRedirect, false, "0855e37d170dece7b89ad328fb4b1d12", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, instance, changeQuickRedirect, false, "0855e37d170dece7b89ad328fb4b1d12")).booleanValue();
        }
        if (instance.viewPager.getAdapter() != null) {
            int count = instance.viewPager.getAdapter().getCount();
            if (count > 0 && count <= 2) {
                return true;
            }
        }
        return false;
    }

    public TabIndicator(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7976ab9f985cda52d8500772d0d8aef5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7976ab9f985cda52d8500772d0d8aef5");
            return;
        }
        // The array has to exist before initViews fills it, which is why every constructor creates
        // it first.
        this.tabViews = new TextView[2];
        initViews();
    }

    public TabIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9ffc9cbb9f17e2065cc023a07ba9ed5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9ffc9cbb9f17e2065cc023a07ba9ed5");
            return;
        }
        this.tabViews = new TextView[2];
        initViews();
    }

    public TabIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73858750591b77df74d6646470b2c7e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73858750591b77df74d6646470b2c7e0");
            return;
        }
        this.tabViews = new TextView[2];
        initViews();
    }

    @RequiresApi(api = 21)
    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1443444b7ab87e6fb648b1026d69ab3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1443444b7ab87e6fb648b1026d69ab3f");
            return;
        }
        this.tabViews = new TextView[2];
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9681291b11a66568e1d7b3b18ec37c1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9681291b11a66568e1d7b3b18ec37c1c");
            return;
        }
        // Inflating with this as root adds the layout's children to this LinearLayout, so the
        // findViewById calls below find them here.
        inflate(getContext(), R.layout.epassport_pretty_tab_indicator, this);
        this.tabViews[0] = (TextView) findViewById(R.id.left_tab);
        this.tabViews[1] = (TextView) findViewById(R.id.right_tab);
        this.middleDivider = findViewById(R.id.middle_divider);
        bindTabClick(0);
        bindTabClick(1);
    }

    public void setViewPager(ViewPager pager) {
        Object[] objArr = {pager};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ea6930c51b13c2bed54df2d8acadaf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ea6930c51b13c2bed54df2d8acadaf7");
            return;
        }
        // Detaching the listener from the previous pager stops that pager from restyling these
        // tabs.
        if (this.viewPager != null && this.pageListener != null) {
            this.viewPager.removeOnPageChangeListener(this.pageListener);
        }
        this.viewPager = pager;
        // With a null pager or a pager without an adapter, the pager is stored but no listener is
        // attached and the tabs keep their current text and visibility.
        if (this.viewPager != null && pager.getAdapter() != null) {
            this.selectedIndex = -1;
            initPageListener();
            this.viewPager.removeOnPageChangeListener(this.pageListener);
            this.viewPager.addOnPageChangeListener(this.pageListener);
            // Attaching a listener does not report the page already shown, so it is called
            // directly to style the tab for the current item.
            this.pageListener.onPageSelected(pager.getCurrentItem());
            int count = pager.getAdapter().getCount();
            // A single page hides the second tab and the divider
            if (count == 1) {
                this.middleDivider.setVisibility(View.GONE);
                this.tabViews[1].setVisibility(View.GONE);
            }
            // The loop runs over every page, but the length check lets only the first two titles
            // through; with 3 pages, titles 0 and 1 are set and 2 is skipped, and empty or null
            // titles keep the layout's text.
            for (int i = 0; i < count; i++) {
                CharSequence title = pager.getAdapter().getPageTitle(i);
                if (!TextUtils.isEmpty(title) && this.tabViews.length > i) {
                    this.tabViews[i].setText(title);
                }
            }
        }
    }

    @Nullable
    public final TextView getTab(int index) {
        // Only 0 and 1 map to tabs; returning null lets callers skip styling, for example when 1 -
        // position falls outside the array.
        if (index < 0 || index > 1) {
            return null;
        }
        return this.tabViews[index];
    }

    private void bindTabClick(final int index) {
        Object[] objArr = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a89f8411667d42524aea799cdb7d26f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a89f8411667d42524aea799cdb7d26f3");
            return;
        }
        // The null check keeps a missing tab view from receiving a listener; the listener is built
        // from this view and the index.
        TextView tabView = getTab(index);
        if (tabView != null) {
            tabView.setOnClickListener(TabClickListener.create(this, index));
        }
    }

    private void initPageListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1d3d9a7e7ee43bdbc18927075d7a74e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1d3d9a7e7ee43bdbc18927075d7a74e");
        } else {
            // Only onPageSelected acts; scroll progress and scroll state are ignored.
            this.pageListener = new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect redirect;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int position) {
                    Object[] objArr = {Integer.valueOf(position)};
                    ChangeQuickRedirect changeQuickRedirect = redirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e87a6d7ddef54a4405dfe129d3102103", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e87a6d7ddef54a4405dfe129d3102103");
                    } else if (TabIndicator.hasTwoPagesOf(TabIndicator.this)) {
                        TabIndicator.selectTab(TabIndicator.this, position);
                    }
                }
            };
        }
    }

    private void onTabClick(int position, View v) {
        Object[] objArr = {Integer.valueOf(position), v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "945c094e462001a4e677eeeded383a0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "945c094e462001a4e677eeeded383a0e");
            return;
        }
        // Without a listener, setViewPager has not yet attached a pager with an adapter, so the
        // click is ignored.
        ViewPager.OnPageChangeListener onPageChangeListener = this.pageListener;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
            // Scrolls smoothly to the page; the direct updateTabStyles call after it restyles even
            // when the page-count test fails, so a click always highlights the clicked tab, unlike
            // a swipe.
            this.viewPager.setCurrentItem(position, true);
            updateTabStyles(position);
        }
    }

    private void updateTabStyles(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "665136a49c612ad89902e5779463d5d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "665136a49c612ad89902e5779463d5d7");
            return;
        }
        this.selectedIndex = position;
        TextView selectedTab = getTab(position);
        // 1 - position maps 0 to 1 and 1 to 0; position 2 gives indices 2 and -1, both null, so
        // only selectedIndex changes.
        TextView tab = getTab(1 - position);
        // The selected tab is highlighted and disabled, the other one stays clickable
        if (selectedTab != null && tab != null) {
            // Disabling the selected tab means clicking the tab already shown does nothing; the
            // other tab stays enabled.
            selectedTab.setTextColor(getResources().getColor(R.color.epassport_pw_text));
            selectedTab.setEnabled(false);
            tab.setTextColor(getResources().getColor(R.color.epassport_status_bar_color));
            tab.setEnabled(true);
        }
    }

    /**
     * Same test as hasTwoPagesOf, run on this instance: true only for 1 or 2 pages.
     */
    private boolean hasTwoPages() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0855e37d170dece7b89ad328fb4b1d12", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0855e37d170dece7b89ad328fb4b1d12")).booleanValue();
        }
        boolean result = false;
        if (this.viewPager.getAdapter() == null) {
            return false;
        }
        int count = this.viewPager.getAdapter().getCount();
        if (count > 0 && count <= 2) {
            result = true;
        }
        return result;
    }

    /**
     * Static counterpart of onTabClick that runs the same steps on the given instance and shares
     * onTabClick's patch key.
     */
    public static void dispatchTabClick(TabIndicator instance, int position, View v) {
        Object[] objArr = {Integer.valueOf(position), v};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, instance, changeQuickRedirect, false, "945c094e462001a4e677eeeded383a0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, instance, changeQuickRedirect, false, "945c094e462001a4e677eeeded383a0e");
            return;
        }
        ViewPager.OnPageChangeListener onPageChangeListener = instance.pageListener;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
            instance.viewPager.setCurrentItem(position, true);
            instance.updateTabStyles(position);
        }
    }

    public void setSelectedTabIndicatorColor(@ColorInt int selectedTabIndicatorColor) {
    }

    public void setTabTextColors(@ColorInt int textColor) {
    }
}
