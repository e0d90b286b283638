package com.meituan.qcs.r.module.homepage.mainpage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The native home of a logged-in driver. Its server is a closed port on this machine, so
 * the home's data fails to load and it offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void logOut() {
        DriverManagerImpl.getInstance().destroy();
        System.clearProperty("qcs.api.host");
        System.clearProperty("qcs.h5.baseUrl");
    }

    @Test
    public void theHomeOfALoggedInDriverShowsTheWorkbenchAndOffersARetryWhenItsDataFails() throws Exception {
        System.setProperty("qcs.api.host", "http://127.0.0.1:9");
        System.setProperty("qcs.h5.baseUrl", "http://127.0.0.1:9/r");
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean retryShown = false;
        for (int i = 0; i < 40 && !retryShown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            retryShown = home.findViewById(R.id.btn_load_retry) != null
                    && home.findViewById(R.id.btn_load_retry).isShown();
            Thread.sleep(50);
        }

        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("fragment_work_bench"));
        assertTrue(retryShown);
    }
}
