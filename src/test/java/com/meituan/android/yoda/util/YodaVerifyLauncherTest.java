package com.meituan.android.yoda.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.YodaManager;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.model.behavior.BehaviorReset;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.plugins.NetEnvPlugin;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Risk verification as the app starts it (ErrorHelper, AopActionHandler): the verify page
 * opens for the request code in the environment the app registered, and the page's result broadcast
 * reaches the listener once.
 */
@RunWith(RobolectricTestRunner.class)
public class YodaVerifyLauncherTest {

    private final List<String> events = new ArrayList<>();

    private final YodaResponseListener listener = new YodaResponseListener() {
        @Override
        public void onYodaResponse(String requestCode, String responseCode) {
            events.add("response " + requestCode + " " + responseCode);
        }

        @Override
        public void onError(String requestCode, Error error) {
            events.add("error " + requestCode + " " + error.code);
        }

        @Override
        public void onCancel(String requestCode) {
            events.add("cancel " + requestCode);
        }
    };

    private static void registerEnv(final int code) {
        PluginManager.getInstance().register(new NetEnvPlugin() {
            @Override
            public int getEnvCode() {
                return code;
            }
        });
    }

    private static void sendResult(FragmentActivity activity, Intent result) {
        activity.sendBroadcast(result.setAction("com.meituan.android.yoda.result"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void verifyPageOpensInTheHostEnvironmentAndAnswersOnce() {
        registerEnv(3);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        YodaManager.create(activity, listener).startVerify("req-1");

        Intent page = shadowOf(activity).getNextStartedActivity();
        Uri data = page.getData();
        assertEquals("yoda", data.getScheme());
        assertEquals("req-1", data.getQueryParameter("requestCode"));
        assertEquals("3", data.getQueryParameter("env"));

        sendResult(activity, new Intent().putExtra("errorCode", 1).putExtra("responseCode", "resp-9"));
        sendResult(activity, new Intent().putExtra("errorCode", 0));

        assertEquals(1, events.size());
        assertEquals("response req-1 resp-9", events.get(0));
    }

    @Test
    public void resultWithoutCodeIsAnInternalErrorAndCancelIsCancel() {
        registerEnv(1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        YodaManager.create(activity, listener).startVerify("req-2");
        sendResult(activity, new Intent());
        YodaManager.create(activity, listener).startVerify("req-3");
        sendResult(activity, new Intent().putExtra("errorCode", 0));

        assertEquals("error req-2 -2", events.get(0));
        assertEquals("cancel req-3", events.get(1));
    }

    @Test
    public void belowAndroid13AnotherAppCannotAnswerForTheVerifyPage() throws Exception {
        registerEnv(1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        Context otherApp = activity.createPackageContext("com.example.other", 0);
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            YodaManager.create(activity, listener).startVerify("req-6");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        otherApp.sendBroadcast(new Intent("com.meituan.android.yoda.result").putExtra("errorCode", 1).putExtra("responseCode", "forged"));
        ShadowLooper.idleMainLooper();
        sendResult(activity, new Intent().putExtra("errorCode", 0));

        assertEquals("[cancel req-6]", events.toString());
    }

    @Test
    public void generalPageFollowsTheRegisteredEnvironment() {
        registerEnv(2);
        String staging = PageUrls.buildGeneralPageUrl("req-4", "sms", "blue");
        registerEnv(5);
        String other = PageUrls.buildGeneralPageUrl("req-4", "sms", "blue");

        assertTrue(staging, staging.startsWith(YodaConstants.verifyTestBaseUrl + "v2/app/general_page?"));
        assertTrue(staging, staging.contains("&env=staging&"));
        assertTrue(other, other.contains("&env=meituan&"));
    }

    @After
    public void resetBehaviour() {
        BehaviorReset.reset();
    }

    /** The behaviour token of a request, decoded. */
    private static JSONObject token(HashMap<String, String> params) throws Exception {
        return new JSONObject(new String(Base64.decode(params.get("_token"), Base64.NO_WRAP | Base64.URL_SAFE), "UTF-8"));
    }

    @Test
    public void onceAVerificationStartedItsRequestsNameThePageOnTop() throws Exception {
        registerEnv(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HashMap<String, String> before = YodaNetworkClient.getInstance().buildParams(71, "req-5", "0", null);
        assertEquals("[]", token(before).getString("bI"));

        YodaManager.create(host, listener).startVerify("req-5");
        // the verify page comes up over the host
        Robolectric.buildActivity(FragmentActivity.class).setup();
        HashMap<String, String> after = YodaNetworkClient.getInstance().buildParams(71, "req-5", "0", null);

        String page = token(after).getString("bI");
        assertTrue(page, page.contains(FragmentActivity.class.getName()));
        assertTrue(token(after).getString("brR"), token(after).getString("brR").contains("resume"));
    }
}
