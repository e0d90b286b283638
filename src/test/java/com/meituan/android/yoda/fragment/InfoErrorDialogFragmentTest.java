package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.qcs.module.toolkit.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The two-button error dialog of the history screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoErrorDialogFragmentTest {

    @Test
    public void recreatedDialogStillClosesOnItsButtons() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        InfoErrorDialogFragment.newInstance("No network", "Cancel", v -> { }, "Retry", v -> { })
                .show(controller.get().getSupportFragmentManager(), "error");
        shadowOf(Looper.getMainLooper()).idle();

        // the device rotates: the dialog comes back from saved state, without its listeners
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        InfoErrorDialogFragment restored = (InfoErrorDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("error");
        assertNotNull(restored);

        restored.getDialog().findViewById(R.id.yoda_infoerror_button_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("error"));
    }
}
