/*
 * Launches this Flutter container activity through an implicit intent. show starts the intent that
 * getFlutterIntent builds, which carries the FlutterRouterConfig as a Serializable extra under
 * "flutter_config". The activity adds nothing to its parent's onCreate. Each method first defers
 * to PatchProxy through changeQuickRedirect.
 */
package com.meituan.qcs.r.module.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.flutter.api.bean.FlutterRouterConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FlutterContainerImListActivity extends FlutterContainerActivity {
    /**
     * The intent resolves only to a component whose filter declares this action, and setPackage
     * below restricts that search to the caller's own package.
     */
    private static final String ACTION_FLUTTER = "com.meituan.qcs.r.action.imList";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void show(@NonNull Context context, @NonNull FlutterRouterConfig flutterRouterConfig) {
        if (PatchProxy.isSupport(new Object[]{context, flutterRouterConfig}, null, changeQuickRedirect, true, "3f2c30d9991d1df014b3eab79bf53f49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flutterRouterConfig}, null, changeQuickRedirect, true, "3f2c30d9991d1df014b3eab79bf53f49");
            return;
        }
        context.startActivity(getFlutterIntent(context, flutterRouterConfig));
    }

    public static Intent getFlutterIntent(@NonNull Context mContext, @NonNull FlutterRouterConfig flutterRouterConfig) {
        if (PatchProxy.isSupport(new Object[]{mContext, flutterRouterConfig}, null, changeQuickRedirect, true, "d363932efcd12538516ec4fce393dc1a", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{mContext, flutterRouterConfig}, null, changeQuickRedirect, true, "d363932efcd12538516ec4fce393dc1a");
        }
        Intent intent = new Intent(ACTION_FLUTTER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("flutter_config", flutterRouterConfig);
        intent.putExtras(bundle);
        intent.setPackage(mContext.getPackageName());
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK; an Activity context launches into its own task without
        // the flag.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d00cef68feea637550aa78fb5621c084", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d00cef68feea637550aa78fb5621c084");
            return;
        }
        super.onCreate(savedInstanceState);
    }

}
