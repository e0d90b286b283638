/*
 * A vertical drag-to-zoom control: it inflates a layout with a guide line and a zoom button, takes
 * every touch in its area, and turns the finger's distance from the vertical centre into a zoom
 * value. Each move reports only the change since the last move to the listener, and lifting resets
 * the baseline.
 */
package com.tencent.map.navi.ui.car;

import app.navi.device.ResourceUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.map.navisdk.R;

public class SeekZoomController extends RelativeLayout {
	private Context mContext;

	private View   lineView;

	private ImageView      zoomButton;

	/**
	 * Zoom reported at the previous move; reset to 0 on up or cancel.
	 */
	private float lastZoom = 0;
	private int   oldY;

	private static String TAG = "SeekZoomController";
	private int zoomDivider;

	public SeekZoomController(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	private int fristY;

	public SeekZoomController(Context context, AttributeSet atr, int defStyleAttr) {
		super(context, atr, defStyleAttr);
		this.mContext = context;
		init();
	}

	public SeekZoomController(Context context, AttributeSet atr) {
		super(context, atr);
		this.mContext = context;
		init();
	}

	/**
	 * Called from each constructor, so both views exist before touches or refreshUI use them.
	 */
	private void init() {
		RelativeLayout.inflate(mContext, R.layout.zoom_layout, this);
		lineView = findViewById(R.id.zoom_controllor_line);
		zoomButton = (ImageView) findViewById(R.id.zoom_button);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Returning true steals all touches from child views, so onTouchEvent handles them.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			new StringBuilder("-------------ACTION_DOWN Y : ").append(ev.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			new StringBuilder(">>>>>>>>>>>>> ACTION_MOVE Y : ").append(ev.getY());
			break;
		case MotionEvent.ACTION_UP:
			new StringBuilder("++++++++++++++++ACTION_UP Y : ").append(ev.getY());
			break;
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public interface OnZoomChangeListener {
		void onZoomBy(float zoom);
	}

	private OnZoomChangeListener onZoomChangeListener;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int y = (int) event.getY();
		int h = this.getHeight();

		// Example: with h=800 the divider is 4, and a finger at y=300 gives (400-300)/4/20 = 1.25.
		// Below 200 pixels of height the divider is 0 and zoom stays 0.
		zoomDivider = h / 200;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag counts only if it starts within half the button's width of the middle; false
			// leaves it unconsumed.
			if (y >= h / 2 - this.zoomButton.getWidth() / 2 && y <= h / 2 + this.zoomButton.getWidth() / 2) {
				fristY = y;
				this.lineView.setVisibility(View.VISIBLE);
			} else {
				return false;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			float mZoom = h / 2 - y;
			float zoom = 0;

			if (zoomDivider != 0) zoom = mZoom / zoomDivider / 20;

			// Moving from 1.25 to 1.5 reports 0.25.
			if (onZoomChangeListener != null && zoom != lastZoom) {
				onZoomChangeListener.onZoomBy(zoom - (lastZoom));
			}

			new StringBuilder("zoom : ").append(zoom).append(" zoomBy : ").append(zoom - lastZoom);

			lastZoom = zoom;

			// Centres the button on the finger at the left edge.
			this.zoomButton.layout(0, y - this.zoomButton.getWidth() / 2, this.zoomButton.getWidth(), y - this.zoomButton.getWidth() / 2 + this.zoomButton.getHeight());

			oldY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastZoom = 0;
			this.lineView.setVisibility(View.GONE);
			break;
		}
		return true;
	}

	public void refreshUI(){
		zoomButton.setImageResource(ResourceUtil.getNightDrawable(mContext, R.drawable.car_navi_zoom));
		lineView.setBackgroundColor(getResources().getColor(ResourceUtil.getNightColor(mContext, R.color.tencent_car_navi_text)));
	}
	
	/**
	 * A later call replaces the listener.
	 */
	public void setOnZoomChangeListener(OnZoomChangeListener listener) {
		this.onZoomChangeListener = listener;
	}
}
