/*
 * Builds a list-style AlertDialog whose custom view is one vertical LinearLayout. setTitle inserts
 * a title at index 0, and setItems inserts a RecyclerView at index 1 when a title exists, or at 0
 * otherwise. addButton appends a button at the end, so with single calls the title stays above the
 * list whichever is called first. create hands the layout to the AlertDialog.Builder and returns
 * the built dialog. DialogListAdapter turns the string array into single-line rows and reports
 * each tap to a DialogInterface.OnClickListener with the row index.
 */
package com.meituan.android.yoda.widget.tool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdapterDialogBuilder {
    public static ChangeQuickRedirect patchRedirect;
    private static final int defaultInsertIndex = 16;
    /**
     * Adding 0.5 to the value of YodaUtils.dpToPx(20.0f) before the int cast rounds positive
     * values to the nearest whole pixel: 52.5 becomes 53 and 52.4 becomes 52. It pads all sides of
     * the title and the buttons.
     */
    public static final int basePadding = ((int) (YodaUtils.dpToPx(20.0f) + 0.5d));
    public static final int primaryTextColor = Color.parseColor("#333333");
    /**
     * Text color of the list rows, which the adapter reads through getSecondaryTextColor.
     */
    private static final int secondaryTextColor = Color.parseColor("#717171");

    /**
     * The Activity passed in, used as the context for inflating and creating every view.
     */
    public Context context;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Vertical container that collects the title, list and buttons by index, and becomes the
     * dialog's view in create.
     */
    public LinearLayout contentLayout;
    /**
     * Null until setTitle runs; setItems checks it to decide whether the list goes below a title.
     */
    public TextView titleView;

    public AdapterDialogBuilder(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47f917625f6c1880ab4086ea369a75a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47f917625f6c1880ab4086ea369a75a7");
            return;
        }
        // setCancelable(true) lets the back key dismiss the dialog.
        this.dialogBuilder = new AlertDialog.Builder(activity).setCancelable(true);
        this.contentLayout = new LinearLayout(activity);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.context = activity;
    }

    public static AdapterDialogBuilder newBuilder(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Static factory; the patch check passes null as the receiver because no instance exists
        // yet.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e4d92370a3ec4fb8c145bd9de35e4e68", 4611686018427387904L) ? (AdapterDialogBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e4d92370a3ec4fb8c145bd9de35e4e68") : new AdapterDialogBuilder(activity);
    }

    public final AdapterDialogBuilder addButton(String str, View.OnClickListener onClickListener) {
        Object[] objArr = {str, onClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb9fe61875daac0a08482882e2cb808e", 4611686018427387904L)) {
            return (AdapterDialogBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb9fe61875daac0a08482882e2cb808e");
        }
        // Inflated with no parent, so any layout params on the XML root are dropped and replaced
        // below. The layout root must be a TextView or the cast fails.
        TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.yoda_button_effective_other_confirm, null, false);
        textView.setText(str);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // The button color is read from the theme config when addButton is called, not when the
        // dialog is shown.
        textView.setTextColor(UiConfigManager.getThemeConfig().getButtonTextColor());
        int i = basePadding;
        textView.setPadding(i, i, i, i);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 21 is Gravity.RIGHT (5) combined with Gravity.CENTER_VERTICAL (16), so a wrap-content
        // button sits at the right edge of the vertical layout.
        layoutParams.gravity = 21;
        textView.setClickable(true);
        // The listener receives only the clicked view, and nothing here dismisses the dialog.
        textView.setOnClickListener(onClickListener);
        // Index -1 appends after everything already added, so buttons keep the order of the
        // addButton calls.
        this.contentLayout.addView(textView, -1, layoutParams);
        return this;
    }

    public final AlertDialog create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66b7c90771d5d0f8096a6a967d9e096e", 4611686018427387904L)) {
            return (AlertDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66b7c90771d5d0f8096a6a967d9e096e");
        }
        // Everything added through the other methods before this call is part of the view given to
        // the dialog.
        this.dialogBuilder.setView(this.contentLayout);
        return this.dialogBuilder.create();
    }

    public final AdapterDialogBuilder setItems(String[] strArr, DialogInterface.OnClickListener onClickListener) {
        Object[] objArr = {strArr, onClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c6b09ee7412d7bf34f0a4b8d90ca666", 4611686018427387904L)) {
            return (AdapterDialogBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c6b09ee7412d7bf34f0a4b8d90ca666");
        }
        RecyclerView recyclerView = new RecyclerView(this.context);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in top-to-bottom
        // order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
        recyclerView.setAdapter(new DialogListAdapter(this.context, strArr, onClickListener));
        // Passes a light gray color and a thickness of dpToPx(0.3f) to the list's item decoration.
        recyclerView.addItemDecoration(new YodaRecycleViewItemDecoration(Color.parseColor("#DEDEDE"), YodaUtils.dpToPx(0.3f)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Index 1 puts the list right under an existing title. Without a title it goes to index 0,
        // and a title added later is inserted above it. The list spans the full width and its
        // height wraps its rows.
        this.contentLayout.addView(recyclerView, this.titleView != null ? 1 : 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public final AdapterDialogBuilder setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39b54abc0177871824bacbdaeda43f6f", 4611686018427387904L)) {
            return (AdapterDialogBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39b54abc0177871824bacbdaeda43f6f");
        }
        // Each call creates and inserts a new title view, and titleView keeps only the latest one.
        this.titleView = new AppCompatTextView(this.context);
        TextView textView = this.titleView;
        int i = basePadding;
        textView.setPadding(i, i, i, i);
        this.titleView.setText(str);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
        this.titleView.setTextColor(primaryTextColor);
        // Index 0 puts the title above anything added earlier.
        this.contentLayout.addView(this.titleView, 0);
        return this;
    }

    /**
     * Adapter over a fixed string array; each row is one TextView, and a tap reports the row's
     * position.
     */
    public static final class DialogListAdapter extends RecyclerView.Adapter<ViewHolder> {
        public static ChangeQuickRedirect patchRedirect;
        private Context context;
        private String[] items;
        private DialogInterface.OnClickListener listener;

        public DialogListAdapter(Context context, String[] strArr, DialogInterface.OnClickListener onClickListener) {
            Object[] objArr = {context, strArr, onClickListener};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d93378a138737eedcd93465a3f83afa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d93378a138737eedcd93465a3f83afa");
                return;
            }
            this.context = context;
            // The array is kept by reference, not copied. It must be non-null because getItemCount
            // reads its length.
            this.items = strArr;
            this.listener = onClickListener;
        }

        private void notifyItemClick(int i, View view) {
            Object[] objArr = {Integer.valueOf(i), view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2d901a4fc5891c026dbec94d5dc302b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2d901a4fc5891c026dbec94d5dc302b");
            } else if (this.listener != null) {
                // The dialog argument is always null because the adapter holds no dialog, so the
                // listener can rely only on the index. With no listener, the tap is ignored.
                this.listener.onClick(null, i);
            }
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public final int getItemCount() {
            return this.items.length;
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public final void onBindViewHolder(ViewHolder viewHolder, final int i) {
            Object[] objArr = {viewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9afc6847e79700e029fcc19625f541aa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9afc6847e79700e029fcc19625f541aa");
                return;
            }
            viewHolder.textView.setText(this.items[i]);
            ViewGroup.LayoutParams layoutParams = viewHolder.textView.getLayoutParams();
            // Row views from onCreateViewHolder already carry params from the parent, and fresh
            // params are made only if none exist. The width is forced to MATCH_PARENT so the whole
            // row width is tappable.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            viewHolder.textView.setLayoutParams(layoutParams);
            // The lambda captures the position at bind time. Each rebind replaces the listener, so
            // a recycled row reports its new position.
            viewHolder.textView.setOnClickListener(view -> notifyItemClick(i, view));
        }

        @Override // android.support.v7.widget.RecyclerView.Adapter
        public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a269b1741449293f5c74838d1272785b", 4611686018427387904L)) {
                return (ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a269b1741449293f5c74838d1272785b");
            }
            // Inflated against the RecyclerView without attaching, so the row gets layout params
            // from it and the RecyclerView attaches the row itself.
            TextView textView = (TextView) LayoutInflater.from(this.context).inflate(R.layout.yoda_button_effective_other_confirm, viewGroup, false);
            // 19 is Gravity.LEFT (3) combined with Gravity.CENTER_VERTICAL (16).
            textView.setGravity(19);
            textView.setSingleLine();
            textView.setPadding(AdapterDialogBuilder.getBasePadding(), 0, AdapterDialogBuilder.getBasePadding(), 0);
            // Together with single-line mode, this cuts long items and ends them with an ellipsis.
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            textView.setTextColor(AdapterDialogBuilder.getSecondaryTextColor());
            // This call sets all four sides and replaces the padding set above, so rows end up
            // with horizontalPadding on the left and right and verticalPadding on the top and
            // bottom.
            textView.setPadding(AdapterDialogBuilder.getHorizontalPadding(), AdapterDialogBuilder.getVerticalPadding(), AdapterDialogBuilder.getHorizontalPadding(), AdapterDialogBuilder.getVerticalPadding());
            return new ViewHolder(textView);
        }
    }

    public static int getBasePadding() {
        return basePadding;
    }

    public static int getSecondaryTextColor() {
        return secondaryTextColor;
    }

    /**
     * Rounded the same way as basePadding. Static fields initialize in textual order, but the
     * getters read them only at call time, after class initialization, so their position in the
     * file does not matter.
     */
    private static final int horizontalPadding = (int) (YodaUtils.dpToPx(20.0f) + 0.5d);

    public static int getHorizontalPadding() {
        return horizontalPadding;
    }

    public static int getVerticalPadding() {
        return verticalPadding;
    }

    /**
     * The TextView is both the item view and the cached reference that onBindViewHolder writes
     * into.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public TextView textView;

        public ViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /**
     * The value of dpToPx(12.0f), rounded the same way, which gives the rows their top and bottom
     * padding.
     */
    private static final int verticalPadding = (int) (YodaUtils.dpToPx(12.0f) + 0.5d);
}
