/*
 * Checks PermissionUtils.request against a Robolectric activity, collecting each value the
 * returned observable emits in answers. One test grants the permission in the shadow application
 * and expects an immediate true with no request to the system. The other leaves one permission
 * ungranted and checks that the headless fragment keeps it pending. It then feeds the fragment a
 * denied result and expects a single false.
 */
package com.meituan.qcs.r.module.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Runtime permission requests through the headless fragment: granted permissions answer at once,
 * the others wait for the user's answer, and one refusal makes the whole request false.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private FragmentActivity activity;
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes a fresh activity through its lifecycle up to resume before each test.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void record(PermissionUtils utils, String... permissions) {
        // Every emitted value is appended to answers. The tests read the list right after this
        // call, so the answer for already granted permissions has to arrive synchronously.
        utils.request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                answers.add(granted);
            }
        });
    }

    @Test
    public void grantedPermissionsAnswerTrueWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        record(new PermissionUtils(activity), Manifest.permission.CAMERA);

        assertEquals(1, answers.size());
        assertTrue(answers.get(0));
        // No permission was asked of the system, because CAMERA was already granted.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void oneRefusalMakesTheRequestFalse() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionUtils utils = new PermissionUtils(activity);

        record(utils, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // While RECORD_AUDIO waits for the user, nothing is emitted, even though CAMERA is
        // granted.
        assertTrue(answers.isEmpty());
        assertTrue(utils.rxPermissionsFragment.hasPending(Manifest.permission.RECORD_AUDIO));

        // Simulates the user's answer with RECORD_AUDIO denied, which must turn the whole request
        // into one false.
        utils.rxPermissionsFragment.onPermissionsResult(new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED}, new boolean[]{true});

        assertEquals(1, answers.size());
        assertEquals(Boolean.FALSE, answers.get(0));
    }
}
