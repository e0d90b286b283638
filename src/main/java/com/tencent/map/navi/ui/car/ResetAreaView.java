/*
 * Shows the distances to the current and next tip areas, and tells a CarPanelListener whether the
 * panel should show the next area, hide it, or clear. updateTips picks one of three states, stores
 * it in resetState, fills the text views and notifies the listener unless callbacks are
 * suppressed. handleTouch sets that suppression once a drag is detected, calls onClear and
 * schedules resetRunnable on the main-thread handler. dispatchResetCallback lifts the suppression
 * and replays the stored state to the listener.
 */
package com.tencent.map.navi.ui.car;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.map.ama.navigation.data.car.routeguidance.RouteGuidanceDistanceOfTipsType;
import com.tencent.map.navi.INaviView;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteTrafficStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.navisdk.R;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

public class ResetAreaView extends RelativeLayout implements INaviView {
    TextView areaTitleText;
    TextView nextKmText;
    RelativeLayout nextLayout;
    CarPanelListener callback;
    Context context;
    TextView currentKmText;
    /**
     * Number of move events seen since the last down event; handleTouch resets it on every down.
     */
    private int clickCount;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Last state chosen by updateTips: 1 means the next area is hidden, 2 means it is shown, and 0
     * means the panel was cleared.
     */
    int resetState;
    /**
     * While true, updateTips still updates the views but does not send onShowNext or onHideNext;
     * onClear is still sent.
     */
    boolean callbackSuppressed;


    /**
     * The same instance is removed and then reposted, so repeated drags only push back a single
     * pending run.
     */
    private Runnable resetRunnable = new CallbackDispatchTask(this);


    public ResetAreaView(Context context) {
        super(context);
        this.resetState = 0;
        this.callbackSuppressed = false;
        this.context = context;
        init();
    }

    /**
     * Distances under 100 m are shown as 100 m, so 50 displays as "0.1" and 1234 displays as "1.2"
     * (one decimal, in kilometres).
     */
    private void updateCurrentDistance(String title, int curMeters) {
        if (curMeters < 100) {
            curMeters = 100;
        }
        double cur = curMeters * 0.001d;
        areaTitleText.setText(title);
        currentKmText.setText(String.format("%.1f", Double.valueOf(cur)));
    }

    /**
     * Uses the same 100 m floor and one-decimal kilometre format as the current distance, then
     * appends the kilometre suffix.
     */
    private void updateNextDistance(String title, int nextMeters) {
        if (nextMeters < 100) {
            nextMeters = 100;
        }
        double cur = ((double) nextMeters) * 0.001d;
        nextKmText.setText(String.format("%.1f", Double.valueOf(cur)) + "公里");
    }

    private void init() {
        RelativeLayout.inflate(context, R.layout.car_navi_reset_area_layout, this);
        areaTitleText = (TextView) findViewById(R.id.area_p_title);
        nextKmText = (TextView) findViewById(R.id.txt_next_km);
        nextLayout = (RelativeLayout) findViewById(R.id.li_nest_layout);
        currentKmText = (TextView) findViewById(R.id.txt_cur_km);
    }

    /**
     * Clears suppression first, so later updateTips calls notify again, then replays resetState;
     * any value other than 1 or 2 sends onClear.
     */
    public void dispatchResetCallback() {
        callbackSuppressed = false;
        if (callback != null) {
            if (resetState == 1) {
                callback.onHideNext();
            } else if (resetState == 2) {
                callback.onShowNext();
            } else {
                callback.onClear();
            }
        }
    }

    @Override
    public void onHideGuidedLane() {

    }

    @Override
    public void onShowGuidedLane(Bitmap guidedLaneBitmap) {

    }

    @Override
    public void onHideEnlargedIntersection() {

    }

    @Override
    public void onShowEnlargedIntersection(Bitmap enlargedIntersectionBitmap) {

    }

    @Override
    public void onGpsRssiChanged(int rssi) {

    }

    @Override
    public void onGpsWeakNotify() {

    }

    @Override
    public void onGpsStrongNotify() {

    }

    @Override
    public void onRouteDidChange(RouteData routeData, ArrayList<TrafficItem> items) {

    }

    @Override
    public void onUpdateTraffic(String duration, int coursor, int count, ArrayList<LatLng> latlngs, ArrayList<TrafficItem> items, boolean kist) {

    }

    @Override
    public void onUpdateTraffic(RouteTrafficStatus status) {

    }

    @Override
    public void onUpdateBackupRoutesTraffic(ArrayList<RouteTrafficStatus> routeTrafficStatus) {

    }

    @Override
    public void onSmartLocStart() {

    }

    @Override
    public void onSmartLocEnd() {

    }

    @Override
    public void onAddBackupRoutes(ArrayList<RouteData> routeDatas) {

    }

    @Override
    public void onUpdateNavigationData(NavigationData navigationData) {

    }

    @Override
    public void onDeleteBackupRoutes(ArrayList<String> gpkeyCollection) {

    }

    /**
     * Nothing is called until a listener is set; a null listener is checked before every callback.
     */
    public void setOnDataCallback(CarPanelListener callback) {
        this.callback = callback;
    }

    /**
     * nextNextTip is never read. The current tip must be non-null, have type 2 and a non-empty
     * name; otherwise the panel is cleared and the state is reset to 0.
     */
    public void updateTips(RouteGuidanceDistanceOfTipsType currentTips, RouteGuidanceDistanceOfTipsType nextTips, RouteGuidanceDistanceOfTipsType nextNextTip) {
        if (currentTips == null || currentTips.type != 2) {
            if (this.callback != null) {
                this.callback.onClear();
            }
            this.resetState = 0;
            return;
        }
        if (currentTips != null) {
            if (!(currentTips.name == null || currentTips.name.isEmpty())) {
                // The next area is shown only if the next tip has a non-empty name and also type
                // 2; failing any of these hides it.
                if (nextTips == null || nextTips.name == null || nextTips.name.isEmpty() || nextTips.type != 2) {
                    this.nextLayout.setVisibility(View.GONE);
                    if (this.callback != null && !this.callbackSuppressed) {
                        this.callback.onHideNext();
                    }
                    this.resetState = 1;
                } else {
                    this.nextLayout.setVisibility(View.VISIBLE);
                    updateNextDistance(nextTips.name, nextTips.distance);
                    if (this.callback != null && !this.callbackSuppressed) {
                        this.callback.onShowNext();
                    }
                    this.resetState = 2;
                }
                // The current distance is refreshed in both the show and the hide branch, but not
                // when the panel is cleared.
                updateCurrentDistance(currentTips.name, currentTips.distance);
                return;
            }
        }
        if (this.callback != null) {
            this.callback.onClear();
        }
        this.resetState = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * The action values are the MotionEvent codes: 0 is down, 2 is move, 1 is up.
     */
    public void handleTouch(View view, MotionEvent event, long delayedRefreshTime) {
        int action = event.getAction();
        if (action == 0) {
            this.clickCount = 0;
        } else if (action == 2) {
            this.clickCount++;
        } else if (action == 1) {
            view.performClick();
        }
        // From the third move on, every further event, including the final up, reposts the
        // runnable and sends onClear again.
        if (this.clickCount > 2 && this.handler != null) {
            this.handler.removeCallbacks(this.resetRunnable);
            // The delay restarts from the latest event, so the runnable runs delayedRefreshTime
            // after the drag stops.
            this.handler.postDelayed(this.resetRunnable, delayedRefreshTime);
            this.callbackSuppressed = true;
            if (this.callback != null) {
                this.callback.onClear();
            }
        }
    }

    public interface CarPanelListener {
        void onShowNext();

        void onHideNext();

        void onClear();
    }
}
