/*
 * Relays any click on a view it listens to by calling onPanelClick on each listener in the panel's
 * mListeners collection, in iteration order.
 */
package com.tencent.map.navi.ui.car;

import android.view.View;

public class ClickNotifier implements View.OnClickListener {
	ClickNotifier(CarNaviPanelView panelView) {
		this.carNaviPanelView = panelView;
	}

	@Override
	public void onClick(View v) {
		for (CarNaviPanelView.ActionListener listener : this.carNaviPanelView.mListeners) {
			listener.onPanelClick();
		}
	}

	final CarNaviPanelView carNaviPanelView;
}
