/*
 * Drives the repository's saveIfNew and collects the boolean each call reports, showing that a
 * message id counts as new only once. That holds whichever channel number it comes through and for
 * a second repository on the same app. The helper blocks until the asynchronous answer for its own
 * call has arrived, so the results list keeps call order.
 */
package com.meituan.qcs.commonpush.repo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.commonpush.model.Extra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageRepositoryTest {

    @Test
    public void aMessageIdIsNewOnceAcrossChannelsAndAcrossRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> results = new ArrayList<>();

        PushMessageRepository repository = new PushMessageRepository(app);
        save(repository, 1, message("m-1"), results);
        save(repository, 2, message("m-1"), results);
        save(repository, 2, message("m-2"), results);
        // a new repository reads the ids the database already holds
        save(new PushMessageRepository(app), 3, message("m-1"), results);

        // Trace: m-1 on channel 1 is new (true); m-1 on channel 2 is a repeat (false); m-2 is new
        // (true); m-1 through a fresh repository on channel 3 is still a repeat (false).
        assertEquals("[true, false, true, false]", results.toString());
    }

    private static CommonPushMessage message(String id) {
        // A raw type, because the helper and the callback both pass the raw message type.
        CommonPushMessage message = new CommonPushMessage<>();
        message.extra = new Extra<>();
        message.extra.msgid = id;
        message.extra.version = "2.0";
        return message;
    }

    private static void save(PushMessageRepository repository, int channel, CommonPushMessage message,
                             final List<Boolean> results) {
        int before = results.size();
        repository.saveIfNew(channel, message, new PushMessageRepository.ResultCallback() {
            @Override
            public void onResult(boolean shouldReceive, CommonPushMessage received) {
                results.add(shouldReceive);
            }
        });
        // Polls up to 500 rounds of 10 ms, about five seconds, and stops as soon as this call's
        // answer lands. Each round idles the main looper in case the callback is posted there.
        for (int i = 0; i < 500 && results.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // the duplicate answers at once, the new id after the insert
        assertEquals(before + 1, results.size());
    }
}
