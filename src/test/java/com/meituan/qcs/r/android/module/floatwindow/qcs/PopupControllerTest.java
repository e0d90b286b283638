package com.meituan.qcs.r.android.module.floatwindow.qcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.android.MApplication;
import com.meituan.qcs.r.android.module.floatwindow.base.ui.FloatWindowPopup;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.module.config.HornConfigFetcher;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

/**
 * The floating window MApplication sets up (PopupController.init): with the driver's
 * float-window switch on, the remote popup switch on and overlays allowed, the app going to the
 * background puts the status bubble over other apps; coming back hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupControllerTest {

    private static List<View> overlays() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    @Test
    public void goingToTheBackgroundShowsTheBubbleAndComingBackHidesIt() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("horn_cache", Context.MODE_PRIVATE).edit()
                .putString("qcsr_all", "{\"popupOpen\":true}").commit();
        PreferenceStore.getDefault().commitBoolean("float_window_switch_key", true);
        DriverManagerImpl.getInstance().login(new PairHolder("mt-147", "token-147", "company-147"), true);
        ShadowSettings.setCanDrawOverlays(true);
        // The rest of the start (after the agreement), which on a later start runs before the
        // first screen.
        ((MApplication) RuntimeEnvironment.getApplication()).initDeferred();
        long deadline = System.currentTimeMillis() + 10_000;
        while (!HornConfigFetcher.getInstance().getConfig().popupOpen && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(HornConfigFetcher.getInstance().getConfig().popupOpen);

        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        int before = overlays().size();
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();

        List<View> views = overlays();
        assertEquals(before + 1, views.size());
        View bubble = views.get(views.size() - 1);
        assertEquals(View.VISIBLE, bubble.getVisibility());

        home.restart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void aNewPopupAppearsTheFirstTimeItIsShown() {
        ShadowSettings.setCanDrawOverlays(true);
        Context app = RuntimeEnvironment.getApplication();
        View bubble = new View(app);
        FloatWindowPopup.Builder builder = new FloatWindowPopup.Builder();
        builder.view = bubble;
        FloatWindowPopup popup = builder.build(app, "FirstShow");
        int before = overlays().size();

        // show is the call that puts the popup on screen
        popup.show(app);

        assertEquals(before + 1, overlays().size());
        assertEquals(View.VISIBLE, bubble.getVisibility());
    }
}
