package com.meituan.qcs.driver.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.r.user.listener.LoginStateListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The driver session store (sign-in, sign-out, the listeners that hear them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DriverManagerImplTest {

    private static final class Recorder implements LoginStateListener {
        int logins;
        int logouts;

        @Override
        public void onLogin() {
            logins++;
        }

        @Override
        public void onLogout() {
            logouts++;
        }

        @Override
        public void onLogUpdate() {
        }

        @Override
        public void onLogCancel() {
        }
    }

    @Before
    public void setUp() {
        // What MApplication does first at start: the stores read their preferences through it.
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginSignsTheDriverInAndDestroySignsItOutOnce() {
        DriverManagerImpl manager = new DriverManagerImpl();
        Driver driver = manager.getDriver();
        Recorder recorder = new Recorder();
        driver.addLoginStateListener(recorder);
        assertFalse(driver.isLogin());

        manager.login(new PairHolder("mt-1", "token-1", "company-1"), true);

        assertTrue(driver.isLogin());
        assertEquals("mt-1", driver.getVehicleNo());
        assertEquals("token-1", driver.getVehicleModel());
        assertEquals(1, recorder.logins);
        // A session created later (the next start) finds the stored sign-in, once the stores'
        // background writes have landed.
        waitFor(() -> new DriverManagerImpl().getDriver().isLogin() && "mt-1".equals(UserStore.getMtid()));

        manager.destroy();
        waitFor(() -> UserStore.getMtid().isEmpty());
        manager.destroy();

        assertEquals(1, recorder.logouts);
        assertFalse(driver.isLogin());
        assertFalse(new DriverManagerImpl().getDriver().isLogin());
    }

    @Test
    public void loginKeepsTheCompanyCodeItIsGiven() {
        DriverManagerImpl manager = new DriverManagerImpl();

        manager.login(new PairHolder("mt-2", "token-2", "company-2"), false);

        String companyCode = manager.getDriver().getVehicleColor();
        manager.destroy();
        waitFor(() -> UserStore.getMtid().isEmpty());

        assertEquals("company-2", companyCode);
    }

    /** The stores write on pool threads; waits up to two seconds for what a later read sees. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aChangedDriverIdReachesItsListenersOnTheMainThreadOnlyWhenItChanges() {
        Driver driver = new DriverManagerImpl().getDriver();
        driver.setUid("7");
        List<String> seen = new ArrayList<>();
        driver.addDriverIdListener((oldId, newId) -> seen.add(oldId + ">" + newId));

        driver.setUid("8");
        driver.setUid("8");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("7>8"), seen);
        assertEquals("8", driver.getUid());
    }
}
