/*
 * Implements TitleBarActions for a page whose title bar is drawn on the Dart side. Every button
 * call funnels into setButton, which keeps at most one button per place in the shown map and
 * reports each removal and addition to the TitleBarButtonCallback, so the Dart side mirrors that
 * map. The title is only stored for getWebTitle, and the progress, colour, close-button and
 * content calls are accepted and ignored; reset withdraws every shown button.
 */
package com.meituan.qcs.flutter.knbwebview.titlebar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.dianping.titans.ui.TitleBarActions;
import com.dianping.titans.ui.WebTitleBar;
import com.meituan.qcs.flutter.knbwebview.inter.TitleBarButtonCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The title bar of a page embedded in a Flutter view: the Dart side draws the bar, so the buttons
 * the page sets are handed to the callback (one a place: left, right, center, menu) and a hidden
 * button is removed there. Progress, colours and the close button belong to the drawn bar and
 * are not bridged.
 */
public final class TitansEventBridge implements TitleBarActions {

    private final Activity activity;
    private final TitleBarButtonCallback callback;
    /**
     * Maps each place to the button the callback was last told to add, so a removal hands back the
     * same object the callback received.
     */
    private final Map<String, TitleBarButton> shown = new HashMap<>();
    private String webTitle;

    public TitansEventBridge(Activity activity, TitleBarButtonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final Activity getActivity() {
        return activity;
    }

    private void setButton(String place, String text, boolean visible, View.OnClickListener listener) {
        // The old button goes first even when the new one is hidden, so e.g. addRightTextButton
        // with visible false leaves the right place empty.
        TitleBarButton old = shown.remove(place);
        if (old != null) {
            callback.removeKnbButton(old);
        }
        if (visible) {
            // Text is null for image buttons, and the third argument is always null here, so no
            // bitmap or icon resource reaches the callback.
            TitleBarButton button = new TitleBarButton(place, text, null, listener);
            shown.put(place, button);
            callback.addKnbButton(button);
        }
    }

    @Override
    public final void reset() {
        // Every shown button is reported as removed before the map is cleared, so the callback is
        // left with none from this bridge.
        for (TitleBarButton button : shown.values()) {
            callback.removeKnbButton(button);
        }
        shown.clear();
    }

    @Override
    public final void addLeftImageButton(Bitmap bitmap, View.OnClickListener onClickListener) {
        // Image buttons carry no text and are always visible; the bitmap itself is not passed on.
        setButton(TitleBarButton.LEFT, null, true, onClickListener);
    }

    @Override
    public final void addLeftIconButton(String text, int iconResId, boolean visible, View.OnClickListener onClickListener) {
        // The icon resource id is dropped; only text, visibility and listener are forwarded.
        setButton(TitleBarButton.LEFT, text, visible, onClickListener);
    }

    @Override
    public final void addLeftTextButton(String textID, String text, boolean visible, View.OnClickListener onClickListener) {
        // textID is not used; the place alone identifies the button, so a second left button
        // replaces the first.
        setButton(TitleBarButton.LEFT, text, visible, onClickListener);
    }

    @Override
    public final void setProgressVisible(boolean visible) {
    }

    @Override
    public final void addRightImageButton(Bitmap bitmap, View.OnClickListener onClickListener) {
        // Same rule as the left image button: no text, always shown, replacing any right button.
        setButton(TitleBarButton.RIGHT, null, true, onClickListener);
    }

    @Override
    public final void addRightIconButton(String text, int iconResId, boolean visible, View.OnClickListener onClickListener) {
        setButton(TitleBarButton.RIGHT, text, visible, onClickListener);
    }

    @Override
    public final void addRightTextButton(String textID, String text, boolean visible, View.OnClickListener onClickListener) {
        setButton(TitleBarButton.RIGHT, text, visible, onClickListener);
    }

    @Override
    public final void setCloseButtonVisible(boolean visible) {
    }

    @Override
    public final void addCenterImageButton(Bitmap bitmap, View.OnClickListener onClickListener) {
        // A center image button replaces whatever text or icon button held the center place.
        setButton(TitleBarButton.CENTER, null, true, onClickListener);
    }

    @Override
    public final void addCenterIconButton(String text, int iconResId, boolean visible, View.OnClickListener onClickListener) {
        setButton(TitleBarButton.CENTER, text, visible, onClickListener);
    }

    @Override
    public final void addCenterTextButton(String textID, String text, boolean visible, View.OnClickListener onClickListener) {
        setButton(TitleBarButton.CENTER, text, visible, onClickListener);
    }

    @Override
    public final void addMenuImageButton(Bitmap bitmap, View.OnClickListener onClickListener) {
        // The menu place works like the others: one button at a time, always shown for images.
        setButton(TitleBarButton.MENU, null, true, onClickListener);
    }

    @Override
    public final void addMenuIconButton(String text, int iconResId, boolean visible, View.OnClickListener onClickListener) {
        setButton(TitleBarButton.MENU, text, visible, onClickListener);
    }

    @Override
    public final void addMenuTextButton(String textID, String text, boolean visible, View.OnClickListener onClickListener) {
        setButton(TitleBarButton.MENU, text, visible, onClickListener);
    }

    @Override
    public final void setWebTitle(String title) {
        // Only stored for getWebTitle; the callback is not told of the title.
        this.webTitle = title;
    }

    @Override
    public final String getWebTitle() {
        return webTitle;
    }

    @Override
    public final void setProgress(int progress) {
    }

    @Override
    public final void setProgressDrawable(Drawable drawable) {
    }

    @Override
    public final void setProgressColor(int color) {
    }

    @Override
    public final void setBackgroundColor(int color) {
    }

    @Override
    public final void setTitleContentParams(JSONObject params) {
    }

    /** No bar is drawn on this side. */
    @Override
    public final WebTitleBar getTitleContentV2() {
        // Callers get null here, so they receive no title content view from this bridge.
        return null;
    }
}
