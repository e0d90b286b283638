package com.meituan.qcs.r.android.module.feedback.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.R;
import com.meituan.qcs.r.android.module.feedback.api.IActivityRouter;
import com.meituan.qcs.r.android.module.feedback.ui.settings.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The feedback router the drawer asks the registry for opens the feedback page; its
 * submit button is off until text is typed, and blank text is refused before anything is sent
 * (the send itself goes to the app API, whose base URL no setting points at this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRouterImpTest {

    @Test
    public void theRouterOpensTheFeedbackPageWhichRefusesBlankText() {
        IActivityRouter router = ServiceLocator.getDefaultService(IActivityRouter.class);
        assertNotNull(router);
        Activity drawerHost = Robolectric.buildActivity(Activity.class).setup().get();
        router.showFeedback(drawerHost);
        Intent intent = shadowOf(drawerHost).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), intent.getComponent().getClassName());

        FeedBackActivity page = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        EditText text = (EditText) page.findViewById(R.id.et_feedback);
        Button submit = (Button) page.findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());

        text.setText("   ");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertFalse(page.isFinishing());
    }
}
