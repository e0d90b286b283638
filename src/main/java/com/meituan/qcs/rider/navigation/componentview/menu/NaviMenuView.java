/*
 * Inflates the navi_menu layout into a host FrameLayout and hands out MenuView wrappers around its
 * buttons and traffic bar, chosen by command id. attachToLayout must run before createMenuView,
 * which looks views up in rootView and returns null while it is unset. detachView takes the root
 * back out of whatever parent holds it. The inflated root is the only state the three methods
 * share.
 */
package com.meituan.qcs.rider.navigation.componentview.menu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.meituan.qcs.android.navi.NaviTrafficProgressBar;
import com.meituan.qcs.r.module.map.menu.api.MenuView;
import com.meituan.qcs.r.module.map.menu.api.MenuViewType;
import com.meituan.qcs.r.module.map.menu.menuview.TrafficMenuView;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.menu.menuview.ElevatedMenuView;
import com.meituan.qcs.r.navigation.componentview.menu.menuview.OverviewMenuView;
import com.meituan.qcs.r.navigation.componentview.menu.menuview.ParallelMenuView;
import com.meituan.qcs.r.navigation.componentview.menu.menuview.ReportMenuView;
import com.meituan.qcs.r.navigation.componentview.menu.menuview.ResetMenuView;
import com.meituan.qcs.r.navigation.componentview.menu.menuview.TrafficBarMenuView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NaviMenuView implements NaviMenu, MenuCommandIds {

  /**
   * Set by attachToLayout and not cleared by detachView, so createMenuView still finds views in a
   * detached layout.
   */
  protected View rootView;
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public void attachToLayout(@NonNull FrameLayout layout) {
    Object[] msArgs = {layout};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(msArgs, this, redirectTarget, false, "a51416b3bf79db03faaf92d509d2c1d2",
            4611686018427387904L)) {
      PatchProxy.accessDispatch(msArgs, this, redirectTarget, false,
              "a51416b3bf79db03faaf92d509d2c1d2");
      return;
    }
    // With attachToRoot false the host only supplies layout parameters; the view is added
    // explicitly once the host has been emptied.
    rootView = LayoutInflater.from(layout.getContext())
        .inflate(R.layout.navi_menu, layout, false);
    // Earlier children, including a root from a previous attach, are dropped so the host holds
    // exactly one menu.
    layout.removeAllViews();
    layout.addView(rootView);
  }

  /**
   * Maps command ids to views: 1 traffic, 2 overview, 3 report, 4 traffic bar, 5 parallel, 6
   * reset, 7 elevated; any other id yields null, and viewType is not consulted.
   */
  @Nullable @Override public MenuView createMenuView(int commandId, @NonNull MenuViewType viewType) {
    Object[] msArgs = {commandId, viewType};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(msArgs, this, redirectTarget, false, "c2a75ea1b02270906930594aafbb6808",
            4611686018427387904L)) {
      return (MenuView) PatchProxy.accessDispatch(msArgs, this, redirectTarget, false, "c2a75ea1b02270906930594aafbb6808");
    }
    if (rootView == null) {
      return null;
    }

    // Each call builds a new wrapper, so asking twice for one id gives two MenuView objects over
    // the same view.
    MenuView menuView = null;
    switch (commandId) {
      case 1: {
        ImageButton button = rootView.findViewById(R.id.btn_traffic);
        menuView = new TrafficMenuView(button);
        break;
      }
      case 2: {
        ImageButton button = rootView.findViewById(R.id.btn_overview);
        menuView = new OverviewMenuView(button);
        break;
      }
      case 3: {
        ImageButton button = rootView.findViewById(R.id.btn_report);
        menuView = new ReportMenuView(button);
        break;
      }
      case 6: {
        ImageButton button = rootView.findViewById(R.id.btn_reset);
        menuView = new ResetMenuView(button);
        break;
      }
      // Id 4 is the only case that wraps a NaviTrafficProgressBar instead of an ImageButton.
      case 4: {
        NaviTrafficProgressBar button = rootView.findViewById(R.id.traffic_bar);
        menuView = new TrafficBarMenuView(button);
        break;
      }
      case 5: {
        ImageButton button = rootView.findViewById(R.id.btn_parallel);
        menuView = new ParallelMenuView(button);
        break;
      }
      case 7: {
        ImageButton button = rootView.findViewById(R.id.btn_elevated);
        menuView = new ElevatedMenuView(button);
        break;
      }
      default:
        break;
    }
    return menuView;
  }

  @Override public final void detachView() {
    Object[] msArgs = {};
    ChangeQuickRedirect redirectTarget = changeQuickRedirect;
    if (PatchProxy.isSupport(msArgs, this, redirectTarget, false, "1f69983d135f566327fdff0251e402e3",
            4611686018427387904L)) {
      PatchProxy.accessDispatch(msArgs, this, redirectTarget, false, "1f69983d135f566327fdff0251e402e3");
      return;
    }
    // Before attachToLayout, or once the root has no parent, this does nothing, so a second call
    // has no effect.
    if (rootView != null && rootView.getParent() != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
  }
}
