/*
 * Exercises the VoiceMailManager singleton's recording flow under Robolectric's clock. setup
 * returns 1 for a 999 ms limit and 0 for 2000. startRecording returns 2 after the failed setup and
 * again before RECORD_AUDIO is granted, then returns 0 and fills in a path under the voice
 * directory. stopRecording sets duration from the advanced clock, capped at the limit.
 * cancelRecording clears the path and duration and removes the file. tearDown releases the
 * singleton so each test starts fresh.
 */
package com.sankuai.xm.base.voicemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;

/**
 * Job #132 (IM voice recording): the voice mail manager records into its directory only once set
 * up and allowed to record, caps the length at the set limit and forgets a cancelled recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceMailManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String dir = new File(app.getCacheDir(), "voice").getPath();

    @After
    public void tearDown() {
        VoiceMailManager.releaseInstance();
    }

    @Test
    public void recordingNeedsSetupAndPermissionAndIsCappedAtTheLimit() {
        VoiceMailManager manager = VoiceMailManager.getInstance();
        assertEquals(1, manager.setup(app, dir, 999));
        // The rejected setup leaves the manager unable to start a recording.
        assertEquals(2, manager.startRecording(new VoiceMessage()));

        assertEquals(0, manager.setup(app, dir, 2000));
        assertEquals(2, manager.startRecording(new VoiceMessage()));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        VoiceMessage shortOne = new VoiceMessage();
        assertEquals(0, manager.startRecording(shortOne));
        assertTrue(shortOne.path, shortOne.path.startsWith(dir) && shortOne.path.endsWith(".amr"));
        // Robolectric's clock only moves when advanced, so the measured duration is exactly 1500.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        manager.stopRecording();
        assertEquals(1500, shortOne.duration);

        VoiceMessage longOne = new VoiceMessage();
        manager.startRecording(longOne);
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000));
        manager.stopRecording();
        // 5000 ms elapsed but the limit is 2000, so the stored duration equals the limit.
        assertEquals(2000, longOne.duration);
    }

    @Test
    public void aCancelledRecordingKeepsNoFileNorLength() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceMailManager manager = VoiceMailManager.getInstance();
        manager.setup(app, dir, 60000);
        VoiceMessage message = new VoiceMessage();
        manager.startRecording(message);
        // The path is saved here because cancelRecording nulls it, and the file check below still
        // needs it.
        String path = message.path;
        ShadowSystemClock.advanceBy(Duration.ofMillis(800));

        manager.cancelRecording();
        assertNull(message.path);
        assertEquals(0, message.duration);
        assertFalse(new File(path).exists());
    }
}
