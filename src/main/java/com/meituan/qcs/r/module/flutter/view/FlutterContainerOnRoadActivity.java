/*
 * Flutter container activity that, once created, keeps the screen on and starts the on-road
 * service. When the container URL parameters are present, it also attaches a view-less
 * XVoiceFragment for the given orderId. It is launched like the other containers: show starts the
 * intent from getFlutterIntent, which stores the FlutterRouterConfig under "flutter_config".
 * finish prints the call stack, and onDestroy logs a destroy event before the parent's teardown.
 * Each method first defers to PatchProxy through changeQuickRedirect.
 */
package com.meituan.qcs.r.module.flutter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.WindowManager;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;
import com.meituan.qcs.r.module.flutter.api.bean.FlutterRouterConfig;
import com.meituan.qcs.r.module.xvoice.XVoiceFragment;
import com.meituan.qcs.ride.service.api.IOnroadServiceInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class FlutterContainerOnRoadActivity extends FlutterContainerActivity implements FlutterContract.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "flutter-FlutterContainerActivity";
    private static final String ACTION_FLUTTER = "com.meituan.qcs.r.action.OnRoad";
    /**
     * Tag under which the voice fragment is added and later found again, so it is attached at most
     * once per fragment manager.
     */
    private static final String FRAGMENT_XVOICE = "fragment_xvoice";

    public static void show(@NonNull Context context, @NonNull FlutterRouterConfig flutterRouterConfig) {
        if (PatchProxy.isSupport(new Object[]{context, flutterRouterConfig}, null, changeQuickRedirect, true, "4ccab632b93b13b9bca583b69cb1deb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flutterRouterConfig}, null, changeQuickRedirect, true, "4ccab632b93b13b9bca583b69cb1deb5");
            return;
        }
        context.startActivity(getFlutterIntent(context, flutterRouterConfig));
    }


    public static Intent getFlutterIntent(@NonNull Context mContext, @NonNull FlutterRouterConfig flutterRouterConfig) {
        if (PatchProxy.isSupport(new Object[]{mContext, flutterRouterConfig}, null, changeQuickRedirect, true, "6c516e4e43d35aa8501f878547a6932d", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{mContext, flutterRouterConfig}, null, changeQuickRedirect, true, "6c516e4e43d35aa8501f878547a6932d");
        }
        Intent intent = new Intent(ACTION_FLUTTER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flutter_config", flutterRouterConfig);
        intent.putExtras(bundle);
        // The intent gets no FLAG_ACTIVITY_NEW_TASK, whatever kind of context is passed.
        intent.setPackage(mContext.getPackageName());
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f341c242e7f359b074d60bdcb3c04e2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f341c242e7f359b074d60bdcb3c04e2c");
            return;
        }
        super.onCreate(savedInstanceState);
        // Window flag first, then the service, then the voice fragment; all three steps run after
        // super.onCreate has set up the parent container.
        keepScreenOnEnabled();

        startOnRoadService();
        //开始服务去语音播报
        Map<String, String> routerParams = getContainerUrlParams();
        // Without URL parameters no voice fragment is added; a map lacking "orderId" still adds
        // one, with a null orderId.
        if (routerParams != null) {
            String orderId = routerParams.get("orderId");
            startAudio(orderId);
        }
    }

    private void startOnRoadService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "afea833d1fd9654e2575c792993f2a8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "afea833d1fd9654e2575c792993f2a8c");
            return;
        }
        IOnroadServiceInterface onroadService = ServiceLocator.getDefaultService(IOnroadServiceInterface.class);
        // Nothing starts when no IOnroadServiceInterface is registered with ServiceLocator; the
        // activity itself is passed to start.
        if (onroadService != null) {
            onroadService.start(this);
        }
    }

    /**
     * 开始语音播报
     */
    private void startAudio(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "5b87277db734fa94d43cecf73e877338", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "5b87277db734fa94d43cecf73e877338");
            return;
        }
        try {
            Logger.trace(TAG, "startAudio orderId:" + orderId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // An existing fragment under the tag is reused, so its original orderId stays in
            // effect and a new orderId is ignored; a new fragment is created only when none is
            // found.
            Fragment fragemnt = getSupportFragmentManager().findFragmentByTag(FRAGMENT_XVOICE);
            if (fragemnt == null) {
                fragemnt = XVoiceFragment.newInstance(orderId);
            }
            // Adding without a container id attaches the fragment with no view in the layout.
            // commitAllowingStateLoss lets the commit go through after the state has been saved
            // instead of throwing IllegalStateException, but then the change is not part of that
            // saved state.
            if (!fragemnt.isAdded()) {
                transaction.add(fragemnt, FRAGMENT_XVOICE);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // Failures are only traced, so onCreate carries on without the voice fragment.
            Logger.trace(TAG, Log.getStackTraceString(e));
        }
    }


    private void keepScreenOnEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d7b2146ffac050542ddb0a854e65c6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d7b2146ffac050542ddb0a854e65c6c");
            return;
        }
        // The screen stays on while this window is visible; nothing in this class clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5071f3fd8445fca82d3f1c3ca0324ca6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5071f3fd8445fca82d3f1c3ca0324ca6");
            return;
        }
        super.finish();
        // The call stack is printed after super.finish has asked for the activity to close.
        printCallStack();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "287a322ba6c26882fa68d059bb2e6e4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "287a322ba6c26882fa68d059bb2e6e4c");
            return;
        }
        // Records whether the app is in the background at destruction, before the parent's
        // onDestroy runs.
        Carrier.logEvent("qcs_r", "onRoad_activity", "destroy" + ",inBackground:" + ActivityTracker.getInstance().isBackground());
        super.onDestroy();
    }


}
