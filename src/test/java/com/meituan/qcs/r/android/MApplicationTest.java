package com.meituan.qcs.r.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meituan.qcs.r.android.module.floatwindow.qcs.PopupController;
import com.meituan.qcs.r.android.moduleconfig.popup.PopupModuleConfigImpl;
import com.meituan.qcs.r.module.splash.utils.MockLegalConfig;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * MApplication's start in the main process. Before the driver agreed (a fresh install) only
 * the reduced set runs: the activity tracking is up, the rest (e.g. the floating
 * window) waits; initDeferred, which the splash calls after the agreement, finishes the start.
 */
@RunWith(RobolectricTestRunner.class)
public class MApplicationTest {

    @Test
    public void aFreshInstallStartsReducedAndInitDeferredFinishesTheStart() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        assertFalse(MockLegalConfig.isAgreed());
        assertSame(app, MApplication.getContext());

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(ActivityTracker.getInstance().isForeground());
        assertSame(screen.get(), ActivityTracker.getInstance().getTopActivity());
        screen.pause().stop();
        assertTrue(ActivityTracker.getInstance().isBackground());
        assertNull(PopupController.getInstance().getPopView());

        app.initDeferred();

        assertTrue(PopupController.getInstance().getPopView() instanceof PopupModuleConfigImpl);
    }
}
