/*
 * Holds a skeleton-screen configuration JSON and turns it into data a view can draw. Getters read
 * the "type", "conf" colour and "data" members directly, while parseAsync starts a VlqParseTask on
 * the thread pool. That task decodes the "data" string into integer segments, scales five-value
 * segments by the screen width captured at construction, and builds the "style" map with resolved
 * colours. It then hands both results to the callback on the main thread. Every method guarded by
 * PatchProxy runs the dispatched replacement instead of its own body when isSupport reports a
 * redirect.
 */
package com.sankuai.ehcore.skeleton.util;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.paybase.utils.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.skeleton.bean.StyleContentInfo;
import com.sankuai.ehcore.tools.EhDebugLogger;
import com.sankuai.ehcore.util.DisplayUtils;
import com.sankuai.ehcore.util.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SkeletonConfig {
    /**
     * Redirect hook checked at the top of each guarded method; while it makes isSupport true, the
     * method's body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Serves both as the default "type" value and, in getDefaultColor, as the selector for a white
     * fallback colour.
     */
    private static final int TYPE_SINGLE = 1;
    /**
     * Selects SkeletonConstants.DEFAULT_COLOR as the fallback colour for text and style colours.
     */
    private static final int TYPE_DOUBLE = 2;

    /**
     * Root config object; members read are "type", "conf.bg", "conf.c", "data" and "style".
     */
    public JsonElement data;

    /**
     * Held weakly so the config does not keep the context alive; once cleared, scaleToPx yields 0
     * for every value.
     */
    WeakReference<Context> contextRef;

    /**
     * Screen width in dp, read once in the constructor and used for all later scaling.
     */
    int screenWidth;

    /**
     * Receives the scaled segments and the style map; the map is null when "style" is missing, not
     * an object, or failed to parse.
     */
    public interface ParseCallback {
        void onParsed(List<ArrayList<Integer>> segments, HashMap<Integer, StyleContentInfo> content);
    }

    public SkeletonConfig(Context context, JsonElement config) {
        if (PatchProxy.isSupport(new Object[]{context, config}, this, changeRedirect, false, "8e31e1f1a9488a22ae3f042b506a7269", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, config}, this, changeRedirect, false, "8e31e1f1a9488a22ae3f042b506a7269");
            return;
        }
        EhDebugLogger.info("业务骨架屏数据：" + GsonProvider.getGson().toJson(config));
        data = config;
        contextRef = new WeakReference<>(context);

        // Captured once, so a later change in screen width does not affect parsing.
        screenWidth = DisplayUtils.getScreenWidthDp(context);
    }

    public final void parseAsync(ParseCallback parseCallback) {
        if (PatchProxy.isSupport(new Object[]{parseCallback}, this, changeRedirect, false, "db9edd1558d55bc9a8eda9f8952f3cb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parseCallback}, this, changeRedirect, false, "db9edd1558d55bc9a8eda9f8952f3cb4");
            return;
        }
        // A missing "data" member becomes an empty string, which parseVlq turns into an empty
        // segment list.
        new VlqParseTask(parseCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                JsonUtils.getString(JsonUtils.getMember(data, "data"), ""));
    }

    public final int getType2() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "a0ea31d4d1687dc53540f709d896bb07", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "a0ea31d4d1687dc53540f709d896bb07");
        }
        // Falls back to TYPE_SINGLE (1) when "type" is absent.
        return JsonUtils.getInt(JsonUtils.getMember(data, "type"), TYPE_SINGLE);
    }

    public final JsonElement getData() {
        return data;
    }

    public final int getBackgroundColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "4fe3d928e58541cffdd160ee495e278b", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "4fe3d928e58541cffdd160ee495e278b");
        }
        // Reads conf.bg; an absent or unparseable value falls back to white.
        return parseColor(JsonUtils.getString(JsonUtils.getMember(
                JsonUtils.getMember(data, "conf"), "bg"), ""), TYPE_SINGLE);
    }

    public final int getTextColor() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "6a55e582334b2432a36750787e1a1921", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "6a55e582334b2432a36750787e1a1921");
        }
        // Reads conf.c; an absent or unparseable value falls back to the default skeleton colour.
        return parseColor(JsonUtils.getString(JsonUtils.getMember(
                JsonUtils.getMember(data, "conf"), "c"), ""), TYPE_DOUBLE);
    }

    public final String getDataString() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "8433dc7e877e8943d22a0caebdde2d02", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "8433dc7e877e8943d22a0caebdde2d02");
        }
        return JsonUtils.getString(JsonUtils.getMember(data, "data"), "");
    }

    /**
     * Expects hex without a leading '#': six digits as RRGGBB, or eight digits with alpha last, so
     * "FF000080" becomes "#80FF0000". Any other length leaves just "#", which Color.parseColor
     * rejects, and the catch then returns the default.
     */
    public final int parseColor(String colorString, int type) {
        if (PatchProxy.isSupport(new Object[]{colorString, type}, this, changeRedirect, false, "6b5b322a5040e71b0f9d2ddfbd716245", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{colorString, type}, this, changeRedirect, false, "6b5b322a5040e71b0f9d2ddfbd716245");
        }
        if (!TextUtils.isEmpty(colorString)) {
            try {
                StringBuilder temp = new StringBuilder("#");
                if (colorString.length() == 6) {
                    temp.append(colorString);
                }
                if (colorString.length() == 8) {
                    temp.append(colorString.substring(colorString.length() - 2)); //透明度放到首位
                    temp.append(colorString.substring(0, colorString.length() - 2));
                }
                if (temp.length() > 0) {
                    return Color.parseColor(temp.toString());
                }
            } catch (Exception e) {
                EhDebugLogger.error(e.getMessage());
            }
        }
        // 如果发生异常，则尝试给予默认值
        return getDefaultColor(type);
    }

    // Decodes comma-separated base64 VLQ segments into lists of signed integers
    private List<ArrayList<Integer>> parseVlq(String vlq) {
        if (PatchProxy.isSupport(new Object[]{vlq}, this, changeRedirect, false, "144b137588a2ea6df81eb2eae210a90d", 4611686018427387904L)) {
            return (List<ArrayList<Integer>>) PatchProxy.accessDispatch(new Object[]{vlq}, this, changeRedirect, false, "144b137588a2ea6df81eb2eae210a90d");
        }
        // Null or empty input yields no segments.
        if (TextUtils.isEmpty(vlq)) {
            return new ArrayList<>();
        }
        List<ArrayList<Integer>> segments = new ArrayList<>();
        // Each comma-separated piece becomes one segment list.
        String[] chars = vlq.split(",");
        int value = 0;
        int shift = 0;
        for (String oneSeg : chars) {
            ArrayList<Integer> seg = new ArrayList<>();
            for (int i = 0; i < oneSeg.length(); i++) {
                char c = oneSeg.charAt(i);
                int integer = base64Value(c);
                // A single character outside the base64 alphabet discards the whole string, not
                // only the current segment.
                if (integer == -1) {
                    return new ArrayList<>();
                }
                // Each digit adds its low five bits at the current shift; bit 0x20 means more
                // digits follow for the same number.
                value += (integer & 0x1f) << shift;
                if ((integer & 0x20) > 0) {
                    shift += 5;
                } else {
                    // The lowest bit of the assembled value is the sign. "D" (3) gives 3>>1 = 1,
                    // negated to -1; "gB" gives 0, then 1<<5 = 32, which is even, so 16.
                    boolean negative = (value & 0x01) != 0;
                    value >>= 1;
                    if (negative) {
                        value = -value;
                    }
                    seg.add(value);
                    value = 0;
                    shift = 0;
                }
            }
            segments.add(seg);
        }
        return segments;
    }

    /**
     * Maps the standard base64 alphabet: A-Z to 0-25, a-z to 26-51, 0-9 to 52-61, '+' to 62 and
     * '/' to 63. Anything else returns -1.
     */
    private int base64Value(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeRedirect, false, "369c13283cfcb624155dadf9fae14701", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeRedirect, false, "369c13283cfcb624155dadf9fae14701");
        }
        if (position == '+') {
            return 62;
        } else if (position == '/') {
            return 63;
        }
        if (position >= '0' && position <= '9') {
            return position + 52 - '0';
        } else if (position >= 'A' && position <= 'Z') {
            return position + 0 - 'A';
        } else if (position >= 'a' && position <= 'z') {
            return position + 26 - 'a';
        }
        return -1;
    }

    /**
     * Unknown types fall through to white, the same as TYPE_SINGLE.
     */
    private int getDefaultColor(int textColorType) {
        switch (textColorType) {
            case TYPE_DOUBLE:
                return SkeletonConstants.DEFAULT_COLOR;
            case TYPE_SINGLE:
            default:
                return Color.WHITE;
        }
    }

    /**
     * Width is capped at 768dp and divided by 7.5, then multiplied by the value and divided by
     * 1000 before DisplayUtils.scaleToScreen. At 360dp the factor is 48, so 1000 becomes 48. At
     * 1024dp the cap gives 102.4, so 500 becomes 51.2, rounded to 51.
     */
    private int scaleToPx(int screenWidthDp, final int dp) {
        if (PatchProxy.isSupport(new Object[]{screenWidthDp, dp}, this, changeRedirect, false, "7a5fbc7f9f3b578b0a3b4d69e36399cc", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{screenWidthDp, dp}, this, changeRedirect, false, "7a5fbc7f9f3b578b0a3b4d69e36399cc");
        }
        if (contextRef.get() == null) {
            return 0;
        }
        double pxPerDp = Double.valueOf(Math.min(screenWidthDp, 768)) / 7.5;
        return DisplayUtils.scaleToScreen(contextRef.get(), (int) Math.round(pxPerDp * dp / 1000));
    }

    /**
     * Runs decoding off the main thread; styleMap is written in the background and read in
     * onPostExecute, which AsyncTask orders after doInBackground.
     */
    final class VlqParseTask extends AsyncTask<String, Void, List<ArrayList<Integer>>> {
        public static ChangeQuickRedirect changeRedirect;

        private ParseCallback callback;
        /**
         * Stays null unless "style" is a JSON object that Gson parses.
         */
        private HashMap<Integer, StyleContentInfo> styleMap;

        public VlqParseTask(ParseCallback cb) {
            if (PatchProxy.isSupport(new Object[]{SkeletonConfig.this, cb}, this, changeRedirect, false, "4bc034e8d1f7ec8103a1e1f4d778417b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{SkeletonConfig.this, cb}, this, changeRedirect, false, "4bc034e8d1f7ec8103a1e1f4d778417b");
                return;
            }
            callback = cb;
        }

        public final List<ArrayList<Integer>> parseSegments(String... params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeRedirect, false, "b3c7dc1332c2976d4fddf2e3588d9f09", 4611686018427387904L)) {
                return (List<ArrayList<Integer>>) PatchProxy.accessDispatch(new Object[]{params}, this, changeRedirect, false, "b3c7dc1332c2976d4fddf2e3588d9f09");
            }
            EhDebugLogger.info("vlq解析中......");
            if (params == null) {
                return new ArrayList<>();
            }
            // Only the first argument is decoded.
            String vlq = params[0];
            List<ArrayList<Integer>> segments = parseVlq(vlq);
            for (int i = 0; segments != null && i < segments.size(); i++) {
                ArrayList<Integer> seg = segments.get(i);
                // Only segments with exactly five values are scaled; others are returned with
                // their raw decoded numbers.
                if (seg == null || seg.size() != 5) {
                    continue;
                }
                for (int j = 0; j < 5; j++) {
                    // All five values go through the same width-based factor.
                    seg.set(j, scaleToPx(screenWidth, seg.get(j)));
                }
            }
            JsonElement styleElement = JsonUtils.getMember(data, "style");
            if (styleElement != null && styleElement.isJsonObject()) {
                try {
                    // Gson converts the object's string keys into Integer map keys.
                    styleMap = GsonProvider.getGson().fromJson(styleElement, new TypeToken<HashMap<Integer, StyleContentInfo>>() {
                    }.getType());
                    if (styleMap != null) {
                        for (int integer : styleMap.keySet()) {
                            StyleContentInfo one = styleMap.get(integer);
                            // Each style's colour string is resolved with the default skeleton
                            // colour as fallback and stored through setDeColor.
                            one.setDeColor(parseColor(one.getColor(), TYPE_DOUBLE));
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; segments are still returned, and styleMap
                    // may be left null.
                    EhDebugLogger.error(e.getMessage());
                }
            }
            return segments;
        }

        @Override
        public final List<ArrayList<Integer>> doInBackground(String... strings) {
            // Delegates so the same decoding path can also be called directly.
            return parseSegments(strings);
        }

        @Override
        public final void onPostExecute(List<ArrayList<Integer>> coords) {
            if (PatchProxy.isSupport(new Object[]{coords}, this, changeRedirect, false, "faac1ac21c4b916733d544e969182945", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{coords}, this, changeRedirect, false, "faac1ac21c4b916733d544e969182945");
                return;
            }
            // Runs on the main thread, so the callback may touch views.
            notifyCallback(coords);
        }

        public final void notifyCallback(List<ArrayList<Integer>> result) {
            if (PatchProxy.isSupport(new Object[]{result}, this, changeRedirect, false, "faac1ac21c4b916733d544e969182945", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{result}, this, changeRedirect, false, "faac1ac21c4b916733d544e969182945");
                return;
            }
            EhDebugLogger.info("vlq解析完成");
            // Hands over the segments together with a styleMap that may be null.
            callback.onParsed(result, styleMap);
        }
    }

}
