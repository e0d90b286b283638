package com.meituan.qcs.dianpingpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.qcs.commonpush.interfaces.PushEventListener;
import com.meituan.qcs.commonpush.model.CommonPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The Dianping push channel: the SDK's broadcasts reach the manifest's receiver, which
 * hands them to the push hub under the channel's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DianpingPushReceiverTest {
    /** The Dianping channel's type id in the push hub (PushInitializer.DIANPING_TYPE). */
    private static final int DIANPING_TYPE = 1;

    private Application app;
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        com.meituan.qcs.commonpush.PushManager.init(app);
        com.meituan.qcs.commonpush.PushManager.addListener(recorder);
        com.meituan.qcs.commonpush.PushManager.dispatchMessage(DIANPING_TYPE, PushManager.getInstance());
    }

    @Test
    public void aPassThroughMessageReachesThePushHub() {
        Intent intent = new Intent("com.dianping.dpmtpush.RECEIVE_PASS_THROUGH_MESSAGE");
        intent.setPackage(app.getPackageName());
        intent.putExtra("message", "{\"msgid\":\"dp-1\"}");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, recorder.messages.size());
        assertEquals(DIANPING_TYPE + ":{\"msgid\":\"dp-1\"}", recorder.messages.get(0));
    }

    @Test
    public void onlyStatusTwoCountsAsTheChannelBeingOn() {
        Intent on = new Intent("com.dianping.dpmtpush.RECEIVE_STATUS");
        on.setPackage(app.getPackageName());
        on.putExtra("status", 2);
        app.sendBroadcast(on);
        Intent other = new Intent("com.dianping.dpmtpush.RECEIVE_STATUS");
        other.setPackage(app.getPackageName());
        other.putExtra("status", 3);
        app.sendBroadcast(other);
        Intent missing = new Intent("com.dianping.dpmtpush.RECEIVE_STATUS");
        missing.setPackage(app.getPackageName());
        app.sendBroadcast(missing);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        expected.add(DIANPING_TYPE + ":true");
        expected.add(DIANPING_TYPE + ":false");
        expected.add(DIANPING_TYPE + ":false");
        assertEquals(expected, recorder.switches);
    }

    private static final class Recorder implements PushEventListener {
        final List<String> messages = new ArrayList<>();
        final List<String> switches = new ArrayList<>();

        @Override
        public void onTagResult(int resultCode, String tag) {
            messages.add(resultCode + ":" + tag);
        }

        @Override
        public void onSwitchResult(int resultCode, boolean pushEnabled) {
            switches.add(resultCode + ":" + pushEnabled);
        }

        @Override
        public void onTokenResult(int resultCode, String token) {
        }

        @Override
        public void onAliasResult(int resultCode, String alias) {
        }

        @Override
        public void onMessageReceived(int type, CommonPushMessage msg) {
        }

        @Override
        public void onMessageClicked(int type, CommonPushMessage msg) {
        }
    }
}
