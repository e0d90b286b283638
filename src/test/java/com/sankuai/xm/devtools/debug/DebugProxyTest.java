package com.sankuai.xm.devtools.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.sankuai.xm.base.lifecycle.ActivityLifecycleHolder;
import com.sankuai.xm.im.DebugDataListener;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.session.entity.SessionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The IM dev tools record what the IM client receives and how the session list changes,
 * copy it out for the tester, and insert or mock messages in the sessions known.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DebugProxyTest {
    private final DebugProxy proxy = DebugProxy.getInstance();

    @Before
    public void setUp() {
        ActivityLifecycleHolder.getInstance().register(RuntimeEnvironment.getApplication());
        proxy.startRecentActionsRecord();
    }

    private static BaseMessage message(long chatId, long fromUid, String uuid) {
        TextMessage message = new TextMessage();
        message.setSessionId(new SessionId(chatId, chatId, 1, (short) 1, (short) 1005));
        message.setFromUid(fromUid);
        message.setMsgUuid(uuid);
        message.setContent("hi " + uuid);
        message.setCts(System.currentTimeMillis());
        return message;
    }

    private String query(DebugProxy.DebugDataType type) {
        final String[] data = {null};
        proxy.queryDebugData(type, new DebugDataListener() {
            @Override
            public void onData(Object value) {
                data[0] = (String) value;
            }
        });
        return data[0];
    }

    private static SessionInfo session(long chatId) {
        for (SessionInfo session : IMUIManager.getInstance().getSessions()) {
            if (session.getSessionId().chatId == chatId) {
                return session;
            }
        }
        throw new AssertionError("no session " + chatId);
    }

    @Test
    public void receivedMessagesAndSessionChangesAreRecordedAndCopiedOut() {
        IMClient.getInstance().onMessagesReceived(Collections.singletonList(message(4201, 4201, "recv-1")), false);

        String received = query(DebugProxy.DebugDataType.RECV_MSG);
        assertTrue(received, received.contains("uuid=recv-1"));
        String sessions = query(DebugProxy.DebugDataType.SESSION_CHANGE);
        assertTrue(sessions, sessions.contains("last=uuid=recv-1"));

        DebugProxy.copy(received);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(received, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mockedAndInsertedMessagesComeFromEachSessionsPeerAndSentListsOnlyOwnMessages() {
        long me = IMClient.getInstance().getUid();
        IMClient.getInstance().onMessagesReceived(Collections.singletonList(message(4301, 4301, "peer-1")), false);
        IMClient.getInstance().onMessagesReceived(Collections.singletonList(message(4302, me, "mine-1")), false);
        int unread = session(4301).getUnreadCount();

        proxy.mockRecentSessionMessages(true);
        BaseMessage mocked = session(4301).getMessage();
        assertEquals(4301L, mocked.getFromUid());
        assertEquals("MOCK离线消息", mocked.getContent());
        assertEquals(unread + 1, session(4301).getUnreadCount());
        assertTrue(query(DebugProxy.DebugDataType.RECV_MSG).contains("content=MOCK离线消息 offline"));

        proxy.insertLocalMessages(9);
        ShadowLooper.idleMainLooper();
        BaseMessage inserted = session(4302).getMessage();
        assertEquals(9, inserted.getMsgStatus());
        assertEquals(4302L, inserted.getFromUid());

        String sent = query(DebugProxy.DebugDataType.SEND_MSG);
        assertTrue(sent, sent.contains("uuid=mine-1"));
        assertFalse(sent, sent.contains("uuid=peer-1"));
    }
}
