package com.meituan.qcs.rider.module.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.commonpush.CommonPushManager2;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.module.homepage.mainpage.MainActivity;
import com.meituan.qcs.r.user.bean.PairHolder;
import com.meituan.qcs.rider.android.push.PushInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Job 88: the rider push module as PushInitializer joins it (MApplication's start): an alert push
 * that reaches the common push hub through a push channel is shown by CommonAlertHandler as a
 * dialog on the driver's screen; a push addressed to another driver is dropped first
 * (DriverIdPushInterceptor).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonAlertHandlerTest {

    @After
    public void tearDown() {
        DriverManagerImpl.getInstance().destroy();
        System.clearProperty("qcs.api.host");
        System.clearProperty("qcs.h5.baseUrl");
    }

    @Test
    public void anAlertPushForThisDriverIsShownAsADialogWhileOneForAnotherDriverIsDropped() throws Exception {
        System.setProperty("qcs.api.host", "http://127.0.0.1:9");
        System.setProperty("qcs.h5.baseUrl", "http://127.0.0.1:9/r");
        Application app = RuntimeEnvironment.getApplication();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        // as the application's start does: the push bootstrap before any screen
        PushInitializer.getInstance().initialize(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        // the Dianping channel as PushInitializer registered it hands its pushes to the hub
        com.meituan.qcs.dianpingpush.PushManager channel = com.meituan.qcs.dianpingpush.PushManager.getInstance();

        CommonPushManager2.getInstance().dispatchMessage(channel, alert("a-1", "someone-else", "Not yours"));
        assertNull(awaitDialogShowing("Not yours", 1000));

        CommonPushManager2.getInstance().dispatchMessage(channel, alert("a-2", "", "Road closed"));
        Dialog dialog = awaitDialogShowing("Road closed", 10_000);
        assertNotNull(dialog);
        // the single (left) button of the push is moved to the confirm side, which dismisses
        View confirm = find(dialog.getWindow().getDecorView(), "Got it");
        assertNotNull(confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static String alert(String msgId, String driverId, String title) {
        return "{\"title\":\"t\",\"content\":\"c\",\"extra\":{\"version\":\"2.0\",\"messageType\":\"1\",\"show\":0,"
                + "\"msgid\":\"" + msgId + "\",\"driverId\":\"" + driverId + "\",\"messageDataType\":\"CommonAlert\","
                // the alert travels as a JSON string inside the extra
                + "\"commonAlert\":\"{\\\"title\\\":\\\"" + title + "\\\",\\\"subTitle\\\":\\\"Take the east gate\\\","
                + "\\\"leftBtnText\\\":\\\"Got it\\\"}\"}}";
    }

    private static Dialog awaitDialogShowing(String title, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), title) != null) {
                    return dialog;
                }
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < deadline);
        return null;
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
