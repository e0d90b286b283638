/*
 * Picks home-page layout and dimension resource ids, and styles a few views, according to the
 * business type reported by an IFlavor service. One shared instance, created through the holder
 * class, looks up IFlavor in its constructor and keeps it in flavor. Each getter calls isRoc and
 * returns the ROC variant of a resource when the type is BizType.ROC and the default one
 * otherwise. The button-background setters only act when the type is not ROC, while
 * setTopBarTextColor only acts when it is. Every method first lets a PatchProxy patch replace its
 * body.
 */
package com.meituan.qcs.r.module.homepage.helper;

import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.module.general.api.flavor.BizType;
import com.meituan.qcs.r.module.general.api.flavor.IFlavor;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlavorLayoutHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the constructor's unpatched path. Every method below reads it without a
     * null check, so it must be set before any of them runs.
     */
    public IFlavor flavor;

    public interface FlavorCallback {
        void onAction();
    }

    /**
     * Unlike FlavorCallback, this adds a second notice that carries the new BizType when the
     * business type changes.
     */
    public interface FlavorListener {
        void onAction();

        void onBizTypeChanged(BizType bizType);
    }

    // Lazily created singleton instance
    public static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JVM initializes the holder class only when getInstance first reads this field. Class
         * initialization is thread-safe, so exactly one helper is built without explicit locking.
         */
        public static final FlavorLayoutHelper instance = new FlavorLayoutHelper();
    }

    public static FlavorLayoutHelper getInstance() {
        return SingletonHolder.instance;
    }

    private FlavorLayoutHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "47d90adbe623efb524fcc1b2a6f9e02d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "47d90adbe623efb524fcc1b2a6f9e02d");
        } else {
            // The service is looked up once per instance. Later type checks call it again through
            // flavor rather than caching the BizType.
            this.flavor = (IFlavor) ServiceLocator.getDefaultService(IFlavor.class);
        }
    }

    public final boolean isRoc() {
        // Asks the service on each call, so a change in its reported type shows up in the next
        // resource lookup.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a9a7c0ffaa6516f766d4f7978cda6162", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a9a7c0ffaa6516f766d4f7978cda6162")).booleanValue() : this.flavor.getBizType() == BizType.ROC;
    }

    public final int getMainActivityLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ada499ad37a658aa6a16d71f9a276c0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ada499ad37a658aa6a16d71f9a276c0")).intValue();
        }
        // Returns a resource id, not an inflated view, so callers still inflate it themselves. For
        // example, a ROC flavor yields activity_main_roc.
        return isRoc() ? R.layout.activity_main_roc : R.layout.activity_main;
    }

    public final int getWorkbenchFragmentLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8af57de9764e42e58a75560f02ad4245", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8af57de9764e42e58a75560f02ad4245")).intValue();
        }
        return isRoc() ? R.layout.fragment_workbench_roc : R.layout.fragment_workbench;
    }

    public final void setWorkStatusButtonBackground(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "5062592a10ee5678b6b0bdf5c5f4edac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "5062592a10ee5678b6b0bdf5c5f4edac");
        } else if (this.flavor.getBizType() != BizType.ROC) {
            view.setBackgroundResource(R.drawable.bg_work_status_button);
        }
    }

    public final void setWorkStatusButtonBackgroundByTheme(View view, boolean dark) {
        // The boolean is boxed as Byte 1 or 0 so a patch can receive it alongside the view.
        if (PatchProxy.isSupport(new Object[]{view, new Byte(dark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9789c42e5efc743ed3fe54aed34fd464", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(dark ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9789c42e5efc743ed3fe54aed34fd464");
        } else if (this.flavor.getBizType() != BizType.ROC) {
            // The dark flag picks between the two left-side drawables. For example, dark=true
            // gives bg_work_status_button_left_dark.
            view.setBackgroundResource(dark ? R.drawable.bg_work_status_button_left_dark : R.drawable.bg_work_status_button_left);
        }
    }

    public final void setWorkStatusButtonDarkBackground(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "4c7bfafcd7fbc6a8194a08f2c5607df1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "4c7bfafcd7fbc6a8194a08f2c5607df1");
        } else if (this.flavor.getBizType() != BizType.ROC) {
            view.setBackgroundResource(R.drawable.bg_work_status_button_dark);
        }
    }

    public final void setTopBarTextColor(TextView tv, boolean rocColor) {
        if (PatchProxy.isSupport(new Object[]{tv, new Byte(rocColor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d7ba4d6a6f07610f49e8e1f5e9ebf79d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tv, new Byte(rocColor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d7ba4d6a6f07610f49e8e1f5e9ebf79d");
        } else if (isRoc()) {
            // Both colors are read from the TextView's own context before choosing. rocColor=true
            // keeps the ROC top-bar color and false falls back to the default one.
            int color = tv.getContext().getResources().getColor(R.color.homepage_top_bar_bg_roc);
            int defaultColor = tv.getContext().getResources().getColor(R.color.homepage_top_bar_bg);
            if (!rocColor) {
                color = defaultColor;
            }
            tv.setTextColor(color);
        }
    }

    public final int getAdapterViewLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c76d16b0b696513f53cd24c971f5445b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c76d16b0b696513f53cd24c971f5445b")).intValue();
        }
        return isRoc() ? R.layout.widget_main_panel_adapter_view_roc : R.layout.widget_main_panel_adapter_view;
    }

    public final int getDataBoardViewLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d137a125bc3c1f8b6150c783fa545fd", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d137a125bc3c1f8b6150c783fa545fd")).intValue();
        }
        return isRoc() ? R.layout.widget_main_panel_data_board_view_roc : R.layout.widget_main_panel_data_board_view;
    }

    public final int getActivityViewLayout(int columns) {
        if (PatchProxy.isSupport(new Object[]{new Integer(columns)}, this, changeQuickRedirect, false, "ded4d0edc547cdcb078c18cae7b7ad38", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(columns)}, this, changeQuickRedirect, false, "ded4d0edc547cdcb078c18cae7b7ad38")).intValue();
        }
        // The column count matters only for ROC. Non-ROC always gets the single default layout.
        if (isRoc()) {
            // Four or more columns use the full ROC layout and exactly three use the three-column
            // one. Any other count falls to the two-column layout, including 2, 1, 0 or a negative
            // number. For example, columns=5 gives widget_main_panel_activity_view_roc and
            // columns=1 gives widget_main_panel_activity_view_roc_two.
            return columns >= 4 ? R.layout.widget_main_panel_activity_view_roc : columns == 3 ? R.layout.widget_main_panel_activity_view_roc_three : R.layout.widget_main_panel_activity_view_roc_two;
        }
        return R.layout.widget_main_panel_activity_view;
    }

    public final int getDrawerMenuLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2e1d6f0220d806cc493b63da82557c0", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2e1d6f0220d806cc493b63da82557c0")).intValue();
        }
        return isRoc() ? R.layout.homepage_fragment_drawer_menu_roc : R.layout.homepage_fragment_drawer_menu;
    }

    public final int getDrawerMenuItemLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c249192a8ce80fa6505879acfb410ef2", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c249192a8ce80fa6505879acfb410ef2")).intValue();
        }
        return isRoc() ? R.layout.drawer_menu_item_view_roc : R.layout.drawer_menu_item_view;
    }

    public final int getMessageWorkbenchLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7dea8e295400ed16b65c9d1e9a73350", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7dea8e295400ed16b65c9d1e9a73350")).intValue();
        }
        return isRoc() ? R.layout.listitem_message_workbench_roc : R.layout.listitem_message_workbench;
    }

    public final int getMessageWorkbenchTopLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "163579da796f4997889370b434ba258d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "163579da796f4997889370b434ba258d")).intValue();
        }
        return isRoc() ? R.layout.listitem_message_workbench_top_roc : R.layout.listitem_message_workbench_top;
    }

    public final int getBannerLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08a2bfbf2ad42a1a27fd3e26cfc366fa", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08a2bfbf2ad42a1a27fd3e26cfc366fa")).intValue();
        }
        return isRoc() ? R.layout.widget_banner_roc : R.layout.widget_banner;
    }

    /**
     * Returns a dimension resource id, not a pixel value, so callers must resolve it through
     * Resources.
     */
    public final int getRoundCornersDimen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "638460a87e794d6b6aaea9b6d56f7bc3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "638460a87e794d6b6aaea9b6d56f7bc3")).intValue();
        }
        return isRoc() ? R.dimen.homepage_round_corners_roc : R.dimen.homepage_round_corners;
    }

    public final int getEmptyViewLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1b29c4ecdf8ebfda51eaf9fde3c08f0b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1b29c4ecdf8ebfda51eaf9fde3c08f0b")).intValue();
        }
        // The empty-state layout follows the same ROC-or-default rule as the other getters.
        return isRoc() ? R.layout.widget_main_empty_view_roc : R.layout.widget_main_empty_view;
    }
}
