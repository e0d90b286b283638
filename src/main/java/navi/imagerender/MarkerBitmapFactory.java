/*
 * Builds one marker image for a list of road signs. createSignBitmap turns each sign into a square
 * icon with createSignIcon, then mergeSignIcons lays the icons in a row over a pointer arrow asset
 * drawn at the bottom-left. Each icon is either a fixed asset chosen by the sign's fromIndex or,
 * for fromIndex 3 and 4, the toIndex number drawn as bold text over a background asset. Icons that
 * fail to build are null and are skipped in the row.
 */
package navi.imagerender;

import app.navi.device.MapUtil;
import app.navi.route.IndexedLatLng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

public final class MarkerBitmapFactory {
    /**
     * Returns null when context is null or the list is empty; signs itself must not be null.
     */
    public static Bitmap createSignBitmap(Context context, ArrayList<IndexedLatLng> signs, boolean nightMode) {
        if (context != null && signs.size() != 0) {
            int count = signs.size();
            Bitmap[] icons = new Bitmap[count];
            for (int i = 0; i < count; i++) {
                icons[i] = createSignIcon(context, signs.get(i), nightMode);
            }
            return mergeSignIcons(context, icons, nightMode);
        }
        return null;
    }

    private static Bitmap createSignIcon(Context context, IndexedLatLng sign, boolean nightMode) {
        String iconName;
        if (context == null || sign == null) {
            return null;
        }

        // Types 9 and 11 share the start asset, and 10 and 12 share the end asset; unlisted values
        // fall back to the normal asset. For 3 and 4 the name is the number itself, such as "60".
        switch (sign.fromIndex) {
            case 3:
            case 4:
                iconName = String.valueOf(sign.toIndex);
                break;
            case 5:
                iconName = "marker_watcher_bus.png";
                break;
            case 6:
                iconName = "marker_watcher_single.png";
                break;
            case 7:
                iconName = "marker_watcher_emergenx.png";
                break;
            case 8:
                iconName = "marker_watcher_vehicle.png";
                break;
            case 9:
            case 11:
                iconName = "marker_watcher_start.png";
                break;
            case 10:
            case 12:
                iconName = "marker_watcher_end.png";
                break;
            default:
                iconName = "marker_watcher_normal.png";
                break;
        }

        try {
            int width = MapUtil.dpToPx(context, 38.6f);
            int height = MapUtil.dpToPx(context, 38.6f);
            Bitmap bitmap;
            // A numeric name never ends in "png", so this test separates asset icons from text
            // icons.
            if (iconName.endsWith("png")) {
                Bitmap raw = MapUtil.loadAssetBitmap(context, iconName, nightMode);
                bitmap = Bitmap.createScaledBitmap(raw, width, height, true);
            } else {
                // Numeric signs are drawn as text on top of a background icon
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                Bitmap bg = MapUtil.loadAssetBitmap(context, "marker_electronic_eye_bg.png", nightMode);
                bg = Bitmap.createScaledBitmap(bg, width, height, true);
                canvas.drawBitmap(bg, 0.0f, 0.0f, (Paint) null);

                // Numbers longer than two characters use the smaller size, so "120" gets 20 sp and
                // "80" gets 23 sp.
                float textSize = iconName.length() > 2
                        ? MapUtil.spToPx(context, 20.0f)
                        : MapUtil.spToPx(context, 23.0f);

                // Flag value 1 is Paint.ANTI_ALIAS_FLAG, which is set again below.
                Paint paint = new Paint(1);
                paint.setColor(Color.BLACK);
                paint.setTextSize(textSize);
                paint.setStyle(Paint.Style.FILL);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setAntiAlias(true);

                android.graphics.Paint.FontMetrics fm = paint.getFontMetrics();
                float x = width / 2.0f;
                // Text is drawn at its baseline. Subtracting half of top plus bottom (top is
                // negative) moves the middle of the glyph box to the middle of the icon, and the
                // result is truncated to whole pixels.
                float y = (int) ((height / 2.0) - (fm.top / 2.0) - (fm.bottom / 2.0));
                canvas.drawText(iconName, x, y, paint);
                canvas.save();
                canvas.restore();
            }
            return bitmap;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The width reserves space for every icon: with an x offset of 5, icons of 39 and a gap of 2
     * px, two icons need 5 + 78 + 2 = 85 px. The height adds the y offset below the icons, where
     * the arrow is drawn.
     */
    private static Bitmap mergeSignIcons(Context context, Bitmap[] icons, boolean nightMode) {
        if (context != null && icons.length > 0) {
            int gap = MapUtil.dpToPx(context, 2.2f);
            int iconSize = MapUtil.dpToPx(context, 38.6f);
            int iconH = MapUtil.dpToPx(context, 38.6f);
            int count = icons.length;
            int xOffset = MapUtil.dpToPx(context, 5.2f);
            int yOffset = MapUtil.dpToPx(context, 7.3f);
            int totalWidth = xOffset + (iconSize * count) + ((count - 1) * gap);
            int totalHeight = yOffset + iconH;

            try {
                Bitmap result = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);

                int arrowW = MapUtil.dpToPx(context, 17.5f);
                int arrowH = MapUtil.dpToPx(context, 16.6f);
                Bitmap arrow = MapUtil.loadAssetBitmap(context, "marker_electronic_eye_arrow.png", nightMode);
                arrow = Bitmap.createScaledBitmap(arrow, arrowW, arrowH, true);
                // The arrow is drawn first, so any icon that overlaps it covers it.
                canvas.drawBitmap(arrow, 0.0f, totalHeight - arrowH, (Paint) null);

                for (Bitmap icon : icons) {
                    // Null icons are skipped without advancing xOffset, so later icons shift left
                    // and the reserved space stays empty at the right end.
                    if (icon != null) {
                        icon = Bitmap.createScaledBitmap(icon, iconSize, iconH, true);
                        canvas.drawBitmap(icon, xOffset, 0.0f, (Paint) null);
                        xOffset += iconSize + gap;
                    }
                }

                canvas.save();
                canvas.restore();
                return result;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        return null;
    }
}
