package com.meituan.qcs.android.voice.tts.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.meituan.qcs.android.voice.base.player.PlayerInitCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NonBlockSynthesizerTest {

    private NonBlockSynthesizer synthesizer;

    @After
    public void tearDown() {
        if (synthesizer != null) {
            synthesizer.release();
        }
    }

    /** Waits for the worker's init result: 0 on success, else the failure code. */
    private int init(TtsMode mode) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final int[] result = {Integer.MIN_VALUE};
        synthesizer = new NonBlockSynthesizer(RuntimeEnvironment.getApplication());
        synthesizer.init(new SpeechInitConfig("app", "key", "secret", mode,
                Collections.singletonMap(SpeechSynthesizer.PARAM_SPEAKER, "4"), null), new PlayerInitCallback() {
            @Override
            public void onInitSuccess() {
                result[0] = 0;
                done.countDown();
            }

            @Override
            public void onInitFailed(int errorCode, String errorMessage) {
                result[0] = errorCode;
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void onlineInitSetsParamsAndSpeaks() throws Exception {
        assertEquals(0, init(TtsMode.ONLINE));
        assertEquals("4", SpeechSynthesizer.getInstance().getParams().get(SpeechSynthesizer.PARAM_SPEAKER));

        assertEquals(0, synthesizer.speak("前方路口右转", "1"));
        assertTrue(SpeechSynthesizer.getInstance().getSpokenTexts().contains("前方路口右转"));
    }

    @Test
    public void mixModeWithoutLicenceFailsAndCanRetry() throws Exception {
        assertEquals(-1, init(TtsMode.MIX));
        assertTrue(synthesizer.speak("text", "1") < 0);

        // A failed init clears the flag, so a second init runs again.
        synthesizer.release();
        assertEquals(0, init(TtsMode.ONLINE));
    }
}
