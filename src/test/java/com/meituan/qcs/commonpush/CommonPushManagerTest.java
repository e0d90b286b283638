package com.meituan.qcs.commonpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.commonpush.interfaces.MessageHandler;
import com.meituan.qcs.commonpush.model.CommonPushMessage;
import com.meituan.qcs.r.andorid.order.datasource.bean.DestinationChange;
import com.meituan.qcs.xchannelpush.PushRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonPushManagerTest {

    @Test
    public void aPushReachesTheReceiverOfItsTypeOnceWhateverTimesItArrives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.init(app);
        List<DestinationChange> received = new ArrayList<>();
        PushManager.addReceiver("ChangeDestination", new DestinationReceiver(received));
        String push = "{\"title\":\"t\",\"content\":\"c\",\"extra\":{\"version\":\"2.0\",\"messageType\":\"2\","
                + "\"messageDataType\":\"ChangeDestination\",\"msgid\":\"m-9\","
                + "\"message\":\"{\\\"data\\\":{\\\"orderId\\\":\\\"42\\\",\\\"address\\\":\\\"Gate 3\\\"}}\"}}";

        PushRegistrar channel = new PushRegistrar();
        CommonPushManager2.getInstance().dispatchMessage(channel, push);
        CommonPushManager2.getInstance().dispatchMessage(channel, push);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, received.size());
        assertEquals("42", received.get(0).orderId);
        assertEquals("Gate 3", received.get(0).address);
    }

    @Test
    public void aPushWithANullDriverIdStillReachesItsReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.init(app);
        List<DestinationChange> received = new ArrayList<>();
        PushManager.addReceiver("ChangeDestination", new DestinationReceiver(received));
        String push = "{\"title\":\"t\",\"content\":\"c\",\"extra\":{\"version\":\"2.0\",\"messageType\":\"2\","
                + "\"messageDataType\":\"ChangeDestination\",\"msgid\":\"m-10\",\"driverId\":null,"
                + "\"message\":\"{\\\"data\\\":{\\\"orderId\\\":\\\"43\\\",\\\"address\\\":\\\"Gate 4\\\"}}\"}}";

        CommonPushManager2.getInstance().dispatchMessage(new PushRegistrar(), push);
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(1, received.size());
        assertEquals("43", received.get(0).orderId);
        assertEquals("Gate 4", received.get(0).address);
    }

    private static final class DestinationReceiver implements MessageHandler<DestinationChange> {
        private final List<DestinationChange> received;

        DestinationReceiver(List<DestinationChange> received) {
            this.received = received;
        }

        @Override
        public void onMessage(CommonPushMessage<DestinationChange> message) {
        }

        @Override
        public void onData(DestinationChange data) {
            received.add(data);
        }
    }
}
