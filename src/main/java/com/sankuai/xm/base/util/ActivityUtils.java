package com.sankuai.xm.base.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.xm.base.callback.Callback;

/**
 * Activity helpers of the IM SDK: whether an activity can still show things, whether an intent has
 * an activity to handle it, starting one, and a headless fragment that receives activity results
 * and permission results for callbacks.
 */
public final class ActivityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final String HELPER_TAG = "xm_sdk_activity_helper";

    private ActivityUtils() {
    }

    /** The activity exists and is neither finishing nor destroyed. */
    public static boolean isValid(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }

    /** Some activity handles the intent. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return context != null && intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Starts the intent's activity, for a result when requestCode is not negative and the context
     * is an activity; false when nothing handles it.
     */
    public static boolean startActivity(Context context, Intent intent, int requestCode) {
        if (!isIntentAvailable(context, intent)) {
            return false;
        }
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }

    /** The activity's helper fragment, added to it when missing. */
    public static HelperFragment getHelperFragment(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        HelperFragment fragment = (HelperFragment) manager.findFragmentByTag(HELPER_TAG);
        if (fragment == null) {
            fragment = new HelperFragment();
            manager.beginTransaction().add(fragment, HELPER_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * A fragment without a view that starts activities for results and asks for permissions,
     * handing each result to the callback registered under its request code.
     */
    public static class HelperFragment extends Fragment {
        public static ChangeQuickRedirect changeQuickRedirect;
        static final int MAX_REQUEST_CODE = 0xffff;

        public final SparseArray<Callback<Intent>> callbacks = new SparseArray<>();
        final SparseArray<Callback<int[]>> permissionCallbacks = new SparseArray<>();

        /** The lowest request code the requests do not use, or -1 when all are used. */
        public int nextRequestCode(SparseArray<?> requests) {
            for (int code = 1; code <= MAX_REQUEST_CODE; code++) {
                if (requests.indexOfKey(code) < 0) {
                    return code;
                }
            }
            return -1;
        }

        /** Asks for the permissions; the grant results go to the callback. */
        public void requestPermissions(String[] permissions, Callback<int[]> callback) {
            int requestCode = nextRequestCode(permissionCallbacks);
            if (requestCode < 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (callback != null) {
                    callback.onFailure(-1, null);
                }
                return;
            }
            permissionCallbacks.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback<Intent> callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(data);
            } else {
                callback.onFailure(resultCode, null);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Callback<int[]> callback = permissionCallbacks.get(requestCode);
            permissionCallbacks.remove(requestCode);
            if (callback != null) {
                callback.onSuccess(grantResults);
            }
        }
    }
}
