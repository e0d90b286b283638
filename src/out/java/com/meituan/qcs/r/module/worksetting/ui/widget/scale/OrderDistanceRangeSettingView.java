/*
 * Wraps a ScaledSeekBar in an inflated layout so the user can pick one of a list of integer order
 * distances. setOrderDistances turns each value into a label, divided by 1000 and formatted, and
 * rebuilds the bar's ticks from them. The selection is always read and written as a tick index,
 * through getOrderDistanceRange, setOrderDistanceRange, selectOrderDistance and
 * onOrderDistanceRangeChanged. On creation the view registers itself through a static setter on
 * DistanceFragment, which can then move the bar. Seek bar events pass through the bar's forwarder
 * and then this view's forwarder before reaching the listener set here.
 */
package com.meituan.qcs.r.module.worksetting.ui.widget.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.meituan.qcs.r.module.widgets.tools.DisplayUtils;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.ui.fragment.distance.DistanceFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDistanceRangeSettingView extends LinearLayout implements DistanceFragment.OnOrderDistanceRangeChangedListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Final receiver of forwarded seek bar events; while it is null they are dropped.
     */
    private SeekBar.OnSeekBarChangeListener scaleChangeListener;
    private ScaledSeekBar rangeSeekBar;
    /**
     * Filled together with orderDistanceValues by setOrderDistances, so position i in both lists
     * corresponds to tick i.
     */
    private List<String> orderDistanceLabels;
    private List<Integer> orderDistanceValues;
    private Context context;

    public OrderDistanceRangeSettingView(Context context) {
        // Chains to the three-argument constructor, so the lists and the seek bar already exist
        // before this PatchProxy check runs.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "bee0b650c75e7e96b8bedd7ebcbee115", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "bee0b650c75e7e96b8bedd7ebcbee115");
        }
    }

    public OrderDistanceRangeSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "a93b22e2c94db2f4a385afc4ab5f5bc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "a93b22e2c94db2f4a385afc4ab5f5bc8");
        }
    }

    public OrderDistanceRangeSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, Integer.valueOf(defStyleAttr)};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "bfe5fd36fb6a53ba75b0d990cc80f784", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "bfe5fd36fb6a53ba75b0d990cc80f784");
            return;
        }
        // The lists must exist before initView, because the seek bar setup and later
        // setOrderDistances calls rely on them.
        orderDistanceLabels = new ArrayList<>();
        orderDistanceValues = new ArrayList<>();
        this.context = context;
        initView();
    }

    private void initView() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "246280ef746a2e3f9104aa346ec34591", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "246280ef746a2e3f9104aa346ec34591");
            return;
        }
        // Passing this as the root attaches the layout's children to this LinearLayout, which lets
        // findViewById below locate the seek bar.
        inflate(getContext(), R.layout.widget_order_distance_range_setting, this);
        // The registration is static, so DistanceFragment gets this instance and can call
        // onOrderDistanceRangeChanged on it.
        DistanceFragment.setOrderDistanceRangeListener(this);

        rangeSeekBar = findViewById(R.id.sb_wait_order_range_setting);
        // Labels are centred on the end ticks at the side padding edges and drawn 28dp above the
        // vertical middle, so the 28dp sides and 44dp top are the space they draw into.
        rangeSeekBar.setPadding(DisplayUtils.dp2px(context, 28), DisplayUtils.dp2px(context, 44), DisplayUtils.dp2px(context, 28), 0);
        // Stored as the bar's scaleChangeListener; it reads this view's scaleChangeListener on
        // each event, so a listener set later is still reached.
        rangeSeekBar.setOnScaledSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Object[] args = {seekBar, Integer.valueOf(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)};
                if (PatchProxy.isSupport(args, this, patchRedirect, false, "bee3ff31dab56343a40559b83e1f91e1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, patchRedirect, false, "bee3ff31dab56343a40559b83e1f91e1");
                    return;
                }
                if (scaleChangeListener != null) {
                    scaleChangeListener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Object[] args = {seekBar};
                if (PatchProxy.isSupport(args, this, patchRedirect, false, "652b78601006519775564ad3b2af34ad", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, patchRedirect, false, "652b78601006519775564ad3b2af34ad");
                    return;
                }
                if (scaleChangeListener != null) {
                    scaleChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Object[] args = {seekBar};
                if (PatchProxy.isSupport(args, this, patchRedirect, false, "3613b96d0970805e6755a92b619aaaae", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, patchRedirect, false, "3613b96d0970805e6755a92b619aaaae");
                    return;
                }
                if (scaleChangeListener != null) {
                    scaleChangeListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setOrderDistances(List<Integer> orderDistances) {
        Object[] args = {orderDistances};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "6e63d0c4e2277dc596281ac46f4ebca1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "6e63d0c4e2277dc596281ac46f4ebca1");
            return;
        }
        this.orderDistanceValues.clear();
        // A null list returns after only the values are cleared, so the labels and the bar's ticks
        // keep their previous contents.
        if (orderDistances == null)
            return;
        this.orderDistanceLabels.clear();
        this.orderDistanceValues.addAll(orderDistances);
        for (Integer distance : orderDistances) {
            // The pattern #.# keeps at most one decimal place and drops a trailing zero, rounding
            // half-even: 1500 gives 1.5, 2000 gives 2, 1250 gives 1.2.
            String distanceOrder = new DecimalFormat("#.#").format(distance / 1000.0);
            // The formatted number fills the placeholder in the worksetting_order_distance string.
            String str = getContext().getString(R.string.worksetting_order_distance, distanceOrder);
            this.orderDistanceLabels.add(str);
        }
        // The tick count equals the label count, so tick i stands for the i-th value in
        // orderDistances.
        rangeSeekBar.setScaleLabels(orderDistanceLabels, orderDistanceLabels.size());
    }

    /**
     * The argument is compared with indexes, not distances: setOrderDistanceRange runs only when
     * it equals some i from 0 to size - 1. Example: with three labels, 2 selects the last tick and
     * 1500 changes nothing.
     */
    public void selectOrderDistance(int orderDistance) {
        Object[] args = {Integer.valueOf(orderDistance)};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "94cd10ef9b6a734ae0dda3162c8c81be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "94cd10ef9b6a734ae0dda3162c8c81be");
            return;
        }
        // No ticks exist before setOrderDistances has supplied values, so there is nothing to
        // select.
        if(orderDistanceLabels.size() == 0) return;
        for (int i = 0; i < orderDistanceLabels.size(); i++) {
            if (i == orderDistance) {
                setOrderDistanceRange(i);
            }
        }
    }

    public void setOnScaledSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        scaleChangeListener = listener;
    }

    /**
     * Returns the selected tick index, which points into the list last passed to
     * setOrderDistances.
     */
    public int getOrderDistanceRange() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "07b6fbf61d12852b798caf9ddb89f5c6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, patchRedirect, false, "07b6fbf61d12852b798caf9ddb89f5c6")).intValue();
        } else {
            return rangeSeekBar.getScale();
        }
    }

    /**
     * No range check here, unlike selectOrderDistance; ScaledSeekBar.setScale clamps only values
     * above the last index.
     */
    public void setOrderDistanceRange(int index) {
        Object[] args = {Integer.valueOf(index)};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "aefbf044d25dd4ee9be4d895fc3fb922", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "aefbf044d25dd4ee9be4d895fc3fb922");
        } else {
            rangeSeekBar.setScale(index);
        }
    }

    /**
     * Reached through the registration made in initView. The int goes straight to setScale as a
     * tick index and gets the same upper clamp as setOrderDistanceRange.
     */
    @Override
    public void onOrderDistanceRangeChanged(int distance) {
        Object[] args = {Integer.valueOf(distance)};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "cb30bb54333796a4307ede9651efafef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "cb30bb54333796a4307ede9651efafef");
        } else {
            rangeSeekBar.setScale(distance);
        }
    }
}
