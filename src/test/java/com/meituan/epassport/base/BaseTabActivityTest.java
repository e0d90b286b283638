package com.meituan.epassport.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.TabHost;

import com.meituan.epassport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** The fragment tabs of a BaseTabActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {BaseTabActivityTest.RealTabHost.class, BaseTabActivityTest.RealTabSpec.class})
public class BaseTabActivityTest {

    /** Robolectric's own TabHost shadows add no tab views; these let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    public static class ReloadingFragment extends Fragment implements Reloadable {
        int reloads;

        @Override
        public void reload() {
            reloads++;
        }
    }

    public static class TabsActivity extends BaseTabActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            initContentView(new TabItem[]{new TabItem(R.string.epassport_login, R.drawable.epassport_back, ReloadingFragment.class)});
        }
    }

    @Test
    public void pressOnTheSelectedTabReloadsItsFragment() {
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);

        tabHost.getCurrentTabView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        ReloadingFragment fragment = (ReloadingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(tabHost.getCurrentTabTag());
        assertEquals(1, fragment.reloads);
    }
}
