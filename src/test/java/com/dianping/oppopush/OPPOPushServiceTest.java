package com.dianping.oppopush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dianping.base.push.pushservice.PushSender;
import com.dianping.base.push.pushservice.dp.impl3v8.PassThroughHandler;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The OPPO channel of the Dianping push: the vendor client starts the manifest's service
 * with each data message; a pass-through message is handed to the app once, and each message is
 * reported with its status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OPPOPushServiceTest {

    @Test
    public void aPassThroughMessageIsHandedToTheAppOnceAndEachDeliveryIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int before = PushSender.getInstance(app).getReports().size();
        String message = "{\"pushmsgid\":\"op-1\",\"groupid\":\"g-1\",\"passthrough\":1}";

        deliver(message);
        deliver(message);

        List<Intent> handed = passThroughBroadcasts(app);
        assertEquals(1, handed.size());
        JSONObject sent = new JSONObject(handed.get(0).getStringExtra("message"));
        assertEquals("op-1", sent.getString("pushmsgid"));
        assertEquals(8, sent.getInt("pushchannel"));
        List<String> reports = PushSender.getInstance(app).getReports();
        assertEquals(before + 2, reports.size());
        assertEquals(101, new JSONObject(reports.get(before)).getInt("state"));
        assertEquals("g-1", new JSONObject(reports.get(before)).getJSONObject("params").getString("groupid"));
        assertEquals(102, new JSONObject(reports.get(before + 1)).getInt("state"));
    }

    @Test
    public void anExpiredMessageOrOneWithoutIdIsNotHandled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int before = PushSender.getInstance(app).getReports().size();

        deliver("{\"pushmsgid\":\"op-2\",\"passthrough\":1,\"expired\":1000}");
        deliver("{\"passthrough\":1}");
        deliver("not json");

        assertEquals(0, passThroughBroadcasts(app).size());
        List<String> reports = PushSender.getInstance(app).getReports();
        assertEquals(103, new JSONObject(reports.get(before)).getInt("state"));
        assertEquals(100, new JSONObject(reports.get(before + 1)).getInt("state"));
        assertEquals(100, new JSONObject(reports.get(before + 2)).getInt("state"));
    }

    private static void deliver(String content) {
        Intent intent = new Intent("com.heytap.mcs.action.RECEIVE_MCS_MESSAGE")
                .setClassName(RuntimeEnvironment.getApplication(), OPPOPushService.class.getName())
                .putExtra(CompatibleDataMessageCallbackService.EXTRA_CONTENT, content);
        Robolectric.buildService(OPPOPushService.class, intent).create().startCommand(0, 1).destroy();
    }

    private static List<Intent> passThroughBroadcasts(Application app) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (PassThroughHandler.ACTION.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }
}
