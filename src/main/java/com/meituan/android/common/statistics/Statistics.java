package com.meituan.android.common.statistics;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.report.ReportStrategyController;
import com.meituan.android.common.statistics.utils.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The statistics entry: channels that write events, page registration, and the session events of
 * the activity lifecycle. Events carry the environment the app gave to {@link #init} and are kept in
 * a bounded queue; in mock mode each one is also posted to the mock server the developer registered.
 */
public final class Statistics {

    static final String DEFAULT_CHANNEL = "default";
    static final int MAX_KEPT_EVENTS = 500;
    private static final String STATE_CID = "statistics:cid";

    private static volatile Context appContext;
    private static volatile IEnvironment environment;
    private static volatile String defaultChannelName = DEFAULT_CHANNEL;
    private static volatile String uuid;
    private static volatile boolean mockEnabled;
    private static volatile Uri mockUri;
    private static volatile String currentPageKey;
    private static volatile int startedActivities;

    private static final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private static final Map<String, String> cids = new ConcurrentHashMap<>();
    private static final ArrayDeque<JSONObject> events = new ArrayDeque<>();

    private Statistics() {
    }

    public static void init(Context context, IEnvironment env) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        environment = env;
    }

    /** The device uuid stamped on each later event. */
    public static void setUUID(String value) {
        uuid = value;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void setDefaultChannelName(String name) {
        if (!TextUtils.isEmpty(name)) {
            defaultChannelName = name;
        }
    }

    /** Nothing to re-read: each event reads the environment anew (see environment()). */
    public static void updateDefaultEnvironment() {
    }

    public static Channel getChannel() {
        return getChannel(defaultChannelName);
    }

    public static Channel getChannel(String name) {
        String key = TextUtils.isEmpty(name) ? defaultChannelName : name;
        Channel channel = channels.get(key);
        if (channel == null) {
            channel = new Channel(key);
            Channel existing = ((ConcurrentHashMap<String, Channel>) channels).putIfAbsent(key, channel);
            if (existing != null) {
                channel = existing;
            }
        }
        return channel;
    }

    /** Registers the page {@code pageInfoKey} under the page id {@code cid}. */
    public static void addPageInfo(String pageInfoKey, String cid) {
        if (pageInfoKey == null) {
            return;
        }
        PageInfoManager.getInstance().addPageInfo(pageInfoKey, cid);
        if (cid != null) {
            cids.put(pageInfoKey, cid);
        }
    }

    public static void resetPageName(String pageInfoKey, String cid) {
        addPageInfo(pageInfoKey, cid);
    }

    /** The page id of the page in front, or "" when none is known. */
    public static String getPageName() {
        String key = currentPageKey;
        String cid = key == null ? null : cids.get(key);
        return cid == null ? "" : cid;
    }

    static String cidOf(String pageInfoKey) {
        return pageInfoKey == null ? null : cids.get(pageInfoKey);
    }

    public static void disableAutoPV(String pageInfoKey) {
        StatisticsDelegate.getInstance().disableAutoPV(pageInfoKey);
    }

    public static void disableAutoPD(String pageInfoKey) {
        StatisticsDelegate.getInstance().disableAutoPD(pageInfoKey);
    }

    public static void disableAutoPVPD(String pageInfoKey) {
        disableAutoPV(pageInfoKey);
        disableAutoPD(pageInfoKey);
    }

    public static void disablePageIdentify(String pageInfoKey) {
        StatisticsDelegate.getInstance().disablePageIdentify(pageInfoKey);
    }

    public static void enableMock() {
        mockEnabled = true;
    }

    public static void disableMock() {
        mockEnabled = false;
    }

    /** The developer's mock server, which gets a copy of each event while mock mode is on. */
    public static void setMockUri(Uri uri) {
        mockUri = uri;
    }

    /** Registers the page and takes back the page id a recreated activity saved. */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        String key = AppUtil.generatePageInfoKey(activity);
        String cid = savedInstanceState == null ? null : savedInstanceState.getString(STATE_CID);
        PageInfoManager.getInstance().addPageInfo(key, activity.getClass().getName());
        if (cid != null && !cids.containsKey(key)) {
            cids.put(key, cid);
        }
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        String cid = cids.get(AppUtil.generatePageInfoKey(activity));
        if (outState != null && cid != null) {
            outState.putString(STATE_CID, cid);
        }
    }

    /** An activity came to the front: it is the current page. */
    public static void startEvent(Activity activity) {
        synchronized (Statistics.class) {
            startedActivities++;
        }
        currentPageKey = AppUtil.generatePageInfoKey(activity);
    }

    /** An activity left the front; when none is left the event counter is saved. */
    public static void quitEvent(Activity activity) {
        boolean background;
        synchronized (Statistics.class) {
            startedActivities = Math.max(0, startedActivities - 1);
            background = startedActivities == 0;
        }
        if (background) {
            ReportStrategyController.saveCounterToCache(activity.getApplicationContext());
        }
    }

    /** Stamps the event with the environment and its sequence number and keeps it. */
    static void keep(final JSONObject event) {
        try {
            event.put("seq", ReportStrategyController.nextSequence(appContext));
            event.put("tm", System.currentTimeMillis());
            event.put("env", environment());
            event.put("uuid", uuid);
        } catch (JSONException e) {
            Log.w(Channel.TAG, "event without environment", e);
        }
        synchronized (events) {
            if (events.size() >= MAX_KEPT_EVENTS) {
                events.pollFirst();
            }
            events.addLast(event);
        }
        Log.d(Channel.TAG, event.toString());
        final Uri mock = mockUri;
        if (mockEnabled && mock != null) {
            StatisticsHandler.getInstance().commit(new Runnable() {
                @Override
                public void run() {
                    postToMock(mock, event);
                }
            });
        }
    }

    /** Read for each event, so a sign-in or a new position shows in the events that follow. */
    private static JSONObject environment() throws JSONException {
        IEnvironment env = environment;
        if (env == null) {
            return new JSONObject();
        }
        JSONObject snapshot = new JSONObject();
        snapshot.put("uid", env.getUid());
        snapshot.put("ch", env.getCh());
        snapshot.put("app", env.getAppName());
        snapshot.put("login_type", env.getLoginType());
        snapshot.put("city_id", env.getCityId());
        snapshot.put("lat", env.getLat());
        snapshot.put("lng", env.getLng());
        snapshot.put("subcid", env.getSubcid());
        snapshot.put("lch", env.getLch());
        return snapshot;
    }

    private static void postToMock(Uri uri, JSONObject event) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(event.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            connection.getResponseCode();
        } catch (IOException | RuntimeException e) {
            Log.w(Channel.TAG, "mock server did not take the event", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
