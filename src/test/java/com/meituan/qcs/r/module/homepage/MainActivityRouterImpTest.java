package com.meituan.qcs.r.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.config.util.PreferenceHelper;
import com.meituan.qcs.r.module.config.workbenconfig.WorkbenchConfig;
import com.meituan.qcs.r.module.flutter.view.FlutterContainerWorkbenchActivity;
import com.meituan.qcs.r.module.homepage.api.IMainActivityRouter;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home router the splash and login open the home through chooses the native main page
 * or, when the workbench config enables it, the Flutter workbench.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRouterImpTest {

    private static String openedFrom(Activity activity) {
        IMainActivityRouter router = ServiceLocator.getDefaultService(IMainActivityRouter.class);
        router.openMain(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The Flutter containers are started by their action within the app's package.
        return activity.getPackageManager().resolveActivity(next, 0).activityInfo.name;
    }

    @Test
    public void opensTheNativeMainPageUnlessTheWorkbenchIsEnabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WorkbenchConfig(activity.getApplication()).observeConfig();

        assertEquals(MainActivity.class.getName(), openedFrom(activity));
    }

    @Test
    public void opensTheFlutterWorkbenchWhenTheStoredConfigEnablesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The flag an earlier remote config stored; the config is read at start (initAll).
        PreferenceHelper.getInstance(app).putBoolean("workBenchEnable_250", true);
        new WorkbenchConfig(app).observeConfig();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals(FlutterContainerWorkbenchActivity.class.getName(), openedFrom(activity));
    }
}
