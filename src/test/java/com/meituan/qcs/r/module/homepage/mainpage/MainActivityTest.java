package com.meituan.qcs.r.module.homepage.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 22: the native home the router opens comes up with its drawer menu; the workbench panel
 * (job 24) waits for a signed-in driver.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeOpenedByTheRouterComesUpWithItsDrawerAndNoWorkbenchBeforeSignIn() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getDefaultService(IMainActivityRouter.class).openMain(login);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.FragmentTags.workbenchFragmentTag) == null);
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fm_nav_view));
    }
}
