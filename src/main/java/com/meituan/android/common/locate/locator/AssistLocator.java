/*
 * Wraps one of three optional map-provider assist locators behind the AbstractLocator start/stop
 * interface, reaching the chosen class only by reflection. The constructor stores the Context;
 * initAssist must then succeed before start or stop do anything, because it picks the class from
 * the option's type string, creates the instance, and calls its init, setOption and
 * setOnAssistLocationListener methods in that order. The instance and its class are kept in two
 * fields shared by every later call. Fixes come back through onLocationChanged, which tags each
 * one and passes it on to this locator's own listeners.
 */
package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.meituan.android.common.locate.LocationListener2;
import com.meituan.android.common.locate.MarsAssistOption;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AssistLocator extends AbstractLocator implements LocationListener2 {
    /**
     * Every public method first asks PatchProxy whether a dispatch is supported for it; if so the
     * call is handed over with its arguments and the body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = "AssistLocator ";
    private static final String AMAP_LOCATOR = "com.meituan.locate.assist.mars_amap.MarsAmapLocator";
    private static final String TENCENT_LOCATOR = "com.meituan.locate.assist.mars_tencent.MarsTencentLocator";
    private static final String BAIDU_LOCATOR = "com.meituan.locate.assist.mars_baidu.MarsBaiduLocator";
    private Context context;
    /**
     * Stays null until initAssist matches a type and loads the class; start and stop test it for
     * null.
     */
    private Class<?> holderClass;
    /**
     * Instance created by initAssist and the target of every reflective call; start and stop also
     * test it for null.
     */
    private Object clazzInstance;

    public AssistLocator(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "331bc659326132ce7d4d36e7c4deb793", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "331bc659326132ce7d4d36e7c4deb793");
            return;
        }
        this.context = context;
    }

    /**
     * Returns true only when the class loaded and all three setup calls went through; any
     * exception, including a null option or type string, is logged and turns into false.
     */
    public final boolean initAssist(MarsAssistOption marsAssistOption) {
        Object[] objArr = {marsAssistOption};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc5f8b8d6f0727841c37a87d6d048c24", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc5f8b8d6f0727841c37a87d6d048c24")).booleanValue();
        } else if (this.context == null) {
            LogUtils.d("AssistLocator assist locator context is null!");
            return false;
        } else {
            try {
                String assistType = marsAssistOption.j;
                // The hash test comes first and equals confirms it, so only the three exact type
                // strings get an index; any other string keeps -1.
                int hashCode = assistType.hashCode();
                int typeIndex = -1;
                if (hashCode != -2024983444) {
                    if (hashCode != -1474614954) {
                        if (hashCode == -758077206) {
                            if (assistType.equals("assist_type_amap")) {
                                typeIndex = 0;
                            }
                        }
                    } else if (assistType.equals("assist_type_tencent")) {
                        typeIndex = 1;
                    }
                } else if (assistType.equals("assist_type_baidu")) {
                    typeIndex = 2;
                }
                // An index of -1 falls through every case and leaves holderClass as it was; if it
                // is still null, newInstance throws and the catch returns false.
                switch (typeIndex) {
                    case 0:
                        this.holderClass = Class.forName(AMAP_LOCATOR);
                        break;
                    case 1:
                        this.holderClass = Class.forName(TENCENT_LOCATOR);
                        break;
                    case 2:
                        this.holderClass = Class.forName(BAIDU_LOCATOR);
                        break;
                }
                // the assist locator lives in an optional module, so it is reached by reflection
                this.clazzInstance = this.holderClass.newInstance();
                // init runs before setOption and the listener registration, so the assist object
                // has its Context before it gets options or callbacks.
                this.holderClass.getMethod("init", Context.class).invoke(this.clazzInstance, this.context);
                this.holderClass.getMethod("setOption", MarsAssistOption.class).invoke(this.clazzInstance, marsAssistOption);
                // Registering this object as the listener routes every assist fix to
                // onLocationChanged below.
                this.holderClass.getMethod("setOnAssistLocationListener", LocationListener2.class).invoke(this.clazzInstance, this);
                LogUtils.d(TAG + "assist locator init success " + marsAssistOption.j + " " + marsAssistOption.i + " " + marsAssistOption.h);
                return true;
            } catch (Exception e) {
                LogUtils.d(TAG + "assist locator init failed! " + e.getMessage());
                return false;
            }
        }
    }

    /**
     * Logs and returns quietly when initAssist has not succeeded. Reflection failures here are
     * only logged, so the caller cannot tell that starting failed.
     */
    public final void startAssistLocate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "012942efdb34781c0be43603f06513a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "012942efdb34781c0be43603f06513a8");
        } else if (this.holderClass == null || this.clazzInstance == null) {
            LogUtils.d(TAG + " holderClass or clazzInstance is null");
        } else {
            try {
                this.holderClass.getMethod("startLocate").invoke(this.clazzInstance);
                LogUtils.d(TAG + "assist locator start locate");
            } catch (Exception e) {
                LogUtils.d(TAG + e.getMessage());
            }
        }
    }

    /**
     * Has the same guard and logging-only error handling as startAssistLocate, so stopping before
     * a successful init is harmless.
     */
    public final void stopAssistLocate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a991d559dbcdc21034d7ad87e0ba0f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a991d559dbcdc21034d7ad87e0ba0f6");
        } else if (this.holderClass == null || this.clazzInstance == null) {
            LogUtils.d(TAG + " holderClass or clazzInstance is null");
        } else {
            try {
                this.holderClass.getMethod("stopLocate").invoke(this.clazzInstance);
                LogUtils.d(TAG + "assist locator stop locate");
            } catch (Exception e) {
                LogUtils.d(TAG + e.getMessage());
            }
        }
    }

    @Override
    public final int start() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e03330029254adf77874e4112de4a8a4", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e03330029254adf77874e4112de4a8a4")).intValue();
        }
        startAssistLocate();
        return 5;
    }

    @Override
    public final void stop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d0f2052ec3bb5035e3d0c262b242165", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d0f2052ec3bb5035e3d0c262b242165");
            return;
        }
        stopAssistLocate();
    }

    @Override // com.meituan.android.common.locate.LocationListener2
    public final void onLocationChanged(MtLocation mtLocation) {
        Object[] objArr = {mtLocation};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5373d8570327542284ca2c9bf40edfe1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5373d8570327542284ca2c9bf40edfe1");
            return;
        }
        // The extras are changed in place, so the same Location object that is forwarded carries
        // the step and type tags.
        Bundle mtExtras = mtLocation.getExtras();
        mtExtras.putInt("step", 1);
        mtExtras.putInt("type", 5);
        // Hands the tagged fix to the inherited notifyLocationChanged, which passes it on to this
        // locator's listeners.
        notifyLocationChanged((Location) mtLocation);
    }
}
