package com.meituan.epassport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.epassport.libcore.network.EPassportEnv;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.concurrent.Callable;

/** Installs the passport SDK as a host app does and points its server setting at 127.0.0.1. */
public final class PassportTestEnv implements EPassportSDK.IRequiredParams {

    public static MockWebServer start(Dispatcher dispatcher) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        // Port 0 lets the system pick a free port, which getPort reads back below.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        EPassportSDK.getInstance().install(RuntimeEnvironment.getApplication(), new PassportTestEnv());
        EPassportSDK.getInstance().setBetaEnv(true);
        // Host and port are set on the shared EPassportEnv instance, so the SDK's requests during
        // the test reach this server.
        EPassportEnv.INSTANCE.setHost("127.0.0.1");
        EPassportEnv.INSTANCE.setPort(server.getPort());
        return server;
    }

    /** Runs the main looper until done holds (requests answer on Rx io threads). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls at most 250 times with a 20 ms sleep each, about five seconds in all. On timeout
        // it returns silently and leaves the failure to the caller's assertions. Idling the main
        // looper on each pass lets callbacks posted from io threads run.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Text of the last toast the SDK showed (its centred toast carries a custom view). */
    public static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Returns null when no toast has been shown; otherwise it reads the text from the TextView
        // with id R.id.text in the toast's custom view.
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    @Override public int getPartType() { return 0; }
    @Override public String getAppVersion() { return "1.0"; }
    @Override public String getUUID() { return "uuid-1"; }
    @Override public String getFingerPrint() { return "fp-1"; }
    @Override public String getLanguageEnv() { return "zh"; }
    @Override public String getInterCodeEnv() { return "86"; }
    @Override public String getAppKey() { return "key"; }
    @Override public String getAppSecret() { return "secret"; }
    @Override public boolean getLogDebug() { return false; }
    @Override public String getSubBrandWaimaiAppKey() { return "wkey"; }
    @Override public String getSubBrandWaimaiAppSecret() { return "wsecret"; }
    @Override public int getBgSource() { return 1; }
    @Override public String getBizServicePhone() { return ""; }
}
