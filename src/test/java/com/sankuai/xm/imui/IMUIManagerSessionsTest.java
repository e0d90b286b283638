package com.sankuai.xm.imui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.entity.SessionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The IM session list is built from the messages the IM client receives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IMUIManagerSessionsTest {
    private IMUIManager manager;

    @Before
    public void setUp() {
        manager = new IMUIManager();
        IMManager.getInstance().setSession(null, null);
    }

    private static BaseMessage message(long chatId, long fromUid, String uuid) {
        TextMessage message = new TextMessage();
        message.setSessionId(new SessionId(chatId, chatId, 1, (short) 1, (short) 0));
        message.setFromUid(fromUid);
        message.setMsgUuid(uuid);
        message.setContent("hi " + uuid);
        return message;
    }

    @Test
    public void receivedMessagesListTheirSessionsLatestFirstWithUnreadCounts() {
        manager.onMessagesReceived(Arrays.asList(message(1, 1, "a"), message(2, 2, "b"), message(1, 1, "c")));

        List<SessionInfo> sessions = manager.getSessions();
        assertEquals(2, sessions.size());
        assertEquals(1L, sessions.get(0).getSessionId().chatId);
        assertEquals(2, sessions.get(0).getUnreadCount());
        assertEquals("c", sessions.get(0).getMessage().getMsgUuid());
        assertEquals(1, sessions.get(1).getUnreadCount());
        assertEquals(2, manager.getMessages(sessions.get(0).getSessionId()).size());

        manager.markRead(Collections.singletonList(sessions.get(0)));
        assertEquals(0, manager.getSessions().get(0).getUnreadCount());
    }

    @Test
    public void theSessionOnScreenAndOwnMessagesCountNoUnread() {
        SessionId onScreen = new SessionId(5, 5, 1, (short) 1, (short) 0);
        IMManager.getInstance().setSession(onScreen, null);
        manager.onMessagesReceived(Arrays.asList(message(5, 5, "x"), message(6, IMClient.getInstance().getUid(), "y")));

        for (SessionInfo session : manager.getSessions()) {
            assertEquals(0, session.getUnreadCount());
        }
    }

    @Test
    public void aMessageSentAsAddressedKeepsItsSessionWhileAnotherIsOnScreen() throws Exception {
        IMManager.getInstance().setSession(new SessionId(5, 5, 1, (short) 1, (short) 0), null);
        BaseMessage reply = message(6, 0, "reply");
        manager.sendMessage(reply, true);

        long deadline = System.currentTimeMillis() + 10000;
        while (manager.findMessage("reply") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(reply, manager.findMessage("reply"));
        assertEquals(6L, reply.getChatId());
        assertEquals(6L, reply.getPeerUid());
    }

    @Test
    public void deletingASessionRemovesItAndAnUnknownOneFails() {
        manager.onMessagesReceived(Collections.singletonList(message(3, 3, "m")));
        final int[] result = {-1, -1};
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                result[0] = 0;
            }

            @Override
            public void onFailure(int code, String message) {
                result[1] = code;
            }
        };
        SessionInfo session = manager.getSessions().get(0);
        manager.deleteSession(session, callback);
        assertEquals(0, result[0]);
        assertTrue(manager.getSessions().isEmpty());

        manager.deleteSession(session, callback);
        assertEquals(IMUIManager.ERROR_NO_SESSION, result[1]);
        assertNull(manager.findMessage("nothing"));
    }
}
