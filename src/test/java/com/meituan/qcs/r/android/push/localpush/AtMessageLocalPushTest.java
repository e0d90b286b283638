package com.meituan.qcs.r.android.push.localpush;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.BaseMessage;
import com.sankuai.xm.im.message.bean.TextMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/**
 * The @-message local push as MApplication.initIm starts it (LocalPushLauncher): a fleet
 * group message that mentions the driver, received by the IM client while the driver is on the
 * home page, raises a top bar there; one from a chat of another app does not.
 */
@RunWith(RobolectricTestRunner.class)
public class AtMessageLocalPushTest {
    private static final String TITLE = "\u6536\u5230\u65b0\u7684\u8f66\u961f\u6d88\u606f";

    @After
    public void tearDown() {
        DriverManagerImpl.getInstance().destroy();
        System.clearProperty("qcs.api.host");
        System.clearProperty("qcs.h5.baseUrl");
    }

    @Test
    public void aFleetMessageMentioningTheDriverRaisesATopBarOnTheHomePage() throws Exception {
        System.setProperty("qcs.api.host", "http://127.0.0.1:9");
        System.setProperty("qcs.h5.baseUrl", "http://127.0.0.1:9/r");
        Application app = RuntimeEnvironment.getApplication();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalPushLauncher.startLocalPush(app);

        IMClient.getInstance().onMessagesReceived(Collections.singletonList(atAll((short) 3)), false);
        assertFalse(awaitShown(home.getWindow().getDecorView(), 500));

        IMClient.getInstance().onMessagesReceived(Collections.singletonList(atAll((short) 24)), false);
        assertTrue(awaitShown(home.getWindow().getDecorView(), 10_000));
    }

    private static BaseMessage atAll(short peerAppId) {
        TextMessage message = new TextMessage();
        message.setCategory(2);
        message.setChannel((short) 1005);
        message.setPeerAppId(peerAppId);
        message.setChatId(88L);
        message.setFromUid(5L);
        message.setSts(System.currentTimeMillis());
        message.setMsgUuid("m-" + peerAppId);
        message.setExtension("{\"atAll\":true}");
        return message;
    }

    private static boolean awaitShown(View root, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (shows(root, TITLE)) {
                return true;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < deadline);
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
