/*
 * A navigation card whose only content is a notice header and a divider. inflate builds the layout
 * and wires a NoticeInfoView to the notice text and image. setVisible then switches the background
 * and divider between night and day styles and passes the same flag on to the header. Every field
 * is assigned in inflate, so before it runs getRootView and getHeaderView return null and
 * setVisible cannot work.
 */
package com.meituan.qcs.r.navigation.componentview.emptycard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.noticeinfo.NoticeInfoView;
import com.meituan.qcs.r.navigation.componentview.view.HeaderView;
import com.meituan.qcs.r.navigation.componentview.view.NaviCardView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EmptyCardView implements NaviCardView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the inflated layout, and also the surface whose background setVisible swaps.
     */
    private View rootView;
    private Context context;
    private HeaderView noticeController;
    private View dividerView;

    @NonNull
    @Override
    public final View inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "21a72d36f26ee87b35a1524bbd0c031a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "21a72d36f26ee87b35a1524bbd0c031a");
        }
        // attachToRoot is false, so the container only supplies layout parameters and the caller
        // must add the returned view itself.
        rootView = inflater.inflate(R.layout.navi_card_empty, container, false);
        context = rootView.getContext();
        dividerView = rootView.findViewById(R.id.wait_top_divider);
        // Each inflate creates a new NoticeInfoView, so inflating a second time replaces the
        // header that getHeaderView returns.
        noticeController = new NoticeInfoView();
        noticeController.bindViews(rootView, (TextView) rootView.findViewById(R.id.navi_notice_tv), (ImageView) rootView.findViewById(R.id.navi_notice_img));
        return rootView;
    }

    @Override
    public final View getRootView() {
        return rootView;
    }

    @Override
    public final HeaderView getHeaderView() {
        return noticeController;
    }

    /**
     * isNight picks the theme, not visibility: true applies the night background and divider
     * color, and false applies the day ones.
     */
    @Override
    public final void setVisible(boolean isNight) {
        if (PatchProxy.isSupport(new Object[]{(byte) (isNight ? 1 : 0)}, this, changeQuickRedirect, false, "41964e5dab9d6a35dc085bbb2e06fc27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (isNight ? 1 : 0)}, this, changeQuickRedirect, false, "41964e5dab9d6a35dc085bbb2e06fc27");
            return;
        }
        // The context check guards only the styling. noticeController is dereferenced below in
        // every case, so inflate must have run first.
        if (context != null && context.getResources() != null) {
            if (isNight) {
                rootView.setBackgroundResource(R.drawable.navi_light_info_night_bg);
                dividerView.setBackgroundColor(context.getResources().getColor(R.color.navNewNightDividerColorPrimary));
            } else {
                rootView.setBackgroundResource(R.drawable.navi_light_info_day_bg);
                dividerView.setBackgroundColor(context.getResources().getColor(R.color.navNewDayDividerColorPrimary));
            }
        }
        noticeController.setVisible(isNight);
    }
}
