/*
 * Saves and reads one JSON string in a private SharedPreferences file that uses the same name for
 * file and key. commit() writes synchronously, and a read before any save returns an empty string.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class RefluxJsonStore {
    private static String prefsName="reflux_json";

    public static void saveRefluxJson(Context context, String json) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString(prefsName, json);
        editor.commit();
    }

    public static String getRefluxJson(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(prefsName, "");
    }
}
