/*
 * Builds a settings panel from navi_setting_layout with a close label and two radio groups: one
 * for day, night or auto display and one for heading-up 3D or north-up 2D map orientation. User
 * selections and close taps become DayNightMode and NaviMode values passed to the single
 * OnSettingListener set through setSettingCallback; with no listener set they are dropped. The
 * setters check the matching button so the panel mirrors outside state. Every day/night change and
 * every setter call ends in refreshColors, which restyles all controls and marks the checked
 * buttons.
 */
package com.tencent.map.navi.ui.car;

import app.navi.device.ResourceUtil;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.map.navi.car.DayNightMode;
import com.tencent.map.navi.car.NaviMode;
import com.tencent.map.navisdk.R;

public class NaviSettingView extends RelativeLayout {

	private TextView settingView;
	private View dividerView;
	private Context context;
	private RadioButton dayModeButton;
	private RadioButton nightModeButton;
	private RadioButton autoModeButton;
	private RadioButton naviMode3dButton;
	private RadioButton naviModeNorthButton;
	private RadioGroup dayNightRadioGroup;
	private RadioGroup naviModeGroup;
	private OnSettingListener settingListener;
	private TextView dayNightModeText;
	private TextView naviModeText;
	private LinearLayout modeLayout;
	private FrameLayout settingLayout;
	private RelativeLayout dayNightModeLayout;
	
	public NaviSettingView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Runs once from the constructor and looks up every view field here, so the other methods rely
	 * on init having completed and on the layout containing each of these ids.
	 */
	private void init(){
		RelativeLayout.inflate(context, R.layout.navi_setting_layout, this);
		settingLayout = (FrameLayout) this.findViewById(R.id.setting_layout);
		settingView = (TextView) this.findViewById(R.id.setting_view);
		dividerView = this.findViewById(R.id.divider_view);
		dayModeButton = (RadioButton) this.findViewById(R.id.day_mode);
		nightModeButton = (RadioButton) this.findViewById(R.id.night_mode);
		autoModeButton = (RadioButton) this.findViewById(R.id.auto_mode);
		dayNightRadioGroup = (RadioGroup) this.findViewById(R.id.day_night_radio);
		dayNightModeLayout = (RelativeLayout) findViewById(R.id.day_night_mode);
		naviMode3dButton = (RadioButton) this.findViewById(R.id.navi_mode_3d);
		naviModeNorthButton = (RadioButton) this.findViewById(R.id.navi_mode_north);
		naviModeGroup = (RadioGroup) this.findViewById(R.id.navi_mode_view_group);
		dayNightModeText = (TextView) this.findViewById(R.id.day_night_mode_text);
		naviModeText = (TextView) this.findViewById(R.id.navi_mode_text);
		
		// Tapping the settings label only asks the listener to close; the view does not hide
		// itself.
		settingView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(settingListener != null){
					settingListener.onClose();
				}
			}
		});
		naviModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (settingListener == null) {
					return;
				}
				// Ids other than the two mode buttons, such as -1 after the selection is cleared,
				// produce no callback.
				if (checkedId == R.id.navi_mode_3d) {
					settingListener.onNaviModeChange(NaviMode.MODE_3DCAR_TOWARDS_UP);
				}else if (checkedId == R.id.navi_mode_north) {
					settingListener.onNaviModeChange(NaviMode.MODE_2DMAP_TOWARDS_NORTH);
				}
			}
		});
		dayNightRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (settingListener == null) {
					return;
				}
				if (checkedId == R.id.day_mode) {
					settingListener.onDayNightModeChange(DayNightMode.DAY_MODE);
				}else if (checkedId == R.id.night_mode) {
					settingListener.onDayNightModeChange(DayNightMode.NIGHT_MODE);
				}else{
					settingListener.onDayNightModeChange(DayNightMode.AUTO_MODE);
				}
				// Restyle after every change so the newly checked button gets the highlighted
				// background and the others fall back to trans_bg.
				refreshColors();
			}
		});
		modeLayout = (LinearLayout) this.findViewById(R.id.setting_mode_layout);
	}
	
	/**
	 * Applies colors and backgrounds by passing each base resource id through
	 * ResourceUtil.getNightColor or getNightDrawable and using the id it returns. Checked radio
	 * buttons get the looked-up radio_bg, while unchecked ones get the fixed trans_bg. It must
	 * therefore run after any change to the checked state, or the highlight will not match the
	 * selection.
	 */
	public void refreshColors(){
		dayNightModeText.setTextColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.tencent_car_navi_text_black)));
		dayNightRadioGroup.setBackgroundResource(ResourceUtil.getNightDrawable(context, R.drawable.navi_modle_type_bg));
		dayModeButton.setTextColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.tencent_car_navi_text_black)));
		if (dayModeButton.isChecked()) {
			dayModeButton.setBackgroundResource(ResourceUtil.getNightDrawable(context, R.drawable.radio_bg));
		}else{
			dayModeButton.setBackgroundResource(R.drawable.trans_bg);
		}
		nightModeButton.setTextColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.tencent_car_navi_text_black)));
		if (nightModeButton.isChecked()) {
			nightModeButton.setBackgroundResource(ResourceUtil.getNightDrawable(context, R.drawable.radio_bg));
		}else{
			nightModeButton.setBackgroundResource(R.drawable.trans_bg);
		}
		autoModeButton.setTextColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.tencent_car_navi_text_black)));
		if (autoModeButton.isChecked()) {
			autoModeButton.setBackgroundResource(ResourceUtil.getNightDrawable(context, R.drawable.radio_bg));
		}else{
			autoModeButton.setBackgroundResource(R.drawable.trans_bg);
		}
		naviModeText.setTextColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.tencent_car_navi_text_black)));
		naviModeGroup.setBackgroundResource(ResourceUtil.getNightDrawable(context, R.drawable.navi_modle_type_bg));
		naviMode3dButton.setTextColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.tencent_car_navi_text_black)));
		if (naviMode3dButton.isChecked()) {
			naviMode3dButton.setBackgroundResource(ResourceUtil.getNightDrawable(context, R.drawable.radio_bg));
		}else{
			naviMode3dButton.setBackgroundResource(R.drawable.trans_bg);
		}
		naviModeNorthButton.setTextColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.tencent_car_navi_text_black)));
		if (naviModeNorthButton.isChecked()) {
			naviModeNorthButton.setBackgroundResource(ResourceUtil.getNightDrawable(context, R.drawable.radio_bg));
		}else{
			naviModeNorthButton.setBackgroundResource(R.drawable.trans_bg);
		}
		dividerView.setBackgroundColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.divider_color)));
		modeLayout.setBackgroundColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.tencent_car_navi_bg_color)));
		settingLayout.setBackgroundColor(getResources().getColor(ResourceUtil.getNightColor(context, R.color.tencent_car_navi_bg_color)));
		
	}
	
	/**
	 * 为真时隐藏昼夜模式设置，并改写导航模式按钮文字
	 */
	public void updateModeLabels(boolean isSingleVehicle){
		
			
		// Only the 3D button's label differs between the two cases; the north-up label is the same
		// in both.
		dayNightModeLayout.setVisibility(isSingleVehicle ? View.GONE : View.VISIBLE);
		if (isSingleVehicle) {
			naviMode3dButton.setText("路线朝前");
			naviModeNorthButton.setText("正北朝上");
		}else{
			naviMode3dButton.setText("跟随车头");
			naviModeNorthButton.setText("正北朝上");
		}
	}
	
	/**
	 * Checking a button inside its RadioGroup also fires the group's change listener when the
	 * selection actually changes, so a registered listener is notified of this programmatic change
	 * too. Values with no case leave the buttons as they are, and a null mode throws
	 * NullPointerException at the switch.
	 */
	public void setDayNightMode(DayNightMode mode){
		switch (mode) {
		case DAY_MODE:
			dayModeButton.setChecked(true);
			break;
		case NIGHT_MODE:
			nightModeButton.setChecked(true);
			break;
		case AUTO_MODE:
			autoModeButton.setChecked(true);
			break;
		default:
			break;
		}
		refreshColors();
	}
	/**
	 * Any value other than MODE_3DCAR_TOWARDS_UP, null included, selects the north-up button. As
	 * in setDayNightMode, the naviModeGroup listener may forward the new selection.
	 */
	public void setNaviMode(NaviMode mode){
		if (mode == NaviMode.MODE_3DCAR_TOWARDS_UP ) {
			naviMode3dButton.setChecked(true);
		}else{
			naviModeNorthButton.setChecked(true);
		}
		refreshColors();
	}

	/**
	 * Holds one listener: a later call replaces it, and null turns off all callbacks from this
	 * view.
	 */
	public void setSettingCallback(OnSettingListener settingListener){
		this.settingListener = settingListener;
	}
	
	/**
	 * Callbacks from this panel; of its methods, only onDayNightModeChange, onNaviModeChange and
	 * onClose are called by the code here.
	 */
	public interface OnSettingListener{
		/**
		 * 昼夜模式切换
		 */
		void onDayNightModeChange(DayNightMode mode);
		
		/**
		 * 导航模式切换
		 */
		void onNaviModeChange(NaviMode mode);
		
		/**
		 * 退出设置页
		 */
		void onClose();
		
		/** 结束预览 */
		void quitEullView();
		
		void changeRoadType();
		
		/**重新算路*/
		void onRerouteClick();
		
		/**继续导航*/
		void continueNavi(int state);
	}
}
