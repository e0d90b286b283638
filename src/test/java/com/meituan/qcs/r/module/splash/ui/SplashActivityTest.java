package com.meituan.qcs.r.module.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.rider.module.login.ivi.LoginActivity;
import com.meituan.qcs.uicomponents.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The launcher screen with its pre-launch agreement, and the splash's choice between
 * login and the main page. The app (MApplication from the manifest) starts as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** A fresh install: no agreement given, nobody logged in (the stores are process-wide). */
    @Before
    @After
    public void freshInstall() {
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, false);
        DriverManagerImpl.getInstance().destroy();
    }

    private SplashActivity startSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement step reports back on the main thread; after the agreement the rest of the
        // start waits one second (SplashLifeObserverImpl).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The agreements are fetched on a pool thread: the dialog shows once they are in.
        idleUntil(() -> agreementShowing() || shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    private static boolean agreementShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.qcs_dialog_btn_continue) != null;
    }

    /** Runs the main thread's queue until the condition holds, 10 s at most (pool threads post to it). */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 10_000;
                !condition.getAsBoolean() && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Class<?> nextScreen(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstStartAsksForTheAgreementAndAgreeingGoesOnToLogin() throws InterruptedException {
        SplashActivity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(nextScreen(splash));

        dialog.findViewById(R.id.qcs_dialog_btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(dialog.isShowing());
        // The agreement flag is written on a pool thread.
        idleUntil(() -> MockLegalConfig.isAgreed() && shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(MockLegalConfig.isAgreed());
        assertEquals(LoginActivity.class, nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningTheAgreementClosesTheAppWithoutGoingOn() throws InterruptedException {
        SplashActivity splash = startSplash();
        ShadowDialog.getLatestDialog().findViewById(R.id.qcs_dialog_btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(MockLegalConfig.isAgreed());
        assertTrue(splash.isFinishing());
        assertNull(nextScreen(splash));
    }

    @Test
    public void anAgreedStartSkipsTheDialogAndALoggedInDriverGoesToTheMainPage() throws InterruptedException {
        // What tapping agree on an earlier start left behind.
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, true);
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);

        SplashActivity splash = startSplash();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        assertEquals(MainActivity.class, nextScreen(splash));
    }
}
