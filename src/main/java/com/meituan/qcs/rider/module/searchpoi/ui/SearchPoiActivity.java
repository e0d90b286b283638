/*
 * Lets a rider search for a place and hands the chosen PoiLocation back to the activity that
 * started this screen. showForResult passes a source type, which initData uses to choose one of
 * three presenter classes, and a map provider that is sent with each search. Each edit of the
 * search field clears the list, then either asks the presenter for history when the trimmed text
 * is empty or runs a search. The presenter answers through the SearchPoiView callbacks, which fill
 * the nested PoiAdapter or show the empty panel. A tapped row goes to the presenter and into
 * HistoryPoiCache; onCheckPoi and the positive button of the destination dialog both end in
 * setPoiResult, which returns the location and finishes.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.rider.module.base.BaseActivity;
import com.meituan.qcs.rider.module.base.Presenter;
import com.meituan.qcs.rider.module.base.ViewOptions;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.R;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.qcs.r.module.widgets.pulltorefresh.PullToRefreshRecyclerView;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.uicomponents.widgets.dialog.QcsDialog;
import com.meituan.qcs.uicomponents.widgets.dialog.innerview.QcsDialogTextDetailView;
import com.meituan.qcs.uicomponents.widgets.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * View side of SearchPoiContract. It also handles clicks for the clear button and item taps coming
 * from ItemClickHelper. Almost every method here, including the nested classes, starts with the
 * same PatchProxy guard: when isSupport returns true, the call goes to accessDispatch and the
 * normal body is skipped.
 */
public class SearchPoiActivity extends BaseActivity implements View.OnClickListener, SearchPoiContract.SearchPoiView,
        ItemClickHelper.OnItemClickListener {
    /**
     * Redirect handed to PatchProxy.isSupport and accessDispatch by every guarded method of this
     * class. The nested classes each declare their own field with this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra holding the source type; initData reads it to choose the presenter class.
     */
    private static final String EXTRA_SOURCE_TYPE = "extra_source_type";
    /**
     * Intent extra holding the map provider; initData copies it into mapProvider.
     */
    private static final String EXTRA_MAP_PROVIDER = "extra_map_provider";
    private static final String TAG = "SearchPoiActivity";
    /**
     * Its value 1 is the same as the literal request code that onClick uses and onActivityResult
     * checks.
     */
    private static final int REQUEST_CHOOSE_CITY = 1;

    private EditText mSearchPoiEt;
    private ImageButton mClearBtn;
    private PullToRefreshRecyclerView mRefreshRecyclerView;
    private PoiAdapter mPoiAdapter;
    private TextView mCityNameTv;
    private View mSearchEmptyView;
    /**
     * Stays -1 unless the intent carries a provider. onInputTextChanged replaces any value other
     * than 1 or 2 with the global map mode before each search.
     */
    private int mapProvider;
    /**
     * Stays null when the intent has no source type. That is why onDestroy, onInputTextChanged and
     * onItemClicked check it before use.
     */
    private SearchPoiContract.SearchPoiPresenter mPresenter;
    private int mPageId;

    /**
     * Sets the starting values: no page yet, and -1 for mapProvider so that a missing extra later
     * falls through to the global map mode.
     */
    public SearchPoiActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6e66dcf51b46112a4c57d96eb49b8b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6e66dcf51b46112a4c57d96eb49b8b2");
            return;
        }
        mPageId = 0;
        mapProvider = -1;
    }

    /**
     * Builds the intent through getSearchPoiIntent and starts it for a result. On success the
     * caller gets RESULT_OK with the PoiLocation under "extra_key_poi", as set by setPoiResult.
     */
    public static void showForResult(Activity activity, int requestCode, int sourceType, int mapProvider) {
        Object[] objArr = {activity, Integer.valueOf(requestCode), Integer.valueOf(sourceType), Integer.valueOf(mapProvider)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "49bc3a4c0ec61870bde016c5d9986dde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "49bc3a4c0ec61870bde016c5d9986dde");
            return;
        }
        Intent intent = getSearchPoiIntent(activity, sourceType, mapProvider);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Both values are stored as int extras. initData only reads them when they are present, so an
     * intent built elsewhere without them leaves this screen with no presenter and mapProvider at
     * -1.
     */
    public static Intent getSearchPoiIntent(Activity activity, int sourceType, int mapProvider) {
        Object[] objArr = {activity, Integer.valueOf(sourceType), Integer.valueOf(mapProvider)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "728edf122e45e411fb98afa093e6cc27", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "728edf122e45e411fb98afa093e6cc27");
        }
        Intent intent = new Intent(activity, SearchPoiActivity.class);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        intent.putExtra(EXTRA_MAP_PROVIDER, mapProvider);
        return intent;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        // The cast throws ClassCastException if a Presenter that does not implement
        // SearchPoiPresenter is passed in.
        this.mPresenter = (SearchPoiContract.SearchPoiPresenter) presenter;
    }

    /**
     * The order matters. initElements must run first, because requestLocateCity writes to
     * mCityNameTv. initData runs last, so mPresenter is still null while the views and the city
     * label are set up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77b31428ac40f861c252d4090fe8e873", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77b31428ac40f861c252d4090fe8e873");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchpoi_activity);
        initElements();
        requestLocateCity();
        initData();
    }

    /**
     * Calls the base setup first, then applies the search title and makes the toolbar visible.
     */
    @Override
    public void initToolBar(ViewOptions options) {
        Object[] objArr = {options};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0bab408bbbacb77ab312743263ece78", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0bab408bbbacb77ab312743263ece78");
            return;
        }
        super.initToolBar(options);
        options.setMarginStart(R.string.searchpoi_title).setVisible(true);
    }

    /**
     * Maps the source type to a presenter: 1 gives SearchPoiPresenter, 0 gives
     * SearchPoiPresenter2, and any other value gives SearchPoiPresenterImpl. For example,
     * sourceType 5 gives SearchPoiPresenterImpl. Without the extra, no presenter is created and
     * onAttachView is never called.
     */
    private void initData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "558b0846a7e7b1a9e8a0e537fd31ca4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "558b0846a7e7b1a9e8a0e537fd31ca4a");
            return;
        }
        if (getIntent().hasExtra(EXTRA_SOURCE_TYPE)) {
            int sourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, -1);
            if (sourceType == 1) {
                setPresenter(new SearchPoiPresenter(this, new PoiDataSource()));
            } else if (sourceType == 0) {
                setPresenter(new SearchPoiPresenter2(this, new PoiDataSource()));
            } else {
                setPresenter(new SearchPoiPresenterImpl(this, new PoiDataSource()));
            }
            // Attaches this view to the new presenter. onDestroy later pairs this with
            // onDetachView.
            this.mPresenter.onAttachView(this);
        }
        if (getIntent().hasExtra(EXTRA_MAP_PROVIDER)) {
            // The -1 default is never used here because hasExtra was checked first. A missing
            // extra simply leaves the constructor's -1.
            this.mapProvider = getIntent().getIntExtra(EXTRA_MAP_PROVIDER, -1);
        }
    }

    private void initElements() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "315f7260666c787df52f70228a8ebdcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "315f7260666c787df52f70228a8ebdcb");
            return;
        }
        this.mCityNameTv = (TextView) findViewById(R.id.tv_city_name);
        this.mSearchEmptyView = findViewById(R.id.panel_search_empty);
        this.mSearchPoiEt = (EditText) findViewById(R.id.et_search_poi);
        // Only afterTextChanged acts. It fires for typing, for the clear button, and for each
        // setText("") elsewhere in this class.
        this.mSearchPoiEt.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                Object[] objArr = {s};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e6e4f79fcbfedca93c19ea91ade011d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e6e4f79fcbfedca93c19ea91ade011d");
                    return;
                }
                // The text is trimmed before use, so "  " becomes "" and is treated like an empty
                // field: history is shown instead of a search.
                SearchPoiActivity.this.onInputTextChanged(s.toString().trim());
            }
        });
        this.mClearBtn = (ImageButton) findViewById(R.id.btn_clear);
        this.mClearBtn.setOnClickListener(this);
        this.mRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.list_poi);
        // Pull-to-refresh stays off from the start. disableRefresh sets the same mode again when
        // the presenter asks for it.
        this.mRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The wrapper's inner view is cast to RecyclerView, so the layout, adapter, click helper
        // and divider all go on that inner view.
        RecyclerView recyclerView = (RecyclerView) this.mRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mPoiAdapter = new PoiAdapter();
        recyclerView.setAdapter(this.mPoiAdapter);
        // Taps on list rows arrive in onItemClicked with the adapter position.
        ItemClickHelper.attachTo(recyclerView).setOnItemClickListener(this);
        CommonDividerDecoration decoration = new CommonDividerDecoration();
        // The filter is asked per position whether to draw a divider; shouldDrawDivider answers
        // yes every time.
        decoration.setFilter(SearchPoiActivity::shouldDrawDivider);
        decoration.setDivider(new ColorDrawable(getResources().getColor(R.color.searchpoi_background_divider)));
        // One dp is converted to pixels, so the divider keeps the same physical height on any
        // screen density.
        decoration.setDividerHeight(DisplayUtils.dpToPx(this, 1.0f));
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1e277aec8a7346575d19fb0d1d496d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1e277aec8a7346575d19fb0d1d496d7");
            return;
        }
        // The presenter is detached only when initData created one; otherwise mPresenter is still
        // null here.
        super.onDestroy();
        SearchPoiContract.SearchPoiPresenter searchPoiPresenter = this.mPresenter;
        if (searchPoiPresenter != null) {
            searchPoiPresenter.onDetachView(this);
        }
    }

    /**
     * Called by the presenter. It sets the same DISABLED mode that initElements starts with.
     */
    @Override
    public void disableRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2721ade31314f1ed281ce3a4bf4ad365", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2721ade31314f1ed281ce3a4bf4ad365");
            return;
        }
        this.mRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onLoadPagedHistoryPoi(List<PoiLocation> historyPoiLocations) {
        Object[] objArr = {historyPoiLocations};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d31d8c3c11b9134a0703c2e4bcda542b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d31d8c3c11b9134a0703c2e4bcda542b");
            return;
        }
        // A null or empty page leaves the current adapter contents as they are, so an empty result
        // does not wipe out rows already shown.
        if (!(historyPoiLocations == null || historyPoiLocations.isEmpty())) {
            PoiAdapter.setItems(this.mPoiAdapter, historyPoiLocations);
        }
        // onRefreshComplete runs whether or not items arrived, so the refresh state is always
        // closed.
        this.mRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onLoadPagedHistoryPoiFailed(@NonNull ApiException e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "070106c645c5905f61a3816123a43d41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "070106c645c5905f61a3816123a43d41");
            return;
        }
        // When loading fails, the locally kept history from HistoryPoiCache is shown instead.
        // isEmpty is called on the result directly, so getHistory must not return null.
        List<PoiLocation> historyPoi = HistoryPoiCache.getInstance().getHistory();
        if (!historyPoi.isEmpty()) {
            PoiAdapter.setItems(this.mPoiAdapter, historyPoi);
        }
        // As on success, the refresh state is closed even when nothing is shown.
        this.mRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public String getCityName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "edb0c103ea5972810f13268a158a3c42", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "edb0c103ea5972810f13268a158a3c42");
        }
        // Returns whatever the label shows. This can be the searchpoi_no_city placeholder when no
        // city was known.
        return this.mCityNameTv.getText().toString();
    }

    @Override
    public String getDefaultCityName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c28c6cec178ad6175ff9a309a2240488", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c28c6cec178ad6175ff9a309a2240488");
        }
        // Gives the same placeholder that setCityName puts in the label, so comparing it with
        // getCityName tells whether a real city is set.
        return getString(R.string.searchpoi_no_city);
    }

    @Override
    public void onSearchPoi(List<PoiLocation> poiLocationList) {
        Object[] objArr = {poiLocationList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d5d6d43dd38c8d6615787b58b0beea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d5d6d43dd38c8d6615787b58b0beea0");
            return;
        }
        // On a null or empty result the list is not touched. onInputTextChanged has already
        // cleared it, so only the empty panel is visible.
        if (poiLocationList == null || poiLocationList.isEmpty()) {
            this.mSearchEmptyView.setVisibility(View.VISIBLE);
        } else {
            PoiAdapter.setItems(this.mPoiAdapter, poiLocationList);
            // The empty panel is hidden only when rows arrive. It stays visible from an earlier
            // failure or empty result until then.
            this.mSearchEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchPoiFailed(@NonNull ApiException e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55dac08ef4efa50d4c1dce5c20e5061d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55dac08ef4efa50d4c1dce5c20e5061d");
            return;
        }
        // On failure the list was already cleared by onInputTextChanged, so only the empty panel
        // shows.
        this.mSearchEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckPoi(PoiLocation location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c39ccc20ba66f15a4648ae43f4a5970", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c39ccc20ba66f15a4648ae43f4a5970");
        } else {
            // A confirmed location ends the screen at once through setPoiResult.
            setPoiResult(location);
        }
    }

    @Override
    public void onCheckPoiFailed(ApiException e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "800f7dfd2327c04b0e506a6827b5bd81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "800f7dfd2327c04b0e506a6827b5bd81");
        } else if (e.code == 8202) {
            showPoiLocationToCloseDialog(e.msg);
        } else {
            ToastUtils2.showError(this, e.formatErrorMessage());
        }
    }

    private void requestLocateCity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d37d66fb4dd8d5d36888987676aff81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d37d66fb4dd8d5d36888987676aff81");
            return;
        }
        // Takes the city LocationStore holds right now, synchronously. A null CityInfo is handled
        // by setCityName.
        setCityName(LocationStore.getInstance().getCity());
    }

    private void setCityName(@Nullable CityInfo cityInfo) {
        Object[] objArr = {cityInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f00a1791cf930e59fee3fb79abd14dcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f00a1791cf930e59fee3fb79abd14dcb");
        } else if (cityInfo == null || cityInfo.getCityName() == null) {
            this.mCityNameTv.setText(getString(R.string.searchpoi_no_city));
        } else {
            this.mCityNameTv.setText(cityInfo.getCityName());
        }
    }

    /**
     * Runs on every change of the trimmed text. The adapter is cleared first, so results for the
     * old text never stay on screen while the new request is in flight.
     */
    private void onInputTextChanged(String s) {
        Object[] objArr = {s};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7d6c4ea7f0180a84aab55d3bd5fd52e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7d6c4ea7f0180a84aab55d3bd5fd52e");
            return;
        }
        PoiAdapter.clearItems(this.mPoiAdapter);
        if (TextUtils.isEmpty(s)) {
            SearchPoiContract.SearchPoiPresenter searchPoiPresenter = this.mPresenter;
            if (searchPoiPresenter != null) {
                // The empty text branch shows history instead of search results. The empty panel
                // is hidden so it does not cover the history list.
                searchPoiPresenter.loadHistory();
            }
            this.mSearchEmptyView.setVisibility(View.GONE);
            // INVISIBLE hides the clear button but keeps its space in the layout. VISIBLE below
            // shows it again.
            this.mClearBtn.setVisibility(View.INVISIBLE);
            return;
        }
        this.mClearBtn.setVisibility(View.VISIBLE);
        // Example: with mapProvider -1 the global map mode is used; with 2 the value is kept.
        int currentProvider = this.mapProvider;
        // Fall back to the global map mode unless a supported provider (1 or 2) was passed in
        if (currentProvider <= 0 || !(currentProvider == 1 || currentProvider == 2)) {
            // The fallback is written back into the field. If the global mode is 1 or 2, later
            // searches reuse it without reading the global config again.
            this.mapProvider = NaviGlobalConfig.getInstance().getMapMode();
        }
        SearchPoiContract.SearchPoiPresenter searchPoiPresenter2 = this.mPresenter;
        if (searchPoiPresenter2 != null) {
            // Searches pass the current label text only indirectly: the presenter can read it
            // through getCityName.
            searchPoiPresenter2.searchPoi(s, this.mapProvider);
        }
    }

    @Override
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7cded152329b7d6e917ddda3bd4d8bd8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7cded152329b7d6e917ddda3bd4d8bd8");
            return;
        }
        // Only the clear button gets this listener in initElements. The city-name branch runs only
        // if another part of the code registers this activity as that view's listener.
        int rid = v.getId();
        if (rid == R.id.tv_city_name) {
            // The request code 1 is checked again in onActivityResult to pick up the chosen city.
            SelectCityActivity.showForResult(this, 1);
        } else if (rid == R.id.btn_clear) {
            // Setting empty text fires the TextWatcher, which loads history and hides the clear
            // button.
            this.mSearchPoiEt.setText("");
        }
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        Object[] objArr = {parent, Integer.valueOf(position), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "545b08d532a37ede2bff74ac799dee85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "545b08d532a37ede2bff74ac799dee85");
            return;
        }
        // getPoiAt returns null for a position outside the list, so a tap arriving after the list
        // was cleared does nothing.
        PoiLocation location = this.mPoiAdapter.getPoiAt(position);
        if (location != null && this.mPresenter != null) {
            this.mPresenter.onPoiSelected(location);
            // The location is added to HistoryPoiCache only after it is handed to the presenter,
            // and only when a presenter exists.
            HistoryPoiCache.getInstance().addHistory(location);
        }
    }

    @Override
    public void showChangeNaviDestinationDialog(PoiLocation poiLocation) {
        Object[] objArr = {poiLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "069297a6e14076357444fd3b1a4313f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "069297a6e14076357444fd3b1a4313f1");
        } else if (!isFinishing()) {
            TextView detailView = new TextView(this);
            // The location's displayName is put into the string resource, and the result is read
            // as HTML.
            detailView.setText(Html.fromHtml(getString(R.string.searchpoi_navi_destination_dialog_content, new Object[]{poiLocation.displayName})));
            detailView.setTextSize(17.0f);
            detailView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Only a positive listener is registered; it forwards the button code to
            // onNaviDestinationDialogClick.
            new QcsDialog.Builder(this, R.string.searchpoi_common_dialog_title).setContentView(detailView).setConfirmText(R.string.searchpoi_navi_destination_dialog_positive).setCancelText(R.string.searchpoi_navi_destination_dialog_negative).setPositiveListener((dialog, which) -> onNaviDestinationDialogClick(poiLocation, dialog, which)).build().show();
        }
    }

    /**
     * which -1 is DialogInterface.BUTTON_POSITIVE: it returns the location and dismisses the
     * dialog. -2 is BUTTON_NEGATIVE: it only dismisses. Any other value leaves the dialog open.
     */
    public void onNaviDestinationDialogClick(PoiLocation poiLocation, DialogInterface dialog, int which) {
        Object[] objArr = {poiLocation, dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4f51e39f2fdb8f9885d34c54efabea22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4f51e39f2fdb8f9885d34c54efabea22");
        } else if (which == -1) {
            setPoiResult(poiLocation);
            dialog.dismiss();
        } else if (which == -2) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the server message from onCheckPoiFailed, with a single confirm button handled by
     * onCloseDialogClicked. It is skipped while finishing.
     */
    private void showPoiLocationToCloseDialog(String msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7681410e062983d930872117f8a8118b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7681410e062983d930872117f8a8118b");
        } else if (!isFinishing()) {
            QcsDialogTextDetailView view = new QcsDialogTextDetailView(this);
            view.setContentDetail(msg);
            new QcsDialog.Builder(this, R.string.searchpoi_to_close).setContentView(view).setConfirmText(R.string.searchpoi_i_know).setPositiveListener(this::onCloseDialogClicked).build().show();
        }
    }

    /**
     * Clearing the field makes the TextWatcher throw away the current results and load history,
     * then the dialog closes.
     */
    public void onCloseDialogClicked(DialogInterface dialog, int which) {
        Object[] objArr = {dialog, Integer.valueOf(which)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "242dbabbf9105e324fdd87de377ccf76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "242dbabbf9105e324fdd87de377ccf76");
            return;
        }
        EditText editText = this.mSearchPoiEt;
        if (editText != null) {
            editText.setText("");
        }
        dialog.dismiss();
    }

    /**
     * -1 is Activity.RESULT_OK. The caller reads the location under "extra_key_poi", and finish()
     * then closes this screen.
     */
    private void setPoiResult(PoiLocation poiLocation) {
        Object[] objArr = {poiLocation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40c90b56c77f016d8a5b249872f33682", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40c90b56c77f016d8a5b249872f33682");
            return;
        }
        Intent data = new Intent();
        data.putExtra("extra_key_poi", poiLocation);
        setResult(-1, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a14e2c3cf73d69a9ce528769b0e20b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a14e2c3cf73d69a9ce528769b0e20b85");
            return;
        }
        // Results are handled only for request 1 with RESULT_OK. On that path data is used without
        // a null check, so the city screen must return an intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1) {
            // Reads the city name chosen on the city screen and shows it in the label.
            String cityName = data.getStringExtra("extra_selected_city_name");
            this.mCityNameTv.setText(cityName);
            // Clearing the search drops results that belonged to the previous city.
            this.mSearchPoiEt.setText("");
        }
    }

    // Every list item gets a divider
    public static boolean shouldDrawDivider(int position) {
        // This is the filter passed to CommonDividerDecoration in initElements. position is not
        // read.
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e85c6449520abb46fefd674dcea1e891", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e85c6449520abb46fefd674dcea1e891")).booleanValue();
        }
        return true;
    }

    /**
     * Looks up the name and address views once per inflated row, so binding does not search the
     * view tree again.
     */
    static class PoiViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView addressTv;
        private TextView nameTv;

        /**
         * Static accessors the adapter uses to reach the private views of the holder.
         */
        public static TextView getNameView(PoiViewHolder viewHolder) {
            return viewHolder.nameTv;
        }

        public static TextView getAddressView(PoiViewHolder viewHolder) {
            return viewHolder.addressTv;
        }

        public PoiViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "441730d2651f12f86ce1a5c77e445231", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "441730d2651f12f86ce1a5c77e445231");
                return;
            }
            // Both ids must exist in searchpoi_list_item_poi. Otherwise these fields are null and
            // binding a row throws.
            this.nameTv = (TextView) itemView.findViewById(R.id.tv_poi_name);
            this.addressTv = (TextView) itemView.findViewById(R.id.tv_poi_address);
        }
    }

    /**
     * Inner, non-static class: it needs the enclosing activity to create its LayoutInflater.
     * poiList is null until the first setItems or appendItems.
     */
    class PoiAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the exact list object it was given, not a copy. clearItems and appendItems change
         * that object in place, so it must be mutable.
         */
        private List<PoiLocation> poiList;
        private LayoutInflater inflater;

        private PoiAdapter() {
            Object[] objArr = {SearchPoiActivity.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af2fdcf03837b54a03c062296c233386", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af2fdcf03837b54a03c062296c233386");
                return;
            }
            this.inflater = LayoutInflater.from(SearchPoiActivity.this);
        }

        /**
         * Static form that takes the adapter explicitly. It stores the list reference and redraws
         * the whole list.
         */
        public static void setItems(PoiAdapter poiAdapter, List list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, poiAdapter, changeQuickRedirect2, false, "799e2786713aa86f5d7f193835c53faf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, poiAdapter, changeQuickRedirect2, false, "799e2786713aa86f5d7f193835c53faf");
                return;
            }
            poiAdapter.poiList = list;
            poiAdapter.notifyDataSetChanged();
        }

        /**
         * Instance form with the same effect as setItems.
         */
        private void setItemList(@NonNull List<PoiLocation> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "799e2786713aa86f5d7f193835c53faf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "799e2786713aa86f5d7f193835c53faf");
                return;
            }
            this.poiList = list;
            notifyDataSetChanged();
        }

        /**
         * Empties the stored list in place and redraws. It does nothing while no list has been
         * set. The caller's list object becomes empty too, because the same reference is held.
         */
        public static void clearItems(PoiAdapter poiAdapter) {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, poiAdapter, changeQuickRedirect2, false, "9ce774fbcd8dd38b51bcf40f3992c338", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, poiAdapter, changeQuickRedirect2, false, "9ce774fbcd8dd38b51bcf40f3992c338");
                return;
            }
            List<PoiLocation> list = poiAdapter.poiList;
            if (list != null) {
                list.clear();
                poiAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Adds to the stored list in place, or adopts the given list when none is set yet.
         * Example: stored [A, B] with [C] appended gives [A, B, C], and the whole list is redrawn.
         */
        private void appendItems(@NonNull List<PoiLocation> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0eb6f92a97adc39b49a138ecc3d81f5f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0eb6f92a97adc39b49a138ecc3d81f5f");
                return;
            }
            if (this.poiList != null) {
                this.poiList.addAll(list);
            } else {
                this.poiList = list;
            }
            notifyDataSetChanged();
        }

        /**
         * Instance form with the same effect as clearItems.
         */
        private void clearItemList() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ce774fbcd8dd38b51bcf40f3992c338", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ce774fbcd8dd38b51bcf40f3992c338");
            } else if (this.poiList != null) {
                this.poiList.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Same work as onCreateViewHolder. Passing false to inflate leaves attaching the row to
         * RecyclerView.
         */
        public final PoiViewHolder createPoiViewHolder(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f4cd379a01f9d3890eba9c84fdb5eaa", 4611686018427387904L)) {
                return (PoiViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f4cd379a01f9d3890eba9c84fdb5eaa");
            }
            View itemView = this.inflater.inflate(R.layout.searchpoi_list_item_poi, parent, false);
            return new PoiViewHolder(itemView);
        }

        /**
         * Same binding as onBindViewHolder: name and address come from the PoiLocation at this
         * position.
         */
        public final void bindPoiViewHolder(PoiViewHolder holder, int position) {
            Object[] objArr = {holder, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d1534ee4be3541b362abe92f614b9e4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d1534ee4be3541b362abe92f614b9e4");
                return;
            }
            PoiLocation poi = getPoiAt(position);
            if (poi != null) {
                PoiViewHolder.getNameView(holder).setText(poi.displayName);
                PoiViewHolder.getAddressView(holder).setText(poi.address);
            }
        }

        /**
         * Every holder is a PoiViewHolder, which makes the cast in onBindViewHolder valid.
         */
        @Override
        public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f4cd379a01f9d3890eba9c84fdb5eaa", 4611686018427387904L)) {
                return (PoiViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f4cd379a01f9d3890eba9c84fdb5eaa");
            }
            View itemView = this.inflater.inflate(R.layout.searchpoi_list_item_poi, parent, false);
            return new PoiViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast is done before the patch guard, so the guard receives the typed holder.
            PoiViewHolder holder = (PoiViewHolder) viewHolder;
            Object[] objArr = {holder, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d1534ee4be3541b362abe92f614b9e4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d1534ee4be3541b362abe92f614b9e4");
                return;
            }
            // getPoiAt returns null outside the list bounds, and the row views are not touched in
            // that case.
            PoiLocation poi = getPoiAt(position);
            if (poi != null) {
                PoiViewHolder.getNameView(holder).setText(poi.displayName);
                PoiViewHolder.getAddressView(holder).setText(poi.address);
            }
        }

        /**
         * A list that has not been set counts as empty, so RecyclerView never reads a null list.
         */
        @Override
        public int getItemCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6dcfc0cec6555df61e052719ff34f5d1", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6dcfc0cec6555df61e052719ff34f5d1")).intValue();
            } else if (this.poiList == null) {
                return 0;
            } else {
                return this.poiList.size();
            }
        }

        @Nullable
        public final PoiLocation getPoiAt(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "966c6cef7b3edcab1b7519ddfaf21f8c", 4611686018427387904L)) {
                return (PoiLocation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "966c6cef7b3edcab1b7519ddfaf21f8c");
            } else if (position >= getItemCount() || position < 0) {
                return null;
            } else {
                return this.poiList.get(position);
            }
        }
    }
}
