/*
 * Handles a JavaScript bridge call that starts Yoda face verification from a web page. exec reads
 * requestCode, taskType and an optional yodaText title and message from the call arguments, then
 * hands them to handleYodaConfirm. handleYodaConfirm validates them, records the task type in
 * YodaFaceManager so its detection listener can later pick the matching URL, and starts a
 * YodaManager on the current top activity. A Yoda response opens a Flutter upload page, and one
 * specific error code opens a Flutter appeal page. Unless a redirect replaces exec, its finally
 * block answers the JS call whether or not verification started.
 */
package com.meituan.qcs.r.module.face.yoda;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.android.yoda.YodaConfig;
import com.meituan.android.yoda.YodaManager;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.flutter.api.IFlutterRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QcsrOpenYodaJsHandler extends BaseJsHandler {
    private static final String TAG = "QcsrOpenYodaJsHandler";
    /**
     * When a redirect is installed here, the PatchProxy guards at the top of each method dispatch
     * the call to it and skip the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getSignature() {
        return "Q1Drp0kqlqSA1u0noA6/V8ugYLmHOleB5G02WDWXqDxE2crzz8ZYJ02QxzALjkFVcKLu++GG1L6UTeFLnMp75A==";
    }

    @Override
    public void exec() {
        // A redirected call returns before the try block, so in that case the jsCallback in
        // finally is not reached here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a654db1ad58ac227a9376187fc00dff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a654db1ad58ac227a9376187fc00dff");
            return;
        }
        try {
            // Resource defaults that are used only when the arguments carry no yodaText object.
            String title = AppContextHolder.getAppContext().getString(R.string.face_yoda_title);
            String message = AppContextHolder.getAppContext().getString(R.string.face_yoda_title);

            // optString and optInt return an empty string and 0 for a missing key, so a missing
            // requestCode or taskType is not rejected here but later, by handleYodaConfirm's
            // checks.
            String requestCode = jsBean().argsJson.optString("requestCode");
            int taskType = jsBean().argsJson.optInt("taskType");

            final JSONObject yodaTextObject = jsBean().argsJson.optJSONObject("yodaText");

            // When yodaText is present its values replace both defaults, even if a key is missing
            // inside it, in which case optString yields an empty string.
            if (yodaTextObject != null) {
                title = yodaTextObject.optString("title");
                message = yodaTextObject.optString("message");
            } else {
                Carrier.logEvent("yoda", "face_confirm", "yodaTextObject is null:");
            }

            handleYodaConfirm(requestCode, taskType, title, message);
        } catch (Exception e) {
            Carrier.logEvent("yoda", "face_confirm", "open is wrong:" + e.getMessage());
        } finally {
            // Runs after a normal return, after an early validation return inside
            // handleYodaConfirm, and after a caught exception, so the page gets its callback in
            // each of these cases.
            jsCallback();
        }
    }

    /**
     * Validates the request and launches Yoda verification on the top activity. It reports and
     * returns without starting anything when requestCode is null or empty, when taskType is not 3,
     * 4 or 5, or when the top activity is not a FragmentActivity.
     */
    public static void handleYodaConfirm(String requestCode, int taskType, String title, String message) throws Exception {
        if (PatchProxy.isSupport(new Object[]{requestCode, taskType, title, message}, null, changeQuickRedirect, true, "0ac902ee5558ff8529c63bc8b0268221", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, taskType, title, message}, null, changeQuickRedirect, true, "0ac902ee5558ff8529c63bc8b0268221");
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so the empty default from optString also
        // ends here.
        if (TextUtils.isEmpty(requestCode)) {
            GlobalSniffer.getDelegate().report("qcs_r", "yoda_face", "requestCodeNull");
            Carrier.logEvent("yoda", "face_confirm_requestcode", "request code is null");
            return;
        }

        // A missing taskType arrives as 0 and is reported as open_yoda_face_type_wrong:0.
        if (!legalType(taskType)) {
            GlobalSniffer.getDelegate().report("qcs_r", "yoda_face", "open_yoda_face_type_wrong:" + taskType);
            Carrier.logEvent("yoda", "face_confirm_tasktype", "task type is wrong:" + taskType);
            return;
        }
        // The type is stored before the activity check, so it is updated even if Yoda is never
        // started; YodaFaceManager maps it to the URL it reports on detection.
        YodaFaceManager.setFaceType(taskType);

        Context context = AppContextHolder.getAppContext();
        // Extras travel to Yoda inside YodaConfig: ignoreFaceGuide is false, the error and cancel
        // button titles come from resources, and title and content come from the caller.
        JSONObject extras = new JSONObject();
        extras.put("ignoreFaceGuide", false);
        extras.put("errorActionTitle", context.getString(R.string.face_yoda_exit));
        extras.put("cancelActionTitle", context.getString(R.string.face_yoda_cancel));
        extras.put("title", title);
        extras.put("content", message);

        // A null top activity also fails this instanceof check and takes the else branch.
        final Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity) {
            Carrier.logEvent("yoda", "face_confirm", "real start confirm");

            // The listener captures this activity and uses it later to launch Flutter pages.
            final YodaManager manager = YodaManager.create((FragmentActivity) activity, new YodaResponseListener() {
                @Override
                public void onYodaResponse(String requestCode, String responseCode) {
                    if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "c54c91b2df0ad3a8aac9937abc2b2ecf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, changeQuickRedirect, false, "c54c91b2df0ad3a8aac9937abc2b2ecf");
                        return;
                    }
                    // requestCode here is the listener's parameter, which shadows the outer
                    // argument. Both codes go to the yodaFaceUpload page, with success given as
                    // the string "1".
                    IFlutterRouter router = ServiceLocator.getDefaultService(IFlutterRouter.class);
                    Map<String, Object> param = new HashMap<>();
                    param.put("requestCode", requestCode);
                    param.put("responseCode", responseCode);
                    param.put("success", "1");
                    router.startFlutterActivity(activity, "yodaFaceUpload", "", param);
                    Carrier.logEvent("yoda", "face_confirm", "onYodaResponse,requestCode:" + requestCode + ",res:" + responseCode);
                }

                @Override
                public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                    if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "c5e6c3f97cf3ef1ae25df65f0887cd7d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "c5e6c3f97cf3ef1ae25df65f0887cd7d");
                        return;
                    }
                    // Only error code 121114 opens the yodaFaceAppeal page. Every error, including
                    // that one, is logged and traced.
                    if (error.code == 121114) {
                        IFlutterRouter router = ServiceLocator.getDefaultService(IFlutterRouter.class);
                        Map<String, Object> param = new HashMap<>();
                        param.put("requestCode", requestCode);
                        router.startFlutterActivity(activity, "yodaFaceAppeal", "", param);
                    }
                    Carrier.logEvent("yoda", "face_confirm", "onRealError,requestCode:" + requestCode + ",errcode:" + error.code);
                    Logger.trace(TAG, "onError: errorCode:" + error.code + ",msg:" + error.message);
                }

                // Cancellation opens no page and logs nothing.
                @Override
                public void onCancel(String requestCode) {
                }
            });
            // The title is supplied twice: directly on the config and as content-side text in
            // extras.
            YodaConfig config = YodaConfig.create();
            config.extras = extras;
            config.title = title;
            manager.config = config;
            manager.start(requestCode);
        } else {
            GlobalSniffer.getDelegate().report("qcs_r", "yoda_face", "open_activity_wrong:");
            Carrier.logEvent("yoda", "face_confirm", "open yoda error cause activity is wrong");
        }
    }

    /**
     * Accepts only the three types that YodaFaceManager maps to URLs: 3 for face, 4 for mask and 5
     * for mix. When the method is redirected, the result is the dispatch value cast to boolean.
     */
    private static boolean legalType(int taskType) {
        if (PatchProxy.isSupport(new Object[]{taskType}, null, changeQuickRedirect, true, "3459609ae4c474152abe6d3643e92636", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{taskType}, null, changeQuickRedirect, true, "3459609ae4c474152abe6d3643e92636");
        }
        return taskType == FaceYodaCallback.faceTypeFace ||
                taskType == FaceYodaCallback.faceTypeMask ||
                taskType == FaceYodaCallback.faceTypeMix;
    }
}
