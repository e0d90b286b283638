package com.meituan.qcs.r.module.dn.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.r.android.module.setting.ui.SettingsActivity;
import com.meituan.qcs.r.android.module.settings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The day/night mode the driver picks in the settings reaches the service the app's
 * screens listen to (ServiceLocator's DayNightManager), is shown on the settings row and is kept
 * for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class DayNightManagerTest {

    private static void pick(SettingsActivity settings, int option) {
        settings.findViewById(R.id.tv_day_night_mode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void modePickedInSettingsReachesListenersAndIsKept() {
        DayNightManager manager = ServiceLocator.getDefaultService(DayNightManager.class);
        List<Boolean> heard = new ArrayList<>();
        manager.addListener(heard::add);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView label = (TextView) settings.findViewById(R.id.tv_day_night_mode_des);

        pick(settings, R.id.tv_dn_night);
        assertTrue(manager.isNight());
        assertEquals(Boolean.TRUE, heard.get(heard.size() - 1));
        assertEquals(settings.getString(R.string.setting_day_night_mode_night), label.getText().toString());
        assertEquals("NIGHT", PreferenceStore.getDefault().getString("day_night_mode", null));

        pick(settings, R.id.tv_dn_day);
        assertFalse(manager.isNight());
        assertEquals(Boolean.FALSE, heard.get(heard.size() - 1));
        assertEquals(DayNightMode.DAY, ServiceLocator.getDefaultService(DayNightManager.class).getMode());
        assertEquals(settings.getString(R.string.setting_day_night_mode_day), label.getText().toString());
    }
}
