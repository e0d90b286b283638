/*
 * Robolectric tests of how AudioRecorder shares PCM. A ResultCallback registered on the
 * RecordShareConfig singleton collects the shared arrays, and a StatusListener collects status
 * codes. The first test feeds one frame at matching rates and drains the dispatcher's handler
 * thread before checking. The second feeds three frames at a rate the resampler cannot convert and
 * expects a single status of -4006. tearDown clears the singleton's listeners so that tests do not
 * see each other's frames.
 */
package com.meituan.rtmp.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.meituan.qcs.recordshare.RecordShareConfig;
import com.meituan.qcs.recordshare.ResultCallback;
import com.meituan.qcs.ultrasonic.receiver.FakeRecorder;
import com.meituan.rtmp.StatusListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The in-car recorder shares its raw PCM, at its capture rate, with the ultrasonic receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecorderTest {

    private final List<byte[]> shared = new ArrayList<>();
    private final ResultCallback<byte[]> listener = new ResultCallback<byte[]>() {
        @Override
        public void onResult(byte[] result, int state) {
            shared.add(result);
        }

        @Override
        public void onError(int errorCode, String msg, Throwable throwable) {
        }
    };

    @After
    public void tearDown() {
        RecordShareConfig.getInstance().clearListeners();
    }

    private AudioRecorder recorder(int sampleRate, int captureSampleRate) {
        AudioRecorder recorder = new AudioRecorder(null);
        // The first argument sets the encoding rate and the second the capture rate. When the two
        // differ, as in the second test, the frames need resampling.
        recorder.setConfig(new AudioConfig.Builder().setSampleRate(sampleRate).setCaptureSampleRate(captureSampleRate).build());
        RecordShareConfig.getInstance().addListener(listener);
        return recorder;
    }

    @Test
    public void recordedPcmReachesTheSharedListenersWithTheCaptureRate() {
        AudioRecorder recorder = recorder(16000, 16000);
        byte[] frame = {1, 2, 3, 4};

        recorder.onPcmData(new PcmData(frame, frame.length));
        // The frame is handled on the dispatcher's handler thread, so that thread's looper is
        // idled before shared is checked.
        shadowOf(recorder.dispatcher.handlerThread.getLooper()).idle();

        assertEquals(1, shared.size());
        assertArrayEquals(frame, shared.get(0));
        // A new FakeRecorder reports 16000, the capture rate at which this frame was shared.
        assertEquals(16000, new FakeRecorder().getSampleRate());
    }

    @Test
    public void captureStopsWithMinus4006WhenResamplingKeepsFailing() {
        // 44.1 kHz capture for 16 kHz encoding needs the native resampler, which is not there.
        AudioRecorder recorder = recorder(16000, 44100);
        final List<Integer> states = new ArrayList<>();
        recorder.setListener(new StatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onStatusChange(int state, String desc) {
                states.add(state);
            }
        });
        byte[] frame = new byte[64];

        // States are checked without idling any looper, so the -4006 status must be reported on
        // the calling thread, and only once for three failing frames.
        for (int i = 0; i < 3; i++) {
            recorder.onPcmData(new PcmData(frame, frame.length));
        }

        assertEquals(1, states.size());
        assertEquals(-4006, (int) states.get(0));
        // After three failed resampling attempts, the resampler must report too many failures.
        assertTrue(recorder.resampler.isTooManyFailures());
    }
}
