package com.meituan.qcs.r.module.homepage.permission.danger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.module.permissions.RxPermissionsFragment;
import com.meituan.qcs.r.user.bean.PairHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * On the home of a signed-in driver the permission life observer (from the service table)
 * binds the permission checker, which asks for the dangerous permissions at start; when the driver
 * refuses them the home explains what is missing in the permission dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPermissionLifeObserverTest {

    @After
    public void logOut() {
        DriverManagerImpl.getInstance().destroy();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theHomeAsksForTheDangerousPermissionsAndExplainsARefusal() throws Exception {
        System.setProperty("qcs.api.host", "http://127.0.0.1:9");
        DriverManagerImpl.getInstance().login(new PairHolder("mt-34", "token-34", "company-34"), true);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));

        RxPermissionsFragment request = (RxPermissionsFragment) home.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        assertNotNull(request);
        int[] refused = new int[asked.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The answer the system gives the fragment for its request (code 42).
        request.onRequestPermissionsResult(42, asked, refused);
        String title = home.getString(R.string.workbench_permission_dialog_title);
        Dialog explained = null;
        for (int i = 0; i < 100 && explained == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), title)) {
                    explained = dialog;
                }
            }
            Thread.sleep(20);
        }

        assertNotNull(explained);
        System.clearProperty("qcs.api.host");
    }

    @Test
    public void approximateLocationAloneIsNotAllThePermissions() {
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(MainActivity.class).create();

        assertFalse(PermissionChecker2.getInstance().hasAllPermissions());
        // The refusal dialog names the missing fine location.
        assertEquals("位置", PermissionChecker2.getInstance().getPermissionLabel(Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
