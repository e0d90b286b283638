/*
 * Static helpers for starting activities and converting dp to pixels. Each launcher returns true
 * once its start call returns without throwing. It catches ActivityNotFoundException and any other
 * Exception, prints the stack trace and returns false, so callers branch on the boolean instead of
 * handling exceptions. dipToPx is separate and only reads display density.
 */
package com.sankuai.android.share.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;

public final class ActivityUtils2 {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Builds an explicit Intent for clazz; a null context throws inside the try and is caught, so
     * the result is false rather than a crash.
     */
    public static boolean startActivityOfClass(Context context, Class<?> clazz) {
        if (PatchProxy.isSupport(new Object[]{context, clazz}, null, patchRedirect, true, "740bee3581257a2f10e3379d86571145", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, clazz}, null, patchRedirect, true, "740bee3581257a2f10e3379d86571145");
        }
        try {
            context.startActivity(new Intent(context, clazz));
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The intent is started exactly as given, so flags or components must already be set by the
     * caller.
     */
    public static boolean startActivityIntent(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, patchRedirect, true, "9718c1ba1e0c359ae55791fa94b8a806", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, intent}, null, patchRedirect, true, "9718c1ba1e0c359ae55791fa94b8a806");
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The patch dispatch boxes requestCode into an Integer because PatchProxy takes an Object
     * array.
     */
    public static boolean startActivityForResultIntent(final Context context, Intent intent, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{context, intent, new Integer(requestCode)}, null, patchRedirect, true, "1de32151fd426029408184f5303342fc", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, intent, new Integer(requestCode)}, null, patchRedirect, true, "1de32151fd426029408184f5303342fc");
        }
        try {
            if (context != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean startChooser(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, patchRedirect, true, "32d4101b748da9298a14269e8683d991", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, intent}, null, patchRedirect, true, "32d4101b748da9298a14269e8683d991");
        }
        try {
            // Wraps the intent in a system chooser titled with the share_share string, so the user
            // picks the target app.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_share)));
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28. A null context or null resources gives 0.
     */
    public static int dipToPx(Context context, float dipValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dipValue)}, null, patchRedirect, true, "a1ffd7341dd64fcec6095cc63e5aeec7", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context, new Float(dipValue)}, null, patchRedirect, true, "a1ffd7341dd64fcec6095cc63e5aeec7");
        }
        if (context == null || context.getResources() == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
