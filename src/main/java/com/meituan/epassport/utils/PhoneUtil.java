/*
 * Opens the system dialer with a number filled in; ACTION_DIAL does not place the call itself. A
 * null context returns silently, a missing dialer shows one toast, and any other failure shows a
 * generic one.
 */
package com.meituan.epassport.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.epassport.R;

public class PhoneUtil {
    private static final String logTag = "c";

    public static void dial(Context context, String phone) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showSafely(context, context.getString(R.string.epassport_not_dial));
        } catch (Throwable e) {
            ToastUtils2.showSafely(context, context.getString(R.string.epassport_unknown_error));
        }
    }
}
