/*
 * Uploads the images named by a JSON list of local ids on a background thread and reports to a JS
 * callback. uploadPhotos parses the ids and reads signatureURL, bucket and clientId from the
 * handler's jsBean. For each valid id, it picks an uploader depending on whether a token or a
 * signature URL is present. Successful uploads become result.b, and any text left in result.ab
 * makes onPostExecute call failCallback instead of successCallback.
 */
package com.meituan.qcs.r.module.knb.jshandlers;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.jshandler.JsHandler;
import com.dianping.titans.utils.e;
import com.dianping.titansmodel.h;
import com.dianping.titansmodel.l;
import com.google.gson.reflect.TypeToken;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.knb.venus.BaseImageUploader;
import com.meituan.qcs.r.module.knb.venus.DirectImageUploader;
import com.meituan.qcs.r.module.knb.venus.TokenImageUploader;
import com.meituan.qcs.rider.module.network.converter.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Uploads the images given by local ids in the background and reports the result to the JS callback.
 */
public class UploadImageTask extends AsyncTask<com.dianping.titansmodel.apimodel.h, Void, l> {
    private static final String TAG = "c";
    private String token;
    private String localIdsJson;
    private JsHandler jsHandler;
    private l result;
    private JsCallback<? super l> callback;

    public UploadImageTask(String token, String localIdsJson, JsHandler jsHandler, l result, JsCallback<? super l> callback) {
        this.token = token;
        this.localIdsJson = localIdsJson;
        this.jsHandler = jsHandler;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public l doInBackground(com.dianping.titansmodel.apimodel.h... params) {
        return uploadPhotos(params);
    }

    public final l uploadPhotos(com.dianping.titansmodel.apimodel.h... params) {
        // 解析localIdsJson，得到localId列表
        List<String> localIds;
        try {
            // The anonymous TypeToken subclass keeps the List<String> type for Gson. Malformed
            // JSON falls back to an empty list, which the check below turns into "path is empty".
            localIds = GsonHolder.getGson().fromJson(this.localIdsJson, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            localIds = Collections.emptyList();
            Carrier.logEvent("knb_camera", "type_upload_image", "transferLocalIds error:" + e.getMessage());
        }

        // Besides an empty or null id list, a missing handler, jsBean or its e field also ends
        // here before any upload.
        if (this.jsHandler == null || localIds == null || localIds.isEmpty() || this.jsHandler.jsBean() == null
                || this.jsHandler.jsBean().e == null) {
            result.ab = "path is empty";
            Carrier.logEvent("knb_camera", "type_upload_image", "transferLocalIds error: path is empty");
            return result;
        }

        String signatureUrl = jsHandler.jsBean().e.optString("signatureURL");
        String bucket = jsHandler.jsBean().e.optString("bucket");
        String clientId = jsHandler.jsBean().e.optString("clientId");

        List<h> photos = null;
        for (String localId : localIds) {
            // An id rejected by e.a records its message and is skipped; the message stays in ab
            // even if later ids upload.
            if (!e.a(localId)) {
                result.ab = "Invalid localId: [" + localId + "]";
                Carrier.logEvent("knb_camera", "type_upload_image", "transferLocalIds error:" + result.ab);
                continue;
            }

            BaseImageUploader uploader = null;
            // A non-empty token takes priority, so with both set DirectImageUploader is used. With
            // neither set, the error is recorded and this id is skipped.
            if (!TextUtils.isEmpty(token)) {
                uploader = new DirectImageUploader(result);
            } else if (!TextUtils.isEmpty(signatureUrl)) {
                uploader = new TokenImageUploader(result);
            } else {
                result.ab = "token_and_signatureUrl_both_empty";
            }

            if (uploader != null) {
                h photo = uploader.upload(localId, token, signatureUrl, clientId, bucket);
                if (photo != null) {
                    // The list is created on the first success, so a null list after the loop
                    // means no upload returned a photo.
                    if (photos == null) {
                        photos = new ArrayList<>();
                    }
                    photos.add(photo);
                }
            }
        }

        if (photos != null) {
            result.b = photos.toArray(new h[photos.size()]);
        } else if (TextUtils.isEmpty(result.ab)) {
            result.ab = "photo info is empty.";
            Carrier.logEvent("knb_camera", "type_upload_image", "transferLocalIds error: photo info is empty");
        }

        return result;
    }

    @Override
    public final void onPostExecute(l result) {
        super.onPostExecute(result);
        // uploadPhotos returns this same object, so checking the field is equivalent to checking
        // the parameter. Any non-empty ab, even alongside uploaded photos, is reported through
        // failCallback.
        if (TextUtils.isEmpty(this.result.ab)) {
            callback.successCallback(this.result);
        } else {
            Carrier.logEvent("knb_camera", "type_upload_image", "Upload photo failed, error message: " + this.result.ab);
            callback.failCallback(this.result);
        }
    }
}
