package com.meituan.qcs.r.module.flutter.screenmonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.flutter.screenmonitor.api.IMonitorResultListener;
import com.meituan.qcs.r.module.flutter.screenmonitor.api.IScreenMonitorRequest;
import com.meituan.qcs.r.module.flutter.screenmonitor.bean.ScreenMonitorResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * White-screen monitoring of Flutter pages: a page snapshot whose most frequent colour
 * covers at least the page's threshold is reported as an exception with the snapshot; a page with
 * content is normal; a page that is not the current one is not checked.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenMonitorDetectorTest {

    private final BlockingQueue<ScreenMonitorResult> exceptions = new ArrayBlockingQueue<>(4);
    private final BlockingQueue<ScreenMonitorResult> normals = new ArrayBlockingQueue<>(4);

    private final ScreenMonitorDetector detector = new ScreenMonitorDetector(new IMonitorResultListener() {
        @Override
        public void onMonitorResultNormal(@NonNull ScreenMonitorResult result) {
            normals.add(result);
        }

        @Override
        public void onMonitorResultException(@NonNull ScreenMonitorResult result) {
            exceptions.add(result);
        }
    });

    private static IScreenMonitorRequest page(final String name, final Bitmap snapshot, final boolean current) {
        return new IScreenMonitorRequest() {
            @Override
            public String pageName() {
                return name;
            }

            @Override
            public String eventName() {
                return "onShow";
            }

            @Override
            public Bitmap getMonitorBitmap() {
                return snapshot;
            }

            @Override
            public float threshold() {
                return 0.9f;
            }

            @Override
            public boolean canMonitor() {
                return current;
            }

            @Override
            public int delayDetectInMillSeconds() {
                return 0;
            }
        };
    }

    private static Bitmap snapshot(int contentRows) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; y < contentRows; y++) {
            for (int x = 0; x < 10; x++) {
                bitmap.setPixel(x, y, Color.BLACK);
            }
        }
        return bitmap;
    }

    @Test
    public void blankPageIsReportedWithItsSnapshotAndContentPageIsNormal() throws InterruptedException {
        detector.startMonitor(page("orderList", snapshot(0), true));
        ScreenMonitorResult blank = exceptions.poll(5, TimeUnit.SECONDS);

        assertEquals("orderList", blank.mPageName);
        assertEquals("255-255-255", blank.mMaxColorKey);
        assertEquals(1f, blank.mMaxPercent, 0.001f);
        assertFalse(blank.isNormal);
        assertFalse(blank.mImageBase64.isEmpty());

        detector.startMonitor(page("orderList", snapshot(3), true));
        ScreenMonitorResult content = normals.poll(5, TimeUnit.SECONDS);

        assertTrue(content.isNormal);
        assertEquals(0.7f, content.mMaxPercent, 0.001f);
    }

    @Test
    public void pageThatIsNotShownIsNotChecked() throws InterruptedException {
        detector.startMonitor(page("history", snapshot(0), false));

        assertEquals(null, exceptions.poll(300, TimeUnit.MILLISECONDS));
        assertTrue(normals.isEmpty());
    }
}
