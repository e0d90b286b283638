/*
 * Reads and writes values in one private preferences file, the same file that NaviUtil.isKeyValid
 * reads. Values are written according to their runtime type. The nested helper commits the edit
 * through apply when reflection finds it, and through commit otherwise.
 */
package app.navi.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PrefsUtil {

    public static void putPref(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences("navi_key_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The branch is chosen by the value's runtime type. Unknown types are stored as their
        // toString text, and a null value reaches value.toString and throws.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }

        // Every write goes through EditorCompat, so whether it is saved in the background or right
        // away depends on whether apply was found.
        EditorCompat.applyEditor(editor);
    }

    public static Object getPref(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("navi_key_data", Context.MODE_PRIVATE);

        // Only Boolean defaults are supported. For any other default type, including null, the
        // method returns null without reading the file.
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }

        return null;
    }

    static final class EditorCompat {
        /**
         * The reflective lookup runs once, when the class is initialised, and the result is cached
         * for all later edits. A null value means no apply method was found.
         */
        private static final Method applyMethod = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            try {
                Class<SharedPreferences.Editor> editorClass = SharedPreferences.Editor.class;
                return editorClass.getMethod("apply", new Class[0]);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        // Uses apply() when available, otherwise falls back to commit()
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    // Returning here right after a successful apply stops the commit below from
                    // writing the same edit a second time.
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }

            // Reached when no apply method was cached, or when invoking it threw one of the three
            // caught exceptions.
            editor.commit();
        }
    }
}
