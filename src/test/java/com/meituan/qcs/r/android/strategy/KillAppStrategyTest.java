package com.meituan.qcs.r.android.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.meituan.qcs.android.voice.base.QcsSoundsPlayerHandler;
import com.meituan.qcs.android.voice.base.sound.SoundSession;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.module.splash.ui.SplashActivity;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.uicomponents.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The kill-app strategy MApplication registers once the driver agreed: with the remote
 * switch (Horn "qcsr_all" fdStrategyOpen) on, the app going to the background with no trip under
 * way and its file descriptors over the configured share (fdThreshold) of the process limit plays
 * the prompt to bring the app back to the front.
 */
@RunWith(RobolectricTestRunner.class)
public class KillAppStrategyTest {

    @Test
    public void goingToTheBackgroundPlaysThePromptOnce() throws Exception {
        // The remote config as Horn kept it from an earlier start.
        RuntimeEnvironment.getApplication().getSharedPreferences("horn_cache", Context.MODE_PRIVATE).edit()
                .putString("qcsr_all", "{\"fdStrategyOpen\":true,\"fdThreshold\":0.000001}").commit();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, false);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.qcs_dialog_btn_continue).performClick();
        // Agreeing finishes the start (initDeferred) one second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long deadline = System.currentTimeMillis() + 10_000;
        while (!HornConfigFetcher.getInstance().getConfig().fdStrategyOpen && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(HornConfigFetcher.getInstance().getConfig().fdStrategyOpen);

        // The limit is read from /proc/<pid>/limits, so the process gets its real pid.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ActivityTracker.getInstance().isBackground());
        SoundSession prompt = QcsSoundsPlayerHandler.getInstance().getCurrentPlay();
        assertNotNull(prompt);
        assertEquals(301, prompt.type);
        String appName = RuntimeEnvironment.getApplication().getString(com.meituan.qcs.r.android.R.string.home_page_main_title);
        assertTrue(String.valueOf(prompt.queue.get(0).payload).contains(appName));
        assertTrue(KillAppStrategy.getInstance().promptPlayed);
    }

    /**
     * Where the process limit cannot be read (no /proc limits for the process), the
     * descriptor share is unknown, so going to the background plays no prompt (and no kill follows),
     * however small the configured share.
     */
    @Test
    public void goingToTheBackgroundWithTheLimitUnreadablePlaysNoPrompt() throws Exception {
        // the strategy is one per process: as after a fresh start
        KillAppStrategy.getInstance().promptPlayed = false;
        ReflectionHelpers.setField(KillAppStrategy.getInstance(), "maxOpenFiles", 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("horn_cache", Context.MODE_PRIVATE).edit()
                .putString("qcsr_all", "{\"fdStrategyOpen\":true,\"fdThreshold\":0.000001}").commit();
        PreferenceStore.getDefault().commitBoolean(MockLegalConfig.KEY_MOCK_LEGAL, false);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.qcs_dialog_btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long deadline = System.currentTimeMillis() + 10_000;
        while (!HornConfigFetcher.getInstance().getConfig().fdStrategyOpen && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(HornConfigFetcher.getInstance().getConfig().fdStrategyOpen);

        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ActivityTracker.getInstance().isBackground());
        assertFalse(KillAppStrategy.getInstance().promptPlayed);
    }
}
