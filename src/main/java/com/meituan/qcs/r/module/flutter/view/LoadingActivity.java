/*
 * Short transition page that is opened through an implicit action limited to the app's own
 * package. It sets no content view and finishes itself 50 ms after each resume. The same
 * overridePendingTransition arguments are applied on entry in onCreate and on exit in finish.
 * onDestroy passes the activity to an input-manager helper and logs the teardown.
 */
package com.meituan.qcs.r.module.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.flutter.utils.InputManagerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Short-lived transition page that finishes itself shortly after resuming.
 */
public class LoadingActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "LoadingActivity";

    /**
     * Handler() binds to the looper of the thread that constructs the activity, which is the main
     * thread when the system creates it, so the delayed finish runs on the UI thread.
     */
    private Handler handler;

    private static final String SE_INDEX_LOADING = "com.meituan.qcs.r.action.loading";

    public LoadingActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abc82e4e89d8eb7eb8ea0af9b8df0163", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abc82e4e89d8eb7eb8ea0af9b8df0163");
            return;
        }
        handler = new Handler();
    }

    /**
     * The implicit intent is restricted to the caller's package, so only a component in this app
     * that declares the loading action can receive it.
     */
    public static void startLoadingActivity(Context mContext) {
        if (PatchProxy.isSupport(new Object[]{mContext}, null, changeQuickRedirect, true, "e239b0e9dcd2123a854a6df057f2b5f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mContext}, null, changeQuickRedirect, true, "e239b0e9dcd2123a854a6df057f2b5f4");
            return;
        }
        Intent intent = new Intent(SE_INDEX_LOADING);
        intent.setPackage(mContext.getPackageName());
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1f6c855a6120b79fe9dc70db6134f475", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1f6c855a6120b79fe9dc70db6134f475");
            return;
        }
        super.onCreate(savedInstanceState);
        Logger.trace(TAG, "onCreate");
        // The same call is repeated in finish, so opening and closing this page use the same
        // transition arguments.
        overridePendingTransition(-1, -1);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da68ef4b7fe39871193bbedc049b3dea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da68ef4b7fe39871193bbedc049b3dea");
            return;
        }
        super.onResume();
        // Every resume schedules its own finish: a resume at time t finishes the page at t + 50
        // ms, so the page stays only briefly in the foreground.
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12269332589370a13cf3ea856d3fd097", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12269332589370a13cf3ea856d3fd097");
                    return;
                }
                finish();
            }
        }, 50);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "27ceac3b0a3ff0ef39ece03d50f391c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "27ceac3b0a3ff0ef39ece03d50f391c4");
            return;
        }
        super.onDestroy();
        // This runs on every destroy, including the self-finish path, after the framework's
        // teardown in super.onDestroy.
        InputManagerUtils.fixHwInputMethodManagerLeak(this);
        Logger.trace(TAG, "onDestroy");
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9139f82437f7560341b2e70d873fca2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9139f82437f7560341b2e70d873fca2");
            return;
        }
        // overridePendingTransition must follow finish so that it applies to this closing
        // transition.
        super.finish();
        overridePendingTransition(-1, -1);
    }
}
