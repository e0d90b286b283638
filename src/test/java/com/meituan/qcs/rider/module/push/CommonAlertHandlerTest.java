package com.meituan.qcs.rider.module.push;

import static org.junit.Assert.assertEquals;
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
import com.meituan.qcs.sharkpush.SharkPushClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * The rider push module as PushInitializer joins it (MApplication's start): an alert push
 * that reaches the common push hub through a push channel (here the Shark channel, which
 * the push start brings up against a push server on this machine) is shown by CommonAlertHandler
 * as a dialog on the driver's screen; a push addressed to another driver is dropped first
 * (DriverIdPushInterceptor).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonAlertHandlerTest {

    @After
    public void tearDown() {
        DriverManagerImpl.getInstance().destroy();
        System.clearProperty("qcs.api.host");
        System.clearProperty("qcs.h5.baseUrl");
        System.clearProperty("qcs.host." + SharkPushClient.serverHost);
    }

    @Test
    public void anAlertPushForThisDriverIsShownAsADialogWhileOneForAnotherDriverIsDropped() throws Exception {
        System.setProperty("qcs.api.host", "http://127.0.0.1:9");
        System.setProperty("qcs.h5.baseUrl", "http://127.0.0.1:9/r");
        // the Shark push server the app names, played on this machine
        ServerSocket pushServer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        pushServer.setSoTimeout(10_000);
        System.setProperty("qcs.host." + SharkPushClient.serverHost, "127.0.0.1:" + pushServer.getLocalPort());
        Application app = RuntimeEnvironment.getApplication();
        DriverManagerImpl.getInstance().login(new PairHolder("mt-7", "token-7", "company-7"), true);
        // as the application's start does: the push bootstrap before any screen
        PushInitializer.getInstance().initialize(app);
        Robolectric.buildActivity(MainActivity.class).setup();
        // the Dianping channel as PushInitializer registered it hands its pushes to the hub
        com.meituan.qcs.dianpingpush.PushManager channel = com.meituan.qcs.dianpingpush.PushManager.getInstance();

        CommonPushManager2.getInstance().dispatchMessage(channel, alert("a-1", "someone-else", "Not yours"));
        assertNull(awaitDialogShowing("Not yours", 1000));

        // the Shark channel the push start brought up registers, and the alert comes on it
        Socket connection = pushServer.accept();
        connection.setSoTimeout(10_000);
        DataInputStream in = new DataInputStream(connection.getInputStream());
        assertEquals(1, in.readUnsignedByte());
        in.readFully(new byte[in.readInt()]);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        new DataOutputStream(payload).writeUTF("QCSCitytravelPushAndroid");
        payload.write(alert("a-2", "", "Road closed").getBytes(StandardCharsets.UTF_8));
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.writeByte(2);
        out.writeInt(payload.size());
        out.write(payload.toByteArray());
        out.flush();
        Dialog dialog = awaitDialogShowing("Road closed", 10_000);
        assertNotNull(dialog);
        // the single (left) button of the push is moved to the confirm side, which dismisses
        View confirm = find(dialog.getWindow().getDecorView(), "Got it");
        assertNotNull(confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        connection.close();
        pushServer.close();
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
