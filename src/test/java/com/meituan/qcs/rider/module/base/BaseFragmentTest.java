package com.meituan.qcs.rider.module.base;

import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The shared base fragment is the lifecycle owner that the trip screens hand to the
 * navigation holders: its lifecycle follows the fragment through its host activity.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void lifecycleFollowsTheHostActivity() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        BaseFragment fragment = new BaseFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(fragment, "base").commitNow();
        assertEquals(Lifecycle.State.RESUMED, fragment.getLifecycle().getCurrentState());

        host.pause();
        assertEquals(Lifecycle.State.STARTED, fragment.getLifecycle().getCurrentState());
        host.stop();
        assertEquals(Lifecycle.State.CREATED, fragment.getLifecycle().getCurrentState());
        host.destroy();
        assertEquals(Lifecycle.State.DESTROYED, fragment.getLifecycle().getCurrentState());
    }
}
