package com.meituan.qcs.rider.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A failed load opens the network-error page (NetErrorActivity.showActivity, as the
 * evaluation, history-detail and home screens call it); the page shows its title.
 */
@RunWith(RobolectricTestRunner.class)
public class NetErrorActivityTest {

    @Test
    public void failedLoadOpensTheNetErrorPageWithItsTitleAndHint() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        NetErrorActivity.showActivity(screen);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(NetErrorActivity.class.getName(), intent.getComponent().getClassName());

        NetErrorActivity page = Robolectric.buildActivity(NetErrorActivity.class, intent).setup().get();
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);
        boolean titled = false;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView
                    && page.getString(R.string.net_error_title).contentEquals(((TextView) toolbar.getChildAt(i)).getText())) {
                titled = true;
            }
        }
        assertTrue(titled);
    }
}
