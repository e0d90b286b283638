/*
 * Runnable posted by the tips popup to dismiss it after a delay, but only while it is still shown.
 */
package com.tencent.map.navi.toast;

/**
 * 自动消除弹窗的Task
 * 
 */

public class AutoDismissTask implements Runnable {
	final TipsPopupWindow popupWindow;

	AutoDismissTask(TipsPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void run() {
		if (popupWindow.shown) {
			popupWindow.shown = false;
			popupWindow.dismiss();
		}
	}
}
