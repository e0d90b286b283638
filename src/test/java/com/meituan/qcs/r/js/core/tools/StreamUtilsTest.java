package com.meituan.qcs.r.js.core.tools;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamUtilsTest {

    @Test
    public void aStreamThatReportsNothingAvailableIsStillReadToItsEnd() throws Exception {
        // like a network stream: nothing is reported available and each read brings a few bytes
        InputStream stream = new ByteArrayInputStream("function a() { return 1; }".getBytes()) {
            @Override
            public synchronized int available() {
                return 0;
            }

            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 5));
            }
        };
        assertEquals("function a() { return 1; }", StreamUtils.readStream(stream));
    }
}
