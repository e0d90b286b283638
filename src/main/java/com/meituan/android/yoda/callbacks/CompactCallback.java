/*
 * Looks up verification info for a request code and either starts the matching verification screen
 * or reports an error. handleResult passes its argument to loadAsync; on success the data's "type"
 * is parsed, and types 1 and 71 get a CallerPackage stored in DataStore under the request code
 * before the action for that type is launched on the host activity. Any other type, an unusable
 * type or a missing activity ends in onError, using the server's error when present or a default
 * error after showing a tip.
 */
package com.meituan.android.yoda.callbacks;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ActionLauncher;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.model.EventRecorder.YodaTipManager;
import com.meituan.android.yoda.network.YodaNetworkClient;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Loads the verification info for a request code and launches the matching verification
 * for types 1 and 71; otherwise reports an error to the listener.
 */
public final class CompactCallback extends BaseCallback {

    private static final String TAG3 = "c";

    public static ChangeQuickRedirect patchRedirect;

    /**
     * The listener is wrapped once here and the wrapped form is what DataStore, the launched
     * action and every error path receive.
     */
    public CompactCallback(FragmentActivity hostActivity, YodaResponseListener listener) {
        super(hostActivity);
        if (PatchProxy.isSupport(new Object[]{hostActivity, listener}, this, patchRedirect, false, "7e0fe4c6a8160aeca85df28dc9b4d93c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{hostActivity, listener}, this, patchRedirect, false, "7e0fe4c6a8160aeca85df28dc9b4d93c");
            return;
        }
        this.listener = wrapListener(listener);
    }

    /**
     * Treats result as the request code to load; nothing is sent to the listener until loadAsync
     * calls back.
     */
    @Override
    public final void handleResult(String result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "9658c86b9ceb17d4029e981e59f13757", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "9658c86b9ceb17d4029e981e59f13757");
            return;
        }
        YodaNetworkClient.getInstance().loadAsync(result, new DetectionCallback<YodaResult>() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(@NonNull String requestCode, @NonNull YodaResult yodaResult) {
                if (PatchProxy.isSupport(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "dbdbaae61627ff4d74e007b247c83083", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, yodaResult}, this, patchRedirect, false, "dbdbaae61627ff4d74e007b247c83083");
                    return;
                }

                if (yodaResult.data != null) {
                    // A missing "type" becomes null, and TextUtils.isEmpty then skips parsing, so
                    // the error path below is used.
                    String type = yodaResult.data.get("type") == null ? null : yodaResult.data.get("type").toString();
                    if (!TextUtils.isEmpty(type)) {
                        try {
                            int methodId = YodaUtils.parseInt(type);
                            // Example: type "71" with a live activity launches; type "2", or "1"
                            // after the activity is gone, falls through to error reporting.
                            if ((methodId == 1 || methodId == 71) && getActivity() != null) {
                                CallerPackage callerPackage = new CallerPackage();
                                callerPackage.yodaResult = yodaResult;
                                callerPackage.yodaListener = listener;
                                // Stored before launch so the entry for this request code is
                                // already present when the launched verification starts.
                                DataStore.put(requestCode, callerPackage);

                                ActionLauncher.obtain(methodId).launch(0, requestCode, getActivity(), -1, listener, null);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A server-supplied error takes precedence; no tip is shown in that case.
                if (yodaResult.error != null) {
                    if (listener != null) {
                        listener.onError(requestCode, yodaResult.error);
                    }
                } else {
                    // No server error but no launchable type either: the user sees a tip and the
                    // listener gets the default error.
                    YodaTipManager.getInstance().showTip(YodaUtils.getString(R.string.yoda_compact_data_tips1),
                            CompactCallback.this, null);
                    if (listener != null) {
                        listener.onError(requestCode, YodaUtils.getDefaultError());
                    }
                }
            }

            @Override
            public void onError(@NonNull String requestCode, @NonNull Error error) {
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "98f71fc93b77512f8f67ffda9b50d3e6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "98f71fc93b77512f8f67ffda9b50d3e6");
                    return;
                }

                // Load failures go straight to the listener; no tip is shown for them.
                if (listener != null) {
                    listener.onError(requestCode, error);
                }
            }
        });
    }
}
