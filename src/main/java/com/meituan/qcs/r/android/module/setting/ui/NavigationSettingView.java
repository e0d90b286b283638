/*
 * Drives the navigation part of a settings page: a label naming the chosen navigation app, and an
 * expandable panel holding the built-in navigation on/off switch, shown only while the built-in
 * app is chosen. The constructor finds the views and runs init, which syncs the switch from
 * NaviGlobalConfig, wires NavigationSwitchListener, labels the current app and posts
 * NavigationVisibilityTask so updateVisibility can record the panel's laid-out height.
 * showNavigationDialog lists the apps; onNavigationSelected saves the pick, reports it and
 * animates the panel through the helper listeners, which call back into the package-visible fields
 * and methods here.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.android.module.setting.ISettingHookConfig;
import com.meituan.qcs.r.android.module.setting.model.NavigationApp;
import com.meituan.qcs.r.android.module.settings.R;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.AppInfo;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class NavigationSettingView {
    /**
     * Static hook read by each method's PatchProxy check; when isSupport accepts it, the work goes
     * to accessDispatch instead of running here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SetNaviView";
    private View parentView;//父view
    @NonNull
    View expandView;//展开view
    /**
     * Height of expandView read in updateVisibility before its visibility is changed; it is the
     * end value of the expand animation and the start value of the collapse animation, and stays 0
     * until the posted task has run.
     */
    int expandedHeight;
    @NonNull
    TextView defaultNavigationText;//默认导航文本
    @NonNull
    SettingPageStatistics listener;//统计
    @NonNull
    private ToggleButton openSwitch;//开关

    /**
     * Looked up once in the constructor; updateSwitchState syncs the switch only while this is
     * non-null.
     */
    @Nullable
    private ISettingHookConfig settingHookConfig;

    public static View getExpandView(NavigationSettingView navigationSettingView) {
        return navigationSettingView.expandView;
    }

    /**
     * 构造方法
     */
    public NavigationSettingView(@NonNull View parentView, @NonNull View expandView, @NonNull SettingPageStatistics onOptionListener) {
        Object[] objArr = {parentView, expandView, onOptionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched constructor returns before any field is assigned, so views, listener and hook
        // config stay unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5800d362fe8c3a241706118580256ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5800d362fe8c3a241706118580256ad");
            return;
        }
        this.settingHookConfig = ServiceLocator.getDefaultService(ISettingHookConfig.class);

        this.parentView = parentView;
        this.expandView = expandView;
        // The label is found in parentView while the switch is found in expandView, so each lookup
        // uses its own container.
        this.defaultNavigationText = (TextView) this.parentView.findViewById(R.id.tv_default_navigation);
        //获取各种view
        this.openSwitch = (ToggleButton) this.expandView.findViewById(R.id.switch_open_nav);
        //赋值
        this.listener = onOptionListener;
        //初始化
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba2bcb7e7234cd8e544a4a02d96fa1ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba2bcb7e7234cd8e544a4a02d96fa1ac");
            return;
        }
        //内置导航开关
        updateSwitchState();
        // The listener is attached after the first updateSwitchState call, so setting the stored
        // state at start-up does not trigger onInnerOpenChanged or a statistics report.
        this.openSwitch.setOnCheckedChangeListener(NavigationSwitchListener.createListener(this));
        //导航应用
        NavigationAppType navigationApp = NaviGlobalConfig.getInstance().getNaviApp();

        // Any config type other than GaoDe, Tencent or Baidu becomes INNER.
        NavigationApp navigationApp2 = toNavigationApp(navigationApp);

        // The label is set at once, but the panel's visibility is decided in a posted task, after
        // the view has been laid out and has a height to record.
        this.defaultNavigationText.setText(navigationApp2.getNavigationName());

        //非内置导航时隐藏展开view
        this.expandView.post(NavigationVisibilityTask.createTask(this, navigationApp2));
    }

    /**
     * Called by NavigationSwitchListener: stores the new switch state as the built-in navigation
     * preference, then reports it to statistics.
     */
    public final void onInnerOpenChanged(CompoundButton compoundButton, boolean isChecked) {
        Object[] objArr = {compoundButton, Byte.valueOf(isChecked ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc9e8bc81058425afda0f97339a5f189", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc9e8bc81058425afda0f97339a5f189");
            return;
        }
        NaviGlobalConfig.getInstance().setNaviOpenPref(isChecked);
        this.listener.reportOnOffSwitch(isChecked);
    }

    public final void updateVisibility(NavigationApp navigationApp) {
        Object[] objArr = {navigationApp};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "72ee491e9d0bbf6fe8cb66a288a512bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "72ee491e9d0bbf6fe8cb66a288a512bf");
            return;
        }
        // The height is read before the visibility change, so a panel hidden here still leaves its
        // laid-out height for animateExpand to grow back to.
        this.expandedHeight = this.expandView.getHeight();
        if (navigationApp.equals(NavigationApp.INNER)) {
            this.expandView.setVisibility(View.VISIBLE);
        } else {
            this.expandView.setVisibility(View.GONE);
        }
    }

    @NonNull
    private NavigationApp toNavigationApp(@NonNull NavigationAppType type) {
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e405401d492bb40ae80b72cd9311bbce", 4611686018427387904L)) {
            return (NavigationApp) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e405401d492bb40ae80b72cd9311bbce");
        }
        NavigationApp navigationApp = NavigationApp.INNER;
        // Example: Baidu maps to BAIDU; Inner, or any constant not listed, falls to default and
        // returns INNER.
        switch (type) {
            case GaoDe:
                return NavigationApp.GAODE;
            case Tencent:
                return NavigationApp.TENCENT;
            case Baidu:
                return NavigationApp.BAIDU;
            default:
                return navigationApp;
        }
    }

    @NonNull
    private NavigationAppType toNavigationAppType(@NonNull NavigationApp app) {
        Object[] objArr = {app};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b52a06fff18fdf21140f64a2c8fbd4e", 4611686018427387904L)) {
            return (NavigationAppType) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b52a06fff18fdf21140f64a2c8fbd4e");
        }
        NavigationAppType navigationAppType = NavigationAppType.Inner;
        // Inverse of toNavigationApp: GAODE, TENCENT and BAIDU map back one to one; INNER and
        // anything else become Inner.
        switch (app) {
            case GAODE:
                return NavigationAppType.GaoDe;
            case TENCENT:
                return NavigationAppType.Tencent;
            case BAIDU:
                return NavigationAppType.Baidu;
            default:
                return navigationAppType;
        }
    }

    public final void showNavigationDialog(@NonNull Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "87fe78cfa8ba2c8405db4c7510ca8d28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "87fe78cfa8ba2c8405db4c7510ca8d28");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.setting_navigation_app);
        ArrayList<NavigationApp> applist = new ArrayList();
        // INNER is added first, so dialog index 0 is the built-in app; onNavigationSelected relies
        // on that to choose expanding over collapsing.
        applist.add(NavigationApp.INNER);
        // External apps are listed only when installed, in the order GaoDe, Baidu, Tencent; with
        // only Tencent installed, the items are INNER then TENCENT.
        if (AppInfo.isAutonaviInstalled()) {
            applist.add(NavigationApp.GAODE);
        }
        if (AppInfo.isBaiduMapInstalled()) {
            applist.add(NavigationApp.BAIDU);
        }
        if (AppInfo.isTencentMapInstalled()) {
            applist.add(NavigationApp.TENCENT);
        }
        // The same list backs both the labels and the click listener, so a clicked index maps to
        // the app at that position.
        builder.setItems(buildItemNames(applist), NavigationItemClickListener.create(this, applist));
        builder.show();
    }

    /**
     * Click handler for item i of the list built in showNavigationDialog; it animates the panel
     * first, then saves, shows and reports the chosen app.
     */
    public final void onNavigationSelected(ArrayList arrayList, DialogInterface dialogInterface, final int i) {
        Object[] objArr = {arrayList, dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96bced5d3c7dfde872a2c613b608aa92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96bced5d3c7dfde872a2c613b608aa92");
            return;
        }
        if (i == 0) {
            // Expands only when the panel is hidden, so picking the built-in app again does not
            // replay the animation.
            if (this.expandView.getVisibility() == View.GONE) {
                animateExpand();
            }
        } else {
            // Any external app starts a collapse, even when the panel is already hidden; it runs
            // from expandedHeight to 0 and ends with GONE.
            animateCollapse();
        }
        NavigationApp app = (NavigationApp) arrayList.get(i);
        // The label uses the app's own name resource, while the dialog item for INNER shows
        // setting_inner_map instead.
        String naviName = AppContextHolder.getAppContext().getString(app.getNavigationName());
        // The pick is stored in NaviGlobalConfig as the config enum; the resolved name is then
        // shown and sent to statistics.
        NaviGlobalConfig.getInstance().setNaviApp(toNavigationAppType(app));
        this.defaultNavigationText.setText(naviName);
        this.listener.reportExternalNavigation(naviName);
    }

    /**
     * 构造item
     */
    @NonNull
    final CharSequence[] buildItemNames(ArrayList<NavigationApp> arrayList) {
        Object[] objArr = {arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c419899ddea061354c90855e943b6c3", 4611686018427387904L)) {
            return (CharSequence[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c419899ddea061354c90855e943b6c3");
        }
        // Labels are built in list order so that item positions match the indices used by
        // onNavigationSelected.
        int size = arrayList.size();
        Context appContext = AppContextHolder.getAppContext();
        CharSequence[] charSequenceArr;
        // An empty list yields an empty array.
        if (arrayList.size() == 0) {
            charSequenceArr = new CharSequence[0];
            return charSequenceArr;
        }
        CharSequence[] charSequenceArr2 = new CharSequence[size];
        for (int i = 0; i < size; i++) {
            NavigationApp app = (NavigationApp) arrayList.get(i);
            // Example: for [INNER, BAIDU], index 0 gets the setting_inner_map string and index 1
            // gets the Baidu name resource.
            if (app.equals(NavigationApp.INNER)) {
                charSequenceArr2[i] = appContext.getResources().getString(R.string.setting_inner_map);
            } else {
                charSequenceArr2[i] = appContext.getResources().getString(app.getNavigationName());
            }
        }
        return charSequenceArr2;
    }

    private void animateCollapse() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bc090c1468b1fbecb185eebec6854df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bc090c1468b1fbecb185eebec6854df");
            return;
        }
        // Shrinks from the recorded height to 0 over 200 ms; CollapseUpdateListener applies each
        // frame and CollapseEndListener sets GONE when it ends.
        ValueAnimator ofInt = ValueAnimator.ofInt(this.expandedHeight, 0);
        ofInt.addUpdateListener(CollapseUpdateListener.create(this));
        ofInt.addListener(new CollapseEndListener(this));
        ofInt.setDuration(200);
        ofInt.start();
    }

    public final void onCollapseAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7da3a4b0d8265cb662fbaafc9cd3fe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7da3a4b0d8265cb662fbaafc9cd3fe3");
            return;
        }
        // Each animated value becomes the panel's layout height; setLayoutParams is needed for the
        // new height to be laid out.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.expandView.getLayoutParams();
        layoutParams.height = intValue;
        this.expandView.setLayoutParams(layoutParams);
    }

    private void animateExpand() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91e5af46292ba5a80ab5ff1f66c77b8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91e5af46292ba5a80ab5ff1f66c77b8d");
            return;
        }
        //开关选择
        updateSwitchState();
        // The switch is refreshed from the stored preference just before this, so it shows the
        // current value when revealed; the panel then grows from 0 to expandedHeight over 200 ms,
        // made VISIBLE at the start by ExpandStartListener.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, this.expandedHeight);
        ofInt.addUpdateListener(ExpandUpdateListener.create(this));
        ofInt.addListener(new ExpandStartListener(this));
        ofInt.setDuration(200);
        ofInt.start();
    }

    public final void onExpandAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3e293be15ce6dcaf4cf8821855744853", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3e293be15ce6dcaf4cf8821855744853");
            return;
        }
        // The same per-frame height write as the collapse path, driven here by the expand
        // animator.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.expandView.getLayoutParams();
        layoutParams.height = intValue;
        this.expandView.setLayoutParams(layoutParams);
    }

    final void updateSwitchState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ba1e5fc5530d8a4ed21b42fed6e62ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ba1e5fc5530d8a4ed21b42fed6e62ad");
        } else if (this.settingHookConfig != null) {
            boolean isNaviOpenPref = NaviGlobalConfig.getInstance().isNaviOpenPref();
            // Once the switch listener is attached, setChecked with a changed value also reaches
            // onInnerOpenChanged, which stores and reports that value.
            this.openSwitch.setChecked(isNaviOpenPref);
        } else {
            Logger.error(TAG, "updateInnerOpenState mSettingHookConfig is null");
        }
    }
}
