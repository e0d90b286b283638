/*
 * Counts the move events of each touch gesture on the ride navi view. Once a gesture has moved
 * more than twice, it is treated as a map drag: this defers or cancels the pending bounce, or
 * drops the view out of its current mode, and hides the info panel.
 */
package com.tencent.map.navi.ride;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.map.navi.car.NaviMode;

public class RideTouchListener implements View.OnTouchListener {
	final RideNaviView naviView;

	RideTouchListener(RideNaviView naviView) {
		this.naviView = naviView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		boolean bHandled = false;
		if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// Each new gesture resets the shared move counter, so drags never add up across
			// gestures.
			this.naviView.pendingCount = 0;
		} else if(motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			this.naviView.pendingCount ++;
		} else if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
			view.performClick();
		}


		// This check runs on every event. For example, down, move, move leaves the count at 2
		// (false); the third move makes it 3, and every later move and the final up also pass.
		bHandled = (this.naviView.pendingCount > 2);
		if(bHandled) {
			// In bounce mode, the pending bounce is pushed back by bounceTimeMs, or just cancelled
			// when bounce is disabled; any other mode goes to setNoneMode instead.
			if(this.naviView.naviMode == NaviMode.MODE_BOUNCE && this.naviView.handler != null && this.naviView.bounceRunnable != null) {
				this.naviView.handler.removeCallbacks(this.naviView.bounceRunnable);
				if(this.naviView.bounceEnabled) {
					this.naviView.handler.postDelayed(this.naviView.bounceRunnable, this.naviView.bounceTimeMs);
				}
			} else {
				this.naviView.setNoneMode(this.naviView.naviMode);
			}

			if(this.naviView.infoPanel != null) {
				this.naviView.infoPanel.hideNaviInfo();
			}
		}

		// The touch event is never consumed here
		return false;
	}
}
