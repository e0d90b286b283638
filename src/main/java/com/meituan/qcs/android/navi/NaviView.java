/*
 * A FrameLayout picks one of several navigation SDK back ends from an integer type, given in the
 * constructor or the XML attribute naviType, and embeds that SDK's own NaviView2 as a full-size
 * child. init loads the matching NaviViewFactory by reflection, registers it with NaviEngine and
 * asks it for the delegate view. onCreate reports the SDK choice, starts the delegate and wraps
 * the delegate's navigator in a NavigationProxy. Almost every other NaviView2 method forwards to
 * the delegate. onVisibilityChanged detaches and clears it, after which the null-checked methods
 * return null, -1.0F or do nothing.
 */
package com.meituan.qcs.android.navi;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.android.map.AbstractMapView;
import com.meituan.qcs.android.map.ModelHolder;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.navi.base.MapNavigator;
import com.meituan.qcs.android.navi.base.NaviView2;
import com.meituan.qcs.android.navi.base.NaviViewFactory;
import com.meituan.qcs.android.navi.base.NaviViewSetting;
import com.meituan.qcs.android.navi.base.Navigator;
import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.android.navi.base.lockcar.LockCarController;
import com.meituan.qcs.android.navi.base.report.MapSdkReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.business.MapReport;

import java.lang.reflect.Constructor;

/**
 * 导航类
 */
public class NaviView extends FrameLayout implements NaviView2 {
    /**
     * Static, so shared by every instance. Each method passes it to PatchProxy.isSupport; when
     * that returns true, the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped, including init and delegate forwarding.
     */
    public static ChangeQuickRedirect quickRedirect;
    public static final String MAP_KEY = "b_ditu_opue418q_mv";

    /**
     * Accepted values for naviType, each tied to one reflected factory class in init; any other
     * value, including the unset -1, makes init throw.
     */
    public static final int TYPE_AMAP = 1;
    public static final int TYPE_TENCENT = 2;
    public static final int TYPE_BAIDU = 3;

    /**
     * -1 means no type chosen yet; init only reads the XML attribute while the field still holds
     * -1, so a type passed to a constructor wins over the layout attribute.
     */
    private int naviType = -1;
    /**
     * Defaults to NATIVE unless a constructor supplies one; it is passed to MapSdkReporter in
     * onCreate and to the NavigationProxy in initNavigator.
     */
    private AbstractMapView.Platform platform = AbstractMapView.Platform.NATIVE;

    /**
     * The SDK-specific view that does the real work; set in init, and cleared to null by
     * onVisibilityChanged, which is why most forwarding methods check it first.
     */
    private NaviView2 delegate;
    /**
     * Created in onCreate, not in the constructors, so it stays null until onCreate has run.
     */
    private NavigationProxy controller;

    /**
     * Chains to the attribute constructor with null attributes, so init runs without an attribute
     * set and with naviType still at its initial -1.
     */
    public NaviView(@NonNull Context context) {
        this(context, null);
        // In the chaining constructors this check runs only after the chained constructor, and so
        // init, has already completed.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "ad53606f2a77d47f920923db4c375e14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "ad53606f2a77d47f920923db4c375e14");
            return;
        }
    }

    /**
     * naviType is assigned before init, so the attribute lookup in init is skipped and this value
     * picks the factory.
     */
    public NaviView(@NonNull Context context, int naviType) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, naviType}, this, quickRedirect, false, "9ee4e795b149bf1de721867076398a60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, naviType}, this, quickRedirect, false, "9ee4e795b149bf1de721867076398a60");
            return;
        }
        this.naviType = naviType;
        init(context, null, 0, null);
    }

    public NaviView(@NonNull Context context, int naviType, AbstractMapView.Platform platform) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, naviType, platform}, this, quickRedirect, false, "eaa0993eea9a59ba5b043c4a7c226153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, naviType, platform}, this, quickRedirect, false, "eaa0993eea9a59ba5b043c4a7c226153");
            return;
        }
        this.naviType = naviType;
        this.platform = platform;
        init(context, null, 0, null);
    }

    /**
     * The ModelHolder is handed unchanged to the factory's getNaviView; the shorter constructors
     * pass null in its place.
     */
    public NaviView(@NonNull Context context, int naviType, AbstractMapView.Platform platform, ModelHolder modelHolder) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, naviType, platform, modelHolder}, this, quickRedirect, false, "3813d36892cc2fad3d52a8e6b5082b93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, naviType, platform, modelHolder}, this, quickRedirect, false, "3813d36892cc2fad3d52a8e6b5082b93");
            return;
        }
        this.naviType = naviType;
        this.platform = platform;
        init(context, null, 0, modelHolder);
    }

    public NaviView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "8bd0a402c5b1f59cb456cb01149c573d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "8bd0a402c5b1f59cb456cb01149c573d");
            return;
        }
    }

    /**
     * Used when inflating from XML; naviType is still -1 here, so init takes the type from the
     * naviType attribute, defaulting to -1 when it is absent.
     */
    public NaviView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, quickRedirect, false, "43ef8bbd508fddf8e19639fd5005c90f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, quickRedirect, false, "43ef8bbd508fddf8e19639fd5005c90f");
            return;
        }

        init(context, attrs, defStyleAttr, null);
    }

    /**
     * Resolves the type, creates the factory, publishes it through NaviEngine, builds the delegate
     * and adds its view; it either finishes with delegate set or throws a RuntimeException,
     * leaving no partly built view.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, ModelHolder modelHolder) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr, modelHolder}, this, quickRedirect, false, "99625803fc26dd7f6f3ffbfd5db61f27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr, modelHolder}, this, quickRedirect, false, "99625803fc26dd7f6f3ffbfd5db61f27");
            return;
        }
        if (attrs != null && naviType == -1) {
            // obtainStyledAttributes returns a pooled TypedArray, so it is recycled right after
            // the single read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NaviView);
            naviType = a.getInt(R.styleable.NaviView_naviType, -1);
            a.recycle();
        }

        // the SDK-specific factory is loaded by reflection
        NaviViewFactory factory = null;
        Exception exception = null;
        // Each case instantiates a different factory class through its no-argument constructor;
        // the first failure is kept in exception instead of being thrown inside the switch.
        switch (naviType) {
            case TYPE_AMAP:
                try {
                    // Class.forName throws ClassNotFoundException when that SDK's module is not on
                    // the classpath, which the catch below records.
                    Class amapFactory = Class.forName("com.meituan.qcs.android.navi.amap.AMapNaviFactory");
                    Constructor con = amapFactory.getDeclaredConstructor();
                    // setAccessible lets the factory keep a non-public constructor.
                    con.setAccessible(true);
                    factory = (NaviViewFactory) con.newInstance();
                } catch (Exception e) {
                    exception = e;
                }
                break;
            case TYPE_TENCENT:
                try {
                    Class tencentFactory = Class.forName("com.meituan.qcs.android.navi.tencent.TencentNaviFactory");
                    Constructor con = tencentFactory.getDeclaredConstructor();
                    con.setAccessible(true);
                    factory = (NaviViewFactory) con.newInstance();
                } catch (Exception e) {
                    exception = e;
                }
                break;
            case TYPE_BAIDU:
                try {
                    Class baiduFactory = Class.forName("com.meituan.qcs.android.navi.baidu.BaiduNaviFactory");
                    Constructor con = baiduFactory.getDeclaredConstructor();
                    con.setAccessible(true);
                    factory = (NaviViewFactory) con.newInstance();
                } catch (Exception e) {
                    exception = e;
                }
                break;
            // Reached for any value outside 1 to 3, for example -1 when neither the constructor
            // nor the XML set a type, or 4; no reflection is tried.
            default:

                throw new RuntimeException("this naviType '" + naviType + "' is not exist");

        }
        if (factory != null) {
            // The factory is stored first and read back through NaviEngine.getFactory() on the
            // next line, and NaviEngine.init runs only after the delegate exists.
            NaviEngine.setFactory(factory);

            delegate = NaviEngine.getFactory().getNaviView(context, attrs, defStyleAttr, modelHolder);
            NaviEngine.init(context);

            // MATCH_PARENT in both directions makes the SDK view fill this frame.
            addView(delegate.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {

            // A reflection failure is rethrown wrapped, keeping the original cause such as a
            // missing class or a failed cast to NaviViewFactory.
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            throw new RuntimeException("please set NaviView's naviType in xml or constructor");
        }
    }

    /**
     * Reporting happens before the delegate starts, and initNavigator must follow
     * delegate.onCreate because it asks the delegate for its navigator.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "e520e6971f220b9fb2ce1396cb698b52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "e520e6971f220b9fb2ce1396cb698b52");
            return;
        }
        // engine code reported to MapReport
        int engine = -1;
        // Maps the view's type to the reporting code: TYPE_AMAP (1) gives 0, TYPE_TENCENT (2)
        // gives 1, TYPE_BAIDU (3) gives 2; no other value can reach here because init throws for
        // them.
        switch (naviType) {
            case TYPE_AMAP:
                engine = 0;
                break;
            case TYPE_TENCENT:
                engine = 1;
                break;
            case TYPE_BAIDU:
                engine = 2;
                break;
        }
        MapSdkReporter.reportSdkEvent(getContext(), naviType, platform);
        MapReport.mapCreate(getContext(), engine);
        delegate.onCreate(savedInstanceState);
        initNavigator();
    }

    /**
     * Builds the Navigator returned by getNavigator; it is called from onCreate, so each onCreate
     * replaces any earlier proxy.
     */
    private void initNavigator() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "572fb31dedbd3fbaae7ea71a3a62b599", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "572fb31dedbd3fbaae7ea71a3a62b599");
            return;
        }
        // The cast throws ClassCastException if the delegate's navigator is not a MapNavigator.
        controller = new NavigationProxy((MapNavigator) delegate.getNavigator());
        // The proxy is bound to the delegate here and unbound in onVisibilityChanged.
        controller.attachNaviView(delegate);
        controller.setPlatform(platform);
    }

    /**
     * Saving and the lifecycle calls below forward without a null check, so they rely on delegate
     * still being set, that is, on being called before onVisibilityChanged.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect, false, "9a4911088b0153224027f0f22c2b0736", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect, false, "9a4911088b0153224027f0f22c2b0736");
            return;
        }
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "08836bf8f82dce807df1b5e9a21f6096", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "08836bf8f82dce807df1b5e9a21f6096");
            return;
        }
        delegate.onRestart();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "0e5e2e90cb1d0c9c1802614f5b9bc017", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "0e5e2e90cb1d0c9c1802614f5b9bc017");
            return;
        }
        delegate.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "794e995fde92e1c9f879c9e492b761ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "794e995fde92e1c9f879c9e492b761ba");
            return;
        }
        delegate.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "c462d513e8897238d2bdb0fa213f23fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "c462d513e8897238d2bdb0fa213f23fd");
            return;
        }
        delegate.onPause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "e06db88a96337522a8e91b63fea02956", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "e06db88a96337522a8e91b63fea02956");
            return;
        }
        delegate.onStop();
    }

    /**
     * Tears down in a fixed order: unbind the proxy, forward the flag, clear the map, then drop
     * the delegate; a second call finds delegate null and only repeats the detach.
     */
    @Override
    public final void onVisibilityChanged(boolean destroy) {
        if (PatchProxy.isSupport(new Object[]{destroy ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "87389b4e2c420646ec8ee742540531ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{destroy ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "87389b4e2c420646ec8ee742540531ff");
            return;
        }
        if (controller != null) {
            // Done first, while delegate still holds the view the proxy was attached to.
            controller.detachNaviView(delegate);
        }
        if (delegate != null) {
            delegate.onVisibilityChanged(destroy);
            // Read before delegate is nulled, because getQcsMap returns null once delegate is
            // gone.
            QcsMap qcsMap = getQcsMap();
            if (qcsMap != null) {
                qcsMap.clear();
            }
            delegate = null;
        }
    }

    /**
     * 获取导航视图
     *
     * @return View
     */
    @Nullable
    @Override
    public View getView() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "ba25dc895e226872cea02228238cabd3", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "ba25dc895e226872cea02228238cabd3");
        } else {
            // Returns the delegate's view, which init added as this frame's child, or null after
            // teardown.
            return delegate == null ? null : delegate.getView();
        }
    }

    @Override
    @Nullable
    public NaviViewSetting getNaviViewSetting() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "fe614521e401805f9138703c893a4236", 4611686018427387904L)) {
            return (NaviViewSetting) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "fe614521e401805f9138703c893a4236");
        } else {
            // Null after onVisibilityChanged, like the other getters that check delegate.
            return delegate == null ? null : delegate.getNaviViewSetting();
        }
    }

    /**
     * 获取地图控制器
     *
     * @return Navigator
     */
    @NonNull
    @Override
    public Navigator getNavigator() {
        // Has no PatchProxy check and returns the proxy created in onCreate, so before onCreate it
        // returns null.
        return controller;
    }

    /**
     * 获取地图示例
     *
     * @return QcsMap
     */
    @Nullable
    @Override
    public QcsMap getQcsMap() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "058ee1eb4dbe277f9f81d55017c4b30a", 4611686018427387904L)) {
            return (QcsMap) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "058ee1eb4dbe277f9f81d55017c4b30a");
        } else {
            // The same map is what onVisibilityChanged clears during teardown.
            return (delegate == null) ? null : delegate.getQcsMap();
        }
    }

    /**
     * 获取导航地图类型
     *
     * @return NaviSDKType
     */
    @Nullable
    @Override
    public NaviSDKType getType() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "5a202ddb6d5f63520ad6ba4825af0568", 4611686018427387904L)) {
            return (NaviSDKType) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "5a202ddb6d5f63520ad6ba4825af0568");
        } else {
            // Comes from the delegate rather than from naviType, so it reflects whatever type the
            // chosen SDK view reports.
            return (delegate == null) ? null : delegate.getType();
        }
    }

    /**
     * 获取车机交互
     *
     * @return LockCarController
     */
    @NonNull
    @Override
    public LockCarController getLockCar() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "327532665fe69c2cfbd2b4d99a1c6965", 4611686018427387904L)) {
            return (LockCarController) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "327532665fe69c2cfbd2b4d99a1c6965");
        } else {
            // Returns the delegate's controller, or null once delegate has been cleared.
            return (delegate == null) ? null : delegate.getLockCar();
        }
    }

    @Override
    public final void updateLayout(int left, int top, int padding) {
        if (PatchProxy.isSupport(new Object[]{left, top, padding}, this, quickRedirect, false, "a628591b3d48539891880e72a9d14323", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{left, top, padding}, this, quickRedirect, false, "a628591b3d48539891880e72a9d14323");
            return;
        }
        // Layout values are passed through as given; after teardown the call is ignored.
        if (delegate != null) {
            delegate.updateLayout(left, top, padding);
        }
    }

    @Override
    public void setNaviEnlargedIntersectionVisible(boolean visible) {
        // For PatchProxy the boolean is packed as byte 1 or 0; the same packing is used by every
        // boolean setter below.
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "c0635bfafebafff1401ef38063663133", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "c0635bfafebafff1401ef38063663133");
            return;
        }
        // This setter and the three others like it are silent no-ops when delegate is null, unlike
        // the lifecycle methods.
        if (delegate != null) {
            delegate.setNaviEnlargedIntersectionVisible(visible);
        }
    }

    @Override
    public void setNaviNavigationPanelVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "eb1d5800e294234016743bb8d6b201b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "eb1d5800e294234016743bb8d6b201b2");
            return;
        }
        if (delegate != null) {
            delegate.setNaviNavigationPanelVisible(visible);
        }
    }

    @Override
    public void setNaviGuidedLaneVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "832684862cefe1cc53331049bb5caad6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "832684862cefe1cc53331049bb5caad6");
            return;
        }
        if (delegate != null) {
            delegate.setNaviGuidedLaneVisible(visible);
        }
    }

    @Override
    public void setNaviEnlargedIntersectionProgressVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "99ecd7d8882445950245cb652b099a94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, quickRedirect, false, "99ecd7d8882445950245cb652b099a94");
            return;
        }
        if (delegate != null) {
            delegate.setNaviEnlargedIntersectionProgressVisible(visible);
        }
    }

    @Override
    public float getEnlargedIntersectionAspectRatio() {
        if (PatchProxy.isSupport(new Object[]{}, this, quickRedirect, false, "6b35c4572f2fa1cd7ade7bd0bc3e9e43", 4611686018427387904L)) {
            // accessDispatch returns an Object, which is cast to Float and unboxed to the
            // primitive return type.
            return (Float) PatchProxy.accessDispatch(new Object[]{}, this, quickRedirect, false, "6b35c4572f2fa1cd7ade7bd0bc3e9e43");
        } else {
            // -1.0F stands for no delegate, so callers can tell it from a real ratio, which is
            // expected to be positive.
            return (delegate == null) ? -1.0F : delegate.getEnlargedIntersectionAspectRatio();
        }
    }


}
