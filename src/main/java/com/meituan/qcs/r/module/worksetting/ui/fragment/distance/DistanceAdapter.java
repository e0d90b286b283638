/*
 * Supplies rows for a selectable list: each row shows a label from items and carries the matching
 * entry of values as its view tag, and selectedPosition decides which row has its text and image
 * enabled. Both lists are read at the same position, so their entries are meant to line up index
 * for index. The constructor, getCount, getItem and getView first ask PatchProxy; when it reports
 * a patch, the patch's result is used and the local body is skipped.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.distance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 接单距离
 */
public final class DistanceAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Labels and tag values share indexes; getView reads both at the same position, so values
     * needs at least as many entries as items when both are set.
     */
    private List<String> items;
    private List<Integer> values;
    /**
     * Index of the enabled row, compared with each position in getView; a value outside 0 to
     * count-1 leaves every row disabled.
     */
    int selectedPosition;

    /**
     * Static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DistanceAdapter(List<String> items, List<Integer> values, Activity activity, int selectedPosition) {
        // When a patch handles construction, the fields below are not assigned.
        if (PatchProxy.isSupport(new Object[]{items, values, activity, Integer.valueOf(selectedPosition)}, this, changeQuickRedirect, false, "431e91251f4e02d55539232a4e835fe4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{items, values, activity, new Integer(selectedPosition)}, this, changeQuickRedirect, false, "431e91251f4e02d55539232a4e835fe4");
            return;
        }
        this.activity = activity;
        this.items = items;
        this.values = values;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8277482cda289e3a57566889547f55e6", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8277482cda289e3a57566889547f55e6")).intValue();
        }
        // A null label list counts as empty, so the list shows no rows instead of failing.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "865be5c0cb4f998b72dba96913a165e1", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "865be5c0cb4f998b72dba96913a165e1");
        }
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The id is just the position, so it changes if the lists are reordered.
        return (long) i;
    }

    /**
     * Only stores the index; rows change their look the next time getView binds them.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), convertView, viewGroup}, this, changeQuickRedirect, false, "b6cb08da0b0d70136ffda0434d1b4dc9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, viewGroup}, this, changeQuickRedirect, false, "b6cb08da0b0d70136ffda0434d1b4dc9");
        }
        // Reuses a recycled row when given one; otherwise inflates with no parent, so the parent's
        // layout params are not applied at inflation.
        if (convertView == null) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this.activity);
            convertView = mLayoutInflater.inflate(R.layout.distance_item_view,
                    null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.img_content);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_select);

        // Both branches set the enabled state because a recycled row may still carry the state of
        // another position. With selectedPosition 2, row 2 gets enabled views and rows 0, 1 and 3
        // disabled ones.
        if (selectedPosition == position) {
            textView.setEnabled(true);
            imageView.setEnabled(true);
        } else {
            textView.setEnabled(false);
            imageView.setEnabled(false);
        }

        if (items != null)
            textView.setText(items.get(position));
        // The integer value rides on the row as its tag, so code holding the row view can read it
        // back with getTag.
        if (values != null)
            convertView.setTag(values.get(position));
        return convertView;
    }
}
