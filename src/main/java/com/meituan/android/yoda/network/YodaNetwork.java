/*
 * Fetches a fresh image captcha for a request code and hands it to a ResultCallback as a decoded
 * bitmap with its title. The request goes through the shared YodaNetworkClient's queued info call,
 * using the action stored in DataStore with the code's earlier page result. The reply's data map
 * is read for the Base64 image and the title. A missing or undecodable image, like any network or
 * server error, ends in onFailure under the original request code.
 */
package com.meituan.android.yoda.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.ResultCallback;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaConstants;
import com.meituan.android.yoda.util.YodaUtils;

import java.util.HashMap;

/**
 * The image captcha's requests: a new captcha for a request code, asked as the info of the
 * captcha way (method 1); the server answers the image (Base64) under "image" and the line to show
 * above it under "title".
 */
public final class YodaNetwork {
    private static final int CAPTCHA_METHOD = 1;
    private static final YodaNetwork INSTANCE = new YodaNetwork();

    private YodaNetwork() {
    }

    public static YodaNetwork getInstance() {
        return INSTANCE;
    }

    public void fetchCaptcha(final String requestCode, HashMap<String, String> extraParams, final ResultCallback<CaptchaResult> callback) {
        // The extra params are copied so later changes by the caller cannot alter the request; the
        // list index is fixed at "0".
        YodaNetworkClient.getInstance().sendRequestAsync("YodaNetwork", CAPTCHA_METHOD, actionOf(requestCode), requestCode, "0",
                extraParams == null ? null : new HashMap<>(extraParams), new DetectionCallback<YodaResult>() {
                    @Override
                    public void onSuccess(String action, YodaResult result) {
                        Object image = result.data == null ? null : result.data.get("image");
                        // A null data map, a missing image key or data that does not decode all
                        // give a null bitmap and so a failure.
                        Bitmap bitmap = image == null ? null : decode(image.toString());
                        if (bitmap == null) {
                            callback.onFailure(requestCode, YodaUtils.getDefaultError());
                            return;
                        }
                        CaptchaResult captcha = new CaptchaResult();
                        captcha.bitmap = bitmap;
                        // data cannot be null here, since a null map would already have ended in
                        // failure above.
                        Object title = result.data.get("title");
                        captcha.title = title == null ? null : title.toString();
                        callback.onResult(requestCode, captcha);
                    }

                    @Override
                    public void onError(String action, Error error) {
                        callback.onFailure(requestCode, error);
                    }
                });
    }

    private static String actionOf(String requestCode) {
        CallerPackage callerPackage = DataStore.get(requestCode);
        // Any missing link in the stored page result yields a null action.
        if (callerPackage == null || callerPackage.yodaResult == null || callerPackage.yodaResult.data == null) {
            return null;
        }
        Object action = callerPackage.yodaResult.data.get(YodaConstants.actionKey);
        return action == null ? null : action.toString();
    }

    private static Bitmap decode(String base64) {
        try {
            // Malformed Base64 throws IllegalArgumentException, caught below so it gives null just
            // as undecodable bytes do.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A captcha to show: its image and the line above it. */
    public static final class CaptchaResult {
        public Bitmap bitmap;
        public String title;
    }
}
