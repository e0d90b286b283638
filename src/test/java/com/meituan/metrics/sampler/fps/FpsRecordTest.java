package com.meituan.metrics.sampler.fps;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The running average of the fps samples a record receives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FpsRecordTest {

    @Test
    public void twoFramesAtSixtyAverageSixty() {
        FpsRecord record = new FpsRecord(FpsRecord.TYPE_CUSTOM, "home");
        record.addSample(60);
        record.addSample(60);
        assertEquals(60.0, record.getAvgFps(), 0.001);
    }
}
