/*
 * Renders a lane-guidance strip: one scaled asset image per lane, laid side by side on a solid
 * background with a divider line between neighbours. The lane count and per-lane codes come from
 * three equal-length strings of a WayPointInfo, used here as type, direction and active marker.
 * Sizes and the divider bitmap live in static fields that initLaneResources fills once, so it must
 * run before createLaneBitmap; until then every size is 0 and no divider is drawn. recycleDivider
 * clears the divider, so the next initLaneResources call recomputes everything, for instance with
 * another night mode.
 */
package navi.imagerender;

import app.navi.device.MapUtil;
import app.navi.device.StringUtil;
import app.navi.route.WayPointInfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public final class LaneBitmapFactory {
    public static Bitmap dividerBitmap;
    public static int dividerMargin;
    public static int dividerWidth;
    public static int laneGap;
    public static int laneHeight;
    public static int laneWidth;

    /**
     * Returns null if any of the three strings is blank or their lengths differ. For "LR", "12"
     * and "00", two lanes are built.
     */
    public static Bitmap createLaneBitmap(Context context, WayPointInfo info, boolean nightMode) {
        if (info == null || StringUtil.isBlank(info.address) || StringUtil.isBlank(info.name) || StringUtil.isBlank(info.uid)) {
            return null;
        }
        int laneCount = info.address.length();
        if (info.name.length() != laneCount || info.uid.length() != laneCount) {
            return null;
        }
        char[] laneTypes = info.address.toCharArray();
        char[] laneDirects = info.name.toCharArray();
        char[] laneActive = info.uid.toCharArray();
        int w = laneWidth;
        int h = laneHeight;
        Bitmap[] laneBitmaps = null;
        if (laneTypes != null && laneDirects != null && laneActive != null) {
            int count = laneTypes.length;
            if (laneDirects.length == count && laneActive.length == count) {
                laneBitmaps = new Bitmap[count];
                for (int i = 0; i < count; i++) {
                    char t = laneTypes[i];
                    char d = laneDirects[i];
                    char a = laneActive[i];
                    String assetName;
                    // Asset names follow three rules. 'D' maps to one file whatever its direction
                    // and marker, '!' uses "text" as its type part, and marker '0' omits the
                    // marker suffix. So type 'L', direction '1' and marker '0' give
                    // "tnk_lane_L_1.png", while marker '2' gives "tnk_lane_L_1_2.png".
                    if (t == 'D') {
                        assetName = "tnk_lane_D.png";
                    } else {
                        String typeName = String.valueOf(t);
                        if (t == '!') {
                            typeName = "text";
                        }
                        if (a == '0') {
                            assetName = "tnk_lane_" + typeName + "_" + d + ".png";
                        } else {
                            assetName = "tnk_lane_" + typeName + "_" + d + "_" + a + ".png";
                        }
                    }
                    // If the asset loader returns null, the entry stays null and composeLanes
                    // leaves that slot empty.
                    Bitmap raw = MapUtil.loadAssetBitmap(context, "lane", assetName, nightMode);
                    laneBitmaps[i] = scaleBitmap(raw, w, h);
                }
            }
        }
        if (laneBitmaps == null || laneBitmaps.length <= 0) {
            return null;
        }
        return composeLanes(laneBitmaps, laneWidth, laneHeight, laneGap, dividerBitmap);
    }

    public static void recycleDivider() {
        if (dividerBitmap != null) {
            dividerBitmap.recycle();
            dividerBitmap = null;
        }
    }

    /**
     * Runs only while no divider exists, so repeat calls do nothing. Where 1 dp is 1 px, lanes are
     * 32 by 44 and gaps are 3. The divider is 1 wide and 44 - 2*6 = 32 tall, so it sits 6 px from
     * top and bottom.
     */
    public static void initLaneResources(Context context, boolean nightMode) {
        if (dividerBitmap == null) {
            laneWidth = MapUtil.dpToPx(context, 32.0f);
            laneHeight = MapUtil.dpToPx(context, 44.0f);
            dividerWidth = MapUtil.dpToPx(context, 1.0f);
            dividerMargin = MapUtil.dpToPx(context, 6.0f);
            laneGap = MapUtil.dpToPx(context, 3.0f);
            Bitmap raw = MapUtil.loadAssetBitmap(context, "lane", "tnk_lane_dividingline.png", nightMode);
            dividerBitmap = scaleBitmap(raw, dividerWidth, laneHeight - (dividerMargin * 2));
        }
    }

    /**
     * Scales src to exactly dstW by dstH with filtering, stretching it when aspect ratios differ;
     * 64x88 to 32x44 uses factors 0.5 and 0.5. A null source gives null.
     */
    public static Bitmap scaleBitmap(Bitmap src, int dstW, int dstH) {
        if (src == null) {
            return null;
        }
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) dstW / srcW, (float) dstH / srcH);
        return Bitmap.createBitmap(src, 0, 0, srcW, srcH, matrix, true);
    }

    /**
     * Each lane takes a slot of laneW + 2*gap pixels, with the lane image inset by gap on the
     * left. A divider sits at the left edge of every slot after the first. With laneW 32 and gap
     * 3, slots are 38 wide, three lanes give 114, the second lane is drawn at x 41 and its divider
     * at x 38. Null lanes leave their slot showing the background.
     */
    public static Bitmap composeLanes(Bitmap[] lanes, int laneW, int laneH, int gap, Bitmap divider) {
        if (lanes == null || lanes.length <= 0) {
            return null;
        }
        int count = lanes.length;
        int totalW = (laneW + gap * 2) * count;
        try {
            Bitmap result = Bitmap.createBitmap(totalW, laneH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // The fill is opaque, so gaps and empty slots show a solid colour.
            canvas.drawARGB(255, 45, 124, 246);
            for (int i = 0; i < count; i++) {
                if (i != 0 && divider != null) {
                    // The divider's vertical offset comes from the static dividerMargin, not from
                    // a parameter.
                    canvas.drawBitmap(divider, (laneW + gap * 2) * i, dividerMargin, null);
                }
                if (lanes[i] != null) {
                    canvas.drawBitmap(lanes[i], (laneW + gap * 2) * i + gap, 0.0f, null);
                }
            }
            canvas.save();
            canvas.restore();
            return result;
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    /**
     * Performs the same per-lane loading that createLaneBitmap does inline, returning null when
     * any array is null or the lengths differ.
     */
    private static Bitmap[] loadLaneBitmaps(Context context, char[] laneTypes, char[] laneDirects, char[] laneActive, int w, int h, boolean nightMode) {
        if (laneTypes == null || laneDirects == null || laneActive == null) {
            return null;
        }
        int count = laneTypes.length;
        if (laneDirects.length != count || laneActive.length != count) {
            return null;
        }
        Bitmap[] laneBitmaps = new Bitmap[count];
        for (int i = 0; i < count; i++) {
            char t = laneTypes[i];
            char d = laneDirects[i];
            char a = laneActive[i];
            String assetName;
            if (t == 'D') {
                assetName = "tnk_lane_D.png";
            } else {
                String typeName = String.valueOf(t);
                if (t == '!') {
                    typeName = "text";
                }
                if (a == '0') {
                    assetName = "tnk_lane_" + typeName + "_" + d + ".png";
                } else {
                    assetName = "tnk_lane_" + typeName + "_" + d + "_" + a + ".png";
                }
            }
            Bitmap raw = MapUtil.loadAssetBitmap(context, "lane", assetName, nightMode);
            laneBitmaps[i] = scaleBitmap(raw, w, h);
        }
        return laneBitmaps;
    }

    /**
     * Applies the same naming rule that createLaneBitmap uses inline.
     */
    private static String laneFileName(char t, char d, char a) {
        if (t == 'D') {
            return "tnk_lane_D.png";
        }
        String typeName = String.valueOf(t);
        if (t == '!') {
            typeName = "text";
        }
        if (a == '0') {
            return "tnk_lane_" + typeName + "_" + d + ".png";
        }
        return "tnk_lane_" + typeName + "_" + d + "_" + a + ".png";
    }
}
