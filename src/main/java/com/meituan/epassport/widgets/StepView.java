/*
 * Shows one inflated step item per StepAdapter position, each given an equal weight, and marks
 * each step as done, current or pending relative to stepPosition. setAdapter moves the single
 * AdapterObserver to the new adapter and calls rebuildTags, which removes all child views and
 * holders and inflates a fresh StepViewHolder for each of getCount positions. updateStepStates
 * then walks the holders to set the selected and activated flags, the circle number, the title and
 * the edge lines, and setStepPosition reruns only that pass. A notifyDataSetChanged on the adapter
 * reaches the observer and rebuilds the whole row, so index i in stepTags always matches child
 * view i.
 */
package com.meituan.epassport.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.theme.ThemeHolder;
import com.meituan.epassport.utils.SelectorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class StepView extends LinearLayout {
    /**
     * Each patched method hands its arguments and this field to PatchProxy.isSupport; when that
     * reports support, the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    public StepView(Context context) {
        // Delegates to the three-argument constructor, which is the only one that runs init.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15d34363d8e2b89986f8e1597ee70ab9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15d34363d8e2b89986f8e1597ee70ab9");
        }
    }

    /**
     * Null until the first setAdapter call. After a rebuild it holds one holder per adapter
     * position, in index order.
     */
    private ArrayList<StepViewHolder> stepTags;
    private StepAdapter adapter;
    /**
     * Index of the current step, 0 by default and never range-checked. Indices below it count as
     * done and indices above it as pending, so a value equal to the step count marks every step
     * done.
     */
    private int stepPosition;
    /**
     * Set once in init and used by rebuildTags to inflate each step item.
     */
    private LayoutInflater inflater;
    /**
     * Created lazily on the first non-null adapter and then reused, so at most one observer
     * instance is ever registered.
     */
    private AdapterObserver dataObserver;

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee44c9ef46562ab19dbdaf04fb825a12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee44c9ef46562ab19dbdaf04fb825a12");
        }
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "634b5697296e47152e0782b8e61b2488", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "634b5697296e47152e0782b8e61b2488");
            return;
        }
        init(context);
    }

    private void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a0ffef91be6134d00ebb11e02170c4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a0ffef91be6134d00ebb11e02170c4f");
            return;
        }
        inflater = LayoutInflater.from(context);
        // The background takes the theme color that ThemeHolder holds when the view is
        // constructed.
        setBackgroundColor(ContextCompat.getColor(getContext(), ThemeHolder.theme.color));
    }

    public void setStepPosition(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5f4570a0aed1887cf730d5fc53cad63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5f4570a0aed1887cf730d5fc53cad63");
            return;
        }
        // Safe to call before setAdapter: updateStepStates skips its loop while there are no tags,
        // and rebuildTags applies the stored position once the tags exist.
        stepPosition = position;
        updateStepStates();
    }

    public void setAdapter(StepAdapter adapter) {
        Object[] objArr = {adapter};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "56d20d856c6b75e2232b5603661a0969", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "56d20d856c6b75e2232b5603661a0969");
            return;
        }
        // Detaches from the previous adapter so that its later notifyDataSetChanged calls no
        // longer rebuild this view.
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        // A new list is made on every call, so a list returned earlier by getStepTags no longer
        // reflects this view. It also guarantees that clearTags has a non-null list to clear.
        stepTags = new ArrayList<>();
        // With a null adapter no observer is registered, and rebuildTags only removes the existing
        // children.
        if (adapter != null) {
            if (dataObserver == null) {
                dataObserver = new AdapterObserver();
            }
            adapter.registerObserver(dataObserver);
        }
        rebuildTags();
    }

    /**
     * Returns the live list, or null before any setAdapter call; a rebuild clears and refills it,
     * so holders fetched before a data change no longer belong to visible views.
     */
    public List<StepViewHolder> getStepTags() {
        return stepTags;
    }

    private void rebuildTags() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9bcc39635fc9eb434e7bfe3d921c2bbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9bcc39635fc9eb434e7bfe3d921c2bbe");
            return;
        }
        // Steps are never reused or diffed: every rebuild removes all children and inflates them
        // again.
        clearTags();
        StepAdapter stepAdapter = adapter;
        if (stepAdapter != null) {
            // getCount is read once per rebuild, so later changes to the count show only after
            // notifyDataSetChanged or another setAdapter.
            int count = stepAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // createView inflates without attaching to this view, which lets the next lines
                // add the item with their own layout params.
                StepViewHolder holder = new StepViewHolder(adapter.createView(inflater, this));
                stepTags.add(holder);
                // Zero width with weight 1 shares the row width equally; with 4 steps, each item
                // gets a quarter.
                LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F);
                lp.gravity = Gravity.CENTER_VERTICAL;
                addView(holder.rootView, lp);
            }
            // Runs after every item has been added, so the loop knows the full count and can find
            // the last item.
            updateStepStates();
        }
    }

    private void clearTags() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f672c286504af3aea1ffb2a085313bba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f672c286504af3aea1ffb2a085313bba");
            return;
        }
        stepTags.clear();
        removeAllViews();
    }

    private void updateStepStates() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7fe9747cc6ffc5327fc1ea16d783901", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7fe9747cc6ffc5327fc1ea16d783901");
        } else if (stepTags != null && stepTags.size() > 0 && adapter != null) {
            int count = stepTags.size();
            for (int i = 0; i < count; i++) {
                StepViewHolder holder = stepTags.get(i);
                // With 3 steps and stepPosition 1: step 0 is selected and activated with an empty
                // circle, step 1 is selected only and shows "2", and step 2 is neither and shows
                // "3".
                if (i < stepPosition) {
                    // 已经完成的项目
                    holder.rootView.setSelected(true);
                    holder.rootView.setActivated(true);
                    holder.circleText.setText("");
                } else if (i > stepPosition) {
                    // 即将要完成的项目
                    holder.rootView.setSelected(false);
                    holder.rootView.setActivated(false);
                    holder.circleText.setText(String.valueOf(i + 1));
                } else {
                    // 正在进行的项目
                    holder.rootView.setSelected(true);
                    holder.rootView.setActivated(false);
                    holder.circleText.setText(String.valueOf(i + 1));
                }
                // getTitle is called for every index on each state pass, including every
                // setStepPosition call.
                holder.titleText.setText(adapter.getTitle(i));
                // The first item hides its left connector and the last its right one. They are
                // never shown again here, which holds only because each rebuild inflates fresh
                // items; a single step hides both.
                if (i == 0) {
                    holder.leftLine.setVisibility(View.INVISIBLE);
                }
                if (i == count - 1) {
                    holder.rightLine.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Supplies the step count and titles, and notifies registered observers through its own
     * DataSetObservable when they change.
     */
    public static abstract class StepAdapter {
        public static ChangeQuickRedirect quickRedirect;
        DataSetObservable observable;

        public StepAdapter() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3018842ef625a815db88bf108721022", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3018842ef625a815db88bf108721022");
                return;
            }
            observable = new DataSetObservable();
        }

        public final void registerObserver(DataSetObserver observer) {
            Object[] objArr = {observer};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d29659633593c58b3178072b832ca6cc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d29659633593c58b3178072b832ca6cc");
                return;
            }
            observable.registerObserver(observer);
        }

        public final void unregisterObserver(DataSetObserver observer) {
            Object[] objArr = {observer};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9f97e57eba774681ab66d4ae63aaf5c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9f97e57eba774681ab66d4ae63aaf5c");
                return;
            }
            observable.unregisterObserver(observer);
        }

        /**
         * Reaches onChanged on each registered observer; for StepView this rebuilds every step
         * item.
         */
        public final void notifyDataSetChanged() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65ac9413195ad0bd1e2501b4031a1c43", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65ac9413195ad0bd1e2501b4031a1c43");
                return;
            }
            observable.notifyChanged();
        }

        /**
         * Called with indices 0 to getCount minus 1.
         */
        public abstract String getTitle(int position);

        public abstract int getCount();

        public final View createView(LayoutInflater inflater, ViewGroup root) {
            Object[] objArr = {inflater, root};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            // Final, so every step uses the same item layout; inflated with attachToRoot false, so
            // the caller adds the view itself.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3274ea4f625c4b8b540485c4c30515ec", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3274ea4f625c4b8b540485c4c30515ec") : inflater.inflate(R.layout.epassport_step_tag_item, root, false);
        }
    }

    /**
     * Caches the child views of one inflated step item, looked up once by id in the constructor.
     */
    public static final class StepViewHolder {
        public static ChangeQuickRedirect quickRedirect;
        public View rootView;
        public LinearLayout centerPart;
        public TextView titleText;
        public View leftLine;
        public TextView circleText;
        public View rightLine;

        public StepViewHolder(View itemView) {
            rootView = itemView;

            centerPart = itemView.findViewById(R.id.center_part);
            titleText = itemView.findViewById(R.id.title_text);
            leftLine = itemView.findViewById(R.id.left_line);
            circleText = itemView.findViewById(R.id.circle_text);
            rightLine = itemView.findViewById(R.id.right_line);
            // The circle text color is a ColorStateList built by SelectorUtils from the normal
            // step color, given twice, and the theme color.
            circleText.setTextColor(
                    SelectorUtils.createColorStateList(
                            ContextCompat.getColor(rootView.getContext(), R.color.epassport_normal_step_bg),
                            ContextCompat.getColor(rootView.getContext(), R.color.epassport_normal_step_bg),
                            ContextCompat.getColor(rootView.getContext(), ThemeHolder.theme.color)
                    )
            );
        }
    }

    /**
     * An inner class, so each instance is bound to the StepView that created it.
     */
    final class AdapterObserver extends DataSetObserver {
        public static ChangeQuickRedirect quickRedirect;

        private AdapterObserver() {
            Object[] objArr = {StepView.this};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43dd569708fe36508c32d32c5e007563", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43dd569708fe36508c32d32c5e007563");
            }
        }

        @Override
        public final void onChanged() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "113c76e7052226960917e2c97288f050", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "113c76e7052226960917e2c97288f050");
            } else {
                // A data change rebuilds the tags using the currently stored stepPosition.
                rebuildTags();
            }
        }
    }
}
