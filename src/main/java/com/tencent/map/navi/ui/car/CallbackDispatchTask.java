/*
 * Once posted, this Runnable lifts ResetAreaView's callback suppression and fires the one listener
 * callback that matches its resetState: 1 hides next, 2 shows next, and any other value clears.
 */
package com.tencent.map.navi.ui.car;

public class CallbackDispatchTask implements Runnable {
    CallbackDispatchTask(ResetAreaView resetAreaView) {
        this.resetAreaView = resetAreaView;
    }

    final ResetAreaView resetAreaView;

    @Override // java.lang.Runnable
    public void run() {
        // Cleared first so that later updateTips calls notify the listener again.
        this.resetAreaView.callbackSuppressed = false;
        if (this.resetAreaView.callback != null) {
            if (this.resetAreaView.resetState == 1) {
                this.resetAreaView.callback.onHideNext();
            } else if (this.resetAreaView.resetState == 2) {
                this.resetAreaView.callback.onShowNext();
            } else {
                this.resetAreaView.callback.onClear();
            }
        }
    }
}
