/*
 * Calls the receiver's onPushMsg and onToken directly with raw payloads. It checks what comes out:
 * broadcasts recorded by the shadowed application, and report strings kept by PushSender. A
 * pass-through message that arrives twice is broadcast once and reported twice. An expired one is
 * reported but not broadcast. A token becomes the client's push token and is announced by
 * broadcast. The helpers filter broadcasts by action and read only the newest reports, because
 * both records can hold other entries.
 */
package com.dianping.huaweipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dianping.base.push.pushservice.PushClient;
import com.dianping.base.push.pushservice.PushSender;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HWPushMessageReceiverTest {
    /**
     * This is the action of the broadcast that hands a pass-through message on to the app.
     */
    private static final String PASS_THROUGH = "com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE";

    private final Application app = RuntimeEnvironment.getApplication();
    private final HWPushMessageReceiver receiver = new HWPushMessageReceiver();

    @Test
    public void aPassThroughPushIsHandedToTheAppOnceAndEachArrivalIsReported() throws Exception {
        // passthrough 1 marks the message for hand-on, and extra carries a nested object that the
        // test does not check.
        String push = "{\"pushmsgid\":\"hw-1\",\"passthrough\":1,\"title\":\"t\",\"extra\":{\"version\":\"2.0\"}}";

        receiver.onPushMsg(app, push.getBytes(StandardCharsets.UTF_8), null);
        // The same pushmsgid arrives a second time. It must not be broadcast again, but it still
        // adds a report.
        receiver.onPushMsg(app, push.getBytes(StandardCharsets.UTF_8), null);

        List<Intent> handedOn = broadcasts(PASS_THROUGH);
        assertEquals(1, handedOn.size());
        JSONObject message = new JSONObject(handedOn.get(0).getStringExtra("message"));
        assertEquals("hw-1", message.getString("pushmsgid"));
        // The forwarded message gains pushchannel 4, and the intent is limited to the app's own
        // package.
        assertEquals(4, message.getInt("pushchannel"));
        assertEquals(app.getPackageName(), handedOn.get(0).getPackage());
        // The two newest reports: state 101 for the first arrival and 102 for the repeat.
        assertEquals(101, lastStates(2).get(0).intValue());
        assertEquals(102, lastStates(2).get(1).intValue());
    }

    @Test
    public void anExpiredPushIsNotHandedOnButReportedAsExpired() throws Exception {
        // With expired set to 1000, the message counts as expired and must only be reported.
        String push = "{\"pushmsgid\":\"hw-2\",\"passthrough\":1,\"expired\":1000}";

        receiver.onPushMsg(app, push.getBytes(StandardCharsets.UTF_8), null);

        assertTrue(broadcasts(PASS_THROUGH).isEmpty());
        assertEquals(103, lastStates(1).get(0).intValue());
    }

    @Test
    public void aNewTokenBecomesThePushTokenAndTheAppIsTold() {
        receiver.onToken(app, "token-4", null);

        assertEquals("token-4", PushClient.getToken(app));
        assertEquals(1, broadcasts("com.dianping.dpmtpush.RECEIVE_TOKEN").size());
    }

    /**
     * Collects the recorded broadcasts whose action equals the given one, in the order they were
     * sent.
     */
    private List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    /**
     * Returns the state of the newest count reports, oldest first. If count exceeds the list size,
     * the fromIndex is negative and subList throws.
     */
    private static List<Integer> lastStates(int count) throws Exception {
        List<String> reports = PushSender.getInstance(null).getReports();
        List<Integer> states = new ArrayList<>();
        for (String report : reports.subList(reports.size() - count, reports.size())) {
            states.add(new JSONObject(report).getInt("state"));
        }
        return states;
    }
}
