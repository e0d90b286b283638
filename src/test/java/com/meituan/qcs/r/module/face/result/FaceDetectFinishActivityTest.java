package com.meituan.qcs.r.module.face.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.qcs.r.module.face.base.model.FaceVerifyInfo;
import com.meituan.qcs.r.module.face.plus.LivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The verify server's answer to a face check becomes the result page; a failed check
 * with attempts left starts the same check again through the router that began it, the last failed
 * attempt only closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectFinishActivityTest {

    private static FaceDetectFinishActivity resultPageFor(String serverAnswer) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LivenessActivity check = Robolectric.buildActivity(LivenessActivity.class).setup().get();
        check.onUploadSuccess(new Gson().fromJson(serverAnswer, FaceVerifyInfo.class));
        assertTrue(check.isFinishing());
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(FaceDetectFinishActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FaceDetectFinishActivity.class, next).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void failedCheckWithAttemptsLeftStartsTheCheckAgain() {
        FaceDetectFinishActivity page = resultPageFor(
                "{\"verifyStatus\":\"IDENTIFY_FAIL\",\"needAppeal\":false,\"identifyRestTimes\":1,"
                        + "\"identifyLimitTimes\":3,\"faceIdentifyType\":1}");

        assertEquals(page.getString(R.string.face_detect_result_fail), text(page, R.id.tv_face_detect_result));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_face_detect_times_warn).getVisibility());
        assertEquals(page.getString(R.string.face_detect_times_warn, 1), text(page, R.id.tv_face_detect_times_warn));

        page.findViewById(R.id.btn_face_detect_result).performClick();
        assertEquals(LivenessActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void passAndLastFailedAttemptOnlyClose() {
        FaceDetectFinishActivity passed = resultPageFor("{\"verifyStatus\":\"IDENTIFY_PASS\",\"faceIdentifyType\":1}");
        assertEquals(passed.getString(R.string.face_detect_result_success), text(passed, R.id.tv_face_detect_result));
        passed.findViewById(R.id.btn_face_detect_result).performClick();
        assertEquals(null, shadowOf(passed).getNextStartedActivity());
        assertTrue(passed.isFinishing());

        FaceDetectFinishActivity last = resultPageFor(
                "{\"verifyStatus\":\"IDENTIFY_FAIL\",\"needAppeal\":false,\"identifyRestTimes\":0,"
                        + "\"identifyLimitTimes\":3,\"faceIdentifyType\":2}");
        assertEquals(last.getString(R.string.face_detect_result_fail_by_times), text(last, R.id.tv_face_detect_result));
        assertEquals(last.getString(R.string.face_detect_times_all_failed, 3), text(last, R.id.tv_face_detect_times_warn));
        last.findViewById(R.id.btn_face_detect_result).performClick();
        assertEquals(null, shadowOf(last).getNextStartedActivity());
        assertTrue(last.isFinishing());
    }
}
