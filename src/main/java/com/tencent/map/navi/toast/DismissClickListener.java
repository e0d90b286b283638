/*
 * Click handler that clears the popup's shown flag and dismisses it, doing nothing if it is
 * already dismissed.
 */
package com.tencent.map.navi.toast;

import android.view.View;

/**
 * 点击消除弹窗的监听器。
 *
 */

public class DismissClickListener implements View.OnClickListener {
	final TipsPopupWindow popupWindow;

	DismissClickListener(TipsPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		if (popupWindow.shown) {
			popupWindow.shown = false;
			popupWindow.dismiss();
		}
	}
}
