// Stand-in for the QQ connect SDK class com.tencent.tauth.Tencent (not served by any registry).
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The QQ connect client of one app id. A share goes through the QQ app itself (a send intent
 * addressed to it); without the QQ app the listener hears an error.
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int ERROR_NO_QQ = -6;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (TextUtils.isEmpty(appId) || context == null) {
            return null;
        }
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    /**
     * Sends the bundle's image ("imageLocalUrl"), or its title, summary and link, to the QQ app;
     * the listener hears that it was handed over, or why it could not be.
     */
    private void share(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        String image = params.getString("imageLocalUrl");
        if (!TextUtils.isEmpty(image)) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(image)));
        } else {
            intent.setType("text/plain");
            StringBuilder text = new StringBuilder();
            for (String key : new String[] {"title", "summary", "targetUrl"}) {
                String value = params.getString(key);
                if (!TextUtils.isEmpty(value)) {
                    text.append(text.length() == 0 ? "" : "\n").append(value);
                }
            }
            ArrayList<String> imageUrls = params.getStringArrayList("imageUrl");
            if (imageUrls == null && params.getString("imageUrl") != null) {
                imageUrls = new ArrayList<>();
                imageUrls.add(params.getString("imageUrl"));
            }
            if (imageUrls != null) {
                for (String url : imageUrls) {
                    text.append('\n').append(url);
                }
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_NO_QQ, "QQ is not installed", null));
            }
            return;
        }
        try {
            activity.startActivity(intent);
            if (listener != null) {
                listener.onComplete(null);
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(ERROR_NO_QQ, "QQ is not installed", e.getMessage()));
            }
        }
    }
}
