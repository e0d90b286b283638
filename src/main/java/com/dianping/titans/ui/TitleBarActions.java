/*
 * Declares what callers can do to a title bar: one family of add-button methods for each of four
 * regions (left, right, center, menu), each in image, icon and text forms, plus controls for the
 * title, progress, close button, background and title content. Only signatures are fixed here, so
 * layout and repeated-add behavior belong to each implementation.
 */
package com.dianping.titans.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.json.JSONObject;

public interface TitleBarActions {
    void reset();

    void addLeftImageButton(Bitmap bitmap, View.OnClickListener onClickListener);

    /**
     * Icon forms take a resource id, a label and an initial visibility flag, while image forms
     * take only a bitmap and a listener.
     */
    void addLeftIconButton(String text, int iconResId, boolean visible, View.OnClickListener onClickListener);

    /**
     * Text forms take a textID next to the shown text; the signature does not fix how the two
     * relate.
     */
    void addLeftTextButton(String textID, String text, boolean visible, View.OnClickListener onClickListener);

    void setProgressVisible(boolean visible);

    void addRightImageButton(Bitmap bitmap, View.OnClickListener onClickListener);

    void addRightIconButton(String text, int iconResId, boolean visible, View.OnClickListener onClickListener);

    void addRightTextButton(String textID, String text, boolean visible, View.OnClickListener onClickListener);

    void setCloseButtonVisible(boolean visible);

    void addCenterImageButton(Bitmap bitmap, View.OnClickListener onClickListener);

    void addCenterIconButton(String text, int iconResId, boolean visible, View.OnClickListener onClickListener);

    void addCenterTextButton(String textID, String text, boolean visible, View.OnClickListener onClickListener);

    void addMenuImageButton(Bitmap bitmap, View.OnClickListener onClickListener);

    void addMenuIconButton(String text, int iconResId, boolean visible, View.OnClickListener onClickListener);

    void addMenuTextButton(String textID, String text, boolean visible, View.OnClickListener onClickListener);

    void setWebTitle(String title);

    String getWebTitle();

    void setProgress(int progress);

    void setProgressDrawable(Drawable drawable);

    void setProgressColor(int color);

    void setBackgroundColor(int color);

    void setTitleContentParams(JSONObject params);

    /**
     * Exposes the title content as a WebTitleBar, which adds sizing, title image and title click
     * hooks.
     */
    WebTitleBar getTitleContentV2();
}
