/*
 * Fills the two TextViews of a navigation info bar: one shows the estimated arrival clock time,
 * the other the remaining distance and time, with the numbers styled by AveHeavySpan. setTextViews
 * must run first, because until then both views are null and every setter returns without effect.
 * Each text update makes its view VISIBLE and then calls updateGravity, which re-aligns both views
 * from their current visibility. Every method first asks PatchProxy.isSupport about the static
 * redirect and, if it accepts, hands the call to PatchProxy.accessDispatch instead of running the
 * body.
 */
package com.meituan.qcs.r.navigation.componentview.leftinfo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.r.module.widgets.avefont.AveHeavySpan;
import com.meituan.qcs.module.toolkit.DateFormatUtils;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.view.InfoBarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviPanelTipView implements InfoBarView {

    /**
     * Static redirect hook shared by all instances and checked at the start of every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * arriveView receives the arrival-time text and tipView the distance and time text; both stay
     * null until setTextViews.
     */
    @Nullable
    private TextView arriveView, tipView;

    /**
     * Has no effect, so views become visible only through setText and setSize.
     */
    @Override
    public final void setVisible(boolean visible) {
    }

    @Override
    public final void setText(CharSequence text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7c26381c3daf03dd4979fc31976c35d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7c26381c3daf03dd4979fc31976c35d");
            return;
        }
        // With no view attached the text is dropped without error.
        if (arriveView != null) {
            arriveView.setText(text);
            arriveView.setVisibility(View.VISIBLE);
            // Runs after the visibility change so the alignment accounts for this view now being
            // shown.
            updateGravity();
        }
    }

    @Override
    public final void setTitleRes(int seconds) {
        Object[] objArr = {Integer.valueOf(seconds)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ae3559eb1132b30aab1317d374a6512a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ae3559eb1132b30aab1317d374a6512a");
            return;
        }
        if (arriveView == null || arriveView.getContext() == null) {
            return;
        }
        Context context = arriveView.getContext();
        // For example, at 14:05 with seconds = 600 the arrival time is "14:15".
        String arrivalTime = DateFormatUtils.formatDate(TimeUtils.currentTimeMillis() + seconds * 1000, "HH:mm");
        String strHoldTime = context.getString(R.string.navigation_arrive_pre_time, arrivalTime);
        SpannableString spannableString = new SpannableString(strHoldTime);

        // The span covers the first occurrence of the formatted time inside the resource text;
        // INCLUSIVE_EXCLUSIVE lets text inserted at its start join the span but not text inserted
        // at its end.
        spannableString.setSpan(new AveHeavySpan(context, R.style.NaviPanelNumberTextAppearance),
                strHoldTime.indexOf(arrivalTime), (strHoldTime.indexOf(arrivalTime) + (arrivalTime.length())), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Goes through setText so the visibility and gravity updates happen in one place.
        setText(spannableString);
    }

    @Override
    public final void setTextViews(@Nullable TextView titleView, @Nullable TextView contentView) {
        Object[] objArr = {titleView, contentView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ea519b2a64384c22a1b4339cf437ec5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ea519b2a64384c22a1b4339cf437ec5");
            return;
        }
        this.arriveView = titleView;
        this.tipView = contentView;
        updateGravity();
    }

    @Override
    public final void setSize(int seconds, int meters) {
        Object[] objArr = {Integer.valueOf(seconds), Integer.valueOf(meters)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e0a2ce0f331633aa782037b3093372a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e0a2ce0f331633aa782037b3093372a");
            return;
        }
        // Without an attached view with a context, no resources can be read, so nothing is shown.
        if (tipView == null || tipView.getContext() == null) {
            return;
        }
        Context context = tipView.getContext();

        String minute, distance;
        String time, distanceStr;

        // Integer division truncates, so 119 s gives 1 minute and 59 s gives 0, which takes the
        // less-than-one-minute branch.
        int min = seconds / 60;
        if (min > 0) {
            minute = String.valueOf(min);
            time = context.getString(R.string.navigation_tip_time_minute, min);
        } else {
            // minute holds only the digits to highlight; "1" is looked up with lastIndexOf, so the
            // styled character is the last '1' in the assembled text.
            minute = "1";
            time = context.getString(R.string.navigation_tip_time_less_than_one_minute);
        }

        // For example, 850 meters is shown in meters with distance "850".
        if (meters < 1000) {    /* less than 1KM */
            distance = String.valueOf(meters);
            distanceStr = context.getString(R.string.navigation_tip_distance_meter, meters);
        } else {
            // For example, 2500 meters is passed as 2.5f to the kilometre format, and the next
            // line removes the last two characters of the result to leave only the number to
            // highlight.
            distanceStr = context.getString(R.string.navigation_tip_distance_km, meters / 1000f);
            distance = distanceStr.substring(0, distanceStr.length() - 2);
        }

        // Distance comes before time in the text, which the span lookups below rely on.
        String text = context.getString(R.string.navigation_tip_word_left) + distanceStr + time;
        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new AveHeavySpan(context, R.style.NaviPanelNumberTextAppearance), text.indexOf(distance), text.indexOf(distance) + distance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // lastIndexOf finds the minute digits in the time part even when they also appear in the
        // distance: with 850 m and 300 s, minute is "5", and the last "5" is the one in the time
        // phrase, not in "850".
        spannableString.setSpan(new AveHeavySpan(context, R.style.NaviPanelNumberTextAppearance), text.lastIndexOf(minute), text.lastIndexOf(minute) + minute.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipView.setText(spannableString);
        tipView.setVisibility(View.VISIBLE);
        updateGravity();
    }

    // Centers the only visible view, or aligns both views to opposite sides.
    private void updateGravity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2bc12bd9f3de03536533282837da437", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2bc12bd9f3de03536533282837da437");
        } else if (arriveView == null || tipView == null) {
        } else {
            // Only GONE counts as hidden here; an INVISIBLE view is treated as shown. When both
            // are GONE the gravity is left as it is.
            if (arriveView.getVisibility() == View.GONE && tipView.getVisibility() == View.GONE) {
            } else if (tipView.getVisibility() == View.GONE) {
                // Gravity is set only when it differs, which avoids repeated setGravity calls on
                // every update.
                if (arriveView.getGravity() != Gravity.CENTER) {
                    arriveView.setGravity(Gravity.CENTER);
                }
            } else if (arriveView.getVisibility() == View.GONE) {
                if (tipView.getGravity() != Gravity.CENTER) {
                    tipView.setGravity(Gravity.CENTER);
                }
            } else {
                if (arriveView.getGravity() != Gravity.LEFT) {
                    arriveView.setGravity(Gravity.LEFT);
                }
                if (tipView.getGravity() != Gravity.RIGHT) {
                    tipView.setGravity(Gravity.RIGHT);
                }
            }
        }
    }
}
