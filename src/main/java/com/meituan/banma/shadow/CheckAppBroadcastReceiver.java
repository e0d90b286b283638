/*
 * Reacts to package-added and package-replaced broadcasts by passing the affected package name to
 * ArbiterUtils.getClasses, together with two lists read from ShadowPrefs. The second list is first
 * turned into a map from each entry to 1. Any exception during the check is discarded, so a failed
 * run leaves no trace.
 */
package com.meituan.banma.shadow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.banma.arbiter.utils.ArbiterUtils;
import com.meituan.banma.shadow.dao.ShadowPrefs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CheckAppBroadcastReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] args = {context, intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cef6b5c46c9507ec67dc50c7199381e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cef6b5c46c9507ec67dc50c7199381e5");
            return;
        }
        // Other actions are ignored. For a data URI such as "package:com.example.app", the
        // scheme-specific part is "com.example.app".
        if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction()) || "android.intent.action.PACKAGE_REPLACED".equals(intent.getAction())) {
            if (intent.getData() != null) {
                try {
                    String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    ArrayList feature1List = ShadowPrefs.getFeature1List();
                    ArrayList feature3PkgList = ShadowPrefs.getFeature3PkgList();
                    HashMap hashMap = new HashMap();
                    // A null list still leads to the call, just with an empty map; duplicate
                    // entries collapse into one key.
                    if (feature3PkgList != null) {
                        Iterator it = feature3PkgList.iterator();
                        while (it.hasNext()) {
                            hashMap.put((String) it.next(), Integer.valueOf(1));
                        }
                    }
                    ArbiterUtils.getClasses(context, schemeSpecificPart, hashMap, feature1List);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
