package com.sankuai.titans;

import android.net.Uri;
import android.util.Log;

import java.util.Map;

/**
 * Reports of the web container (bridge errors, web view warm-up times), written to the log under
 * the tag "TitansReporter".
 */
public final class TitansReporter {
    private static final String TAG = "TitansReporter";
    private static final TitansReporter INSTANCE = new TitansReporter();

    private TitansReporter() {
    }

    public static TitansReporter getInstance() {
        return INSTANCE;
    }

    /** One event with its tags; immediate events are not batched. */
    public void report(String event, Map<String, String> tags, boolean immediate) {
        Log.i(TAG, event + " " + tags + (immediate ? " (immediate)" : ""));
    }

    /** How long a step took for the page (null when no page is known). */
    public void reportDuration(String event, Uri page, long millis) {
        Log.i(TAG, event + " page=" + (page == null ? "" : ReportPageNames.getPageName(page)) + " " + millis + "ms");
    }
}
