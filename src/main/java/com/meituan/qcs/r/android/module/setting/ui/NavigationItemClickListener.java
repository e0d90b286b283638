/*
 * Handles a tap in the navigation-app choice dialog: position 0 animates the owner's expand panel
 * open and any other position animates it closed, then the tapped entry is saved as the global
 * navigation app, shown as the default label and reported through the owner's listener. The owner
 * view and the list are captured at construction and read on every click. The list order has to
 * match the dialog's item positions, because the clicked index is used directly both to pick the
 * animation and to look up the entry. Each step first asks the Robust patch proxy whether a patch
 * supplies it, and if so runs the patch instead.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.view.View;

import com.meituan.qcs.r.android.module.setting.model.NavigationApp;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NavigationAppType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class NavigationItemClickListener implements DialogInterface.OnClickListener {
    // Robust hot-patch redirect; when a patch supports a method, the call is dispatched to it instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The settings view whose expand panel, default-navigation label and listener each click
     * updates.
     */
    private final NavigationSettingView owner;
    /**
     * Raw list of NavigationApp entries indexed by dialog position; a position outside its range
     * makes the lookup in onClick throw IndexOutOfBoundsException.
     */
    private final ArrayList navigationApps;

    public NavigationItemClickListener(NavigationSettingView navigationSettingView, ArrayList arrayList) {
        this.owner = navigationSettingView;
        this.navigationApps = arrayList;
    }

    /**
     * Factory for the listener; a supporting patch may return its own listener instead of a new
     * instance.
     */
    public static DialogInterface.OnClickListener create(NavigationSettingView navigationSettingView, ArrayList arrayList) {
        Object[] objArr = {navigationSettingView, arrayList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "80996c0a403199249bb14570a1f223de", 4611686018427387904L)) {
            return (DialogInterface.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "80996c0a403199249bb14570a1f223de");
        }
        return new NavigationItemClickListener(navigationSettingView, arrayList);
    }

    /**
     * The animation is only started, not awaited, so the choice is saved and the label changed
     * while the panel is still moving.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dab9d2b4066dfa97fc333c9471ba0f82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dab9d2b4066dfa97fc333c9471ba0f82");
            return;
        }
        NavigationSettingView navigationSettingView = this.owner;
        ArrayList arrayList = this.navigationApps;
        // From here on the handling is guarded by the owner view's own patch redirect, so a patch
        // on NavigationSettingView can replace everything after this point.
        Object[] objArr2 = {arrayList, dialogInterface, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect3 = NavigationSettingView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, navigationSettingView, changeQuickRedirect3, false, "96bced5d3c7dfde872a2c613b608aa92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, navigationSettingView, changeQuickRedirect3, false, "96bced5d3c7dfde872a2c613b608aa92");
            return;
        }
        if (i == 0) {
            // The panel only animates open while it is hidden. Picking index 0
            // again with the panel already shown skips the animation but still saves the choice.
            if (navigationSettingView.expandView.getVisibility() == View.GONE) {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = NavigationSettingView.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, navigationSettingView, changeQuickRedirect4, false, "91e5af46292ba5a80ab5ff1f66c77b8d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, navigationSettingView, changeQuickRedirect4, false, "91e5af46292ba5a80ab5ff1f66c77b8d");
                } else {
                    // This runs only on the expand path, so picking index 0 again while the panel
                    // is shown does not refresh the switch state.
                    navigationSettingView.updateSwitchState();
                    // Goes from 0 to expandedHeight in 200 ms; for example, an expandedHeight of
                    // 300 yields values rising from 0 to 300, each passed to the update listener
                    // created for the owner view.
                    final ValueAnimator ofInt = ValueAnimator.ofInt(0, navigationSettingView.expandedHeight);
                    ofInt.addUpdateListener(ExpandUpdateListener.create(navigationSettingView));
                    ofInt.addListener(new ExpandStartListener(navigationSettingView));
                    ofInt.setDuration(200);
                    ofInt.start();
                }
            }
        } else {
            // Any non-zero position takes this branch, and it has no visibility check, so the
            // collapse animation starts each time it runs.
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect5 = NavigationSettingView.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr4, navigationSettingView, changeQuickRedirect5, false, "6bc090c1468b1fbecb185eebec6854df", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, navigationSettingView, changeQuickRedirect5, false, "6bc090c1468b1fbecb185eebec6854df");
            } else {
                // The reverse animation, from expandedHeight down to 0 over the same 200 ms, with
                // the collapse listeners bound to the owner view.
                final ValueAnimator ofInt2 = ValueAnimator.ofInt(navigationSettingView.expandedHeight, 0);
                ofInt2.addUpdateListener(CollapseUpdateListener.create(navigationSettingView));
                ofInt2.addListener(new CollapseEndListener(navigationSettingView));
                ofInt2.setDuration(200);
                ofInt2.start();
            }
        }
        final NavigationApp navigationApp = (NavigationApp) arrayList.get(i);
        // The display name is a string resource id resolved through the application context, so
        // the label and the report both use the same localized text.
        final String string = AppContextHolder.getAppContext().getString(navigationApp.getNavigationName());
        NaviGlobalConfig naviGlobalConfig = NaviGlobalConfig.getInstance();
        Object[] objArr5 = {navigationApp};
        ChangeQuickRedirect changeQuickRedirect6 = NavigationSettingView.changeQuickRedirect;
        NavigationAppType navigationAppType;
        if (PatchProxy.isSupport(objArr5, navigationSettingView, changeQuickRedirect6, false, "7b52a06fff18fdf21140f64a2c8fbd4e", 4611686018427387904L)) {
            navigationAppType = (NavigationAppType) PatchProxy.accessDispatch(objArr5, navigationSettingView, changeQuickRedirect6, false, "7b52a06fff18fdf21140f64a2c8fbd4e");
        } else {
            // Inner is the default, kept for any entry other than the three named cases; for
            // example, GAODE becomes GaoDe and any other constant stays Inner.
            navigationAppType = NavigationAppType.Inner;
            switch (navigationApp) {
                case BAIDU:
                    navigationAppType = NavigationAppType.Baidu;
                    break;
                case GAODE:
                    navigationAppType = NavigationAppType.GaoDe;
                    break;
                case TENCENT:
                    navigationAppType = NavigationAppType.Tencent;
                    break;
            }
        }
        // The choice is stored in the global config before the label and report, and this happens
        // on every click, whether the panel expanded, collapsed or stayed as it was.
        naviGlobalConfig.setNaviApp(navigationAppType);
        navigationSettingView.defaultNavigationText.setText(string);
        navigationSettingView.listener.reportExternalNavigation(string);
    }
}
