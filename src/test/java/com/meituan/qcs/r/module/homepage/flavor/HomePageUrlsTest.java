package com.meituan.qcs.r.module.homepage.flavor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.qcs.r.android.AppConstants;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's URLs and flavour come from the services the service table names
 * (HomePageUrlImpl, FlavorImpl): the account-status page is built on the H5 base of the app's
 * settings, and the city-travel flavour picks the default (not ROC) layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageUrlsTest {

    @Test
    public void theStatusPageUsesTheDefaultBaseAndTheCityTravelFlavourTheDefaultLayouts() {
        assertEquals(AppConstants.H5Urls.getH5BaseUrl() + "/taxi/driverStatus?sr=E01",
                HomePageUrls.getDriverStatusUrl("310100", "Shanghai", true, 1, 2, 0));
        assertTrue(HomePageUrls.getNotificationTypes().contains("Dispatch"));

        FlavorLayoutHelper flavor = FlavorLayoutHelper.getInstance();
        assertEquals(R.layout.activity_main, flavor.getMainActivityLayout());
        assertEquals(R.layout.widget_main_panel_activity_view, flavor.getActivityViewLayout(5));
    }
}
