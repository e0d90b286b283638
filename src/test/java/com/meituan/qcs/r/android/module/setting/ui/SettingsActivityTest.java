package com.meituan.qcs.r.android.module.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.r.android.module.setting.about.AboutActivity;
import com.meituan.qcs.r.android.module.setting.api.ISettingRouter;
import com.meituan.qcs.r.android.module.settings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings router the drawer calls, the native settings screen and the
 * about screen it opens. The app (MApplication from the manifest) starts as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static ISettingRouter router() {
        ISettingRouter router = ServiceLocator.getDefaultService(ISettingRouter.class);
        assertNotNull(router);
        return router;
    }

    @Test
    public void drawerRouterOpensTheSettingsPageAndAboutTapOpensAbout() {
        Activity drawerHost = Robolectric.buildActivity(Activity.class).setup().get();
        router().showSettings(drawerHost);
        Intent shown = shadowOf(drawerHost).getNextStartedActivity();
        assertNotNull(shown);
        assertEquals("com.meituan.qcs.r.action.Flutter", shown.getAction());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        settings.findViewById(R.id.tv_logout).performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        assertNotNull(logout);
        assertTrue(logout.isShowing());
    }

    @Test
    public void aboutScreenShowsTheAppVersion() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = router().getAboutIntent(host);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        TextView version = (TextView) about.findViewById(R.id.tv_logo);
        assertEquals(about.getString(R.string.settings_version_name, AppInfo.getVersionName()),
                version.getText().toString());
    }
}
