/*
 * Shows a notice row made of a container, an icon and a text label that are all handed in from
 * outside. bindViews stores the three views, and setTitle and setVisible then write to them, so
 * bindViews must run first. setTitle decides whether the row is shown at all, while setVisible
 * only switches the icon and the text colour between two resource sets.
 */
package com.meituan.qcs.r.navigation.componentview.noticeinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.view.HeaderView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提示信息
 */
public final class NoticeInfoView implements HeaderView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View container;
    private ImageView imageView;
    private TextView textView;

    /**
     * Only keeps references and changes no view; the three fields stay null until this runs.
     */
    @Override
    public final void bindViews(View view, TextView textView, ImageView imageView) {
        this.textView = textView;
        this.imageView = imageView;
        this.container = view;
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        // When PatchProxy reports a replacement for this method through changeQuickRedirect, the
        // call is forwarded to it and none of the branches below run.
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "6a51d272f79dc6012990f9af2735da8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "6a51d272f79dc6012990f9af2735da8c");
        } else if (!TextUtils.isEmpty(charSequence)) {
            this.textView.setText(charSequence);
            // A hidden notice is GONE, so it takes no layout space.
            this.container.setVisibility(View.VISIBLE);
        } else {
            // Null or empty text hides the row without clearing the old text in the TextView.
            this.container.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "70e6187ceec0fa5d0be01e32568cee12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "70e6187ceec0fa5d0be01e32568cee12");
        } else if (visible) {
            this.imageView.setImageResource(R.drawable.navi_light_notice_night);
            this.textView.setTextColor(this.textView.getResources().getColor(R.color.navNewNightNoticeColorPrimary));
        } else {
            this.imageView.setImageResource(R.drawable.navi_light_notice_day);
            this.textView.setTextColor(this.textView.getResources().getColor(R.color.navNewDayNoticeColorPrimary));
        }
    }
}
