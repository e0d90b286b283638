package com.meituan.epassport.core.view.basis;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pager takes the height of the page it shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WrapContentViewPagerTest {

    @Test
    public void thirdPageGivesItsOwnHeight() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WrapContentViewPager pager = new WrapContentViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 5;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                page.setMinimumHeight(100 + 10 * position); // 100, 110, 120, ...
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager); // pages are only added once the pager is in a window
        measure(pager);
        pager.layout(0, 0, 480, pager.getMeasuredHeight());

        // Page 0 is dropped and pages 1-3 are kept, so page 2 is no longer the child at index 2.
        pager.setCurrentItem(2, false);
        measure(pager);

        assertEquals(120, pager.getMeasuredHeight());
    }

    private static void measure(View pager) {
        pager.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
    }
}
