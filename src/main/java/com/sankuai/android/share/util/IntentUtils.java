package com.sankuai.android.share.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the activity of another app for a share.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * @return whether the activity could be started (false when no app handles the intent)
     */
    public static boolean startActivityIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
