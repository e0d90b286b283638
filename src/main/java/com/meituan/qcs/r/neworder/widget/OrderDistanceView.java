/*
 * Turns two meter counts into number-and-unit text for an away-from-you pair and a total-distance
 * pair of text views, and can hide the total pair. The constructor inflates the layout and finds
 * the four text views. setDistances builds a DistanceFormatter for each count, and
 * setHideDestination stores its flag. Both setters then call updateTexts, which does nothing until
 * both formatters exist. So a flag set before any distances is only kept, and it takes effect on
 * the next setDistances.
 */
package com.meituan.qcs.r.neworder.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.r.neworder.R;
import com.meituan.qcs.r.neworder.utils.DistanceFormatter;
import com.meituan.qcs.r.neworder.utils.DistanceTextUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/***
 * 订单中的距离布局
 * 远离您距离、订单总距离
 */
public class OrderDistanceView extends LinearLayout {
    /**
     * Shared by all instances. In every method, when PatchProxy.isSupport returns true, the call
     * goes to accessDispatch instead and the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both formatters stay null until setDistances is called, and updateTexts leaves the texts alone
     * until then.
     */
    private DistanceFormatter fromDistance;
    private DistanceFormatter toDistance;
    /**
     * Defaults to false, so the total-distance pair is shown unless this is set.
     */
    private boolean hideDestination;

    /**
     * initView assigns these four from the inflated layout, and updateTexts writes to them without
     * a null check.
     */
    private TextView totalDistanceView;
    private TextView totalDistanceUnitView;
    private TextView awayFromYouView;
    private TextView awayUnitView;

    public OrderDistanceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "910e67d14f48ee98c9a1b9937a419698", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "910e67d14f48ee98c9a1b9937a419698");
            return;
        }
        // Must run before either setter, since updateTexts uses the views that initView looks up.
        initView(context);
    }

    private void initView(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b5d9e2261cf1ad6bf24bf2f8bfaf3f08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b5d9e2261cf1ad6bf24bf2f8bfaf3f08");
            return;
        }
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.widget_order_distance, this);
        totalDistanceView = findViewById(R.id.tv_total_dis);
        totalDistanceUnitView = findViewById(R.id.tv_total_dis_unit);
        awayFromYouView = findViewById(R.id.tv_away_from_you);
        awayUnitView = findViewById(R.id.tv_away_unit);

        // The font is loaded from assets once per constructed view. Only the two number views get
        // it, so the unit views keep the typeface from the layout.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "AvenirLTPro-Heavy.ttf");
        awayFromYouView.setTypeface(typeface);
        totalDistanceView.setTypeface(typeface);
    }

    public final void setDistances(int fromMeters, int toMeters) {
        Object[] args = {fromMeters, toMeters};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a29b7300109a173d7d1927f70c96e8ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a29b7300109a173d7d1927f70c96e8ea");
            return;
        }
        // Each call replaces both formatters. fromMeters feeds the away pair and toMeters feeds
        // the total pair.
        fromDistance = DistanceTextUtils.createFormatter(getContext(), fromMeters);
        toDistance = DistanceTextUtils.createFormatter(getContext(), toMeters);
        updateTexts();
    }

    /**
     * The flag is stored even when no distances are set yet. updateTexts applies it once both
     * formatters exist.
     */
    public void setHideDestination(boolean hideDestination) {
        Object[] args = {hideDestination ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c338b40eb0ae669bab6e76d63609effe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c338b40eb0ae669bab6e76d63609effe");
            return;
        }
        this.hideDestination = hideDestination;
        updateTexts();
    }

    private void updateTexts() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "f14322dc42c6ced01584569d94d2049e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "f14322dc42c6ced01584569d94d2049e");
            return;
        }
        // Example: setHideDestination(true) on a new view returns here with the flag kept, and the
        // later setDistances hides the total pair.
        if (fromDistance == null || toDistance == null) {
            return;
        }
        awayFromYouView.setText(fromDistance.getDistanceText());
        totalDistanceView.setText(toDistance.getDistanceText());
        // The away unit comes from getAwayFromUnit and the total unit from getTotalDistanceUnit,
        // so each role asks its formatter for a different unit string.
        awayUnitView.setText(fromDistance.getAwayFromUnit());
        totalDistanceUnitView.setText(toDistance.getTotalDistanceUnit());
        // Only the total-distance pair is hidden. The away-from-you pair always stays as laid out,
        // and the total-distance pair is shown again when it is not hidden.
        if (hideDestination) {
            totalDistanceView.setVisibility(GONE);
            totalDistanceUnitView.setVisibility(GONE);
        } else {
            totalDistanceView.setVisibility(VISIBLE);
            totalDistanceUnitView.setVisibility(VISIBLE);
        }
    }

}
