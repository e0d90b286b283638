/*
 * Shows a list of addresses fetched from the server, lets the user pick exactly as many as the
 * server asks for, and submits their geohashes for verification. onViewCreated binds the views and
 * schedules requestAddresses. Its callback turns the "prompt" JSON into a Geolocation through
 * parsePrompt, and applyGeolocation refills addressItems, the list the adapter holds by reference,
 * then sets the select limit and clears any selection. Each row click updates the adapter's own
 * selected list and reports it to onSelectionChanged, which copies it into selectedAddresses and
 * enables Next only when the count equals selectCount. submitSelection then sends those geohashes
 * as a JSON array under "geolocation". Each method body first asks PatchProxy.isSupport whether a
 * redirect handles the call and, if so, returns the dispatched result instead of running its own
 * code.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Geolocation;
import com.meituan.android.yoda.bean.Item;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.interfaces.Action2;
import com.meituan.android.yoda.interfaces.DetectionCallback;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.interfaces.YodaResultListener;
import com.meituan.android.yoda.model.EventRecorder;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.widget.drawable.LoadingDrawable;
import com.meituan.android.yoda.widget.tool.YodaRecycleViewItemDecoration;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.RoundCheckBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Relies on BaseFragment helpers for loading, requests, verification, error handling and button
 * state: runDelayed, requestInfo, verify, handleError, setButtonEnabled, showLoading, hideLoading
 * and setupChooseOtherType.
 */
public class HistoryAddressFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Event ids for click logging: item clicks are written by the adapter, Next is bound through
     * bindBid, the choose-other view gets its id through setupChooseOtherType, and refresh clicks
     * are written in onClickListener.
     */
    private static final String YODA_BID_ADDRESS_ITEM_CLICKED = "b_q40s661z";
    private static final String YODA_BID_ADDRESS_NEXT_CLICKED = "b_2zo66yoa";
    private static final String YODA_BID_ADDRESS_ONE_MORE_WAY_CLICKED = "b_eidl1in8";
    private static final String YODA_BID_REFRESH_BUTTON_CLICKED = "b_dilbbmk6";

    private TextView tipText = null;
    private RecyclerView recyclerView;
    private View refreshView;
    private View refreshImage;
    private BaseButton nextButton = null;
    private View chooseOtherView;
    private AddressRecycleViewAdapter adapter;
    /**
     * Geohashes copied from the adapter only when their count matched selectCount. Cleared on
     * every reload, and read by submitSelection.
     */
    private ArrayList<String> selectedAddresses = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter in initViews, so clear/addAll here change
     * what the adapter shows after notifyDataSetChanged; assigning a new list to this field would
     * leave the adapter on the old one.
     */
    private List<AddressItem> addressItems = new ArrayList<>();
    /**
     * Number of addresses the user must pick, taken from the server's selectcnt; 0 until the first
     * successful load.
     */
    private int selectCount = 0;
    /**
     * Kept so dismissErrorDialog can close the dialog; null while none is showing.
     */
    private DialogFragment errorDialog = null;

    private EventListener<ArrayList<String>> selectListener;

    /**
     * One listener shared by the refresh view and the Next button; it tells them apart by view id,
     * so the two views need different ids.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View v) {
            Object[] args = {v};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5f237fe3ce2de5eb61b685a22fbaa3a9",
                    4611686018427387906L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false,
                        "5f237fe3ce2de5eb61b685a22fbaa3a9");
                return;
            }
            // Refresh logs the click to the techportal channel, then reloads the list.
            if (v.getId() == refreshView.getId()) {
                Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(HistoryAddressFragment.this), YODA_BID_REFRESH_BUTTON_CLICKED, null, getPageCid());
                requestAddresses();
            } else if (v.getId() == nextButton.getId()) {
                submitSelection();
            }
        }
    };

    public HistoryAddressFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "30e2a5bd391d5be1b6091e3c90d300a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "30e2a5bd391d5be1b6091e3c90d300a6");
            return;
        }
        // Set here so it already exists when initViews builds the adapter with it.
        this.selectListener = this::onSelectionChanged;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "364627b5c14512aefba5489cf764f1ba",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this,
                    changeQuickRedirect, false, "364627b5c14512aefba5489cf764f1ba");
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_historyaddress, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc6f921f93cd6a6e4d3e20343a29b3e7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                    false, "cc6f921f93cd6a6e4d3e20343a29b3e7");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, because the request callbacks use refreshView, adapter and
        // recyclerView.
        initViews(view);
        // Loading waits for runDelayed so the request is made only once the base fragment allows
        // it, not straight after the views are bound.
        runDelayed(this::requestAddresses, 0L);
    }

    private void initViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35c8e1f7ef196659f51cc880688e9c93",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35c8e1f7ef196659f51cc880688e9c93");
        } else {
            // Each later use of these views assumes these ids exist in
            // yoda_fragment_historyaddress.
            tipText = view.findViewById(R.id.yoda_address_tip);
            refreshView = view.findViewById(R.id.yoda_historyaddress_refresh);
            refreshImage = refreshView.findViewById(R.id.yoda_historyaddress_refresh_img);
            // The refresh image background is a LoadingDrawable in the theme's primary colour;
            // setRefreshEnabled finds it by an instanceof check to start and stop its animation.
            refreshImage.setBackground(new LoadingDrawable().setColor(UiConfigManager.getThemeConfig().getPrimaryColor()));
            // Only non-default themes recolour the refresh label; the default theme keeps the
            // layout's colour.
            if (!UiConfigManager.getThemeConfig().isDefaultTheme()) {
                ((TextView) view.findViewById(R.id.yoda_historyaddress_refresh_textView))
                        .setTextColor(UiConfigManager.getThemeConfig().getPrimaryColor());
            }
            refreshView.setOnClickListener(onClickListener);
            nextButton = view.findViewById(R.id.yoda_address_verify_next);
            nextButton.setOnClickListener(onClickListener);
            bindBid(nextButton, YODA_BID_ADDRESS_NEXT_CLICKED);

            recyclerView = view.findViewById(R.id.yoda_address_recyclerView);
            // Rows are split by a 0.5dp line in #DEDEDE; adjustListHeight's estimate adds two
            // 0.5dp amounts per row next to the 45dp row height.
            recyclerView.addItemDecoration(
                    new YodaRecycleViewItemDecoration(Color.parseColor("#DEDEDE"), YodaUtils.dpToPx(0.5f)));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(),
                    LinearLayoutManager.VERTICAL, false));
            // The adapter shares addressItems and reports selection changes through
            // selectListener.
            adapter = new AddressRecycleViewAdapter(addressItems, selectListener);
            recyclerView.setAdapter(adapter);

            // Kept so adjustListHeight can subtract its height when it is visible.
            chooseOtherView = setupChooseOtherType(view, R.id.yoda_address_choose_other_type, YODA_BID_ADDRESS_ONE_MORE_WAY_CLICKED, null);
        }
    }

    /**
     * Called on first display, on refresh, on dialog retry and after a 121008 verify error.
     * Refresh is disabled and its drawable animates while the request runs; both callbacks
     * re-enable it. No extra parameters are sent.
     */
    void requestAddresses() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0bce88fd7f43383429786ef13ba65a56",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0bce88fd7f43383429786ef13ba65a56");
            return;
        }
        setRefreshEnabled(false);
        requestInfo((HashMap<String, String>) null, new DetectionCallback<YodaResult>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onError(String requestCode, @NonNull Error error) {
                Object[] objArr = {requestCode, error};
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "87d2b15e8ac60616653fabf8876d2b1f",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "87d2b15e8ac60616653fabf8876d2b1f");
                    return;
                }
                // The list is emptied before anything else so stale addresses cannot stay
                // selectable after a failed load.
                clearAddresses();
                setRefreshEnabled(true);
                // Code 121042 gets the retry dialog; any other error, or a null one, goes to the
                // base handleError with false as its third argument.
                if (error != null && error.code == 121042) {
                    showErrorDialog();
                } else {
                    HistoryAddressFragment.this.handleError(requestCode, error, false);
                }
            }

            @Override
            public final void onSuccess(String requestCode, @NonNull YodaResult result) {
                Object[] objArr = {requestCode, result};
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "292d43932ecb750942b59b1b4e026cef",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "292d43932ecb750942b59b1b4e026cef");
                    return;
                }
                // 请求成功
                Geolocation geolocation = null;
                // A null data map leaves geolocation null. A null "prompt" value makes
                // prompt.toString() throw inside parsePrompt's try, which also yields null.
                if (result.data != null) {
                    geolocation = parsePrompt(result.data.get("prompt"));
                }

                setRefreshEnabled(true);

                // No usable Geolocation clears the list and shows the default error message as a
                // toast.
                if (geolocation != null) {
                    applyGeolocation(geolocation);
                } else {
                    clearAddresses();
                    YodaUtils.showToast(getActivity(), YodaUtils.getDefaultError().message);
                }
            }
        });
    }

    /**
     * Shows a dialog with a negative button and a retry button as a child fragment under the
     * class's simple name as tag.
     */
    private void showErrorDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b081ea8913a928b83ab0fbde6753360",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b081ea8913a928b83ab0fbde6753360");
            return;
        }
        // The child fragment manager is used only while the fragment is attached; a late callback
        // after detaching shows nothing.
        if (!isAdded()) {
            return;
        }

        // Any dialog already added under the same tag is removed first, so repeated errors leave a
        // single instance. Both commits allow state loss, so they do not throw after the state has
        // been saved.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(InfoErrorDialogFragment.class.getSimpleName());
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        errorDialog = InfoErrorDialogFragment
                .newInstance(
                        YodaUtils.getString(R.string.yoda_history_address_error_dialog_content),
                        YodaUtils.getString(R.string.yoda_history_address_error_dialog_negative_button),
                        this::onNegativeClicked,
                        YodaUtils.getString(R.string.yoda_history_address_error_dialog_retry_button),
                        this::onRetryClicked);
        getChildFragmentManager().beginTransaction().add(
                errorDialog, InfoErrorDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Only closes the dialog; the list stays empty from the error path and refresh stays enabled
     * for a manual retry.
     */
    void onNegativeClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dfecb0efd86a7f05faa06c8068ae8343",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dfecb0efd86a7f05faa06c8068ae8343");
            return;
        }
        dismissErrorDialog();
    }

    /**
     * Closes the dialog before reloading, so a second 121042 error can show a fresh one.
     */
    void onRetryClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fcfa5b7fed6d0ef7ed803d2333dbda99",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fcfa5b7fed6d0ef7ed803d2333dbda99");
            return;
        }
        dismissErrorDialog();
        requestAddresses();
    }

    /**
     * Clearing the reference makes a second call a no-op. A dialog that was replaced in
     * showErrorDialog is removed there, not here.
     */
    private void dismissErrorDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea946c95b8efa33e7eda6129f2f32b85",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea946c95b8efa33e7eda6129f2f32b85");
        } else if (errorDialog != null) {
            errorDialog.dismissAllowingStateLoss();
            errorDialog = null;
        }
    }

    /**
     * Example: selectcnt 2 with five items gives five unchecked rows, a limit of 2 in the adapter,
     * and Next disabled until two rows are picked. Null items keep the old rows, but the selection
     * is still reset.
     */
    private void applyGeolocation(@NonNull Geolocation geolocation) {
        Object[] objArr = {geolocation};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f2ecf3d6a639947124f6980d40bb276b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f2ecf3d6a639947124f6980d40bb276b");
            return;
        }
        // selectCount must be updated along with the adapter's limit, because onSelectionChanged
        // compares against it.
        selectCount = geolocation.selectcnt;
        adapter.setSelectLimit(selectCount);

        if (tipText != null) {
            tipText.setText(geolocation.hint);
        }

        if (geolocation.items != null) {
            addressItems.clear();
            addressItems.addAll(toAddressItems(geolocation.items));

            // Name aside, this only posts adjustListHeight, which reads addressItems later, so it
            // sees the new size.
            scrollListToTop();

            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);
            }
        }

        // The selection is reset after the rows are replaced; resetSelection also unchecks every
        // row and notifies the adapter.
        selectedAddresses.clear();
        adapter.resetSelection();
        setNextEnabled(false);
    }

    /**
     * Empties the shared list, resets the selection and disables Next, so an empty list never
     * leaves Next usable.
     */
    private void clearAddresses() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "336512cd240fb8a34058d0cd45b5ddde",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "336512cd240fb8a34058d0cd45b5ddde");
            return;
        }
        addressItems.clear();

        scrollListToTop();

        selectedAddresses.clear();
        adapter.resetSelection();
        setNextEnabled(false);

        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Wraps each server Item with an unchecked flag, keeping the order. items must not be null;
     * applyGeolocation checks that first.
     */
    private List<AddressItem> toAddressItems(List<Item> items) {
        Object[] objArr = {items};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39d27e00972e483a7f760cdc6454b1a8",
                4611686018427387904L)) {
            return (List<AddressItem>) PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect, false, "39d27e00972e483a7f760cdc6454b1a8");
        }
        List<AddressItem> itemList = new ArrayList<>();
        for (Item item : items) {
            itemList.add(new AddressItem(item, false));
        }
        return itemList;
    }

    /**
     * Does nothing with no stored selection. Otherwise Next is disabled during the request so it
     * cannot be submitted twice. Example: stored geohashes h1 and h2 are sent as "geolocation" =
     * ["h1","h2"].
     */
    private void submitSelection() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1f4c09c64f260bca00ad4c199f0ba5d5",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1f4c09c64f260bca00ad4c199f0ba5d5");
            return;
        }
        if (selectedAddresses.size() == 0) {
            return;
        }
        showLoading();
        setNextEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        JSONArray array = new JSONArray();
        for (String address : selectedAddresses) {
            array.put(address);
        }
        params.put("geolocation", array.toString());

        verify(params, new YodaResultListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onYodaResponse(String requestCode, String msg) {
                Object[] objArr = {requestCode, msg};
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb73b53688c9840c0d08cb179e2b7112",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "eb73b53688c9840c0d08cb179e2b7112");
                    return;
                }
                // Forwards to the outer resultListener without re-enabling Next.
                hideLoading();
                if (resultListener != null) {
                    resultListener.onYodaResponse(requestCode, msg);
                }
            }

            @Override
            public void onSuccess(String tag, int request, Bundle data) {
                Object[] objArr = {tag, Integer.valueOf(request), data};
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5eb1784b1c58e0b6dbf8ad80cafc40a3",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "5eb1784b1c58e0b6dbf8ad80cafc40a3");
                    return;
                }
                // The result is forwarded first, then Next is re-enabled.
                hideLoading();
                if (resultListener != null) {
                    resultListener.onSuccess(tag, request, data);
                }
                setNextEnabled(true);
            }

            @Override
            public void onFailure(String tag, int error, Bundle detail) {
                Object[] objArr = {tag, Integer.valueOf(error), detail};
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "599d91b59919b8fece0341c708a77e08",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "599d91b59919b8fece0341c708a77e08");
                    return;
                }
                hideLoading();
                if (resultListener != null) {
                    resultListener.onFailure(tag, error, detail);
                }
                setNextEnabled(true);
            }

            @Override
            public void onCancel(String tag) {
                Object[] objArr = {tag};
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64436a64e13bc8dc912be0e948ca0a43",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "64436a64e13bc8dc912be0e948ca0a43");
                    return;
                }
                // A cancel is not forwarded; it only ends loading and re-enables Next.
                hideLoading();
                setNextEnabled(true);
            }

            @Override
            public void onError(String tag, Error error) {
                Object[] objArr = {tag, error};
                ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c60f6ffd70a328ac3bd62293f9e3dd99",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                            "c60f6ffd70a328ac3bd62293f9e3dd99");
                    return;
                }
                hideLoading();
                // When the base handleError returns true it has handled the error, and Next stays
                // disabled.
                if (HistoryAddressFragment.this.handleError(tag, error, true)) {
                    return;
                }

                // Code 121008 starts a reload; Next is still re-enabled at once, before the
                // reload's callback resets the selection and disables Next again.
                if (error != null && error.code == 121008) {
                    requestAddresses();
                }

                setNextEnabled(true);
            }
        });
    }

    /**
     * While disabled, which means loading, the refresh drawable animates; enabling stops it.
     */
    private void setRefreshEnabled(boolean enabled) {
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a2191ac78e0302e12419a5b66cdc760",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a2191ac78e0302e12419a5b66cdc760");
            return;
        }
        refreshView.setEnabled(enabled);
        if (refreshImage != null
                && refreshImage.getBackground() != null
                && refreshImage.getBackground() instanceof LoadingDrawable) {
            ((LoadingDrawable) refreshImage.getBackground()).setAnimating(!enabled);
        }
    }

    private void setNextEnabled(boolean enabled) {
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c45364bb843f94a6b65208075af9b46",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c45364bb843f94a6b65208075af9b46");
            return;
        }
        setButtonEnabled(nextButton, enabled);
    }

    /**
     * The adapter passes its own selectedList, which it keeps mutating, so the entries are copied
     * rather than the reference kept. Example with selectCount 2: one pick disables Next; a second
     * pick copies both and enables it.
     */
    void onSelectionChanged(ArrayList<String> addresses) {
        Object[] objArr = {addresses};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "949dbcc9120d7dba079b874efcb25537",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "949dbcc9120d7dba079b874efcb25537");
            return;
        }
        if (addresses.size() == selectCount) {
            selectedAddresses.clear();
            selectedAddresses.addAll(addresses);
            setNextEnabled(true);
        } else {
            setNextEnabled(false);
        }
    }

    /**
     * Posting to the RecyclerView delays the height adjustment until the view's queue reaches it,
     * rather than running it inside the data update.
     */
    private void scrollListToTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dc62bc3e8652f78cce58d8901a7928d8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dc62bc3e8652f78cce58d8901a7928d8");
            return;
        }
        // 延后在列表线程队列中调整列表高度
        if(recyclerView != null) {
            recyclerView.post(this::adjustListHeight);
        }
    }

    /**
     * Dialog mode keeps the list's own layout height. Otherwise: available height = screen height
     * − list top − parent bottom padding − 44dp Next button and its margins − choose-other height
     * and margins when visible. Estimated rows = n × 45dp + 2n × 0.5dp. Example at 1dp = 2px:
     * screen 2000, top 600, padding 0, button 88 with margins 40, choose-other 100 → 1172
     * available. Ten rows estimate 920, so the list wraps; twenty rows estimate 1840, so the list
     * is capped at 1172 and scrolls.
     */
    void adjustListHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b0b47b5d29ec958657ebdb94d9910f4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b0b47b5d29ec958657ebdb94d9910f4");
            return;
        }
        if (isDialogMode()) {
            return;
        }

        DisplayMetrics outMetrics = new DisplayMetrics();
        // getActivity() must be non-null here; the posted call assumes the fragment is still
        // attached.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        int currentHeight = screenHeight - getViewScreenY(recyclerView) - ((ViewGroup) recyclerView.getParent())
                .getPaddingBottom();

        LinearLayout.LayoutParams nextButtonParams = (LinearLayout.LayoutParams) nextButton.getLayoutParams();
        currentHeight -= (YodaUtils.dpToPixelSize(44) + nextButtonParams.topMargin + nextButtonParams.bottomMargin);

        if (chooseOtherView != null && chooseOtherView.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chooseOtherView.getLayoutParams();
            // (1 << 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST with it lets
            // the view measure to its natural size.
            int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
            chooseOtherView.measure(w, h);
            int height = chooseOtherView.getMeasuredHeight();
            // A measurement of zero or less falls back to a fixed 173 pixels so the space is still
            // reserved.
            if (height <= 0) {
                height = 173;
            }
            currentHeight -= (height + params.topMargin + params.bottomMargin);
        }

        float totalItemHeight = addressItems.size() * YodaUtils.dpToPixelSize(45) + 2 * addressItems.size() * YodaUtils.dpToPixelSize(0.5f);
        LinearLayout.LayoutParams oldLayoutParams;
        // When the rows fit, wrap_content lets the buttons sit right under them; otherwise the
        // fixed height keeps them on screen.
        if (totalItemHeight < currentHeight) {
            oldLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            oldLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            oldLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            oldLayoutParams.height = currentHeight;
        }
        recyclerView.setLayoutParams(oldLayoutParams);

        // The parent is asked to lay out again so the new height takes effect.
        ViewParent parent = recyclerView.getParent();
        if (parent != null) {
            parent.requestLayout();
        }
    }

    /**
     * Returns the view's top edge in screen coordinates, the y value from getLocationOnScreen.
     */
    private int getViewScreenY(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a34671a0d80867177f6ed37c22fc061",
                4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this,
                    changeQuickRedirect, false, "1a34671a0d80867177f6ed37c22fc061")).intValue();
        }
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        return position[1];
    }

    /**
     * Serialises the raw value with toString, parses it as a Prompt with Gson and returns its
     * geolocation. Any exception, including a null prompt or Gson returning null, shows a
     * parse-error tip carrying the raw text and returns null.
     */
    private Geolocation parsePrompt(Object prompt) {
        Object[] objArr = {prompt};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8736251018b47991538131f13dc18755",
                4611686018427387904L)) {
            return (Geolocation) PatchProxy.accessDispatch(objArr, this,
                    changeQuickRedirect, false, "8736251018b47991538131f13dc18755");
        }
        try {
            return ((Prompt) new Gson().fromJson(
                    prompt.toString(),
                    new TypeToken<Prompt>() { }.getType()
            )).geolocation;
        } catch (Exception e) {
            EventRecorder.YodaTipManager.getInstance().showTip(
                    YodaUtils.getString(R.string.yoda_history_address_info_parse_error),
                    this,
                    String.valueOf(prompt));
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Notifies ActivityUtils2 with the list view only when the page becomes shown; hiding does
     * nothing.
     */
    public final void onVisibilityChanged(boolean isShow) {
        Object[] objArr = {isShow ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e66fe22467be960e0467aa1f3e68f9a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e66fe22467be960e0467aa1f3e68f9a");
            return;
        }
        if (isShow) {
            ActivityUtils2.notifyShown(recyclerView);
        }
    }

    /**
     * Drops the text, list and choose-other view references and passes the refresh drawable to
     * Action2.ActionDispatcher. The methods that check for null then skip their view work;
     * refreshView, nextButton and adapter stay set.
     */
    public final void releaseViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HistoryAddressFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f2316f2468ee7e7b18e68540dce3cf0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f2316f2468ee7e7b18e68540dce3cf0");
            return;
        }
        if (tipText != null) {
            tipText = null;
        }

        if (refreshImage != null) {
            Action2.ActionDispatcher.dispatch(refreshImage.getBackground());
        }

        if (recyclerView != null) {
            recyclerView = null;
        }

        if (chooseOtherView != null) {
            chooseOtherView = null;
        }
    }

    /**
     * Fixed values identifying this page; getPageCid is also the cid in each click event written
     * here.
     */
    public final int getPageCode() {
        return 79;
    }

    public final String getPageCid() {
        return "c_6j631f5z";
    }

    public final int getPageType() {
        return 1;
    }

    /**
     * Pairs a server Item with the checked flag that the adapter toggles and draws.
     */
    static final class AddressItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Item item = null;
        public boolean selected = false;

        public AddressItem(Item item, boolean selected) {
            this.item = item;
            this.selected = false;
        }
    }

    /**
     * Caches the checkbox and the description text of one row so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundCheckBox checkBox;
        public TextView description;
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.checkBox = itemView.findViewById(R.id.yoda_address_recyclerView_checkbox);
            this.description = itemView.findViewById(R.id.yoda_address_description_textView);
        }
    }

    /**
     * values is the fragment's shared addressItems. selectedList holds the picked geohashes in
     * click order. selectedPosition is the single checked row in single-choice mode, or -1 for
     * none. selectLimit comes from setSelectLimit and is 0 until the first load.
     */
    class AddressRecycleViewAdapter extends RecyclerView.Adapter<ViewHolder> {
        public ChangeQuickRedirect changeQuickRedirect;
        int selectLimit;
        private ArrayList<String> selectedList;
        private int tintColor;
        private List<AddressItem> values;
        private EventListener<ArrayList<String>> listener;
        private int selectedPosition;

        public AddressRecycleViewAdapter(List<AddressItem> items, EventListener<ArrayList<String>> listener) {
            Object[] objArr = {HistoryAddressFragment.this, items, listener};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f10d07ae69421d65d4754184ea36d398",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "f10d07ae69421d65d4754184ea36d398");
                return;
            }
            this.selectedList = new ArrayList<>();
            this.selectLimit = 0;
            this.selectedPosition = -1;
            // Checked rows are painted in the theme's primary colour, unchecked ones in opaque
            // black.
            this.tintColor = UiConfigManager.getThemeConfig().getPrimaryColor();
            values = items;
            this.listener = listener;
        }

        private void clearSelection() {
            selectedPosition = -1;
        }

        private boolean hasNoSelection() {
            return selectedPosition == -1;
        }

        public void setSelectLimit(int limit) {
            selectLimit = limit;
        }

        /**
         * Clears the geohash list, the single-choice position and every row's flag, then redraws
         * all rows.
         */
        private void resetSelection() {
            selectedList.clear();
            clearSelection();
            for (AddressItem value : values) {
                value.selected = false;
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5921311a4b353aa2c556b12d802c1339",
                    4611686018427387904L)) {
                return (ViewHolder) PatchProxy.accessDispatch(objArr,
                        this, changeQuickRedirect, false, "5921311a4b353aa2c556b12d802c1339");
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.yoda_item_historyaddress, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Object[] objArr = {holder, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c5588faee8160e6fbe85409c69b58c7",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "9c5588faee8160e6fbe85409c69b58c7");
                return;
            }
            // The click listener is set on each bind and captures this item and holder; the row's
            // position is read from the holder at click time, so it stays right after rows move.
            AddressItem item = values.get(position);
            holder.description.setText(item.item.locationDesc);
            holder.checkBox.setChecked(item.selected).setPaintColor(item.selected ? tintColor : 0xFF000000);

            try {
                holder.itemView.setOnClickListener(v -> onItemClicked(item, holder, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Rules: with a limit of 1, a checked row ignores taps and a tap elsewhere moves the
         * check. With any other limit, a checked row unchecks and its geohash leaves the list, and
         * an unchecked row is added only while under the limit. Example, limit 2: A → [A], B →
         * [A,B], C ignored, A → [B]. With limit 0, taps on unchecked rows do nothing.
         */
        void onItemClicked(AddressItem addressItem, ViewHolder holder, View v) {
            Object[] objArr = {addressItem, holder, v};
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82af7b80c939a157dba6368fcf6ef5fc",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "82af7b80c939a157dba6368fcf6ef5fc");
                return;
            }
            Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(HistoryAddressFragment.this), YODA_BID_ADDRESS_ITEM_CLICKED, null, getPageCid());

            if (addressItem.selected) {
                if (selectLimit != 1) {
                    clearSelection();
                    addressItem.selected = false;
                    notifyItemChanged(holder.getAdapterPosition());
                    selectedList.remove(addressItem.item.geohash);
                    this.listener.onEvent(selectedList);
                }

            } else {
                if (selectLimit == 1) {
                    // The previously checked row is unchecked and redrawn before the new one is
                    // marked, so only one row shows as checked.
                    if (!hasNoSelection()) {
                        values.get(selectedPosition).selected = false;
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = holder.getAdapterPosition();
                    addressItem.selected = true;
                    notifyItemChanged(holder.getAdapterPosition());
                    // The list is rebuilt to hold only this geohash, so its size is always 1 in
                    // single-choice mode.
                    selectedList.clear();
                    selectedList.add(addressItem.item.geohash);
                    this.listener.onEvent(selectedList);

                } else if (selectedList.size() < selectLimit) {
                    selectedPosition = holder.getAdapterPosition();
                    addressItem.selected = true;
                    notifyItemChanged(holder.getAdapterPosition());
                    selectedList.add(addressItem.item.geohash);
                    this.listener.onEvent(selectedList);
                }
            }
        }

        @Override
        public int getItemCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "482e341a8fdb74b53c61e8c68fe1e2ed",
                    4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(
                        objArr, this, changeQuickRedirect, false, "482e341a8fdb74b53c61e8c68fe1e2ed")).intValue();
            }
            // Counts the shared list, so it reflects the fragment's latest clear/addAll once
            // notified.
            return values.size();
        }
    }
}
