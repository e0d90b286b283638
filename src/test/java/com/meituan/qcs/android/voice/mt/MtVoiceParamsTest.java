package com.meituan.qcs.android.voice.mt;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MtVoiceParamsTest {

    @Test
    public void aQuietSlowVoiceKeepsTheRequestedSettings() {
        MtVoiceParams params = new MtVoiceParams(20, 80, 50);
        assertEquals(20, params.volume);
        assertEquals(80, params.speed);
        assertEquals(50, params.priority);
        assertEquals("xiaomei", params.label);
    }
}
