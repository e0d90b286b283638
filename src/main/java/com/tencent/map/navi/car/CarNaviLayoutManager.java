/*
 * Manages the navigation overlay views inside a host FrameLayout. The navigation panel is created
 * at construction, the enlarged-intersection view is created when an intersection bitmap arrives,
 * and the guided-line view is created on the first guided-line bitmap. Update calls send the same
 * data (guidance text, turn icon, tip text, day/night, GPS state) to whichever of the panel and
 * the intersection view exist. Showing an intersection hides the panel and puts the guided line in
 * mode 1; hiding it shows the panel, removes the intersection view and returns the guided line to
 * mode 0. Enabled flags gate creation and visibility, and stored margins are reused for views
 * created later.
 */
package com.tencent.map.navi.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.map.navi.protocol.NaviViewProtocol;
import com.tencent.map.navi.ui.GuidedLineView;
import com.tencent.map.navi.ui.car.CarNaviPanelView;
import com.tencent.map.ui.CarNaviPanel;

public class CarNaviLayoutManager implements NaviViewProtocol {

    private Context mContext;

    private FrameLayout container;

    private CarNaviPanel naviPanel;

    private CarNaviPanelView carView;

    private GuidedLineView guidedLineView;

    /**
     * Margins stay -1 until setPanelRegionMargin stores values. They go to the intersection view
     * when it is created and to the guided line on each mode change.
     */
    private int marginLeft = -1;

    private int marginTop = -1;

    private int marginRight = -1;

    /**
     * naviPanelEnabled decides whether the panel exists at all. The other flags gate
     * setViewVisible, intersection creation, the intersection progress bar and guided-line
     * creation.
     */
    private boolean naviPanelEnabled = true;

    private boolean enlargedIntersectionEnabled = true;

    private boolean intersectionProgressEnabled = true;

    private boolean guidedLineEnabled = true;

    /**
     * Added to the intersection view each time an intersection is shown, and removed before that
     * view is discarded; its click handler does nothing.
     */
    private CarNaviPanelView.ActionListener panelListener = new PanelListenerStub(this);

    public CarNaviLayoutManager(Context context, FrameLayout container) {

        // With a null context or container every view field stays null, and each create method
        // checks the container, so later calls add no views.
        if (context == null || container == null) {

            return;

        }

        mContext = context;

        this.container = container;

        createNaviPanel();

    }

    public void addPanelListener(CarNaviPanelView.ActionListener listener) {

        if (carView != null)

            carView.addListener(listener);

    }

    /**
     * Creates the intersection view once and applies the stored margins before adding it. Returns
     * null when there is no container and no existing view.
     */
    private CarNaviPanelView createCarView() {

        if (carView == null && container != null) {

            carView = new CarNaviPanelView(mContext);

            carView.setPanelRegionMargin(marginLeft, marginTop, marginRight);

            container.addView(carView);

        }

        return carView;

    }

    private void createGuidedLineView() {

        if (null == guidedLineView && null != container) {

            guidedLineView = new GuidedLineView(mContext);

            container.addView(guidedLineView);

        }

    }

    private void createNaviPanel() {

        if (null == naviPanel && null != container) {

            naviPanel = new CarNaviPanel(mContext);

            container.addView(naviPanel);

        }

    }

    public void destroy() {

        removeGuidedLineView();

        removeCarView();

        removeNaviPanel();

    }

    private boolean isCarViewVisible() {

        return null != carView && carView.getVisibility() == View.VISIBLE;

    }

    private boolean isGuidedLineVisible() {

        return null != guidedLineView && guidedLineView.getVisibility() == View.VISIBLE;

    }

    private boolean isNaviPanelVisible() {

        return null != naviPanel && naviPanel.getVisibility() == View.VISIBLE;

    }

    /**
     * @param which 0：导航面板，1：引导线，2：增强路口视图
     */

    public boolean isPanelVisible(int which) {

        boolean result = false;

        // Uses the same ids as setViewVisible. Any other id returns false, as does a view that was
        // never created or has been removed.
        switch (which) {

            case 0:

                result = isNaviPanelVisible();

                break;

            case 1:

                result = isGuidedLineVisible();

                break;

            case 2:

                result = isCarViewVisible();

                break;

            default:

                break;

        }

        return result;

    }

    /**
     * Hides the panel's exit text and the intersection view's inner panel content, but leaves both
     * views in the container.
     */
    public void onPanelPause() {

        if(naviPanel != null) {

            naviPanel.hideExitText();

        }

        if (carView != null) {

            carView.setPanelVisible(false);

        }

    }

    private void removeGuidedLineView() {

        if (null != guidedLineView && null != container) {

            container.removeView(guidedLineView);

            guidedLineView = null;

        }

    }

    private void removeNaviPanel() {

        if (null != naviPanel && null != container) {

            container.removeView(naviPanel);

            naviPanel = null;

        }

    }

    public void removePanelListener(CarNaviPanelView.ActionListener listener) {

        if (carView != null)

            carView.removeListener(listener);

    }

    /**
     * The same type/value pair goes to both existing views, so the intersection view stays in step
     * with the panel it covers.
     */
    public void updateInfo(int type, String value) {

        if (naviPanel != null)

            naviPanel.setNavigationInfo(type, value);

        if (carView != null)

            carView.updateGuidance(type, value);

    }

    /**
     * 销毁增强路口视图
     */

    public void removeCarView() {

        if (null != carView && null != container) {

            container.removeView(carView);

            carView = null;

        }

    }

    /**
     * 设置路口进度条是否显示
     */

    public void setIntersectionProgressVisible(boolean visible) {

        intersectionProgressEnabled = visible;

    }

    /**
     * Returns 0 while the panel is absent or hidden, for example while an enlarged intersection is
     * shown.
     */
    public int getPanelHeightWithTop() {

        if(naviPanel != null && naviPanel.getVisibility() == View.VISIBLE)

            return naviPanel.getPanelHeightWithTop();

        else

            return 0;

    }

    /**
     * 设置引导线是否显示
     */

    public void setGuidedLineVisible(boolean visible) {

        // With an existing view and true, the view is shown. Otherwise the flag is set to the
        // value passed. So true before the first guided-line bitmap still lets updateGuidedLine
        // create the view later, and false hides an existing view.
        guidedLineEnabled = visible && guidedLineView != null;

        if (guidedLineEnabled) {

            guidedLineView.setVisibility(View.VISIBLE);

        } else {

            guidedLineEnabled = visible;

            if (!guidedLineEnabled && null != guidedLineView) {

                guidedLineView.setVisibility(View.INVISIBLE);

            }

        }

    }

    public void setViewVisible(int whichView, boolean visible) {

        // Views are set INVISIBLE rather than GONE, so they keep their layout space. Id 0 is the
        // panel, 1 the guided line and 2 the intersection view; other ids do nothing.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;

        switch (whichView) {

            case 0:

                if (naviPanelEnabled && null != naviPanel) {

                    naviPanel.setVisibility(visibility);

                }

                break;

            case 1:

                if (guidedLineEnabled && null != guidedLineView) {

                    guidedLineView.setVisibility(visibility);

                }

                break;

            case 2:

                if (enlargedIntersectionEnabled && null != carView) {

                    carView.setVisibility(visibility);

                }

                break;

        }

    }

    /**
     * 设置导航面板是否可显示
     */

    public void setNaviPanelEnabled(boolean enabled) {

        // Disabling removes the panel from the container rather than hiding it; enabling recreates
        // it if it is missing.
        naviPanelEnabled = enabled;

        if (naviPanelEnabled) {

            createNaviPanel();

        } else {

            removeNaviPanel();

        }

    }

    /**
     * The panel is shown again first. The stub listener is then detached before the intersection
     * view is removed. Finally the guided line is put back in mode 0 with the stored margins and
     * -1 as its last argument.
     */
    public void onHideEnlargedIntersection() {

        if (naviPanelEnabled)

            showNaviPanel();

        if (carView != null) {

            carView.removeListener(panelListener);

            removeCarView();

        }

        if (guidedLineView != null) {

            guidedLineView.updateGuideLineByMode(0, marginLeft, marginTop, marginRight, -1);

        }

    }

    /**
     * 设置夜晚模式
     */

    public void setDayNightMode(boolean dayNightMode) {

        if (naviPanel != null) {

            naviPanel.setDayNightMode(dayNightMode);

        }

        if (carView != null) {

            carView.setDayNightMode(dayNightMode);

        }

    }

    public void setGPSSignal(Boolean hasGpsSignal){

        if (naviPanel != null) {

            naviPanel.setGPSSignal(hasGpsSignal);

        }

        if (carView != null) {

            carView.setGPSSignal(hasGpsSignal);

        }

    }


    /**
     * @param args 至少4个参数，前三个为left top right，第5个参数为panelId，默认为2
     */

    public void setPanelRegionMargin(int... args) {

        // At least four values are required, and args[3] is not read. With exactly five values,
        // args[4] picks the panel; otherwise panel 2 is used. For example, (10, 20, 30, 0) stores
        // margins 10/20/30, applies them to the intersection view and repositions the guided line.
        // Panel ids 0 and 1 are accepted but change nothing.
        if (null == args || args.length < 4) {

            return;

        }

        int panelId = 2;

        if (args.length == 5) {

            panelId = args[4];

        }

        switch (panelId) {

            case 0:

            case 1:

                break;

            case 2:

                applyPanelMargins(args[0], args[1], args[2]);

                updateGuidedLineMargins(args[0], args[1], args[2]);

                break;

        }

    }

    public void updateEnlargedIntersection(Bitmap enlargedBitmap, boolean isRealHighway) {

        if (!enlargedIntersectionEnabled) {

            return;

        }

        // The panel is hidden before the intersection view is created. The progress-bar flag is
        // set on the view before the bitmap is passed.
        hideNaviPanel();

        if (null == createCarView()) {

            return;

        }

        carView.setIntersectionProgressVisible(intersectionProgressEnabled);

        carView.updateEnlargedIntersection(enlargedBitmap, isRealHighway);

        carView.addListener(panelListener);

        // 同时更新引导线

        if (guidedLineView != null) {

            // Mode 1 is offset by the progress bar height only while the bar is enabled, otherwise
            // by 0. bringToFront keeps the guided line drawn above the intersection view that was
            // just added.
            int progressOffset = 0;

            if (intersectionProgressEnabled) {

                progressOffset = carView.getIntersectionProgressHeight();

            }

            guidedLineView.updateGuideLineByMode(1, marginLeft, marginTop, marginRight,
                    progressOffset);

            guidedLineView.bringToFront();

        }

    }

    /**
     * The view is created only while the guided line is enabled, but an existing view keeps
     * receiving bitmaps after it is disabled.
     */
    public void updateGuidedLine(Bitmap bitmap) {

        if (guidedLineEnabled) {

            createGuidedLineView();

        }

        if (guidedLineView != null) {

            guidedLineView.updateGuidedLine(bitmap);

        }

    }

    public void updateTurnIcon(Bitmap bitmap) {

        if(naviPanel != null) {

            naviPanel.updateTurnIcon(bitmap);

        }

        if(carView != null) {

            carView.updateTurnIcon(bitmap);

        }

    }

    public void setTipText(String tip) {

        if (naviPanel != null) {

            naviPanel.showExitText(tip);

        }

        if (carView != null) {

            carView.showExitText(tip);

        }

    }

    private void updateGuidedLineMargins(int left, int top, int right) {

        if (null != guidedLineView && null != container) {

            // Mode 1 is chosen only when the intersection view exists and is VISIBLE. The progress
            // offset is taken whenever that view exists and the bar is enabled.
            int panelType = null != carView && carView.getVisibility() == View.VISIBLE ? 1 : 0;

            int progressOffset = 0;

            if (null != carView && intersectionProgressEnabled) {

                progressOffset = carView.getIntersectionProgressHeight();

            }

            guidedLineView.updateGuideLineByMode(panelType, left, top, right, progressOffset);

            guidedLineView.bringToFront();

        }

    }

    public void setPanelBitmap(Bitmap bitmap) {

        if(naviPanel != null) {

            naviPanel.updateIntersectionIcon(bitmap);

        }

        // The enlarged-intersection panel (carView) shows no next-turn icon.

    }

    /**
     * Margins are stored even with no intersection view, so createCarView can apply them later.
     */
    private void applyPanelMargins(int left, int top, int right) {

        marginLeft = left;

        marginTop = top;

        marginRight = right;

        if (null != carView && null != container) {

            carView.setPanelRegionMargin(marginLeft, marginTop, marginRight);

        }

    }

    private void hideNaviPanel() {

        if (naviPanel != null)

            naviPanel.setVisibility(View.INVISIBLE);

    }

    private void showNaviPanel() {

        if (naviPanel != null)

            naviPanel.setVisibility(View.VISIBLE);

    }
}
