/*
 * Shows a city picker list. On activity creation it first fills the adapter with a single
 * located-city group built from LocationStore. It then requests the full city list on an IO thread
 * and delivers it on the main thread to CityListCallback, which calls back through the static
 * bridges to replace the adapter data with the located group followed by the server groups.
 * Tapping a row hands the city to the host when the host implements CityChooser. Dragging the
 * index bar shows the current group's initial in a hint view, which is hidden 1000 ms after
 * release. onDestroyView cancels the request and any pending hide.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.qcs.android.location.interceptor.city.CityInfo;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.searchpoi.R;
import com.meituan.qcs.r.module.searchpoi.api.IInfoService;
import com.meituan.qcs.r.module.searchpoi.model.City;
import com.meituan.qcs.r.module.searchpoi.model.CityGroup;
import com.meituan.qcs.module.toolkit.CityIdUtils;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.qcs.r.module.widgets.indexrecyclerview.IndexBar;
import com.meituan.qcs.r.module.widgets.indexrecyclerview.IndexRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 城市选择列表.
 */

@SuppressWarnings("WeakerAccess")
public class CityListFragment extends BaseFragment implements ItemClickHelper.OnItemClickListener, IndexBar.IndexScrollListener {

    /**
     * Static hook read by the PatchProxy checks at the top of most methods. When a check reports
     * support, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private IndexRecyclerView cityList;
    /**
     * Created in onViewCreated. setCities dereferences it, so no data may be set before the view
     * exists.
     */
    private CityAdapter adapter;
    /**
     * Set only when the attaching context implements CityChooser. Otherwise it stays null and
     * onItemClicked drops every click.
     */
    private CityChooser chooser;
    /**
     * Reads group headers from the adapter. It is invalidated on every data change so headers are
     * rebuilt for the new groups.
     */
    private StickyRecyclerHeadersDecoration headersDecoration;
    /**
     * Hint label for the index bar, shown by onIndexChanged and hidden through the delayed task
     * posted in onReleased.
     */
    TextView currentCharView;
    /**
     * Kept so onDestroyView can unsubscribe, which stops a late reply from reaching
     * CityListCallback after the view is gone.
     */
    private Subscription cityListSubscription;
    /**
     * The most recently posted hide task, kept so it can be removed when the hint is shown again
     * or the view is destroyed.
     */
    private Runnable hideHintRunnable;

    /**
     * Static bridge so the network callback in CityListCallback can rebuild the located-city
     * group from the current location.
     */
    public static CityGroup getLocateCity(CityListFragment fragment) {
        return fragment.createLocateGroup();
    }

    /**
     * Static bridge so CityListCallback can replace the adapter data; the list should start with
     * the located-city group.
     */
    public static void setCitiesFor(CityListFragment fragment, List list) {
        fragment.setCities(list);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "5e79095fde580d73b90156eb55f30590", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "5e79095fde580d73b90156eb55f30590");
            return;
        }
        super.onAttach(context);

        // A host that is not a CityChooser gets no click results.
        if (context instanceof CityChooser) {
            chooser = (CityChooser) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, so the returned view is the inflated layout and the
        // fragment manager adds it to the container.
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "eaefbb8b2fb0103bf1bff22d678fe916", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "eaefbb8b2fb0103bf1bff22d678fe916") : inflater.inflate(R.layout.searchpoi_fragment_city_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "ab94f5b12bea7933b94fe76eac5d40e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "ab94f5b12bea7933b94fe76eac5d40e6");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        cityList = (IndexRecyclerView) view.findViewById(R.id.list_city);
        cityList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CityAdapter(getContext());
        // The same adapter feeds the rows, the index bar, the sticky headers and the divider
        // filter, so all four stay in step when its data changes.
        cityList.setAdapter(adapter);
        cityList.setIndexAdapter(adapter);

        headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        cityList.addItemDecoration(headersDecoration);
        CommonDividerDecoration decoration = new CommonDividerDecoration();
        decoration.setFilter(adapter);
        decoration.setDivider(new ColorDrawable(getResources().getColor(R.color.searchpoi_background_divider)));
        // The divider is half a density-independent pixel, converted to pixels for this screen.
        decoration.setDividerHeight(DisplayUtils.dpToPx(getContext(), 0.5f));
        cityList.addItemDecoration(decoration);
        // Row taps are routed to onItemClicked.
        ItemClickHelper.addTo(cityList).setOnItemClickListener(this);
        currentCharView = (TextView) view.findViewById(R.id.tv_current_char);
        // Index bar scroll and release events arrive at onIndexChanged and onReleased.
        cityList.setScrollToPositionListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "74ad2ef893d688212986520e30c8c2a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "74ad2ef893d688212986520e30c8c2a1");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The located group is shown first so the list is not empty while the request is in
        // flight. Both steps rely on the adapter and headers decoration created in onViewCreated,
        // which runs before this.
        initLocateCity();
        loadCityList();
    }

    private void loadCityList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "94786bca1eac385dca44e4467dc270da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "94786bca1eac385dca44e4467dc270da");
            return;
        }
        // The request runs on the IO scheduler and results are observed on the main thread, so
        // CityListCallback can touch the adapter directly.
        Observable observable = NetworkServiceImpl.getInstance().create(IInfoService.class).getCityList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        cityListSubscription = observable.subscribe(new CityListCallback(this));
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before loadCityList ran. Clearing the field makes
        // a second call a no-op.
        if (cityListSubscription != null) {
            cityListSubscription.unsubscribe();
            cityListSubscription = null;
        }
        // Removes a pending hide so it does not run against a view that is being torn down.
        if (currentCharView != null) {
            currentCharView.removeCallbacks(hideHintRunnable);
        }
        super.onDestroyView();
    }

    private void initLocateCity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b46685b30f09cba06c37aa29841a2628", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b46685b30f09cba06c37aa29841a2628");
            return;
        }
        // 加载定位城市
        List<CityGroup> groups = new ArrayList<>(1);
        groups.add(createLocateGroup());
        setCities(groups);

        LocationStore.getInstance().getCity();
    }

    private void setCities(List<CityGroup> adapterSource) {
        if (PatchProxy.isSupport(new Object[]{adapterSource}, this, patchRedirect, false, "f430bf1355b8f0ef28b846679627034a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapterSource}, this, patchRedirect, false, "f430bf1355b8f0ef28b846679627034a");
            return;
        }
        // Replaces all adapter data, then invalidates cached sticky headers so stale group headers
        // are not drawn.
        adapter.setCities(adapterSource);
        headersDecoration.invalidateHeaders();
    }

    private CityGroup createLocateGroup() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a1a75af05bbb2b8cf0403d9a53616154", 4611686018427387904L)) {
            return (CityGroup) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a1a75af05bbb2b8cf0403d9a53616154");
        }
        CityGroup locateGroup = new CityGroup();
        // The group's initial is a label string rather than a letter. It is what the header and
        // the index hint display for this group.
        locateGroup.initial = getStringRes(R.string.searchpoi_select_city_locate_city_group_name);
        locateGroup.cities = new ArrayList<>();
        SelectableCity city = new SelectableCity();

        CityInfo cityInfo = LocationStore.getInstance().getCity();
        // Without a location or a city name, a placeholder row is added with id -1 and selectable
        // false, which onItemClicked refuses to pass on.
        if (cityInfo == null || cityInfo.getCityName() == null) {
            city.cityName = getStringRes(R.string.searchpoi_select_city_locate_failed);
            city.cityId = -1L;
            city.selectable = false;
        } else {
            city.cityName = cityInfo.getCityName();
            // The location's city code is converted to the numeric id through CityIdUtils.
            city.cityId = CityIdUtils.parseCityId(cityInfo.getCityCode());
            city.selectable = true;
        }
        locateGroup.cities.add(city);
        return locateGroup;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, position, v}, this, patchRedirect, false, "841fa048f9eaa1369d8481c98ea75892", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, position, v}, this, patchRedirect, false, "841fa048f9eaa1369d8481c98ea75892");
            return;
        }
        // Clicks before the adapter exists or without a CityChooser host are dropped.
        if (adapter != null && chooser != null) {
            City city = adapter.getCityItem(position);
            // 排除不可选择的定位城市
            if (position == 0 && city instanceof SelectableCity && !((SelectableCity) city).selectable) {
                return;
            }
            chooser.chooseCity(city);
        }
    }

    @Override
    public final void onIndexChanged(int firstVisibleItemAdapterPosition) {
        if (PatchProxy.isSupport(new Object[]{firstVisibleItemAdapterPosition}, this, patchRedirect, false, "70fa1f7fe586432ce873222d74e3d1e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{firstVisibleItemAdapterPosition}, this, patchRedirect, false, "70fa1f7fe586432ce873222d74e3d1e8");
            return;
        }
        // Cancels a pending hide so the hint does not vanish while the index bar is still being
        // dragged.
        currentCharView.removeCallbacks(hideHintRunnable);
        currentCharView.setVisibility(View.VISIBLE);
        // Looks up the group one past the first visible position. For example, a first visible
        // position of 4 reads group 5. When that lookup returns null, the hint keeps its previous
        // text.
        if (adapter != null && adapter.getCityGroup(firstVisibleItemAdapterPosition + 1) != null) {
            currentCharView.setText(adapter.getCityGroup(firstVisibleItemAdapterPosition + 1).initial);
        }
    }

    @Override
    public final void onReleased() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "330c2c6640317ccb94ff9d9cd0dddb83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "330c2c6640317ccb94ff9d9cd0dddb83");
            return;
        }
        // Each call posts a new runnable that hides the hint after 1000 ms; a pending one is
        // removed when the hint is shown again.
        currentCharView.removeCallbacks(hideHintRunnable);
        Runnable oneShot = HideViewRunnable.of(this);//调用of获得实例
        hideHintRunnable = oneShot;
        // Each release posts a new hide task after 1000 ms and remembers it, so only the latest
        // task can still fire.
        currentCharView.postDelayed(oneShot, 1000);
    }

    public final void hideCharHint() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "901ac7d4bbb8d25c5803574234af3eb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "901ac7d4bbb8d25c5803574234af3eb2");
        } else {
            // GONE also removes the hint from layout until onIndexChanged shows it again.
            currentCharView.setVisibility(View.GONE);
        }
    }

    /**
     * 带可选标记的城市.
     */
    static final class SelectableCity extends City {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * The private constructor means only code inside CityListFragment can create these rows.
         */
        private SelectableCity() {}

        /**
         * False only for the failed-location placeholder built in createLocateGroup. Rows from the
         * server are plain City objects.
         */
        public boolean selectable;
    }
}
