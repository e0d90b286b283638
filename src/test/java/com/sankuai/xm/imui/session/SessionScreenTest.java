/*
 * Tests that IMUIManager.startSession launches SessionActivity for a session and that the
 * activity's fragment holds that session id. It also checks that text typed into the fragment's
 * send panel becomes a message of that session. No connection is made, so the send is expected to
 * fail with ERROR_NOT_CONNECTED while the message is still kept in the manager's list for the
 * session. The result arrives through the chat listener registered with ListenerManager, and the
 * test polls for it while draining the main looper.
 */
package com.sankuai.xm.imui.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.MessageCenter;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.panel.SendPanel;
import com.sankuai.xm.imui.listener.ListenerManager;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.imui.session.listener.IChatListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The chat screen (#128, #130): IMUIManager opens a session's screen, whose send panel sends into it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionScreenTest {

    /**
     * Depth-first search of the view tree, including the view itself, for the first view of the
     * given type. It returns null if there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void typedTextIsSentIntoTheSessionOnScreenAndShown() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // IMClient is initialised with the host activity as context, app id 1 and a null
        // environment, and it is never connected.
        IMClient.getInstance().init(host, (short) 1, null);
        SessionId sessionId = new SessionId(42L, 42L, 1, (short) 3, (short) 0);
        IMUIManager.getInstance().startSession(host, sessionId, null, new SessionParams());
        // Under Robolectric, startSession only records the intent, and the activity is built from
        // that intent below.
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), started.getComponent().getClassName());

        // setup drives the activity through create, start and resume, and the fragment is then
        // looked up under the tag session.
        ActivityController<SessionActivity> controller = Robolectric.buildActivity(SessionActivity.class, started).setup();
        SessionFragment fragment = (SessionFragment) controller.get().getSupportFragmentManager().findFragmentByTag("session");
        assertNotNull(fragment);
        assertEquals(sessionId, fragment.getSessionId());
        final int[] result = {-1};
        ListenerManager.getInstance().setSessionListener(sessionId, new IChatListener() {
            @Override
            public void onMessageResult(int code, String msgUuid) {
                result[0] = code;
            }
        });

        SendPanel panel = SessionFragment.getSendPanel(fragment);
        find(panel, EditText.class).setText("on my way");
        // send is called after the EditText holds the typed text.
        panel.send();
        // Polls up to 100 times at 10 ms intervals, draining the main looper each time so results
        // posted there reach the listener. A value of -1 means no result has arrived yet.
        for (int i = 0; i < 100 && result[0] == -1; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(MessageCenter.ERROR_NOT_CONNECTED, result[0]);
        List<BaseMessage> kept = IMUIManager.getInstance().getMessages(sessionId);
        assertEquals(1, kept.size());
        assertEquals("on my way", kept.get(0).getContent());
        // The kept message carries chat 42 and peer app id 3, taken from the session id given to
        // startSession.
        assertEquals(42L, kept.get(0).getChatId());
        assertEquals((short) 3, kept.get(0).getPeerAppId());
        // Takes the activity through pause, stop and destroy at the end of the test.
        controller.pause().stop().destroy();
    }
}
