/*
 * Shows a list of previously bought deals, lets the user select exactly as many as the server asks
 * for, and submits the chosen deal ids for verification. loadHistory requests the data, and
 * bindData reads the prompt's selectcnt, hint and items into SelectableDeal objects kept in the
 * items list, which the adapter also renders. postAdjustHeight then resizes the list. Item taps go
 * through the adapter's onItemClick, which updates its selectedIds and reports them to
 * setSelectedDeals; the next button is enabled only when that count equals the limit.
 * postSelection sends the ids as a JSON array and passes the outcome to resultListener, and some
 * errors trigger a reload or a retry dialog.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Item;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.util.BitmapUtils;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.drawable.LoadingDrawable;
import com.meituan.android.yoda.widget.tool.YodaRecycleViewItemDecoration;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.RoundCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class HistoryBoughtFragment extends BaseFragment {
    /**
     * Static redirect handed to PatchProxy.isSupport at the top of most methods here, each with
     * its own string key; when isSupport returns true, the call goes to PatchProxy.accessDispatch
     * and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so it is shared by every instance of this fragment: it is set in onAttach and
     * cleared in onDetach.
     */
    private static boolean attached;
    private View refreshIcon;
    private TextView tipView;
    private BaseButton nextButton;
    /**
     * Deal ids to submit. It is replaced only when the adapter reports a selection whose size
     * equals selectLimit, and cleared on every bind or reset.
     */
    private ArrayList<String> selectedDeals;
    /**
     * The same list object is handed to the adapter at construction, so it is always cleared and
     * refilled, never reassigned, or the adapter would keep rendering the old list.
     */
    private List<SelectableDeal> items;
    private View otherTypeView;
    /**
     * Number of deals the user must pick, from the server's selectcnt; it is 0 until the first
     * successful bind.
     */
    private int selectLimit;
    /**
     * Holds the retry dialog while it is shown; dismissDialog nulls it so a second dismiss does
     * nothing.
     */
    private DialogFragment errorDialog;
    private View refreshView;
    /**
     * One listener is shared by the refresh view and the next button, and it tells them apart by
     * view id.
     */
    private View.OnClickListener clickListener;
    /**
     * Receives the adapter's selectedIds after every change to the selection.
     */
    private EventListener<ArrayList<String>> selectCallback;
    private AddressRecycleViewAdapter adapter;
    private RecyclerView recyclerView;

    public HistoryBoughtFragment() {
        // When PatchProxy claims the constructor, none of the fields below are initialised, so the
        // lists and listeners stay null.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1a625252e7deef055e812dc443e0f3bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1a625252e7deef055e812dc443e0f3bf");
            return;
        }
        this.tipView = null;
        this.nextButton = null;
        this.selectedDeals = new ArrayList<>();
        this.items = new ArrayList<>();
        this.selectLimit = 0;
        this.errorDialog = null;
        this.clickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "4751fdab2713b088dca48aaa62749115", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "4751fdab2713b088dca48aaa62749115");
                    return;
                }
                // The ids are compared at click time; both views are assigned in onViewCreated
                // before either listener is attached, so neither field is null here.
                if (view.getId() == HistoryBoughtFragment.this.refreshView.getId()) {
                    Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(HistoryBoughtFragment.this), "b_i4dgjs63", null, getPageId());
                    HistoryBoughtFragment.this.loadHistory();
                } else if (view.getId() == HistoryBoughtFragment.this.nextButton.getId()) {
                    HistoryBoughtFragment.this.postSelection();
                }
            }
        };
        // Passed to the adapter in onViewCreated, so every tap that changes the selection ends in
        // setSelectedDeals.
        this.selectCallback = this::setSelectedDeals;
    }

    /**
     * The list received is the adapter's own selectedIds, so it is copied rather than kept, and
     * later taps cannot change selectedDeals behind the fragment's back.
     */
    private void setSelectedDeals(ArrayList<String> arrayList) {
        if (PatchProxy.isSupport(new Object[]{arrayList}, this, patchRedirect, false, "816f4182e6d3a594968342ada6240527", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrayList}, this, patchRedirect, false, "816f4182e6d3a594968342ada6240527");
        } else if (arrayList.size() == this.selectLimit) {
            this.selectedDeals.clear();
            this.selectedDeals.addAll(arrayList);
            setNextButtonEnabled(true);
        } else {
            setNextButtonEnabled(false);
        }
    }

    /**
     * Expects the map found under prompt/purchaseddeal, holding selectcnt, hint and an optional
     * items list. Any exception is caught and printed, which leaves whatever state was already
     * updated before the failing step.
     */
    private void bindData(@NonNull Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "9ba12c3271e42a18ecb1b16ea4f9a6ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "9ba12c3271e42a18ecb1b16ea4f9a6ff");
            return;
        }
        try {
            Map map = (Map) obj;
            // Numbers in this map arrive as Double, so selectcnt is cast and truncated, for
            // example 2.0 becomes 2. The adapter gets the same limit so its tap logic agrees with
            // setSelectedDeals.
            this.selectLimit = ((Double) map.get("selectcnt")).intValue();
            this.adapter.setSelectLimit(this.selectLimit);
            this.tipView.setText(map.get("hint").toString());
            if (map.get("items") != null) {
                // Parsing finishes before items.clear(), so if one entry is malformed the
                // exception leaves the previous list on screen.
                List<SelectableDeal> parsed = parseItems(map.get("items"));
                this.items.clear();
                this.items.addAll(parsed);
                // The new SelectableDeal objects all start unchecked, so the adapter's ids and its
                // single-select position are reset to match. Leftover ids would otherwise count
                // toward the limit.
                this.adapter.selectedIds.clear();
                this.adapter.clearCheckedPosition();
                // The height is recomputed for the new item count; the work is posted, so it runs
                // after this method returns.
                postAdjustHeight();
                if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
                    this.recyclerView.getAdapter().notifyDataSetChanged();
                    // Returns to the first row so the refreshed list is shown from the top.
                    this.recyclerView.smoothScrollToPosition(0);
                }
            }
            // Runs even when items is absent, so a new limit always discards the previous
            // selection and requires a fresh pick.
            this.selectedDeals.clear();
            setNextButtonEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list and every piece of selection state the same way bindData does, used when
     * loading fails or returns no data.
     */
    private void resetList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e664e59b7c5651d1a6a290d37956ba59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e664e59b7c5651d1a6a290d37956ba59");
            return;
        }
        this.items.clear();
        this.adapter.selectedIds.clear();
        this.adapter.clearCheckedPosition();
        postAdjustHeight();
        this.selectedDeals.clear();
        setNextButtonEnabled(false);
        if (this.recyclerView != null && this.recyclerView.getAdapter() != null) {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Each element must be a map with imageUrl, a numeric dealid and couponTitle. A missing or
     * non-numeric dealid throws, and the exception reaches bindData's catch.
     */
    private List<SelectableDeal> parseItems(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "530c0f932d1f58516444cb8771f8c16c", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "530c0f932d1f58516444cb8771f8c16c");
        }
        List list = (List) obj;
        List<SelectableDeal> arrayList = new ArrayList<>();
        for (Map map : (List<Map>) list) {
            Item item = new Item();
            item.imageUrl = (String) map.get("imageUrl");
            // dealid arrives as a Double and is truncated before being turned into text, for
            // example 12345.0 becomes "12345", which is the form later sent to the server.
            item.dealid = String.valueOf(((Double) map.get("dealid")).intValue());
            item.couponTitle = (String) map.get("couponTitle");
            arrayList.add(new SelectableDeal(item, false));
        }
        return arrayList;
    }

    private void postSelection() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7076d4dc0b0b5d72342bc95128716082", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7076d4dc0b0b5d72342bc95128716082");
        } else if (this.selectedDeals != null && this.selectedDeals.size() != 0) {
            this.selectedDeals.size();
            // The loading view and the disabled button keep the user from submitting again while
            // this request is pending; each callback below decides whether to enable the button
            // again.
            showLoading();
            setNextButtonEnabled(false);
            HashMap<String, String> hashMap = new HashMap<>();
            JSONArray jSONArray = new JSONArray();
            try {
                for (String put : this.selectedDeals) {
                    jSONArray.put(put);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: ids "101" and "202" are sent under purchaseddeal as the string
            // ["101","202"].
            hashMap.put("purchaseddeal", jSONArray.toString());
            // verify gets the map along with a listener that mostly passes results on to
            // resultListener, if one is set.
            verify(hashMap, new YodaResultListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onSuccess(String str, int i, Bundle bundle) {
                    if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i), bundle}, this, patchRedirect, false, "dab338248abc4692700022985ec57605", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i), bundle}, this, patchRedirect, false, "dab338248abc4692700022985ec57605");
                        return;
                    }
                    HistoryBoughtFragment.this.hideLoading();
                    if (HistoryBoughtFragment.this.resultListener != null) {
                        HistoryBoughtFragment.this.resultListener.onSuccess(str, i, bundle);
                    }
                    // The button comes back after success and failure alike, so the user can
                    // submit again.
                    HistoryBoughtFragment.this.setNextButtonEnabled(true);
                }

                @Override
                public final void onFailure(String str, int i, Bundle bundle) {
                    if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i), bundle}, this, patchRedirect, false, "f4f5fce1b24c78d82f73b03213ae6231", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i), bundle}, this, patchRedirect, false, "f4f5fce1b24c78d82f73b03213ae6231");
                        return;
                    }
                    HistoryBoughtFragment.this.hideLoading();
                    if (HistoryBoughtFragment.this.resultListener != null) {
                        HistoryBoughtFragment.this.resultListener.onFailure(str, i, bundle);
                    }
                    HistoryBoughtFragment.this.setNextButtonEnabled(true);
                }

                @Override
                public final void onYodaResponse(String requestCode, String responseCode) {
                    if (PatchProxy.isSupport(new Object[]{requestCode, responseCode}, this, patchRedirect, false, "4edfc03269aceb0ddccbe3e70faa81bf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{requestCode, responseCode}, this, patchRedirect, false, "4edfc03269aceb0ddccbe3e70faa81bf");
                        return;
                    }
                    // Unlike the other callbacks, this one does not enable the button again.
                    HistoryBoughtFragment.this.hideLoading();
                    if (HistoryBoughtFragment.this.resultListener != null) {
                        HistoryBoughtFragment.this.resultListener.onYodaResponse(requestCode, responseCode);
                    }
                }

                @Override
                public final void onCancel(String str) {
                    if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "611d942a31d4aa816cf19b71c1900b24", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "611d942a31d4aa816cf19b71c1900b24");
                        return;
                    }
                    // A cancel only restores the UI; resultListener is not told.
                    HistoryBoughtFragment.this.hideLoading();
                    HistoryBoughtFragment.this.setNextButtonEnabled(true);
                }

                @Override
                public final void onError(String str, Error error) {
                    if (PatchProxy.isSupport(new Object[]{str, error}, this, patchRedirect, false, "91b97efe6a012dceef3e85aea5527d8f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str, error}, this, patchRedirect, false, "91b97efe6a012dceef3e85aea5527d8f");
                        return;
                    }
                    HistoryBoughtFragment.this.hideLoading();
                    // handleError is called with true as its third argument. If it returns true,
                    // the button stays disabled and nothing more happens here.
                    if (!HistoryBoughtFragment.this.handleError(str, error, true)) {
                        // For error code 121008 the history is reloaded, which replaces the list
                        // and clears the selection before the button is enabled again.
                        if (error != null && error.code == 121008) {
                            HistoryBoughtFragment.this.loadHistory();
                        }
                        HistoryBoughtFragment.this.setNextButtonEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * The value is passed to setButtonEnabled, so every enable and disable goes through one path.
     */
    private void setNextButtonEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : 0)}, this, patchRedirect, false, "09b0ec10805aea07b1ef2c59eb165669", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : 0)}, this, patchRedirect, false, "09b0ec10805aea07b1ef2c59eb165669");
            return;
        }
        setButtonEnabled(this.nextButton, enabled);
    }

    private void postAdjustHeight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "708bfcc030411c199a4e13bf6529c93a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "708bfcc030411c199a4e13bf6529c93a");
        } else if (this.recyclerView != null) {
            // Posting delays the measurement until the view's queue runs, after the current
            // layout, so getViewTopOnScreen reads a position the list has actually been laid out
            // at.
            this.recyclerView.post(this::adjustRecyclerHeight);
        }
    }

    // Caps the list height so the next button and the other-type entry stay on screen.
    private void adjustRecyclerHeight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "740cebe51395c6c7f4db4a1f59c3be2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "740cebe51395c6c7f4db4a1f59c3be2d");
        } else if (!isDialogMode()) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Despite its name, this value is the screen height minus the list's top, that is, the
            // space from the list down to the bottom of the screen. Example: 1920 − 400 = 1520 px.
            int viewTopOnScreen = displayMetrics.heightPixels - getViewTopOnScreen(this.recyclerView);
            ViewGroup viewGroup = (ViewGroup) this.recyclerView.getParent();
            // Continuing the example, a parent bottom padding of 20 px leaves 1500 px.
            int availableHeight = viewTopOnScreen - viewGroup.getPaddingBottom();
            // The next button and the other-type view must be laid out by a LinearLayout, or these
            // casts throw.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.nextButton.getLayoutParams();
            // The 44dp button height and its vertical margins are reserved. Example at a density
            // of 2: 88 + 32 px of margin leaves 1380 px.
            availableHeight -= YodaUtils.dp2px(44.0f) + (layoutParams.topMargin + layoutParams.bottomMargin);
            // The other-type entry takes space only while it is visible; when it is null or
            // hidden, the whole space goes to the list.
            if (!(this.otherTypeView == null || this.otherTypeView.getVisibility() != View.VISIBLE)) {
                layoutParams = (LinearLayout.LayoutParams) this.otherTypeView.getLayoutParams();
                // Measures with AT_MOST and a very large size, so the entry reports its natural
                // height even before it has been laid out.
                this.otherTypeView.measure(View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST));
                // When measurement returns 0, a fixed 173 px is used instead, plus the entry's
                // margins.
                availableHeight -= (this.otherTypeView.getMeasuredHeight() > 0 ? this.otherTypeView.getMeasuredHeight() : 173) + (layoutParams.topMargin + layoutParams.bottomMargin);
            }
            // Estimates the list as 85dp per row plus two 0.5dp lines per row. At a density of 2
            // (170 px and 1 px), 4 rows give 680 + 8 = 688 px; with 600 px available that caps the
            // height at 600, while 3 rows (516 px) leave it as WRAP_CONTENT.
            if ((((float) (this.items.size() * YodaUtils.dp2px(85.0f))) + ((float) ((this.items.size() * 2) * YodaUtils.dp2px(0.5f)))) >= ((float) availableHeight)) {
                layoutParams = (LinearLayout.LayoutParams) this.recyclerView.getLayoutParams();
                layoutParams.height = availableHeight;
            } else {
                layoutParams = (LinearLayout.LayoutParams) this.recyclerView.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            // Applying the params and then asking the parent for a new layout makes the new height
            // take effect in the next layout pass.
            this.recyclerView.setLayoutParams(layoutParams);
            ViewParent parent = this.recyclerView.getParent();
            if (parent != null) {
                parent.requestLayout();
            }
        }
    }

    /**
     * Returns the view's y coordinate in screen pixels, which adjustRecyclerHeight compares with
     * the display height.
     */
    private int getViewTopOnScreen(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "6f6a8a2b36e6406eba961dfddce01f80", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "6f6a8a2b36e6406eba961dfddce01f80")).intValue();
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        return iArr[1];
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "eb691af7ab1f04176ef24f3a52c1b168", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, "eb691af7ab1f04176ef24f3a52c1b168");
        }
        // The view is inflated without being attached, because the fragment manager adds the
        // returned view to the container itself.
        return layoutInflater.inflate(R.layout.yoda_fragment_historyaddress, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, "6ef53add610cfc407a73094d19076b25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, "6ef53add610cfc407a73094d19076b25");
            return;
        }
        super.onViewCreated(view, bundle);
        // A second PatchProxy check guards only the view setup. If it claims the call, the fields
        // below stay unset, but BitmapUtils.init and the first load still run.
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "113ef7713f90a1ce4cc88f431095f06e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "113ef7713f90a1ce4cc88f431095f06e");
        } else {
            this.tipView = (TextView) view.findViewById(R.id.yoda_address_tip);
            this.refreshView = view.findViewById(R.id.yoda_historyaddress_refresh);
            this.refreshIcon = this.refreshView.findViewById(R.id.yoda_historyaddress_refresh_img);
            // The refresh icon's LoadingDrawable uses the theme's primary color, and
            // setRefreshEnabled animates it while a load is in progress.
            this.refreshIcon.setBackground(new LoadingDrawable().setColor(UiConfigManager.getThemeConfig().getPrimaryColor()));
            if (!UiConfigManager.getThemeConfig().isDefaultTheme()) {
                ((TextView) view.findViewById(R.id.yoda_historyaddress_refresh_textView)).setTextColor(UiConfigManager.getThemeConfig().getPrimaryColor());
            }
            this.refreshView.setOnClickListener(this.clickListener);
            this.nextButton = (BaseButton) view.findViewById(R.id.yoda_address_verify_next);
            this.nextButton.setOnClickListener(this.clickListener);
            bindBid(this.nextButton, "b_2zo66yoa");
            this.recyclerView = (RecyclerView) view.findViewById(R.id.yoda_address_recyclerView);
            // A 0.5dp divider is drawn between rows, which is also the line height assumed in
            // adjustRecyclerHeight.
            this.recyclerView.addItemDecoration(new YodaRecycleViewItemDecoration(Color.parseColor("#DEDEDE"), YodaUtils.toPx(0.5f)));
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // A vertical, non-reversed list.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
            // The adapter shares the fragment's items list and reports selections through
            // selectCallback.
            this.adapter = new AddressRecycleViewAdapter(this.items, this.selectCallback);
            this.recyclerView.setAdapter(this.adapter);
            // The returned view is kept only so adjustRecyclerHeight can subtract its height when
            // it is visible.
            this.otherTypeView = setupChooseOtherType(view, R.id.yoda_address_choose_other_type, "b_eidl1in8", null);
        }
        // Paired with BitmapUtils.release in releaseViews.
        BitmapUtils.init();
        // The first load is queued through runDelayed with a delay of 0, after the views above are
        // set up.
        runDelayed(this::loadHistory, 0L);
    }

    private void loadHistory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "339ceef388de366417340950b6ac4962", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "339ceef388de366417340950b6ac4962");
            return;
        }
        // Disabling the refresh view blocks repeat taps while the request is pending, and the
        // spinner keeps turning until a callback enables it again.
        setRefreshEnabled(false);
        requestInfo(null, new DetectionCallback<YodaResult>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onError(String str, @NonNull Error error) {
                if (PatchProxy.isSupport(new Object[]{str, error}, this, patchRedirect, false, "2635b61b7164173823986911d2e66d24", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, error}, this, patchRedirect, false, "2635b61b7164173823986911d2e66d24");
                    return;
                }
                // On any error the list and selection are cleared first, so an old list cannot be
                // submitted after a failed reload.
                HistoryBoughtFragment.this.resetList();
                HistoryBoughtFragment.this.setRefreshEnabled(true);
                // Only code 121042 opens the retry dialog; all other errors, null included, go to
                // handleError with false.
                if (error == null || error.code != 121042) {
                    HistoryBoughtFragment.this.handleError(str, error, false);
                    return;
                }
                try {
                    HistoryBoughtFragment.this.showErrorDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onSuccess(String str, @NonNull YodaResult yodaResult) {
                if (PatchProxy.isSupport(new Object[]{str, yodaResult}, this, patchRedirect, false, "8878853fe01a509e58ffd49a7aa375e1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{str, yodaResult}, this, patchRedirect, false, "8878853fe01a509e58ffd49a7aa375e1");
                } else if (yodaResult.data != null) {
                    try {
                        // The expected shape is data/prompt/purchaseddeal, and the innermost map
                        // is the one bindData reads. bindData catches its own exceptions, so this
                        // catch covers the lookups before it.
                        Map map = (Map) yodaResult.data.get("prompt");
                        HistoryBoughtFragment.this.setRefreshEnabled(true);
                        HistoryBoughtFragment.this.bindData(map.get("purchaseddeal"));
                    } catch (Exception e) {
                        // A tip is shown with the raw result text when the response does not have
                        // the expected shape.
                        EventRecorder.YodaTipManager.getInstance().showTip(YodaUtils.getString(R.string.yoda_history_bought_info_error_tips), HistoryBoughtFragment.this, yodaResult.toString());
                        e.printStackTrace();
                    }
                } else {
                    // A success with no data is treated like a failure: the list is emptied and a
                    // default error message is shown as a toast.
                    HistoryBoughtFragment.this.resetList();
                    YodaUtils.showToast(getActivity(), YodaUtils.getDefaultError().message);
                }
            }
        });
    }

    private void setRefreshEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : 0)}, this, patchRedirect, false, "3356829aebef41f03205845c72d32373", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : 0)}, this, patchRedirect, false, "3356829aebef41f03205845c72d32373");
            return;
        }
        // A disabled refresh view does not deliver clicks, so this one flag both blocks reloads
        // and, through the drawable, drives the spinner.
        this.refreshView.setEnabled(enabled);
        if (this.refreshIcon != null && this.refreshIcon.getBackground() != null && (this.refreshIcon.getBackground() instanceof LoadingDrawable)) {
            ((LoadingDrawable) this.refreshIcon.getBackground()).setAnimating(enabled ^ true);
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "3dcc0d48c9efe82f5cc1552f8b554f67", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "3dcc0d48c9efe82f5cc1552f8b554f67");
            return;
        }
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5f5971b69fc4a3cae33123ce1a5c262d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5f5971b69fc4a3cae33123ce1a5c262d");
            return;
        }
        super.onDetach();
        attached = false;
    }

    private void showErrorDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "38b253b29e34096fa16044075416e97f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "38b253b29e34096fa16044075416e97f");
            return;
        }
        // The child fragment manager is used only while this fragment is added; the caller also
        // wraps this call in a try/catch.
        if (isAdded()) {
            // Any dialog still shown under the same tag is removed first, so a second 121042 error
            // does not stack two dialogs.
            Fragment findFragmentByTag = getChildFragmentManager().findFragmentByTag(InfoErrorDialogFragment.class.getSimpleName());
            if (findFragmentByTag != null) {
                getChildFragmentManager().beginTransaction().remove(findFragmentByTag).commitAllowingStateLoss();
            }
            // The negative button only closes the dialog; the retry button closes it and starts
            // loadHistory again.
            this.errorDialog = InfoErrorDialogFragment.newInstance(YodaUtils.getString(R.string.yoda_history_bought_info_error_dialog_content), YodaUtils.getString(R.string.yoda_history_bought_info_error_negative_button), this::onNegativeClick, YodaUtils.getString(R.string.yoda_history_bought_info_error_retry_button), this::onRetryClick);
            // commitAllowingStateLoss lets the dialog be added even if the host's state has
            // already been saved.
            getChildFragmentManager().beginTransaction().add(this.errorDialog, InfoErrorDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    private void onNegativeClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "0a534fc0e2696220cf9f1c939eb9b11d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "0a534fc0e2696220cf9f1c939eb9b11d");
            return;
        }
        dismissDialog();
    }

    private void onRetryClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "19e3d790a47c0568a65542340614c66c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "19e3d790a47c0568a65542340614c66c");
            return;
        }
        dismissDialog();
        loadHistory();
    }

    private void dismissDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "19a4fbfb0429495e0330ee6944134e1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "19a4fbfb0429495e0330ee6944134e1d");
        } else if (this.errorDialog != null) {
            this.errorDialog.dismissAllowingStateLoss();
            this.errorDialog = null;
        }
    }

    public final void onVisibilityChanged(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(visible ? (byte) 1 : 0)}, this, patchRedirect, false, "8d1938417e8256f283ad9a9eb6ce8d0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(visible ? (byte) 1 : 0)}, this, patchRedirect, false, "8d1938417e8256f283ad9a9eb6ce8d0a");
        } else if (visible) {
            // The soft keyboard is hidden whenever this page becomes visible again.
            ActivityUtils2.hideSoftInput(this.recyclerView);
        }
    }

    public final void releaseViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a377534ac2afe59be7e3f88e96421609", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a377534ac2afe59be7e3f88e96421609");
            return;
        }
        // The spinner is stopped before the views are dropped so the drawable is not left
        // animating.
        if (this.refreshIcon != null) {
            if (this.refreshIcon.getBackground() instanceof LoadingDrawable) {
                ((LoadingDrawable) this.refreshIcon.getBackground()).setAnimating(false);
            }
        }
        // After this, postAdjustHeight and resetList's notify step do nothing, since they check
        // recyclerView for null; nextButton, refreshView and the adapter are kept.
        if (this.recyclerView != null) {
            this.recyclerView = null;
        }
        if (this.tipView != null) {
            this.tipView = null;
        }
        if (this.otherTypeView != null) {
            this.otherTypeView = null;
        }
        BitmapUtils.release();
    }

    public final int getPageCode() {
        return 69;
    }

    /**
     * Page id sent with each click event written in this file.
     */
    public final String getPageId() {
        return "c_6j631f5z";
    }

    public final int getModuleType() {
        return 1;
    }

    /**
     * An inner class, so click handling can read the fragment's page key and getPageId for
     * statistics. It changes the shared deals' checked flags and keeps its own list of selected
     * ids.
     */
    class AddressRecycleViewAdapter extends RecyclerView.Adapter<ViewHolder> {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Ids of checked deals in the order they were tapped. Its reference is passed to the
         * listener, which copies it.
         */
        private ArrayList<String> selectedIds;
        /**
         * 0 until bindData sets it. With 0, the multi-select branch never adds an id, so taps can
         * only uncheck.
         */
        int selectLimit;
        /**
         * Position of the last checked row, or -1 when there is none. Only the single-select
         * branch reads it, to uncheck the previous row.
         */
        private int lastCheckedPosition;
        /**
         * Read once from the theme when the adapter is built.
         */
        private int checkedColor;
        private List<SelectableDeal> deals;
        private EventListener<ArrayList<String>> listener;

        public AddressRecycleViewAdapter(List<SelectableDeal> deals, EventListener<ArrayList<String>> listener) {
            if (PatchProxy.isSupport(new Object[]{HistoryBoughtFragment.this, deals, listener}, this, patchRedirect, false, "e59c714fe1df775274a1330a849217cb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{HistoryBoughtFragment.this, deals, listener}, this, patchRedirect, false, "e59c714fe1df775274a1330a849217cb");
                return;
            }
            this.selectedIds = new ArrayList<>();
            this.selectLimit = 0;
            this.lastCheckedPosition = -1;
            this.checkedColor = UiConfigManager.getThemeConfig().getPrimaryColor();
            this.deals = deals;
            this.listener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, patchRedirect, false, "688f5e27a95e9fad864a944f4c122612", 4611686018427387904L)) {
                return (ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, patchRedirect, false, "688f5e27a95e9fad864a944f4c122612");
            }
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yoda_item_historybought, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(i)}, this, patchRedirect, false, "54e5990aa90dd85ff8a9f8153b3838cf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(i)}, this, patchRedirect, false, "54e5990aa90dd85ff8a9f8153b3838cf");
                return;
            }
            SelectableDeal deal = this.deals.get(i);
            // The image loader gets only a weak reference, so a pending load does not keep a
            // recycled or released row alive.
            WeakReference<ImageView> reference = new WeakReference<>(holder.imageView);
            BitmapUtils.loadImage(deal.item.imageUrl, reference);
            holder.descriptionView.setText(deal.item.couponTitle);
            // Checked rows are painted in the theme color and unchecked rows in a fixed color,
            // both taken from the deal's flag on each bind.
            holder.checkBox.setChecked(deal.checked).setPaintColor(deal.checked ? this.checkedColor : -16777216);
            try {
                // Each bind replaces the row's listener, so a recycled row always acts on the deal
                // it now shows. The position is read from the holder at click time, not from the
                // bound index.
                holder.rootView.setOnClickListener(view -> onItemClick(deal, holder, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onItemClick(SelectableDeal deal, ViewHolder holder, View view) {
            if (PatchProxy.isSupport(new Object[]{deal, holder, view}, this, patchRedirect, false, "d3a1606e653c6883bb6ce9ccff4fa18f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{deal, holder, view}, this, patchRedirect, false, "d3a1606e653c6883bb6ce9ccff4fa18f");
                return;
            }
            Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(HistoryBoughtFragment.this), "b_ubtlap56", null, getPageId());
            // Every tap records a click event first, whether or not it changes the selection.
            if (deal.checked) {
                // In single-select mode a checked item cannot be unchecked
                if (this.selectLimit != 1) {
                    this.lastCheckedPosition = -1;
                    deal.checked = false;
                    notifyItemChanged(holder.getAdapterPosition());
                    // The id is removed by string value. Example: with selectLimit 2 and [101,
                    // 202], unchecking 101 leaves [202], and the listener then disables the next
                    // button.
                    this.selectedIds.remove(deal.item.dealid);
                    this.listener.onEvent(this.selectedIds);
                }
            } else {
                // Single-select swaps the choice: with row 0 checked, tapping row 3 unchecks row
                // 0, checks row 3, and sets the ids to just row 3's id.
                if (this.selectLimit == 1) {
                    if (!hasNoCheckedPosition()) {
                        this.deals.get(this.lastCheckedPosition).checked = false;
                        notifyItemChanged(this.lastCheckedPosition);
                    }
                    this.lastCheckedPosition = holder.getAdapterPosition();
                    deal.checked = true;
                    notifyItemChanged(holder.getAdapterPosition());
                    this.selectedIds.clear();
                    this.selectedIds.add(deal.item.dealid);
                    this.listener.onEvent(this.selectedIds);
                    return;
                }
                // Multi-select ignores taps once the limit is reached. Example: with limit 2,
                // [101] plus a tap on 202 gives [101, 202], which enables the button, and a third
                // tap changes nothing.
                if (this.selectedIds.size() < this.selectLimit) {
                    this.lastCheckedPosition = holder.getAdapterPosition();
                    deal.checked = true;
                    notifyItemChanged(holder.getAdapterPosition());
                    this.selectedIds.add(deal.item.dealid);
                    this.listener.onEvent(this.selectedIds);
                }
            }
        }

        /**
         * Called with selectedIds.clear() whenever the deals list is replaced, since the old
         * position would point into the new list.
         */
        private void clearCheckedPosition() {
            this.lastCheckedPosition = -1;
        }

        private boolean hasNoCheckedPosition() {
            return this.lastCheckedPosition == -1;
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f8ccb9c6b2bd4033c5b3bd9b1231536e", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f8ccb9c6b2bd4033c5b3bd9b1231536e");
            }
            if (this.deals == null) {
                return 0;
            }
            return this.deals.size();
        }

        public final void setSelectLimit(int selectLimit) {
            // bindData calls this before replacing the rows, so taps on the new list already use
            // the new limit.
            this.selectLimit = selectLimit;
        }
    }

    /**
     * Looks up the row's checkbox, image and text views once per holder so binds do not search the
     * view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        public View rootView;
        public RoundCheckBox checkBox;
        public ImageView imageView;
        public TextView descriptionView;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.checkBox = (RoundCheckBox) view.findViewById(R.id.yoda_bought_recyclerView_checkbox);
            this.imageView = (ImageView) view.findViewById(R.id.yoda_bought_img);
            this.descriptionView = (TextView) view.findViewById(R.id.yoda_bought_description_textView);
        }
    }

    /**
     * Pairs a parsed Item with its check state. The adapter flips the flag on taps, and bindData
     * and resetList discard these objects with their state.
     */
    static final class SelectableDeal {
        public static ChangeQuickRedirect patchRedirect;
        public Item item = null;
        public boolean checked = false;

        /**
         * New instances always start unchecked, whatever value is passed.
         */
        public SelectableDeal(Item item, boolean checked) {
            this.item = item;
            this.checked = false;
        }
    }
}
