/*
 * Renders a one-line tip of remaining distance and time into a single TextView, drawing the
 * numbers in a heavy span whose style follows a day or night flag. The view comes from
 * setTextViews, and setSize and setVisible both end in updateText. updateText caches the last
 * seconds and meters, so a day/night switch can redraw the same values in the new colors.
 * setTextViews must run first, because updateText reads both tipView and the context taken from
 * it; setText and setTitleRes do nothing.
 */
package com.meituan.qcs.r.navigation.componentview.leftinfo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.meituan.qcs.r.module.widgets.avefont.AveHeavySpan;
import com.meituan.qcs.r.navigation.R;
import com.meituan.qcs.r.navigation.componentview.view.InfoBarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NaviLightTipView implements InfoBarView {

    /**
     * Read by PatchProxy.isSupport at the top of each method; when that reports support, the call
     * goes to PatchProxy.accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the content view in setTextViews; updateText loads all of its strings through it.
     */
    private Context context;
    private TextView tipView;
    /**
     * The last values drawn by updateText, which setVisible reuses to redraw after a color change.
     */
    private int remainSeconds, remainMeters;
    /**
     * True selects the night text color and the night number style in updateText.
     */
    private boolean night;

    // Switches the tip between night and day colors and redraws the text.
    @Override
    public final void setVisible(boolean visible) {
        Object[] objArr = {visible ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20014cba2783f5da4c02924a4930c07d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20014cba2783f5da4c02924a4930c07d");
            return;
        }
        // The flag is stored before redrawing, so updateText picks the matching span style.
        night = visible;
        if (visible) {
            tipView.setTextColor(tipView.getResources().getColor(R.color.navNewNightDistanceAndTimeColorPrimary));
        } else {
            tipView.setTextColor(tipView.getResources().getColor(R.color.navNewDayDistanceAndTimeColorPrimary));
        }
        // Redraws with the cached values; before any setSize both are 0, which renders the
        // less-than-one-minute text and 0 meters.
        updateText(remainSeconds, remainMeters);
    }

    @Override
    public final void setText(CharSequence text) {
    }

    @Override
    public final void setTitleRes(int resId) {
    }

    @Override
    public final void setTextViews(@Nullable TextView titleView, @Nullable TextView contentView) {
        Object[] objArr = {titleView, contentView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3231fb01d6344fbcb9b4d573b3dbad7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3231fb01d6344fbcb9b4d573b3dbad7b");
            return;
        }
        // Only the content view is used and the title view is ignored; context stays unchanged
        // when contentView is null.
        tipView = contentView;
        if (tipView != null) {
            context = contentView.getContext();
        }
    }

    @Override
    public final void setSize(int seconds, int meters) {
        Object[] objArr = {Integer.valueOf(seconds), Integer.valueOf(meters)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20abeef1d958658c3121858509f07081", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20abeef1d958658c3121858509f07081");
            return;
        }
        // Without a usable view nothing is drawn, and the values are not cached either.
        if (tipView == null || tipView.getContext() == null) {
            return;
        }
        updateText(seconds, meters);
        // The view is made visible only after it has been given text.
        tipView.setVisibility(View.VISIBLE);
    }

    private void updateText(int seconds, int meters) {
        Object[] objArr = {Integer.valueOf(seconds), Integer.valueOf(meters)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9838d6dddef574a7d563ee2bc37a9186", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9838d6dddef574a7d563ee2bc37a9186");
            return;
        }

        String minute, distance;
        String time, distanceStr;

        // Cached before formatting so that setVisible can redraw the same numbers.
        remainSeconds = seconds;
        remainMeters = meters;

        // Integer division truncates: 150 seconds gives 2 minutes, and 59 or fewer seconds give 0,
        // which takes the else branch.
        int seconds2Min = seconds / 60;
        if (seconds2Min > 0) {
            minute = String.valueOf(seconds2Min);
            time = context.getString(R.string.navigation_light_tip_time_minute, seconds2Min);
        } else {
            // Under a minute the time part is the less-than-one-minute text, and "1" is the digit
            // the minute span searches for.
            minute = "1";
            time = context.getString(R.string.navigation_light_tip_time_less_than_one_minute);
        }

        // For example, 850 meters goes through the meter string, and "850" is the number to
        // highlight.
        if (meters < 1000) {    /* less than 1KM */
            distance = String.valueOf(meters);
            distanceStr = context.getString(R.string.navigation_light_tip_distance_meter, meters);
        } else {
            // For example, 2500 meters passes 2.5f to the kilometer format; the number to
            // highlight is that formatted string minus its last two characters.
            distanceStr = context.getString(R.string.navigation_light_tip_distance_km, meters / 1000f);
            distance = distanceStr.substring(0, distanceStr.length() - 2);
        }

        // The sentence is the left-word prefix, then distance, then time, so the distance number
        // is located with indexOf and the minute number with lastIndexOf, which searches from the
        // end where the time part sits.
        String text = context.getString(R.string.navigation_light_tip_word_left) + distanceStr + time;
        SpannableString spannableString = new SpannableString(text);

        // Both numbers get the same heavy span; only the text appearance differs between night and
        // day.
        if (night) {
            spannableString.setSpan(new AveHeavySpan(context, R.style.NaviLightTimeNumberNightTextAppearance), text.indexOf(distance), text.indexOf(distance) + distance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AveHeavySpan(context, R.style.NaviLightTimeNumberNightTextAppearance), text.lastIndexOf(minute), text.lastIndexOf(minute) + minute.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new AveHeavySpan(context, R.style.NaviLightTimeNumberDayTextAppearance), text.indexOf(distance), text.indexOf(distance) + distance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AveHeavySpan(context, R.style.NaviLightTimeNumberDayTextAppearance), text.lastIndexOf(minute), text.lastIndexOf(minute) + minute.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tipView.setText(spannableString);
    }
}
