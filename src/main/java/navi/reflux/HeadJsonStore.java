/*
 * Stores reflux head records through RefluxJsonStore as a JSON array string and looks them up by
 * file name. saveHead turns a RefluxHead's five fields into a "head" object and appends it.
 * findHead scans for the first entry whose refluxHeadFileName matches and rebuilds a RefluxHead
 * from it. removeHead writes back only the non-matching entries. naviType and platform are chars,
 * stored as one-character strings.
 */
package navi.reflux;

import app.storage.prefs.RefluxJsonStore;

import android.content.Context;

import com.tencent.navi.surport.logutil.TLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This keeps all heads as one JSON array string, where each element is {"head": {...}}. Every call
 * reads and rewrites the whole string; saves and removals hold a class-wide lock.
 */
public final class HeadJsonStore {
    /**
     * Reads go through getApplicationContext(), while saveRefluxJson is passed this context
     * directly.
     */
    Context context;

    public HeadJsonStore(Context context) {
        this.context = context;
    }

    private boolean isEmptyArray(JSONArray js) {
        return js.length() == 0;
    }

    private boolean isBlank(String str) {
        return (str == null || str.isEmpty());
    }

    /**
     * Returns the first matching head, or null when the stored string is blank, the array is
     * empty, nothing matches, a null element is reached, or any JSON or cast exception is thrown.
     * Because getString throws on a missing key, an entry without refluxHeadFileName ends the
     * whole search with null instead of being skipped.
     */
    public final RefluxHead findHead(String fileName) {
        try {
            String refluxJson = RefluxJsonStore.getRefluxJson(context.getApplicationContext());
            if (this.isBlank(refluxJson)) {
                return null;
            }

            JSONArray array = new JSONArray(refluxJson);
            if (isEmptyArray(array)) {
                return null;
            }
            for (int i = 0; i < array.length(); ++i) {
                JSONObject jo = (JSONObject) array.get(i);
                if (jo == null) {
                    return null;
                }
                JSONObject rhead = (JSONObject) jo.get("head");
                if (rhead != null && fileName.equals(rhead.getString("refluxHeadFileName"))) {
                    RefluxHead head = new RefluxHead();
                    head.sessionId = rhead.getString("sessionId");
                    String val1 = rhead.getString("refluxNaviType");
                    // Only the first character is kept: "1" gives '1', "12" also gives '1', and an
                    // empty string gives '0'.
                    head.naviType = isBlank(val1) ? '0' : val1.charAt(0);
                    String val2 = rhead.getString("platform");
                    head.platform = isBlank(val2) ? '0' : val2.charAt(0);
                    head.fileName = rhead.getString("refluxHeadFileName");
                    // getLong reads back the long that saveHead stored with put, so createTime
                    // round-trips unchanged.
                    head.createTime = rhead.getLong("fileCreateTime");
                    return head;
                }
            }
        } catch (Exception ex) {
            TLog.e("log_tag", 1, "getHeadByJson err " + ex.getMessage() + "!!");
        }
        return null;
    }

    /**
     * Appends without checking for an existing entry with the same fileName, so duplicates can
     * build up. findHead then returns the earliest one, and removeHead drops all of them. A null
     * head throws inside the try, so it is only logged.
     */
    public final void saveHead(RefluxHead head) {
        synchronized (HeadJsonStore.class) {
        try {
            String refluxJson = RefluxJsonStore.getRefluxJson(context.getApplicationContext());
            JSONObject head2 = new JSONObject();
            head2.put("sessionId", head.sessionId);
            head2.put("refluxNaviType", String.valueOf(head.naviType));
            head2.put("platform", String.valueOf(head.platform));
            head2.put("refluxHeadFileName", head.fileName);
            head2.put("fileCreateTime", head.createTime);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("head", head2);

            JSONArray array;
            if (refluxJson == null || refluxJson.isEmpty()) {
                array = new JSONArray();
                array.put(jsonObject);

            } else {
                // A stored string that is not a JSON array throws here, and nothing is written.
                array = new JSONArray(refluxJson);
                array.put(jsonObject);
            }
            RefluxJsonStore.saveRefluxJson(context, array.toString());
        } catch (Exception ex) {
            TLog.e("log_tag", 1, "setHeadJson err " + ex.getMessage() + "!!");
        }
        }
    }

    /**
     * Deletes every entry whose refluxHeadFileName equals fileName. A blank name, a blank store or
     * an empty array returns without writing.
     */
    public final void removeHead(String fileName) {
        synchronized (HeadJsonStore.class) {
        try {
            if (isBlank(fileName)) {
                return;
            }
            String refluxJson = RefluxJsonStore.getRefluxJson(context.getApplicationContext());
            if (this.isBlank(refluxJson)) {
                return;
            }

            JSONArray array = new JSONArray(refluxJson);
            if (isEmptyArray(array)) {
                return;
            }

            JSONArray result = new JSONArray();
            for (int i = 0; i < array.length(); ++i) {
                JSONObject jo = (JSONObject) array.get(i);
                // Hitting a null element returns before the save, so the stored string is left as
                // it was.
                if (jo == null) {
                    return;
                }
                JSONObject rhead = (JSONObject) jo.get("head");
                if (rhead != null) {
                    if (!fileName.equals(rhead.getString("refluxHeadFileName"))) {
                        result.put(jo);
                    }
                }
            }
            // An empty result is saved as "" rather than "[]", and findHead and saveHead both
            // treat "" as no records. For example, removing the only entry leaves "".
            RefluxJsonStore.saveRefluxJson(context, (result.length() != 0 ?  result.toString() : ""));

        } catch (Exception ex) {
            TLog.e("log_tag", 1, "removeCache of name err " + ex.getMessage() + "!!");
        }
        }
    }
}
