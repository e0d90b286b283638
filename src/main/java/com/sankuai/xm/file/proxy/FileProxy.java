package com.sankuai.xm.file.proxy;

import com.sankuai.xm.log.LogFacade;
import com.sankuai.xm.login.LoginManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The file module's link to the IM login (the identity its requests carry) and its reports
 * (events, status, messages of its transfers), written to the SDK log.
 */
public final class FileProxy {
    private static final String TAG = "FileProxy";

    private FileProxy() {
    }

    /** The auth info of the logged-in user (the argument is not read). */
    public static String getAuth(Object unused) {
        return LoginManager.getInstance().getAuthInfo(true, 0);
    }

    /** New request headers carrying the user's identity: "u" the uid, "al" the auth info, "ck" the cookie. */
    public static Map<String, String> newHeaders(Object unused) {
        LoginManager login = LoginManager.getInstance();
        Map<String, String> headers = new HashMap<>();
        headers.put("u", String.valueOf(login.getUid()));
        headers.put("al", getAuth(null));
        String cookie = login.getCookie();
        headers.put("ck", cookie == null ? "" : cookie);
        return headers;
    }

    /** The headers to send for the url: the IM HTTP server stand-in takes the identity headers unsigned. */
    public static Map<String, String> signHeaders(String url, Map<String, String> headers) {
        return new HashMap<>(headers);
    }

    public static void reportEvent(long id, String event, String key, String value) {
        LogFacade.logInfo(TAG, "event %d %s %s=%s", id, event, key, value);
    }

    public static void reportStatus(short status) {
        LogFacade.logInfo(TAG, "status %d", status);
    }

    public static void reportMessage(String message) {
        LogFacade.logInfo(TAG, "message %s", message);
    }
}
