/*
 * Opens CameraActivity through its getIntent factory with the camera permission granted. With the
 * licence-and-plate type and an output path, the screen stays open with its middle frame fixed at
 * 300 dp and the upper area weighted 3. Without the output path extra, it finishes at once with
 * RESULT_CANCELED.
 */
package com.meituan.qcs.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Both tests grant CAMERA first, so the activity's permission check does not stand in the way of
 * what they test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraActivityTest {

    @Test
    public void aDrivingLicenceAndPlatePhotoGetsTheTallFrame() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = CameraActivity.getIntent(web, CameraType.DriverCardAndCarNum.getValue(), "licence and plate");
        // The output path is an extra added after getIntent; the second test leaves it out.
        intent.putExtra(CameraActivity.PARAM_OUTPUT_PATH, app.getCacheDir() + "/photo.jpg");

        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        CameraActivity camera = controller.get();

        View middle = camera.findViewById(R.id.content_middle);
        assertNotNull(middle);
        float density = app.getResources().getDisplayMetrics().density;
        // The expected height is 300 dp converted to pixels and cast down to int, so density 1.0
        // gives 300 and density 2.75 gives 825.
        assertEquals((int) (300 * density), ((LinearLayout.LayoutParams) middle.getLayoutParams()).height);
        assertEquals(3f, ((LinearLayout.LayoutParams) camera.findViewById(R.id.content_up).getLayoutParams()).weight, 0f);
        assertTrue(!camera.isFinishing());
    }

    @Test
    public void withoutAPlaceForThePhotoTheCameraClosesCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();

        // This intent is built without PARAM_OUTPUT_PATH, so the activity has nowhere to write the
        // photo.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                CameraActivity.getIntent(web, CameraType.IDCard_Face.getValue(), null)).setup().get();

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }
}
