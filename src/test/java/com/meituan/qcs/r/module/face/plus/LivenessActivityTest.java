package com.meituan.qcs.r.module.face.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.face.api.FaceActivityRouter;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Face++ liveness check the workbench opens through the registered router asks the
 * licence server first; without a licence (the stand-in server refuses) the detector never starts,
 * the page offers to try again, and cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessActivityTest {

    /** The licence request runs on the face provider's executor; its answer is posted back. */
    private static QcsDialog awaitRetryDialog(Dialog previous) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof QcsDialog && latest != previous && latest.isShowing()) {
                return (QcsDialog) latest;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no retry dialog");
    }

    @Test
    public void withoutALicenceTheCheckOffersRetryAndCancelCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getService(FaceActivityRouter.class, FaceActivityRouter.PLUS_ROUTER_NAME).startDetect(workbench);
        Intent next = shadowOf(workbench).getNextStartedActivity();
        assertEquals(LivenessActivity.class.getName(), next.getComponent().getClassName());

        LivenessActivity liveness = Robolectric.buildActivity(LivenessActivity.class, next).setup().get();
        QcsDialog retry = awaitRetryDialog(null);
        ImageView mask = (ImageView) liveness.findViewById(R.id.iv_mask);
        assertEquals(R.drawable.face_img_detect_mask_fade, shadowOf(mask.getDrawable()).getCreatedFromResId());

        // try again: asked again, refused again
        retry.findViewById(com.meituan.qcs.uicomponents.R.id.qcs_dialog_btn_continue).performClick();
        assertFalse(retry.isShowing());
        QcsDialog again = awaitRetryDialog(retry);
        assertNotSame(retry, again);
        assertFalse(liveness.isFinishing());

        again.findViewById(com.meituan.qcs.uicomponents.R.id.qcs_dialog_btn_cancel).performClick();
        assertTrue(liveness.isFinishing());
    }
}
