package com.dianping.base.push.pushservice;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the push status reports (received, shown, clicked, expired ...) that go back to the
 * push server. The app has no push server of its own here, so the reports are logged and the
 * latest ones kept for whoever reads them.
 */
public final class PushSender {
    private static final String TAG = "PushSender";
    private static final int MAX_REPORTS = 50;
    private static PushSender instance;
    private final List<String> reports = new ArrayList<>();

    private PushSender() {
    }

    public static synchronized PushSender getInstance(Context context) {
        if (instance == null) {
            instance = new PushSender();
        }
        return instance;
    }

    public synchronized void send(String report) {
        if (report == null || report.isEmpty()) {
            return;
        }
        Log.i(TAG, report);
        reports.add(report);
        if (reports.size() > MAX_REPORTS) {
            reports.remove(0);
        }
    }

    public synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }
}
