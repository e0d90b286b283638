/*
 * A navigation info panel that sits over a car navigation map and shows remaining distance and
 * time, arrival clock, current road, speed limit, speed monitor, traffic bar and control buttons.
 * It inflates its child views once, registers itself as their click listener and forwards most
 * clicks and setting-sheet events to an external NaviSettingView.OnSettingListener. Navigation
 * callbacks from INaviView update the texts, the speed monitor and the traffic bar.
 * NaviInfoPanelConfig decides which widgets show, and that is applied only when refreshViews runs
 * updateVisibility, so the config should be set before visibility matters. setTencentMap must be
 * called before the traffic toggle and zoom controller have any effect.
 */
package com.tencent.map.navi.ui.car;

import app.navi.device.NaviUtil;
import app.navi.device.ResourceUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.map.navi.INaviView;
import com.tencent.map.navi.car.DayNightMode;
import com.tencent.map.navi.car.NaviMode;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.data.RouteTrafficStatus;
import com.tencent.map.navi.data.TNKSpeedMonitorStatus;
import com.tencent.map.navi.data.TrafficItem;
import com.tencent.map.navi.ui.SpeedView;
import com.tencent.map.navisdk.R;
import com.tencent.map.ui.TrafficColorBar;
import com.tencent.map.voice.TtsHelper;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The panel has two states: a running state, where naviInfoLayout and buttonInfoLayout show, and a
 * paused state, where pauseLayout and startNaviText show. hideNaviInfo, showNaviInfo and the
 * start-text click switch between them.
 */
public class CarNaviInfoPanel extends RelativeLayout implements View.OnClickListener, INaviView {
    private RelativeLayout bottomPanel;
    private ImageView changeRoadView;
    private TextView currentRoadText;
    /**
     * Drawable id last chosen by setChangeRoadIcon, or 0 when the code matched no icon. It is kept
     * so refreshViews can reload the day or night variant of the same icon.
     */
    private int changeRoadIcon;
    private Context context;
    private NaviInfoPanelConfig naviInfoPanelConfig;
    private ImageView previewButton;
    private TencentMap mTencentMap;
    private TextView startNaviText;
    private ImageView trafficButton;
    private TextView arriveTimeText;

    private TextView backText;
    private TrafficColorBar trafficColorBar;
    private ImageView ttsButton;
    private NaviSettingView settingView;
    private TextView remainDistanceText;
    private TextView settingText;
    private ImageView rerouteButton;
    private TextView limitSpeedText;
    private RelativeLayout limitSpeedLayout;
    private RelativeLayout naviInfoLayout;
    private RelativeLayout pauseLayout;
    private LinearLayout buttonInfoLayout;

    private SpeedView speedMonitorView;

    private RelativeLayout smartLoLayout;
    private ImageView smartLoIcon;
    private TextView smartLoText;
    /**
     * Held so stopSmartLo can stop the running frame animation. It is null whenever no animation
     * has been started or after it has been stopped.
     */
    private AnimationDrawable smartLoAnimation;
    private SeekZoomController zoomController;
    /**
     * Decides the preview icon, whether the preview click asks for overview or leaves it, and
     * whether the traffic bar is forced hidden.
     */
    private NaviMode naviMode = NaviMode.MODE_3DCAR_TOWARDS_UP;
    /**
     * Stored so a setting sheet created later by showSettingView starts with the current mode. It
     * stays null until setDayNightMode is called.
     */
    private DayNightMode dayNightMode;
    /**
     * External listener for reroute, mode, road-type and continue events. It may be null, and
     * every call site checks for that first.
     */
    private com.tencent.map.navi.ui.car.NaviSettingView.OnSettingListener settingListener;
    private OnNaviInfoListener onNaviInfoListener;
    /**
     * Internal listener given to each NaviSettingView. It forwards reroute, navi-mode, day/night
     * and road-type events to settingListener, and handles close itself. quitEullView and
     * continueNavi are not forwarded from the sheet.
     */
    private NaviSettingView.OnSettingListener settingCallback =
            new NaviSettingView.OnSettingListener() {
                public void quitEullView() {
                }

                public void onRerouteClick() {
                    if (settingListener != null) {
                        settingListener.onRerouteClick();
                    }
                }

                public void onNaviModeChange(NaviMode newNaviMode) {
                    if (settingListener != null) {
                        settingListener.onNaviModeChange(newNaviMode);
                    }
                }

                public void onDayNightModeChange(DayNightMode newDayNightMode) {
                    if (settingListener != null) {
                        settingListener.onDayNightModeChange(newDayNightMode);
                    }
                }

                public void onClose() {
                    if (settingView != null) {
                        // Clearing the field matters because showSettingView returns early while
                        // settingView is non-null, so the next setting click can build a fresh
                        // sheet.
                        removeView(settingView);
                        settingView = null;
                    }
                }

                public void continueNavi(int code) {
                }

                public void changeRoadType() {
                    if (settingListener != null) {
                        settingListener.changeRoadType();
                    }
                }
            };


    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once per
     * instance.
     */
    public CarNaviInfoPanel(Context context) {
        this(context, null);
    }

    public CarNaviInfoPanel(Context context,
                            AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CarNaviInfoPanel(Context context,
                            AttributeSet attributeSet,
                            int defStyle) {
        super(context, attributeSet, defStyle);
        // The context must be stored before init, because inflation and every resource lookup in
        // init use this field.
        this.context = context;
        init();
    }

    /**
     * Reapplies every resource whose day or night variant comes from ResourceUtil, so it must run
     * after ResourceUtil.nightMode changes. It also redraws the toggle icons from live state (map
     * traffic layer, TtsHelper flag) and finishes with updateVisibility. setDayNightStatus,
     * setNaviInfoPanelConfig, setNaviMode and the tts and traffic clicks all call it.
     */
    private void refreshViews() {
        // Only MODE_OVERVIEW shows the exit icon. MODE_REMAINING_OVERVIEW still shows the plain
        // preview icon.
        if (naviMode == NaviMode.MODE_OVERVIEW) {
            previewButton.setImageResource(ResourceUtil
                    .getNightDrawable(context, R.drawable.car_info_preview_exit));
        } else {
            previewButton.setImageResource(ResourceUtil
                    .getNightDrawable(context, R.drawable.car_info_preview));
        }

        startNaviText.setTextColor(getResources().getColor(ResourceUtil
                .getNightColor(context, R.color.tencent_car_navi_text)));
        remainDistanceText.setTextColor(getResources().getColor(ResourceUtil
                .getNightColor(context, R.color.tencent_car_navi_text_black)));
        currentRoadText.setTextColor(getResources().getColor(ResourceUtil
                .getNightColor(context, R.color.tencent_car_navi_text_black)));
        settingText.setTextColor(getResources().getColor(ResourceUtil
                .getNightColor(context, R.color.tencent_car_navi_text_black)));
        backText.setTextColor(getResources().getColor(ResourceUtil
                .getNightColor(context, R.color.tencent_car_navi_text_black)));
        bottomPanel
                .setBackgroundResource(ResourceUtil
                        .getNightDrawable(context, R.drawable.car_navi_info_buttom));
        currentRoadText
                .setBackgroundResource(ResourceUtil
                        .getNightDrawable(context, R.drawable.car_navi_info_buttom));
        // Zero means no change-road icon has been chosen yet, so there is nothing to reload.
        if (changeRoadIcon != 0) {
            changeRoadView
                    .setImageResource(ResourceUtil
                            .getNightDrawable(getContext(),
                                    changeRoadIcon));
        }
        // Without a map the traffic icon keeps whatever image it had, since the traffic state
        // cannot be read.
        if (mTencentMap != null) {
            trafficButton.setImageResource(ResourceUtil.getNightDrawable(context,
                    mTencentMap.isTrafficEnabled() ? R.drawable.car_navi_traffic_on
                            : R.drawable.car_navi_traffic_n));
        }
        ttsButton.setImageResource(ResourceUtil.getNightDrawable(context,
                TtsHelper.getInstance().getTtsEnable() ? R.drawable.tts_open : R.drawable.tts_closed));

        if (settingView != null) {
            settingView.refreshColors();
        }
        zoomController.refreshUI();
        smartLoLayout.setBackgroundResource(ResourceUtil
                .getNightDrawable(context, R.drawable.car_navi_info_buttom));
        smartLoText.setTextColor(getResources().getColor(ResourceUtil
                .getNightColor(context, R.color.tencent_car_navi_text_black)));
        // Visibility is applied last, so config-driven hiding wins over anything the resource
        // refresh above might show.
        updateVisibility();
    }

    /**
     * leftDis is formatted by NaviUtil.formatDistance, and leftTime is treated as minutes. Up to
     * 60 minutes is shown as minutes alone, so 60 gives "60分钟". Above that it is split into hours
     * and minutes.
     */
    private void updateRemainInfo(int leftDis, int leftTime) {


        String distanceStr = NaviUtil.formatDistance(leftDis, false);
        String timeStr;
        if (leftTime <= 60) {
            timeStr = leftTime + "分钟";
        } else {
            // For example 125 minutes gives 2 hours 5 minutes. An exact hour such as 120 leaves out
            // the minute part, giving "2小时".
            int hour = leftTime / 60;
            int minute = leftTime % 60;
            timeStr = hour + "小时" + (minute > 0 ? minute + "分钟" : "");
        }

        String text = String.format(Locale.getDefault(), "剩余%s %s", distanceStr, timeStr);
        remainDistanceText.setText(text);

        // The arrival clock adds leftTime minutes in milliseconds to the current time. At 14:50
        // with 25 minutes left it reads 15:15 and shows "预计 15:15 到达". The minute is padded to two
        // digits, but the hour is not, so early morning reads like 9:05.
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime + leftTime * 60 * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int minute = calendar.get(Calendar.MINUTE);
        String minuteStr = minute < 10 ? "0" + minute : minute + "";
        String arriveTimeStr = String.format("预计 %1$s 到达", calendar.get(Calendar.HOUR_OF_DAY) + ":" + minuteStr);
        arriveTimeText.setText(arriveTimeStr);

    }

    /**
     * A value of -1, or no config at all, means "use the default". The default left edge is the
     * screen width minus 54dp and the default bottom margin is 77dp. The result is {left, bottom}.
     */
    private int[] getRerouteLeftAndBottom() {
        int rerouteLeft = naviInfoPanelConfig == null || naviInfoPanelConfig.mCurrRerouteViewLeft == -1
                ? NaviUtil.getScreenWidth(context) - (int) NaviUtil.dpToPx(getContext(), 54)
                : naviInfoPanelConfig.mCurrRerouteViewLeft;
        int rerouteBottom = naviInfoPanelConfig == null || naviInfoPanelConfig.mCurrRerouteViewBottom == -1
                ? (int) NaviUtil.dpToPx(getContext(), 77)
                : naviInfoPanelConfig.mCurrRerouteViewBottom;
        return new int[]{rerouteLeft, rerouteBottom};
    }

    /**
     * Same -1 convention as the reroute position. The defaults are 10dp from the left and 118dp
     * from the top. The result is {left, top}.
     */
    private int[] getSpeedLeftAndTop() {
        int spdLeft = naviInfoPanelConfig == null || naviInfoPanelConfig.mCurrSpeedLeft == -1
                ? (int) NaviUtil.dpToPx(getContext(), 10)
                : naviInfoPanelConfig.mCurrSpeedLeft;
        int spdTop = naviInfoPanelConfig == null || naviInfoPanelConfig.mCurrSpeedTop == -1
                ? (int) NaviUtil.dpToPx(getContext(), 118)
                : naviInfoPanelConfig.mCurrSpeedTop;
        int[] leftAndTop = new int[]{spdLeft, spdTop};
        return leftAndTop;
    }

    /**
     * Both overview modes count here, and the traffic bar is forced hidden in either of them.
     */
    private boolean isOverviewMode() {
        return naviMode == NaviMode.MODE_OVERVIEW
                || naviMode == NaviMode.MODE_REMAINING_OVERVIEW;
    }

    /**
     * Builds the 64×64dp speed monitor at the configured margins. The early return keeps at most
     * one SpeedView attached.
     */
    private void showSpeedMonitor() {
        if (speedMonitorView != null) {
            return;
        }

        int[] leftAndTop = getSpeedLeftAndTop();

        int w = (int) NaviUtil.dpToPx(getContext(), 64);
        int h = (int) NaviUtil.dpToPx(getContext(), 64);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
        params.leftMargin = leftAndTop[0];
        params.topMargin = leftAndTop[1];
        speedMonitorView = new SpeedView(context);
        addView(speedMonitorView, params);
    }

    /**
     * Adds the settings sheet full width at the bottom. It is 210dp tall, or 138dp with the
     * shorter mode labels when the config hides the day/night view. The stored modes are pushed
     * only after addView, so the sheet opens showing the panel's current state.
     */
    private void showSettingView() {
        if (settingView != null) {
            return;
        }
        settingView = new NaviSettingView(context);
        settingView.setSettingCallback(settingCallback);
        int height = 210;
        if (naviInfoPanelConfig != null && !naviInfoPanelConfig.showDayNightView) {
            height = 138;
            settingView.updateModeLabels(true);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) NaviUtil.dpToPx(getContext(), height));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(settingView, layoutParams);
        settingView.setDayNightMode(dayNightMode);
        settingView.setNaviMode(naviMode);
    }

    /**
     * Does nothing until a config is set. Otherwise it applies each flag to its widget and
     * creates, repositions or removes the speed monitor to match showCurrentSpeed.
     */
    private void updateVisibility() {
        if (naviInfoPanelConfig != null) {
            // This only hides the view. Showing it again is left to setChangeRoadIcon once an icon
            // exists.
            if (!naviInfoPanelConfig.showChangeRoad) {
                changeRoadView.setVisibility(View.INVISIBLE);
            }
            if (naviInfoPanelConfig.showCurrentSpeed) {
                if (speedMonitorView != null) {
                    layoutSpeedMonitor();
                } else {
                    showSpeedMonitor();
                }
            } else {
                hideSpeedMonitor();
            }

            if (naviInfoPanelConfig.isShowRerouteView()) {
                rerouteButton.setImageResource(ResourceUtil
                        .getNightDrawable(context, R.drawable.tnk_refresh_normal));
            }

            // The reroute button shows only in the paused state, where pauseLayout is visible, and
            // only when the config enables it.
            if (pauseLayout.getVisibility() == View.VISIBLE && naviInfoPanelConfig.isShowRerouteView()) {
                rerouteButton.setVisibility(View.VISIBLE);
            } else {
                rerouteButton.setVisibility(View.INVISIBLE);
            }
            updateTrafficBarVisibility();
            bottomPanel.setVisibility(
                    naviInfoPanelConfig.showBottomPanel ? VISIBLE :
                            INVISIBLE);
            previewButton.setVisibility(
                    naviInfoPanelConfig.showFullView ? VISIBLE :
                            INVISIBLE);
            limitSpeedLayout.setVisibility(naviInfoPanelConfig.showFullView ? View.VISIBLE : View.INVISIBLE);
            trafficButton.setVisibility(
                    naviInfoPanelConfig.showTrafficView ? VISIBLE :
                            INVISIBLE);
            zoomController.setVisibility(
                    naviInfoPanelConfig.showZoomController ? VISIBLE :
                            INVISIBLE);
            ttsButton.setVisibility(naviInfoPanelConfig.showTtsView ? VISIBLE : INVISIBLE);
            // This second assignment overrides the showFullView one above, so showLimitAndRoad
            // alone decides the final visibility of the limit-speed layout.
            limitSpeedLayout
                    .setVisibility(naviInfoPanelConfig.showLimitAndRoad ? VISIBLE :
                            INVISIBLE);
            // This only hides the smart-location box. Showing it is done by startSmartLo.
            if (!naviInfoPanelConfig.showSmartLoView) {
                smartLoLayout.setVisibility(View.INVISIBLE);
            }
            // A visible smart-location box is anchored above the limit-speed layout when that
            // layout shows, otherwise to the parent bottom. It is centred horizontally with an 8dp
            // bottom margin.
            if (smartLoLayout.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams fl = (LayoutParams) smartLoLayout
                        .getLayoutParams();

                if (limitSpeedLayout.getVisibility() == View.VISIBLE) {
                    fl.addRule(RelativeLayout.ABOVE, R.id.limit_speed_layout);
                } else {
                    fl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.car_navi_info_layout);
                }
                fl.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.car_navi_info_layout);
                fl.bottomMargin = (int) NaviUtil.dpToPx(context, 8);

                smartLoLayout.setLayoutParams(fl);
            }
        }
    }

    /**
     * Nulling the field after removal lets showSpeedMonitor create a new monitor the next time the
     * config enables it.
     */
    private void hideSpeedMonitor() {
        if (speedMonitorView != null) {
            removeView(speedMonitorView);
            speedMonitorView = null;
        }
    }

    /**
     * Inflates the layout into this panel, looks up every child once and registers this panel as
     * click listener for the eight interactive views. It then positions the reroute button, sizes
     * the traffic bar's car icon to 42dp square and hooks up zoom.
     */
    private void init() {
        inflate(context, R.layout.car_navi_info_layout, this);
        zoomController = (SeekZoomController) findViewById(R.id.zoom_controller);
        buttonInfoLayout = (LinearLayout) findViewById(R.id.car_button_info);
        trafficButton = (ImageView) findViewById(R.id.car_navi_pause_traffic);
        ttsButton = (ImageView) findViewById(R.id.car_navi_pause_tts);
        pauseLayout = (RelativeLayout) findViewById(R.id.car_avi_info_pause_layout);
        naviInfoLayout = (RelativeLayout) findViewById(R.id.car_navi_info_layout);
        limitSpeedLayout = (RelativeLayout) findViewById(R.id.limit_speed_layout);
        limitSpeedText = (TextView) findViewById(R.id.limit_speed);
        currentRoadText = (TextView) findViewById(R.id.current_road);
        arriveTimeText = (TextView) findViewById(R.id.arrive_time);
        remainDistanceText = (TextView) findViewById(R.id.remain_distance);
        previewButton = (ImageView) findViewById(R.id.preview);
        changeRoadView = (ImageView) findViewById(R.id.pos_view);
        backText = (TextView) findViewById(R.id.car_navi_info_back);
        bottomPanel = (RelativeLayout) findViewById(R.id.car_navi_info_buttom);
        settingText = (TextView) findViewById(R.id.car_navi_info_setting);
        trafficColorBar = (TrafficColorBar) findViewById(R.id.traffic_bar);
        startNaviText = (TextView) findViewById(R.id.car_navi_start);
        smartLoLayout = (RelativeLayout) findViewById(R.id.smart_lo_layout);
        smartLoIcon = (ImageView) findViewById(R.id.smart_lo_icon);
        smartLoText = (TextView) findViewById(R.id.smart_lo_txt);

        rerouteButton = (ImageView) findViewById(R.id.car_navi_pause_reroute);

        changeRoadView.setOnClickListener(this);
        backText.setOnClickListener(this);
        settingText.setOnClickListener(this);
        startNaviText.setOnClickListener(this);
        ttsButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        trafficButton.setOnClickListener(this);
        rerouteButton.setOnClickListener(this);

        // The config is still null inside the constructor, so the reroute button gets the default
        // position from getRerouteLeftAndBottom.
        layoutRerouteButton();

        trafficColorBar.setCarIcon((int) NaviUtil.dpToPx(context, 42),
                (int) NaviUtil.dpToPx(context, 42));
        zoomController.setOnZoomChangeListener(new SeekZoomController.OnZoomChangeListener() {
            // Zooms relative to the current camera, so at zoom 16 a value of -1 moves to 15.
            // Without a map the event is ignored.
            public void onZoomBy(float value) {
                if (mTencentMap != null) {
                    float zoomTo = mTencentMap.getCameraPosition().zoom;
                    mTencentMap.moveCamera(CameraUpdateFactory.zoomTo(zoomTo + value));
                }
            }
        });
    }

    /**
     * Switches to the paused state. It returns early unless the running info layout is currently
     * visible, so repeated calls do not redo the work.
     */
    public void hideNaviInfo() {
        if (naviInfoLayout == null || naviInfoLayout.getVisibility() != VISIBLE) {
            return;
        }
        pauseLayout.setVisibility(VISIBLE);
        startNaviText.setVisibility(VISIBLE);
        buttonInfoLayout.setVisibility(INVISIBLE);
        naviInfoLayout.setVisibility(INVISIBLE);
        if (naviInfoPanelConfig.isShowRerouteView()) {
            rerouteButton.setVisibility(VISIBLE);
            rerouteButton.setBackgroundResource(ResourceUtil
                    .getNightDrawable(
                            context, R.drawable.tnk_refresh_normal));
        }

    }

    /**
     * Dispatches by view id. Only the setting, start, tts and traffic clicks act locally; the rest
     * are forwarded to a listener when one is set.
     */
    public void onClick(View view) {

        // 如果是换道类型的view
        if (view.getId() == R.id.pos_view) {
            if (settingListener != null) {
                settingListener.changeRoadType();
            }
        } else if (view.getId() == R.id.car_navi_info_back) {
            if (onNaviInfoListener != null) {
                onNaviInfoListener.onBackClick();
            }
        } else if (view.getId() == R.id.car_navi_info_setting) {
            showSettingView();
        } else if (view.getId() == R.id.car_navi_start) {
            // Restores the running state the same way showNaviInfo does, then tells the listener
            // to continue with code 0.
            naviInfoLayout.setVisibility(VISIBLE);
            buttonInfoLayout.setVisibility(VISIBLE);
            pauseLayout.setVisibility(INVISIBLE);
            startNaviText.setVisibility(INVISIBLE);
            rerouteButton.setVisibility(View.INVISIBLE);
            if (settingListener != null) {
                settingListener.continueNavi(0);
            }
        } else if (view.getId() == R.id.car_navi_pause_tts) {
            // Flips the global TtsHelper flag; refreshViews then redraws the tts icon from that
            // flag.
            if (TtsHelper.getInstance().getTtsEnable()) {
                TtsHelper.getInstance().setTtsEnabled(false);
            } else {
                TtsHelper.getInstance().setTtsEnabled(true);
            }
            refreshViews();
        } else if (view.getId() == R.id.preview) {
            if (settingListener == null) {
                return;
            }
            // Only asks the listener to change mode. The panel's own naviMode and preview icon
            // change when setNaviMode is later called on it.
            if (naviMode != NaviMode.MODE_OVERVIEW) {
                settingListener.onNaviModeChange(NaviMode.MODE_OVERVIEW);
            } else {
                settingListener.quitEullView();
            }
        } else if (view.getId() == R.id.car_navi_pause_traffic) {
            if (mTencentMap != null) {
                // Flips the map's traffic layer, then refreshViews redraws the traffic icon from
                // the new state.
                mTencentMap.setTrafficEnabled(!mTencentMap.isTrafficEnabled());
                refreshViews();
            }
        } else if (view.getId() == R.id.car_navi_pause_reroute) {
            if (settingListener != null) {
                settingListener.onRerouteClick();
            }
        }
    }

    // 显示放大路口回调
    public void onShowEnlargedIntersection(Bitmap bitmap) {
        // The speed monitor is hidden while an enlarged intersection image is shown, so it does
        // not overlap it.
        if (speedMonitorView != null) {
            speedMonitorView.setVisibility(INVISIBLE);
        }
    }

    // 取消放大路口回调
    public void onHideEnlargedIntersection() {
        // The monitor comes back only if the config still enables the current-speed view.
        if (speedMonitorView != null && naviInfoPanelConfig.isShowCurrentSpeed()) {
            speedMonitorView.setVisibility(VISIBLE);
        }
    }

    public void onShowGuidedLane(Bitmap bitmap) {
    }

    // 取消车道导航回调
    public void onHideGuidedLane() {
    }

    // 更新导航数据回调
    public void onUpdateNavigationData(NavigationData data) {
        // updateRemainInfo reads getLeftTime as minutes for both the remaining-time text and the
        // arrival clock.
        updateRemainInfo(data.getLeftDistance(), data.getLeftTime());
        currentRoadText.setText(data.getCurrentRoadName());
        int limitSpeed = data.getLimitSpeed();
        // A limit of zero or less shows "--" instead of a number.
        if (limitSpeed > 0) {
            limitSpeedText.setText(String.valueOf(limitSpeed));
        } else {
            limitSpeedText.setText("--");
        }

        // Only updated while the monitor exists, which follows showCurrentSpeed. Without
        // speed-monitor status, -1 and -1.0 are passed for average speed and remaining distance.
        if (speedMonitorView != null) {
            TNKSpeedMonitorStatus monitorStatus = data.getSpeedMonitorStatus();
            if (monitorStatus != null) {
                float km = NaviUtil.parseKilometers(monitorStatus.getRemainDistace(), true);
                speedMonitorView.updateSpeeds(data.getCurrentSpeed(),
                        data.getLimitSpeed(), monitorStatus.getAveSpeed(), km);
            } else {
                speedMonitorView.updateSpeeds(data.getCurrentSpeed(),
                        data.getLimitSpeed(), -1, -1.0F);
            }

        }
        if (trafficColorBar != null) {
            trafficColorBar.onUpdateNavigationData(data);
            // Reapplies the overview rule after every update, so the bar stays hidden in either
            // overview mode.
            if (isOverviewMode()) {
                trafficColorBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 更新路况信息回调
    public void onUpdateTraffic(String redRoads, int carPos, int carType, ArrayList<LatLng> switchPoints, ArrayList<TrafficItem> trafficItem, boolean didChanged) {
        if (trafficColorBar != null) {
            trafficColorBar.onUpdateTraffic(redRoads, carPos, carType, switchPoints, trafficItem, didChanged);
            // Same overview rule as in onUpdateNavigationData: the bar is kept hidden while
            // overview is active.
            if (isOverviewMode()) {
                trafficColorBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 路线变更回调
    public void onRouteDidChange(RouteData route, ArrayList<TrafficItem> trafficItem) {
    }

    // 多路线算路成功回调
    public void onAddBackupRoutes(ArrayList<RouteData> backupRouteDatas) {
    }

    // 多路线路况更新回调
    public void onUpdateBackupRoutesTraffic(ArrayList<RouteTrafficStatus> statusList) {
    }

    // 多路线删除回调
    public void onDeleteBackupRoutes(ArrayList<String> backupRouteDatas) {
    }

    // 路况更新回调
    public void onUpdateTraffic(RouteTrafficStatus trafficStatus) {
        if (trafficColorBar != null) {
            trafficColorBar.onUpdateTraffic(trafficStatus);
            // Same overview rule again for this traffic-status variant.
            if (isOverviewMode()) {
                trafficColorBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    // GPS弱回调
    public void onGpsWeakNotify() {
    }

    // GPS恢复回调
    public void onGpsStrongNotify() {
    }

    // GPS信号强度变化回调
    public void onGpsRssiChanged(int rssi) {
    }

    // 开始智能定位回调
    public void onSmartLocStart() {
    }

    // 结束智能定位回调
    public void onSmartLocEnd() {
    }

    /**
     * Maps a change-road code to a drawable. 3 and 6 share the main-road icon, 4 and 7 share the
     * side-road icon, and any other code gives 0. The id is always stored for refreshViews. The
     * view is touched only when a config exists: it shows when showChangeRoad is on and an icon
     * matched, and is hidden otherwise.
     */
    public void setChangeRoadIcon(int change) {
        int id = 0;
        switch (change) {
            case 1:// 上桥
                id = R.drawable.change_on_bridge;
                break;
            case 2:// 下桥
                id = R.drawable.change_bridge_down;
                break;
            case 3:// 主路
            case 6:
                id = R.drawable.change_main_road;
                break;
            case 4:// 辅路
            case 7:
                id = R.drawable.change_road_slied;
                break;
            case 5:// 对向
                id = R.drawable.change_opposite;
                break;
        }
        changeRoadIcon = id;
        if (naviInfoPanelConfig != null) {
            if (naviInfoPanelConfig.showChangeRoad && id != 0) {
                changeRoadView.setImageResource(
                        ResourceUtil.getNightDrawable(getContext(),
                                id));
                changeRoadView.setVisibility(View.VISIBLE);
            } else {
                changeRoadView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Switches to the running state without notifying the listener, unlike the start-text click.
     */
    public void showNaviInfo() {
        if (naviInfoLayout != null) {
            naviInfoLayout.setVisibility(VISIBLE);
            buttonInfoLayout.setVisibility(VISIBLE);
            pauseLayout.setVisibility(INVISIBLE);
            startNaviText.setVisibility(INVISIBLE);
            rerouteButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Anchors the reroute button to the parent bottom and sets its left and bottom margins from
     * the configured or default position.
     */
    private void layoutRerouteButton() {
        if (rerouteButton != null) {
            int[] leftAndBottomRoute = getRerouteLeftAndBottom();
            RelativeLayout.LayoutParams fl = (LayoutParams) rerouteButton
                    .getLayoutParams();
            fl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fl.leftMargin = leftAndBottomRoute[0];
            fl.bottomMargin = leftAndBottomRoute[1];
            rerouteButton.setLayoutParams(fl);
        }
    }

    /**
     * Moves an existing monitor to the current margins instead of recreating it.
     */
    private void layoutSpeedMonitor() {
        if (speedMonitorView != null) {
            int[] leftAndTop = getSpeedLeftAndTop();
            RelativeLayout.LayoutParams fl = (LayoutParams) speedMonitorView.
                    getLayoutParams();
            fl.leftMargin = leftAndTop[0];
            fl.topMargin = leftAndTop[1];
            speedMonitorView.setLayoutParams(fl);
        }
    }

    /**
     * In overview the bar is hidden whatever showTrafficBar says. Outside overview the flag
     * decides.
     */
    private void updateTrafficBarVisibility() {
        if (naviInfoPanelConfig != null && trafficColorBar != null) {
            if (!isOverviewMode()) {
                trafficColorBar.setVisibility(
                        naviInfoPanelConfig.showTrafficBar ?
                                VISIBLE : INVISIBLE);
            } else {
                trafficColorBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only stores and forwards the mode. Colours change through setDayNightStatus, which sets the
     * resource flag and refreshes.
     */
    public void setDayNightMode(DayNightMode mode) {
        dayNightMode = mode;
        if (settingView != null) {
            settingView.setDayNightMode(mode);
        }
    }

    public void setDayNightStatus(boolean destroyLight) {
        // ResourceUtil.nightMode is a static flag, so this also affects every other view that
        // resolves resources through ResourceUtil.
        ResourceUtil.nightMode = destroyLight;
        refreshViews();
    }

    public void setNaviInfoPanelConfig(NaviInfoPanelConfig config) {
        // The object is kept, not copied. Later edits to it reach widget visibility on the next
        // refreshViews, while setChangeRoadIcon, startSmartLo and the intersection callbacks read
        // it each time they run.
        naviInfoPanelConfig = config;
        refreshViews();
    }

    public void setNaviMode(NaviMode naviMode) {
        this.naviMode = naviMode;
        // The refresh updates the preview icon and reapplies the overview rule to the traffic bar.
        refreshViews();
    }
    public void setTrafficBarVisible(boolean visible) {
        if (naviInfoPanelConfig != null) {
            // Acts only when the config enables the traffic bar. The next updateVisibility resets
            // the bar from the config and mode.
            if (naviInfoPanelConfig.isShowTrafficBar()) {
                trafficColorBar.setVisibility(
                        visible ? VISIBLE :
                                INVISIBLE);
            }
        }
    }
    public void setOnNaviInfoListener(OnNaviInfoListener listener) {
        onNaviInfoListener = listener;
    }

    public void setOnSettingListener(NaviSettingView.OnSettingListener listener) {
        settingListener = listener;
    }

    public void setTencentMap(TencentMap tencentMap) {
        // No refresh happens here, so the traffic icon reflects the new map only after the next
        // refreshViews.
        mTencentMap = tencentMap;
    }
    public void startSmartLo() {
        // Needs both a config and showSmartLoView. The icon's background is replaced with the
        // animation list and started; the background is not resolved through ResourceUtil, so it
        // has no night variant.
        if (naviInfoPanelConfig != null &&
                naviInfoPanelConfig.showSmartLoView) {
            smartLoLayout.setVisibility(View.VISIBLE);
            smartLoIcon.setBackgroundResource(R.drawable.anim_smart_lo);
            smartLoAnimation = (AnimationDrawable) smartLoIcon
                    .getBackground();
            if (smartLoAnimation != null) {
                smartLoAnimation.start();
            }
        }
    }

    public void stopSmartLo() {
        // Hides the box whatever the config says, then stops and drops the animation so a later
        // start begins fresh.
        smartLoLayout.setVisibility(View.INVISIBLE);
        if (smartLoAnimation != null) {
            smartLoAnimation.stop();
            smartLoAnimation = null;
        }
    }
    public NaviInfoPanelConfig getNaviInfoPanelConfig() {
        return naviInfoPanelConfig;
    }

    /**
     * Display flags with their defaults. Every setter returns this for chaining, for example new
     * NaviInfoPanelConfig().setTtsViewEnable(true).setRerouteViewEnable(true). The position fields
     * use -1 to mean "use the panel's default position".
     */
    public static class NaviInfoPanelConfig {
        private boolean showCurrentSpeed = true;
        private int mCurrSpeedTop = -1;
        private int mCurrSpeedLeft = -1;
        private boolean showBottomPanel = true;
        private boolean showFullView = true;
        private boolean showTrafficBar = true;
        private boolean showLimitAndRoad = true;
        private boolean showChangeRoad = true;
        private boolean showTrafficView = true;
        private boolean showZoomController = true;
        /**
         * The tts button and reroute button are the only widgets hidden by default; each must be
         * enabled explicitly.
         */
        private boolean showTtsView = false;
        private boolean showToast = true;
        private boolean showSmartLoView = true;
        private boolean showDayNightView = true;
        private boolean showRerouteView = false;
        private int mCurrRerouteViewBottom = -1;
        private int mCurrRerouteViewLeft = -1;
        public boolean isShowBottomPanel() {
            return showBottomPanel;
        }

        public boolean isShowChangeRoad() {
            return showChangeRoad;
        }

        public boolean isShowCurrentSpeed() {
            return showCurrentSpeed;
        }

        public boolean isShowDayNightView() {
            return showDayNightView;
        }

        public boolean isShowFullView() {
            return showFullView;
        }

        public boolean isShowLimitAndRoad() {
            return showLimitAndRoad;
        }

        public boolean isShowRerouteView() {
            return showRerouteView;
        }

        public boolean isShowSmartLoView() {
            return showSmartLoView;
        }

        public boolean isShowToast() {
            return showToast;
        }

        public boolean isShowTrafficBar() {
            return showTrafficBar;
        }

        public boolean isShowTrafficView() {
            return showTrafficView;
        }

        public boolean isShowTtsView() {
            return showTtsView;
        }

        public boolean isShowZoomController() {
            return showZoomController;
        }

        public NaviInfoPanelConfig setButtomPanelEnable(boolean show) {
            showBottomPanel = show;
            return this;
        }

        public NaviInfoPanelConfig setChangeRoadEnable(boolean show) {
            showChangeRoad = show;
            return this;
        }

        public NaviInfoPanelConfig setCurrentSpeedEnable(boolean show) {
            showCurrentSpeed = show;
            return this;
        }

        public NaviInfoPanelConfig setDayNightViewEnable(boolean show) {
            showDayNightView = show;
            return this;
        }

        public NaviInfoPanelConfig setLimitAndRoadEnable(boolean show) {
            showLimitAndRoad = show;
            return this;
        }

        public NaviInfoPanelConfig setRerouteViewEnable(boolean show) {
            showRerouteView = show;
            return this;
        }

        public NaviInfoPanelConfig setShowFullViewEnable(boolean show) {
            showFullView = show;
            return this;
        }

        public NaviInfoPanelConfig setSmartLoEnable(boolean show) {
            showSmartLoView = show;
            return this;
        }

        public NaviInfoPanelConfig setToastEnable(boolean show) {
            showToast = show;
            return this;
        }

        public NaviInfoPanelConfig setTrafficBarEnable(boolean show) {
            showTrafficBar = show;
            return this;
        }

        public NaviInfoPanelConfig setTrafficViewEnable(boolean show) {
            showTrafficView = show;
            return this;
        }

        public NaviInfoPanelConfig setTtsViewEnable(boolean show) {
            showTtsView = show;
            return this;
        }

        public NaviInfoPanelConfig setZoomControllerEnable(boolean show) {
            showZoomController = show;
            return this;
        }
    }

    /**
     * Receives clicks on the back text; the panel does nothing else on that click.
     */
    public interface OnNaviInfoListener {
        void onBackClick();
    }



}
