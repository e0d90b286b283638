package com.meituan.qcs.r.navigation.core.mode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.lbs.LocationInitializer;
import com.meituan.qcs.r.android.lbs.NaviMapInitializer;
import com.meituan.qcs.r.android.moduleconfig.navipage.NaviPageConfigImpl;
import com.meituan.qcs.r.module.navigation.page.InnerNavigationConfig;
import com.meituan.qcs.r.module.navigation.page.NavigationActivity;
import com.meituan.qcs.r.module.navigation.page.NavigationConfig;
import com.meituan.qcs.r.module.navigation.page.NavigationManager;
import com.meituan.qcs.r.navigation.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The navigation page's modes: which card the page opens on, and where the driver's stop tap on the
 * professional card leads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class NaviModeTest {

    /**
     * After the driver's agreement the app's start sets up location and the navigation map
     * (MApplication.initLbs); the rest of that start plays no part here.
     */
    @Before
    public void initLbsAsAfterAgreement() {
        LocationInitializer.init(RuntimeEnvironment.getApplication());
        NaviMapInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void restoreConfig() {
        NavigationManager.getInstance().setConfig(null);
    }

    private static NavigationActivity openNavigation(NavigationConfig config) {
        NavigationManager.getInstance().setConfig(config);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = NavigationActivity.getIntent(app, 39.9896, 116.4808, "Wangjing SOHO", null);
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    private static FrameLayout infoContainer(NavigationActivity page) {
        return (FrameLayout) page.findViewById(com.meituan.qcs.r.android.R.id.navi_page_info_container);
    }

    @Test
    public void opensInLightModeUntilARouteIsFound() {
        NavigationActivity page = openNavigation(new InnerNavigationConfig());
        FrameLayout info = infoContainer(page);

        // Professional is the default, but no route is chosen yet: the light card is shown, and its
        // start button waits for the route.
        View start = info.findViewById(R.id.btn_start_navigation);
        assertNotNull(start);
        assertFalse(start.isEnabled());
        assertNull(info.findViewById(R.id.btn_close_navigation));
        assertFalse(page.isFinishing());
    }

    @Test
    public void stopInProfessionalOnlyEndsNavigationAndClosesThePage() {
        NavigationActivity page = openNavigation(new NaviPageConfigImpl());
        FrameLayout info = infoContainer(page);

        // Only professional is allowed, so the page opens on the professional card; stopping cannot
        // fall back to another mode, so it ends navigation and closes the page.
        assertNull(info.findViewById(R.id.btn_start_navigation));
        View close = info.findViewById(R.id.btn_close_navigation);
        assertNotNull(close);
        close.performClick();
        assertTrue(page.isFinishing());
    }
}
