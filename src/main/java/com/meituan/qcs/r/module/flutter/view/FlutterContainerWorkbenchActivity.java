/*
 * Hosts the workbench page in the Flutter container, keeps the screen on while it is visible and
 * asks the driver to log in again after a logout. Callers use show or getFlutterIntent to launch
 * it with a serialised FlutterRouterConfig. onCreate registers a login listener whose only job is
 * to set or clear the mLogout flag, and onDestroy removes it. Each onResume posts a check to the
 * main-thread handler that reads that flag together with the driver's current login state. The
 * listener records the logout and the resume check acts on it.
 */
package com.meituan.qcs.r.module.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.flutter.api.bean.FlutterRouterConfig;
import com.meituan.qcs.r.module.login.api.baseservice.ILoginService;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.qcs.r.user.listener.LoginStateListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 驾驶台
 */
public class FlutterContainerWorkbenchActivity extends FlutterContainerActivity {

    /**
     * Every PatchProxy.isSupport check in this class receives this field; when the check returns
     * true, the method hands its arguments to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getFlutterIntent also pins the package, so this action only resolves to components of the
     * calling app.
     */
    private static final String ACTION_FLUTTER = "com.meituan.qcs.r.action.workbench";

    /**
     * onLogout sets this flag to true and onLogin sets it to false; the runnable posted from
     * onResume reads it and clears it after prompting.
     */
    private boolean mLogout = false;

    private ILoginService mLoginService;
    /**
     * The handler is bound to the main looper, so posted checks run on the UI thread after the
     * current message, which means after onResume has returned.
     */
    private Handler mHandler;

    private LoginStateListener mLoginEventListener;

    public FlutterContainerWorkbenchActivity() {
        // If a patch takes over the constructor, none of the fields below are assigned; the null
        // check on mHandler in onResume lets resume skip its check in that case.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a5f6251c60892469ef4edf8a4ecace51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a5f6251c60892469ef4edf8a4ecace51");
            return;
        }
        mLoginService = ServiceLocator.getDefaultService(ILoginService.class);
        mHandler = new Handler(Looper.getMainLooper());
        // The listener only records the login state in a flag; the login prompt waits until the
        // next resume, when the page is in the foreground.
        mLoginEventListener = new LoginStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLogin() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e839bf61a677247ef8a27ebb1bd63f26", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e839bf61a677247ef8a27ebb1bd63f26");
                    return;
                }
                FlutterContainerWorkbenchActivity.this.mLogout = false;
            }

            @Override
            public void onLogout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "484dba8c92b779af6c60f1ed9924a7a1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "484dba8c92b779af6c60f1ed9924a7a1");
                    return;
                }
                FlutterContainerWorkbenchActivity.this.mLogout = true;
            }

            // Cancel and update events leave mLogout unchanged.
            @Override
            public void onLogCancel() {

            }

            @Override
            public void onLogUpdate() {

            }
        };
    }

    public static void show(@NonNull Context context, @NonNull FlutterRouterConfig config) {
        if (PatchProxy.isSupport(new Object[]{context, config}, null, changeQuickRedirect, true, "094032c9e1c913129ae8636c7b5299d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, config}, null, changeQuickRedirect, true, "094032c9e1c913129ae8636c7b5299d9");
            return;
        }
        Intent intent = getFlutterIntent(context, config);
        context.startActivity(intent);
    }

    /**
     * The config is stored as a Serializable under the key "flutter_config". A non-Activity
     * context has no task of its own, so NEW_TASK is added, and CLEAR_TOP clears anything above an
     * existing instance. For example, a Service context gets both flags, while an Activity context
     * gets neither.
     */
    public static Intent getFlutterIntent(@NonNull Context context, @NonNull FlutterRouterConfig config) {
        if (PatchProxy.isSupport(new Object[]{context, config}, null, changeQuickRedirect, true, "cd96dafa441de746c279c91469e9a39c", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, config}, null, changeQuickRedirect, true, "cd96dafa441de746c279c91469e9a39c");
        }
        Intent intent = new Intent(ACTION_FLUTTER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flutter_config", config);
        intent.putExtras(bundle);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "dfce2ac69d73da146ec68f9a62e7eae3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "dfce2ac69d73da146ec68f9a62e7eae3");
            return;
        }
        // The superclass sets up the container first; then the window is marked screen-on and the
        // listener is registered, so any logout during this activity's life is recorded.
        super.onCreate(savedInstanceState);
        keepScreenOnEnabled();
        DriverManagerImpl.getInstance().getDriver().addLoginStateListener(mLoginEventListener);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df702f975aa9d8b6f0ec47def60674f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df702f975aa9d8b6f0ec47def60674f6");
            return;
        }
        // Unregistering before super.onDestroy stops the driver's listener list from holding this
        // destroyed activity through the anonymous listener.
        DriverManagerImpl.getInstance().getDriver().removeLoginStateListener(mLoginEventListener);
        super.onDestroy();
    }

    private void keepScreenOnEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1223aaa99b306e4e13a7ff6ebd618e0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1223aaa99b306e4e13a7ff6ebd618e0b");
            return;
        }
        // FLAG_KEEP_SCREEN_ON keeps the display awake only while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f17b5c8225c1f73820d9ed3ea6e14c70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f17b5c8225c1f73820d9ed3ea6e14c70");
            return;
        }
        super.onResume();
        // 即使登录 监听 这里还是需要checkLogin
        if (this.mHandler == null) {
            return;
        }
        // Posting instead of running inline defers the check until the resume has finished.
        this.mHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe5ca12108e186b6e5184ef665b7ed76", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe5ca12108e186b6e5184ef665b7ed76");
                    return;
                }
                // Both conditions must hold. For a logout followed by a resume while still logged
                // out, mLogout is true and isLogin is false, so the prompt appears. For a logout,
                // a login and then a resume, onLogin has already reset the flag, so nothing
                // happens.
                if (FlutterContainerWorkbenchActivity.this.mLogout && (!DriverManagerImpl.getInstance().getDriver().isLogin())) {
                    if (FlutterContainerWorkbenchActivity.this.mLoginService != null) {
                        FlutterContainerWorkbenchActivity.this.mLoginService.showLoginIfNeeded();
                    }
                    // The flag is cleared even when mLoginService is null, so each logout triggers
                    // at most one prompt attempt.
                    FlutterContainerWorkbenchActivity.this.mLogout = false;
                }
            }
        });
    }
}
