package com.meituan.qcs.r.module.im.imservicepl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.qcs.dispatch.plugins.PluginRegistry2;
import com.meituan.qcs.dispatch.plugins.QcsrPageObserver;
import com.meituan.qcs.dispatch.plugins.ServiceBridge;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.im.api.IMService;
import com.meituan.qcs.r.module.im.api.ImConnectionParams;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.util.MessageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.flutter.plugin.common.EventChannel;
import xservicekit.handler.e;

/**
 * Quick replies. With the app's IM config the quick-reply card is Flutter's: a
 * passenger's text message reaches the Flutter page that observes "QCSQuickReplyNotification"
 * (through the registry's IMClientService), and the reply the driver picks, sent through that
 * service, goes into the passenger's session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickReplyEventsTest {

    private static final long PASSENGER = 7001L;

    @Test
    public void passengersMessageReachesFlutterAndTheReplyGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setAppContext(app);
        ServiceLocator.setErrorHandler(app, Throwable::printStackTrace);
        // MApplication.initIm, and the Flutter channels' registration
        IMService im = ServiceLocator.getDefaultService(IMService.class);
        im.init(app, new ImConnectionParams(IMService.Environment.TEST, (short) 48, 2));
        PluginRegistry2.registerAll();

        // the Flutter page listens on the page event channel and observes the quick replies
        final List<Object> toDart = new CopyOnWriteArrayList<>();
        QcsrPageObserver.getInstance().onListen(null, new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                toDart.add(event);
            }

            @Override
            public void endOfStream() {
            }
        });
        Map<String, Object> observe = new HashMap<>();
        observe.put("name", "QCSQuickReplyNotification");
        ServiceBridge.getInstance().onCall("addObserver", observe, new e<Object>() {
            @Override
            public void a(Object result) {
            }

            @Override
            public void a(String code, String message, Object details) {
            }

            @Override
            public void a() {
            }
        });

        TextMessage question = MessageUtils.createTextMessage("Where are you now?");
        question.setMsgId(11L);
        question.setMsgStatus(7);
        question.setFromAppId((short) 3);
        question.setFromUid(PASSENGER);
        question.setChatId(PASSENGER);
        question.setPeerUid(PASSENGER);
        question.setPeerAppId((short) 3);
        question.setCategory(1);
        IMClient.getInstance().onMessagesReceived(Collections.<BaseMessage>singletonList(question), false);
        long deadline = System.currentTimeMillis() + 10000;
        while (toDart.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, toDart.size());
        Map<?, ?> event = (Map<?, ?>) toDart.get(0);
        assertEquals("QCSQuickReplyNotification", event.get("name"));
        Map<?, ?> message = (Map<?, ?>) event.get("object");
        assertEquals(1, message.get("type"));
        assertEquals("Where are you now?", message.get("text"));
        assertEquals(11L, message.get("msgId"));

        // the driver's pick goes back into the passenger's session
        ServiceLocator.getDefaultService(com.meituan.qcs.r.module.im.api.IMClientService.class)
                .sendMessage("On my way", new HashMap<String, Object>());
        List<BaseMessage> sent = Collections.emptyList();
        deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline
                && (sent.isEmpty() || !"On my way".equals(sent.get(sent.size() - 1).getContent()))) {
            shadowOf(Looper.getMainLooper()).idle();
            sent = IMUIManager.getInstance().getMessages(IMUIManager.getInstance().getSessions().get(0).getSessionId());
            Thread.sleep(20);
        }
        assertEquals("On my way", sent.get(sent.size() - 1).getContent());
        assertEquals(PASSENGER, sent.get(sent.size() - 1).getChatId());
    }
}
