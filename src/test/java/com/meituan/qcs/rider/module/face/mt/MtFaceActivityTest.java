package com.meituan.qcs.rider.module.face.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meituan.banma.bioassay.BioassayManager;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.face.api.FaceActivityRouter;
import com.meituan.qcs.r.module.face.result.FaceDetectFinishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-house face check the registered router opens goes through the camera-permission
 * page until the camera is allowed, then to the detection page with the actions to perform; a
 * failed detection ends on the result page, which retries through the same router.
 */
@RunWith(RobolectricTestRunner.class)
public class MtFaceActivityTest {

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void permissionPageLeadsToDetectionOnceTheCameraIsAllowed() {
        FaceActivityRouter router = ServiceLocator.getService(FaceActivityRouter.class, FaceActivityRouter.MT_ROUTER_NAME);
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        router.startDetect(workbench);
        Intent pre = next(workbench, PreMtFaceActivity.class);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PreMtFaceActivity permission = Robolectric.buildActivity(PreMtFaceActivity.class, pre).setup().get();
        Intent detect = next(permission, MtFaceActivity.class);
        assertTrue(permission.isFinishing());
        assertTrue(detect.hasExtra("bioassayActions"));

        router.startDetect(workbench);
        next(workbench, MtFaceActivity.class);
    }

    @Test
    public void firstCameraRequestShowsTheSystemPromptAndAFinalRefusalOffersTheSettings() {
        PreMtFaceActivity permission = Robolectric.buildActivity(PreMtFaceActivity.class).setup().get();
        // Never asked before: the system prompt, not the settings dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        assertNotNull(asked);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        // Refused with "don't ask again": no rationale is due and the system will not ask again,
        // so the page offers the settings instead.
        shadowOf(permission.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog settings = ShadowDialog.getLatestDialog();
        assertNotNull(settings);
        assertTrue(settings.isShowing());
    }

    @Test
    public void failedDetectionEndsOnTheResultPageWhichRetriesThroughTheSameRouter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getService(FaceActivityRouter.class, FaceActivityRouter.MT_ROUTER_NAME).startDetect(workbench);
        // Restored page (saved state): it keeps its camera fragment, which would load the
        // detector's native library (bioassay_v7a, not in the tree).
        MtFaceActivity detection = Robolectric.buildActivity(MtFaceActivity.class, next(workbench, MtFaceActivity.class))
                .setup(new Bundle()).get();

        detection.onError(null);
        assertTrue(detection.isFinishing());
        FaceDetectFinishActivity result = Robolectric.buildActivity(FaceDetectFinishActivity.class,
                next(detection, FaceDetectFinishActivity.class)).setup().get();
        result.findViewById(com.meituan.qcs.r.module.face.result.R.id.btn_face_detect_result).performClick();
        next(result, MtFaceActivity.class);
    }

    @Test
    public void retriedDetectionGetsItsResultWhenTheFailedPageIsDestroyedAfterIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity workbench = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceLocator.getService(FaceActivityRouter.class, FaceActivityRouter.MT_ROUTER_NAME).startDetect(workbench);
        ActivityController<MtFaceActivity> failed = Robolectric.buildActivity(MtFaceActivity.class,
                next(workbench, MtFaceActivity.class)).setup(new Bundle());
        failed.get().onError(null);
        FaceDetectFinishActivity result = Robolectric.buildActivity(FaceDetectFinishActivity.class,
                next(failed.get(), FaceDetectFinishActivity.class)).setup().get();
        result.findViewById(com.meituan.qcs.r.module.face.result.R.id.btn_face_detect_result).performClick();
        MtFaceActivity retried = Robolectric.buildActivity(MtFaceActivity.class, next(result, MtFaceActivity.class))
                .setup(new Bundle()).get();
        // The finished page is torn down only after the retry has opened.
        failed.pause().stop().destroy();

        // The detector reports through the registered callback, and skips a missing one.
        BioassayManager.BioassayCallback callback = BioassayManager.getInstance().callback;
        if (callback != null) {
            callback.onError(null);
        }
        assertTrue(retried.isFinishing());
        next(retried, FaceDetectFinishActivity.class);
    }
}
