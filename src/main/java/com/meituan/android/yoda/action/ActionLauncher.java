package com.meituan.android.yoda.action;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.meituan.android.yoda.config.launch.LaunchConfigManager;
import com.meituan.android.yoda.fragment.CaptchaDialogFragment;
import com.meituan.android.yoda.fragment.NewImgSelectionVerifyFragment;
import com.meituan.android.yoda.fragment.NineDiagramDialogFragment;
import com.meituan.android.yoda.fragment.SliderDialogFragment;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.YodaConstants;

/**
 * Opens the verification step of one way to verify (the server's method id) over the host
 * activity. The step finds what the previous one left for it in DataStore under its request code.
 */
public final class ActionLauncher {
    private static final String TAG = "ActionLauncher";
    /** Image captcha: type the characters shown. */
    public static final int CAPTCHA = 1;
    public static final int SLIDER = 71;
    public static final int NINE_DIAGRAM = 103;
    public static final int IMG_SELECTION = 130;

    private final int methodId;

    private ActionLauncher(int methodId) {
        this.methodId = methodId;
    }

    public static ActionLauncher obtain(int methodId) {
        return new ActionLauncher(methodId);
    }

    public void launch(int launchRequestCode, String requestCode, FragmentActivity activity, int containerId,
                       YodaResultListener listener, EventListener<Integer> eventListener) {
        launch(launchRequestCode, null, requestCode, activity, containerId, listener, eventListener);
    }

    /**
     * Shows the step for requestCode. preRequestCode names the step it follows (null for the
     * first). Without an event listener the launch configuration's callback hears the step's
     * events. The steps launched here are dialogs over the activity; launchRequestCode and
     * containerId serve steps shown as pages, none of which is launched this way. Returns false
     * when the activity is gone or the method has no step here.
     */
    public boolean launch(int launchRequestCode, String preRequestCode, String requestCode, FragmentActivity activity,
                          int containerId, YodaResultListener listener, EventListener<Integer> eventListener) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        EventListener<Integer> events = eventListener != null ? eventListener : LaunchConfigManager.getConfig().getCallback();
        DialogFragment step;
        switch (methodId) {
            case CAPTCHA:
                step = CaptchaDialogFragment.newInstance(requestCode, new ListenerVerifyCallback(listener), events);
                break;
            case SLIDER:
                step = SliderDialogFragment.newInstance(requestCode, listener, events);
                break;
            case NINE_DIAGRAM:
                step = NineDiagramDialogFragment.newInstance(requestCode, listener, events);
                break;
            case IMG_SELECTION:
                step = NewImgSelectionVerifyFragment.newInstance(requestCode, listener, events);
                break;
            default:
                Log.w(TAG, "no verification step for method " + methodId);
                return false;
        }
        if (preRequestCode != null) {
            Bundle args = step.getArguments() != null ? step.getArguments() : new Bundle();
            args.putString(YodaConstants.preRequestCode, preRequestCode);
            step.setArguments(args);
        }
        step.show(activity.getSupportFragmentManager(), TAG + methodId);
        return true;
    }

    /** Hands a captcha's outcome to the step's result listener. */
    private static final class ListenerVerifyCallback implements VerifyCallback {
        private final YodaResultListener listener;

        ListenerVerifyCallback(YodaResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onVerifySuccess(String requestCode, String responseCode) {
            if (listener != null) {
                listener.onYodaResponse(requestCode, responseCode);
            }
        }

        @Override
        public void onVerifyError(String requestCode, Error error) {
            if (listener != null) {
                listener.onError(requestCode, error);
            }
        }
    }
}
