/*
 * Shows the cities that match a typed keyword in a RecyclerView and hands a tapped city to the
 * hosting context. A call to search cancels any earlier request, hides the empty panel and starts
 * a network query. The query's result is mapped to a city list and delivered on the main thread to
 * a CitySearchCallback, which either fills the adapter through updateCities or shows the empty
 * panel through getEmptyPanel. Views, the adapter and click handling are set up in onViewCreated,
 * so search and the callback rely on it having run. Most methods first ask PatchProxy and, when it
 * reports support, dispatch there and skip their own body.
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

import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.searchpoi.R;
import com.meituan.qcs.r.module.searchpoi.api.IInfoService;
import com.meituan.qcs.r.module.searchpoi.model.City;
import com.meituan.qcs.r.module.searchpoi.model.CityGroup;
import com.meituan.qcs.r.module.searchpoi.model.CityListResponse;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.r.module.widgets.CommonDividerDecoration;
import com.meituan.qcs.r.module.widgets.ItemClickHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment负责展示搜索到的结果
 */
public class SearchCityResultFragment extends BaseFragment implements ItemClickHelper.OnItemClickListener {

	/**
	 * Dispatch hook read by this class's static and instance methods; each passes it to
	 * PatchProxy.isSupport together with its own key.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Found in onViewCreated and left package-private so CitySearchCallback can reach it through
	 * getEmptyPanel; it is null until the view exists.
	 */
	View emptyPanel;

	/**
	 * Created in onViewCreated; setCities and onItemClicked check it for null because it does not
	 * exist before that.
	 */
	private CityAdapter adapter;

	/**
	 * The request in flight, if any. Each new search replaces it, and it is unsubscribed before a
	 * new one starts and in onDestroy.
	 */
	Subscription subscription;

	/**
	 * Set in onAttach only when the host context implements CityChooser; while it is null, taps on
	 * rows do nothing.
	 */
	private CityChooser listener;

	/**
	 * Static accessor for CitySearchCallback; it returns null if called before onViewCreated.
	 */
	public static View getEmptyPanel(SearchCityResultFragment fragment) {
		return fragment.emptyPanel;
	}

	/**
	 * Passes the raw List on to setCities, which hands it to the adapter.
	 */
	public static void updateCities(SearchCityResultFragment fragment, List list) {
		fragment.setCities(list);
	}

	@Override
	public void onAttach(Context context) {
		Object[] objArr = {context};
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da8026ea5e0336a7f3b55a727a4b9340", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da8026ea5e0336a7f3b55a727a4b9340");
			return;
		}
		super.onAttach(context);
		// The type is checked rather than cast, so a host that is not a CityChooser attaches
		// without a ClassCastException.
		if (context instanceof CityChooser) {
			listener = (CityChooser) context;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
		Object[] objArr = {layoutInflater, viewGroup, bundle};
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9e75a2adfb2136f9f8b7958e4db91cf", 4611686018427387904L)) {
			return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9e75a2adfb2136f9f8b7958e4db91cf");
		}
		// attachToRoot is false because the fragment manager adds the returned view itself;
		// viewGroup only supplies layout params.
		return layoutInflater.inflate(R.layout.searchpoi_fragment_search_city_result, viewGroup, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle bundle) {
		Object[] objArr = {view, bundle};
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "659ac3f4fd6c41a4c809a301576dc025", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "659ac3f4fd6c41a4c809a301576dc025");
			return;
		}
		super.onViewCreated(view, bundle);
		emptyPanel = view.findViewById(R.id.panel_search_empty);
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_search_result);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter builds its inflater from getContext(), which is available here because the
		// fragment is attached.
		adapter = new CityAdapter(this);
		recyclerView.setAdapter(adapter);
		CommonDividerDecoration commonDividerDecoration = new CommonDividerDecoration();
		commonDividerDecoration.setFilter(SearchCityDividerFilter.getInstance());
		// The divider is a 0.5 dp line in the searchpoi divider colour; DisplayUtils converts it
		// to pixels for the device density.
		commonDividerDecoration.setDivider(new ColorDrawable(getResources().getColor(R.color.searchpoi_background_divider)));
		commonDividerDecoration.setDividerHeight(DisplayUtils.dpToPx(getContext(), 0.5f));
		recyclerView.addItemDecoration(commonDividerDecoration);
		// Sends row taps to onItemClicked with the adapter position of the tapped row.
		ItemClickHelper.attach(recyclerView).setListener(this);
	}

	/**
	 * Starts a city query for keyword; the result arrives later through CitySearchCallback, not as
	 * a return value.
	 */
	public final void search(String keyword) {
		Object[] objArr = {keyword};
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bead0e8f24079ed9997dc79dd015d38a", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bead0e8f24079ed9997dc79dd015d38a");
			return;
		}
		// A search made while the fragment is not resumed is dropped, not queued, so that keyword
		// gives no result until search is called again.
		if (isResumed()) {
			Object[] objArr2 = {keyword};
			ChangeQuickRedirect changeQuickRedirect2 = SearchCityResultFragment.changeQuickRedirect;
			// This inner check uses searchNow's dispatch key, and the block below repeats
			// searchNow's steps, so a replacement registered for searchNow also takes over here.
			if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "afa35e25d86b12f8864db507a085d237", 4611686018427387904L)) {
				PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "afa35e25d86b12f8864db507a085d237");
				return;
			}
			// Cancelling the older request first means a slow response for an earlier keyword
			// cannot overwrite the results for this one.
			Subscription subscription = this.subscription;
			if (subscription != null) {
				subscription.unsubscribe();
			}
			// The empty panel stays hidden while the request is in flight, and only the callback
			// shows it again.
			this.emptyPanel.setVisibility(View.GONE);
			// The call runs on the io scheduler and the mapper turns the response into a List of
			// City. observeOn then moves delivery to the main thread, so the callback may touch
			// views.
			this.subscription = (NetworkServiceImpl.getInstance().create(IInfoService.class).searchCity(keyword).map(SearchCityResultMapper.getInstance()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())).subscribe(new CitySearchCallback(this));
		}
	}

	/**
	 * Runs the same steps as the resumed branch of search but without the isResumed guard, so
	 * emptyPanel must already be set when it runs.
	 */
	private void searchNow(String keyword) {
		Object[] objArr = {keyword};
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "afa35e25d86b12f8864db507a085d237", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "afa35e25d86b12f8864db507a085d237");
			return;
		}
		Subscription subscription = this.subscription;
		if (subscription != null) {
			subscription.unsubscribe();
		}
		this.emptyPanel.setVisibility(View.GONE);
		Observable observable = NetworkServiceImpl.getInstance().create(IInfoService.class).searchCity(keyword).map(SearchCityResultMapper.getInstance())
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
		this.subscription = observable.subscribe(new CitySearchCallback(this));
	}

	/**
	 * Returns true for every position unless a dispatched replacement answers; position is not
	 * otherwise read.
	 */
	public static boolean isSelectable(int position) {
		Object[] objArr = {Integer.valueOf(position)};
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "609d9556b42397f95cc572e177244529", 4611686018427387904L)) {
			return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "609d9556b42397f95cc572e177244529")).booleanValue();
		}
		return true;
	}

	/**
	 * Row holder for one city; it exposes its name view through the static getNameView.
	 */
	static class CityViewHolder extends RecyclerView.ViewHolder {

		public static ChangeQuickRedirect changeQuickRedirect;
		private TextView nameView;

		public static TextView getNameView(CityViewHolder cityViewHolder) {
			return cityViewHolder.nameView;
		}

		/**
		 * Looks up tv_city_name once per holder so binding does not search the row each time; when
		 * the call is dispatched, nameView stays null.
		 */
		public CityViewHolder(View view) {
			super(view);
			Object[] objArr = {view};
			ChangeQuickRedirect changeQuickRedirect = CityViewHolder.changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a184d635c3667afc492d622d09be2b9e", 4611686018427387904L)) {
				PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a184d635c3667afc492d622d09be2b9e");
			} else {
				this.nameView = (TextView) view.findViewById(R.id.tv_city_name);
			}
		}
	}

	@Override
	public void onDestroy() {
		Object[] objArr = new Object[0];
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce0856cede6d06e0798ec51f77935ee3", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce0856cede6d06e0798ec51f77935ee3");
			return;
		}
		// The request is unsubscribed after the super call so that a response arriving later no
		// longer reaches this fragment's views or adapter.
		super.onDestroy();
		Subscription subscription = this.subscription;
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}

	/**
	 * Joins the cities of every group in group order; for example, groups of 2 and 3 cities give a
	 * 5-element list. A null response or null cityGroups returns null rather than an empty list,
	 * while an empty cityGroups returns an empty list.
	 */
	public static List flattenCities(CityListResponse cityListResponse) {
		Object[] objArr = {cityListResponse};
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9d94154bb766686920f9027c4eddd482", 4611686018427387904L)) {
			return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9d94154bb766686920f9027c4eddd482");
		}
		if (cityListResponse == null || cityListResponse.cityGroups == null) {
			return null;
		}
		ArrayList arrayList = new ArrayList();
		for (CityGroup cityGroup : cityListResponse.cityGroups) {
			arrayList.addAll(cityGroup.cities);
		}
		return arrayList;
	}

	private void setCities(List<City> list) {
		Object[] objArr = {list};
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fbec0cc82276c59f09bba794ddb3c46", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fbec0cc82276c59f09bba794ddb3c46");
			return;
		}
		// Does the adapter's setCities work inline under the adapter's own dispatch key. A list
		// that arrives while the adapter is null is discarded.
		CityAdapter cityAdapter = this.adapter;
		if (cityAdapter != null) {
			Object[] objArr2 = {list};
			ChangeQuickRedirect changeQuickRedirect2 = CityAdapter.changeQuickRedirect;
			if (PatchProxy.isSupport(objArr2, cityAdapter, changeQuickRedirect2, false, "672709cd79617b4b7dc6804314f18bfe", 4611686018427387904L)) {
				PatchProxy.accessDispatch(objArr2, cityAdapter, changeQuickRedirect2, false, "672709cd79617b4b7dc6804314f18bfe");
			} else {
				cityAdapter.cities = list;
				// notifyDataSetChanged rebinds every row, since no difference to the old list is
				// worked out.
				cityAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onItemClicked(RecyclerView recyclerView, int position, View view) {
		Object[] objArr = {recyclerView, Integer.valueOf(position), view};
		ChangeQuickRedirect changeQuickRedirect = SearchCityResultFragment.changeQuickRedirect;
		if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "24561df637604f8b6f93e86ac2d8bc23", 4611686018427387904L)) {
			PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "24561df637604f8b6f93e86ac2d8bc23");
			return;
		}
		CityAdapter cityAdapter = this.adapter;
		// getCity returns null for an out-of-range position, and that null is passed to chooseCity
		// as is.
		if (cityAdapter != null && this.listener != null) {
			this.listener.chooseCity(cityAdapter.getCity(position));
		}
	}

	/**
	 * Nested class: it takes the fragment's context to build its inflater.
	 */
	static class CityAdapter extends RecyclerView.Adapter {

		public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * The rows shown, assigned directly by the fragment's setCities; null means no rows.
		 */
		List<City> cities;
		private LayoutInflater inflater;

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because createHolder only ever builds CityViewHolder instances.
			bindHolder((CityViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
			// RecyclerView passes the view type here, despite the parameter name; there is one row
			// layout, so it is not used.
			return createHolder(viewGroup, position);
		}

		public CityAdapter(SearchCityResultFragment fragment) {
			Object[] objArr = {fragment};
			ChangeQuickRedirect changeQuickRedirect = CityAdapter.changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da0c1ab25dc57dbc47a213f2ef308d1f", 4611686018427387904L)) {
				PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da0c1ab25dc57dbc47a213f2ef308d1f");
			} else {
				// Requires fragment.getContext() to be non-null, which holds because the adapter
				// is constructed in onViewCreated.
				this.inflater = LayoutInflater.from(fragment.getContext());
			}
		}

		/**
		 * Replaces the list and redraws every row; passing null empties the list through
		 * getItemCount.
		 */
		public final void setCities(List<City> list) {
			Object[] objArr = {list};
			ChangeQuickRedirect changeQuickRedirect = CityAdapter.changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "672709cd79617b4b7dc6804314f18bfe", 4611686018427387904L)) {
				PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "672709cd79617b4b7dc6804314f18bfe");
				return;
			}
			this.cities = list;
			notifyDataSetChanged();
		}

		public final CityViewHolder createHolder(ViewGroup viewGroup, int viewType) {
			Object[] objArr = {viewGroup, Integer.valueOf(viewType)};
			ChangeQuickRedirect changeQuickRedirect = CityAdapter.changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00ac75fc93f6a4f3ff6d16f38883d42a", 4611686018427387904L)) {
				return (CityViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00ac75fc93f6a4f3ff6d16f38883d42a");
			}
			// attachToRoot is false because the RecyclerView adds the row view itself.
			return new CityViewHolder(this.inflater.inflate(R.layout.searchpoi_list_item_city, viewGroup, false));
		}

		public final void bindHolder(CityViewHolder cityViewHolder, int position) {
			Object[] objArr = {cityViewHolder, Integer.valueOf(position)};
			ChangeQuickRedirect changeQuickRedirect = CityAdapter.changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb991c64bb0ec63b25a7c3d16f63a4dc", 4611686018427387904L)) {
				PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb991c64bb0ec63b25a7c3d16f63a4dc");
				return;
			}
			City city = getCity(position);
			// When getCity returns null the holder keeps whatever text it already showed.
			if (city != null) {
				CityViewHolder.getNameView(cityViewHolder).setText(city.cityName);
			}
		}

		@Override
		public int getItemCount() {
			Object[] objArr = new Object[0];
			ChangeQuickRedirect changeQuickRedirect = CityAdapter.changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c55e48e782297e2fb8dd2e879304ff2", 4611686018427387904L)) {
				return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c55e48e782297e2fb8dd2e879304ff2")).intValue();
			}
			List<City> list = this.cities;
			// Before any result arrives cities is null, so the list shows no rows.
			if (list == null) {
				return 0;
			}
			return list.size();
		}

		@Nullable
		public final City getCity(int position) {
			Object[] objArr = {Integer.valueOf(position)};
			ChangeQuickRedirect changeQuickRedirect = CityAdapter.changeQuickRedirect;
			if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfe5cf1156b4a4dac0ae5a6c38ec3709", 4611686018427387904L)) {
				return (City) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfe5cf1156b4a4dac0ae5a6c38ec3709");
			}
			// With 3 cities, positions 0 to 2 return a city, while -1 or 3 return null instead of
			// letting list.get throw IndexOutOfBoundsException.
			if (position < 0 || position >= getItemCount()) {
				return null;
			}
			return this.cities.get(position);
		}
	}
}
