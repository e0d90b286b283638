/*
 * Swaps a colour or drawable resource id for a "_night" variant while the shared nightMode flag is
 * set. It finds the variant by the resource's entry name and falls back to the original id when
 * there is no such resource or no context.
 */
package app.navi.device;

import android.content.Context;

public final class ResourceUtil {

    /**
     * This one global switch is read by both lookups. While it is false, every id is returned
     * unchanged.
     */
    public static boolean nightMode;

    private static int getDrawableIdByName(Context context, String name) {
        // getIdentifier returns 0 when no resource has that name, and the callers below rely on
        // that to fall back.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static int getColorIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static int getNightColor(Context context, int colorId) {
        if (context == null) {
            return colorId;
        }

        if (!nightMode) {
            return colorId;
        }

        // For example, a colour entry named bg is looked up as bg_night of the colour type. The id
        // must be a real resource, because the platform throws when the entry name cannot be
        // resolved.
        String nightColorName = context.getResources().getResourceEntryName(colorId) + "_night";
        int nightColorId = getColorIdByName(context, nightColorName);

        if (nightColorId == 0) {
            return colorId;
        }

        return nightColorId;
    }

    public static int getNightDrawable(Context context, int drawableId) {
        if (context == null) {
            return drawableId;
        }

        if (!nightMode) {
            return drawableId;
        }

        // The drawable is resolved the same way as colours, but the "_night" name is looked up
        // among drawables.
        String nightDrawableName = context.getResources().getResourceEntryName(drawableId) + "_night";
        int nightDrawableId = getDrawableIdByName(context, nightDrawableName);

        if (nightDrawableId == 0) {
            return drawableId;
        }

        return nightDrawableId;
    }
}
