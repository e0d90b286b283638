/*
 * Robolectric tests that wire an UltrasonicRecordController to a FakeRecorder and a callback, then
 * send frames and errors through the RecordShareConfig singleton to see what reaches the callback
 * as the controller starts, stops and releases. The singleton outlives each test, so tearDown
 * clears its listeners; without that, one test's controller would hear the next test's dispatches.
 */
package com.meituan.qcs.ultrasonic.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.qcs.recordshare.RecordShareConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Audio shared by the in-car recorder reaches the ultrasonic receiver only while it records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UltrasonicRecordControllerTest {

    /**
     * Keeps the array references passed to onData, so assertSame can check that the dispatched
     * array itself arrives.
     */
    private final List<byte[]> received = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();

    @After
    public void tearDown() {
        RecordShareConfig.getInstance().clearListeners();
    }

    /**
     * Each call makes a new controller on the test application. Nothing reaches the callback until
     * startRecord.
     */
    private UltrasonicRecordController controller() {
        UltrasonicRecordController controller = new UltrasonicRecordController(RuntimeEnvironment.getApplication());
        controller.setController(new FakeRecorder());
        controller.setListener(new ReceiverCallback() {
            @Override
            public void onData(byte[] data, int length) {
                received.add(data);
            }

            @Override
            public void onError(int errorCode, Throwable error) {
                errors.add(errorCode);
            }
        });
        return controller;
    }

    @Test
    public void sharedAudioFlowsWhileRecording() {
        UltrasonicRecordController controller = controller();
        byte[] frame = new byte[]{1, 2, 3};

        // This frame is dispatched before startRecord, and the test expects it to be ignored.
        RecordShareConfig.getInstance().dispatchResult(frame, frame.length);
        assertTrue(received.isEmpty());

        controller.startRecord();
        assertTrue(controller.isRecording());
        RecordShareConfig.getInstance().dispatchResult(frame, frame.length);
        // The error is sent with code -1 and no throwable. The test only checks that it arrives in
        // errors.
        RecordShareConfig.getInstance().dispatchError(-1, "mic lost", null);
        assertEquals(1, received.size());
        assertSame(frame, received.get(0));
        assertEquals(1, errors.size());

        controller.stopRecord();
        assertFalse(controller.isRecording());
        // A frame dispatched after stopRecord must not raise the count above 1.
        RecordShareConfig.getInstance().dispatchResult(frame, frame.length);
        assertEquals(1, received.size());
    }

    @Test
    public void releaseDetachesFromTheSharedRecorder() {
        UltrasonicRecordController controller = controller();
        controller.startRecord();
        // release is called right after startRecord with no stopRecord in between, so release
        // alone must end recording and detach from the shared dispatcher.
        controller.release();

        RecordShareConfig.getInstance().dispatchResult(new byte[]{9}, 1);
        assertTrue(received.isEmpty());
        assertFalse(controller.isRecording());
    }
}
