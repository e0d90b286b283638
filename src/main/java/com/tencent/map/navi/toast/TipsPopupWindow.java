/*
 * Builds and shows a non-focusable, full-width popup pinned to the bottom of the screen that
 * carries a single text tip. The constructor stores the text, the style type and the animation
 * flag, then init inflates the layout, asks TipsStyleFactory for a TipsStyle carrying the text,
 * and applies that style to the background and to the IconWithTextView. show anchors the window on
 * the enclosing Activity's decor view, sets the shown flag and posts an AutoDismissTask 3000 ms
 * later; onDismiss clears the flag again. TipsStyle is a plain holder of ints and text filled by
 * chained setters.
 */
package com.tencent.map.navi.toast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tencent.map.navisdk.R;

/**
 * 显示在界面底部的轻量级的提示框
 *
 */

public class TipsPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
	/**
	 * Keeps show from re-showing a window that is already open; set in show and cleared in
	 * onDismiss.
	 */
	boolean shown;
	private Context context;
	private View contentView;
	private String tips;
	private boolean animated = false;
	private int type;

	public TipsPopupWindow(Context context, String tips, int type, boolean needAnim) {
		this.context = context;
		this.tips = tips;
		this.animated = needAnim;
		this.type = type;
		init();
	}

	private void init() {
		// Inflated with a null parent, so the root's layout params are not applied; the popup's
		// own width and height set below size it instead.
		contentView = LayoutInflater.from(context).inflate(R.layout.result_window_layout, null);
		TipsStyle style = TipsStyleFactory.createStyle(context, type).setText(tips);
		View layout = contentView.findViewById(R.id.request_view_layout);
		layout.setBackgroundResource(style.getBackgroundRes());
		IconWithTextView view = (IconWithTextView) contentView.findViewById(R.id.tips_view);
		view.setUiStyle(style);
		// Tapping the back layout hands this window to DismissClickListener.
		contentView.findViewById(R.id.result_window_back_layout).setOnClickListener(new DismissClickListener(this));
		setContentView(contentView);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Not outside-touchable and not focusable, so touches outside the tip and key events keep
		// going to the screen underneath.
		setOutsideTouchable(false);
		setFocusable(false);
		// The animation style is set only when requested; otherwise the PopupWindow default
		// applies.
		if(animated){
			setAnimationStyle(R.style.navi_report_popup_window_anim);
		}
	}

	@Override
	public void onDismiss() {
		shown = false;
	}

	/**
	 * 显示弹窗
	 */
	public void show() {
		// A second call while the tip is still up does nothing, so repeated tips neither stack nor
		// post another timer.
		if (shown) {
			return;
		}

		showAtLocation(findAnchor(), Gravity.BOTTOM, 0, 0);
		shown = true;
		// A Handler created without a Looper binds to the calling thread's Looper, so show must
		// run on a thread that has one, normally the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new AutoDismissTask(this), 3000L);
	}

	/**
	 * Walks the ContextWrapper chain through getBaseContext until an Activity is found and returns
	 * its decor view as the anchor; for example, a ContextThemeWrapper around an Activity resolves
	 * in one step. If no Activity is in the chain, it falls back to the popup's own content view.
	 */
	private View findAnchor() {
		Context c = context;
		while (c instanceof ContextWrapper) {
			if (c instanceof Activity) {
				return ((Activity) c).getWindow().getDecorView();
			}
			c = ((ContextWrapper) c).getBaseContext();
		}
		return contentView;
	}

	/**
	 * Values produced by TipsStyleFactory and read by the popup and IconWithTextView; each setter
	 * returns this so calls can be chained, as init does with setText.
	 */
	public static class TipsStyle {
		int height, width, distance;
		int iconBitmap;
		int backgroundRes;
		int textSize;
		int textColor;
		int maxHeight;
		String text;

		public TipsStyle setHeight2(int height) {
			this.height = height;
			return this;
		}

		public TipsStyle setWidth2(int width) {
			this.width = width;
			return this;
		}

		public TipsStyle setIconBitmap(int iconBitmap) {
			this.iconBitmap = iconBitmap;
			return this;
		}

		public TipsStyle setBackgroundRes(int backgroundRes) {
			this.backgroundRes = backgroundRes;
			return this;
		}

		public TipsStyle setTextColor(int textColor) {
			this.textColor = textColor;
			return this;
		}

		public TipsStyle setMaxHeight(int maxHeight) {
			this.maxHeight = maxHeight;
			return this;
		}

		public TipsStyle setDistance(int distance) {
			this.distance = distance;
			return this;
		}

		public TipsStyle setText(String text) {
			this.text = text;
			return this;
		}

		public int getHeight() {
			return height;
		}

		public int getWidth() {
			return width;
		}

		public int getBackgroundRes() {
			return backgroundRes;
		}

		public int getTextColor() {
			return textColor;
		}

		public int getMaxHeight() {
			return maxHeight;
		}

		public String getText() {
			return text;
		}

		public int getDistance() {
			return distance;
		}

		public int getIconBitmap() {
			return iconBitmap;
		}

		public int getTextSize() {
			return textSize;
		}

		public TipsStyle setTextSize(int textSize) {
			this.textSize = textSize;
			return this;
		}

	}
}
