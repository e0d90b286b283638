/*
 * Renders a compact turn card for the navigation component. inflate builds the layout from the
 * parent's context and caches the turn icon, distance and road-name views; setIcon, setIconRes and
 * setLabel then fill those views. Each setter hides its view when given a null or empty value, and
 * setIconRes turns a distance in meters into text with a unit. Calls that arrive before inflate
 * find null views, and setIconRes also needs the context that inflate stores. The card ignores
 * visibility changes, pressed and disabled icons and click listeners, and isShown always reports
 * false.
 */
package com.meituan.qcs.r.neworder.lbs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.navigation.componentview.view.IconView;
import com.meituan.qcs.r.navigation.componentview.view.InfoBarView;
import com.meituan.qcs.r.neworder.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public final class NaviInfoCardView implements IconView {
    /**
     * When a patch is registered in this static hook, the PatchProxy check at the top of each
     * method passes the call and its arguments to the patch, returns the patch's result and skips
     * the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView turnIconView;

    private TextView distanceView;

    private TextView roadNameView;

    private View rootView;

    /**
     * Taken from the parent in inflate; setIconRes reads its string resources through it.
     */
    private Context context;

    @Override
    @NonNull
    public View inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            @Nullable ImageView icon) {
        Object[] objArr = {inflater, parent, icon};
        ChangeQuickRedirect changeQuickRedirect = NaviInfoCardView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "69133c7a43fb77589b3309704d665663", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "69133c7a43fb77589b3309704d665663");
        }
        context = parent.getContext();
        // attachToRoot is false, so the caller decides where the returned view goes; getView hands
        // back the same cached view.
        rootView = inflater.inflate(R.layout.neworder_view_navi_info, parent, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    @Nullable
    public InfoBarView getInfoBarView() {
        // The card supplies no info bar, so callers always get null here.
        return null;
    }

    private void bindViews(View rootView) {
        Object[] objArr = {rootView};
        ChangeQuickRedirect changeQuickRedirect = NaviInfoCardView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3261884b29d3bfecbd423c3ff643716", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3261884b29d3bfecbd423c3ff643716");
            return;
        }
        turnIconView = rootView.findViewById(R.id.neworder_iv_turn);
        distanceView = rootView.findViewById(R.id.neworder_tv_distance);
        roadNameView = rootView.findViewById(R.id.neworder_tv_road_name);
    }

    @Override
    public View getView() {
        // Null until inflate has run.
        return rootView;
    }

    @Override
    public void setVisible(boolean visible) {
        // do nothing
    }

    @Override
    public boolean isShown() {
        // Returns false whatever the card's actual on-screen state is.
        return false;
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        Object[] objArr = {icon};
        ChangeQuickRedirect changeQuickRedirect = NaviInfoCardView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ac692e4b44859fc4b05cacb06cb8967", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ac692e4b44859fc4b05cacb06cb8967");
            return;
        }
        // Before inflate the icon view is not bound, so the call is ignored.
        if (turnIconView == null) {
            return;
        }
        if (icon != null) {
            // The drawable is set as the view's background, not its image source; a null drawable
            // hides the icon and does not clear it.
            turnIconView.setBackground(icon);
            turnIconView.setVisibility(View.VISIBLE);
        } else {
            turnIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPressedIcon(@Nullable Drawable iconPressed) {
        // do nothing
    }

    @Override
    public void setDisabledIcon(@Nullable Drawable iconDisabled) {
        // do nothing
    }

    @Override
    public void setIconRes(int distance) {
        Object[] objArr = {distance};
        ChangeQuickRedirect changeQuickRedirect = NaviInfoCardView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e039adb9b4ac62a47a75683dcda7c79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e039adb9b4ac62a47a75683dcda7c79");
            return;
        }
        String distanceText;
        String unitText = null;
        // Three meters or less shows the "now" string with no unit. Below 1000 the meter count is
        // shown as is: 250 gives "250" followed by the meter unit.
        if (distance <= 3) {
            distanceText = context.getString(R.string.neworder_navi_card_now);
        } else if (distance < 1000) {
            distanceText = String.valueOf(distance);
            unitText = context.getString(R.string.neworder_navi_card_meter);
        } else {
            // From 1000 up the value is shown in kilometers with one decimal in the default
            // locale: 1234 becomes 1.234 and then "1.2", or "1,2" where the locale uses a decimal
            // comma.
            distanceText = String.format(Locale.getDefault(), "%.1f", distance / 1000.0f);
            unitText = context.getString(R.string.neworder_navi_card_kilometer);
        }
        // Number and unit are joined with no space; in the "now" case unitText stays null and only
        // the text is shown.
        setTextOrHide(distanceView, distanceText + (unitText == null ? "" : unitText));
    }

    @Override
    public void setLabel(String roadName) {
        Object[] objArr = {roadName};
        ChangeQuickRedirect changeQuickRedirect = NaviInfoCardView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d46feefb3322a9473b244ebcd1e25f48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d46feefb3322a9473b244ebcd1e25f48");
            return;
        }
        // A null or empty road name hides the road-name view.
        setTextOrHide(roadNameView, roadName);
    }

    /**
     * Shared by the distance and road-name setters. A null view means inflate has not run, so
     * nothing happens. Text is set only when it is non-empty; otherwise the view is hidden and
     * keeps its old text.
     */
    private void setTextOrHide(@Nullable final TextView view, @Nullable final String text) {
        Object[] objArr = {view, text};
        ChangeQuickRedirect changeQuickRedirect = NaviInfoCardView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9bbcff9ccb8e2645e6f7b00352d50f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9bbcff9ccb8e2645e6f7b00352d50f9");
            return;
        }
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOnClickListener2(@Nullable View.OnClickListener listener) {
        // do nothing
    }
}
