/*
 * Drives a one-item section of the homepage workbench list that shows a row of data-board figures
 * above an activity area, which is either a single clickable panel or a horizontal pager. The
 * presenter-facing methods showUserItems, showConfig and showHomepageInfo store the newest data in
 * fields and, when an adapter is attached, ask it to refresh position 0. bindViewHolder then reads
 * those fields and pushes them into the inner MainViewHolder, which builds the views and handles
 * clicks. The activityPending flag and the activityHolder reference decide whether a bind must
 * rebuild the activity area. Activity entries are filtered by the config's hidden aliases before
 * display, and clicks open URLs through the web-view service looked up in the constructor.
 */
package com.meituan.qcs.r.module.homepage.workbench.databoard;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.IconData;
import com.meituan.qcs.r.module.homepage.ComponentConfigProvider;
import com.meituan.qcs.r.module.homepage.HomePageProvider;
import com.meituan.qcs.r.module.homepage.IHomePageConfig;
import com.meituan.qcs.r.module.homepage.R;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.qcs.driver.module.homepage.model.HomepageConfig;
import com.meituan.qcs.driver.module.homepage.model.OperationSite;
import com.meituan.qcs.r.module.homepage.workbench.HomepageWorkbenchTracker;
import com.meituan.qcs.r.module.homepage.workbench.SectionAdapter;
import com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract;
import com.meituan.qcs.r.module.knb.api.IWebViewService;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.module.toolkit.PreferenceStore;
import com.meituan.qcs.uicomponents.manager.QcsFontManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the section's adapter, receiving attach, create and bind calls from the outer
 * RecyclerView.Adapter, and as the panel view the workbench presenter pushes data into; the outer
 * holder class reads and writes the fields below directly.
 */
public final class MainPanelAdapterView implements SectionAdapter, WorkbenchContract.WorkbenchPanelView {
    /**
     * Static hook handed to every PatchProxy guard in this class; when PatchProxy.isSupport
     * reports support for a call, accessDispatch runs in its place and the body that follows is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int ITEM_COUNT = 3;
    private static final String TAG = "MainPanelAdapterView";
    /**
     * Replaced from HomePageProvider on every bind and from showConfig; its getText() value
     * decides whether the data-board button is visible and is also the address opened when that
     * button is clicked.
     */
    IHomePageConfig.TopBarInfo dataBoardConfig;
    @Nullable
    public RecyclerView.Adapter adapter;
    FragmentActivity activity;
    @Nullable
    IWebViewService webViewService;
    /**
     * Entry last bound to the single-activity panel; onClick reads it to pick the page to open and
     * the alias to record.
     */
    OperationSite activityItem;
    /**
     * Stays null until showUserItems or the first bind, which fills it with three placeholders.
     */
    private List<IconData> dataBoardItems;
    /**
     * Set true by showHomepageInfo and set false by updateActivityView and clearActivityPending.
     */
    boolean activityPending;
    /**
     * Latest non-null homepage config; a null argument never clears it, so a later bind can still
     * show the last entries.
     */
    private HomepageConfig activityEntry;
    /**
     * Holder that last received the activity list; binding a different holder forces the list to
     * be applied again even with no pending change.
     */
    private RecyclerView.ViewHolder activityHolder;

    /**
     * Only stores the activity and the service; views are built later in createViewHolder, so no
     * layout work happens here.
     */
    public MainPanelAdapterView(FragmentActivity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patched replacement exists for this constructor it runs instead and the field
        // setup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "38ca5831b99e0d14a55278c384ec18e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "38ca5831b99e0d14a55278c384ec18e8");
            return;
        }
        this.webViewService = ServiceLocator.getDefaultService(IWebViewService.class);
        this.activityPending = false;
        this.activity = activity;
    }

    /**
     * Static accessors let code outside an instance read or replace its fields; they do nothing
     * beyond a plain field read or write.
     */
    public static FragmentActivity getActivity(MainPanelAdapterView mainPanelAdapterView) {
        return mainPanelAdapterView.activity;
    }

    public static OperationSite setActivityItem(MainPanelAdapterView mainPanelAdapterView, OperationSite operationSite) {
        mainPanelAdapterView.activityItem = operationSite;
        return operationSite;
    }

    public static IHomePageConfig.TopBarInfo getDataBoardConfig(MainPanelAdapterView mainPanelAdapterView) {
        return mainPanelAdapterView.dataBoardConfig;
    }

    public static IWebViewService getWebViewService(MainPanelAdapterView mainPanelAdapterView) {
        return mainPanelAdapterView.webViewService;
    }

    public static OperationSite getActivityItem(MainPanelAdapterView mainPanelAdapterView) {
        return mainPanelAdapterView.activityItem;
    }

    /**
     * Ignores its boolean argument; it always clears the flag and always returns false.
     */
    public static boolean clearActivityPending(MainPanelAdapterView mainPanelAdapterView, boolean z) {
        mainPanelAdapterView.activityPending = false;
        return false;
    }

    /**
     * The four panel lifecycle hooks do nothing here; this section reacts only to the show methods
     * and to adapter binds.
     */
    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchPanelView
    public final void initPanels() {
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchPanelView
    public final void hidePanels() {
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchPanelView
    public final void onPanelsLoaded() {
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchPanelView
    public final void onPanelsRefresh() {
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.SectionAdapter
    public final void onAttachedToRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Kept so the show methods can post refreshes for position 0 later.
        this.adapter = adapter;
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.SectionAdapter
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Dropping the adapter makes later show calls only store data instead of notifying a
        // detached list.
        this.adapter = null;
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.SectionAdapter
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a48483611677640665b3669840425f25", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a48483611677640665b3669840425f25");
        }
        // The layout resource comes from FlavorLayoutHelper, so each flavor can inflate its own
        // layout; attachToRoot is false because the RecyclerView adds the view itself.
        return new MainViewHolder(LayoutInflater.from(this.activity).inflate(FlavorLayoutHelper.getInstance().getAdapterViewLayout(), parent, false));
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.SectionAdapter
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcb8fbedf044b688b9e809137510809e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcb8fbedf044b688b9e809137510809e");
            return;
        }
        // The cast relies on every holder of this section coming from createViewHolder above.
        MainViewHolder mainViewHolder = (MainViewHolder) holder;
        // The config is reloaded on each bind, so the data board always shows the provider's
        // current value rather than one stored earlier.
        this.dataBoardConfig = HomePageProvider.getInstance().getWorkbenchConfig();
        // With no user items yet, three empty placeholders keep the row laid out; they also
        // replace a null list passed to showUserItems.
        if (this.dataBoardItems == null) {
            this.dataBoardItems = createPlaceholderItems();
        }
        // The data board is rebuilt on every bind, unlike the activity area, which is rebuilt only
        // under the condition below.
        MainViewHolder.bindDataBoard(mainViewHolder, this.dataBoardItems);
        HomepageConfig homepageConfig = this.activityEntry;
        // Activity entries are reapplied while a change is pending, or when this holder has not
        // received them yet. updateActivityView clears the flag, so a later rebind of the same
        // holder for data-board changes alone does not rebuild the pager.
        if (homepageConfig != null && (this.activityPending || this.activityHolder != holder)) {
            this.activityHolder = holder;
            // The raw operation sites go through filterActivityItems so entries whose alias
            // appears in the config's hide list are left out.
            MainViewHolder.applyActivityList(mainViewHolder, filterActivityItems(homepageConfig.operationSites, this.activityEntry));
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.SectionAdapter
    public final int getItemCount() {
        // The section always holds exactly one row, which is why every refresh targets position 0.
        return 1;
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.SectionAdapter
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.SectionAdapter
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchPanelView
    public final void showUserItems(List<IconData> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patched replacement, when present, handles the call and the list is not stored.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9935f461e480e0814bb35e3f15defc48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9935f461e480e0814bb35e3f15defc48");
            return;
        }
        this.dataBoardItems = list;
        RecyclerView.Adapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.notifyItemChanged(0, list);
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchPanelView
    public final void showConfig(IHomePageConfig.TopBarInfo topBarInfo) {
        Object[] objArr = {topBarInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "874cc5075dab2e87705290b376436a38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "874cc5075dab2e87705290b376436a38");
        } else if (topBarInfo != null) {
            this.dataBoardConfig = topBarInfo;
            RecyclerView.Adapter adapter2 = this.adapter;
            if (adapter2 != null) {
                // The refresh this triggers runs bindViewHolder, which reloads dataBoardConfig
                // from HomePageProvider before using it, so the provider's value is what gets
                // displayed.
                adapter2.notifyItemChanged(0, this.dataBoardConfig);
            }
        }
    }

    @Override // com.meituan.qcs.r.module.homepage.workbench.WorkbenchContract.WorkbenchPanelView
    public final void showHomepageInfo(HomepageConfig homepageConfig) {
        Object[] objArr = {homepageConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0543b10311a033e207dd8b6f1f13b295", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0543b10311a033e207dd8b6f1f13b295");
        } else if (homepageConfig != null) {
            this.activityEntry = homepageConfig;
            // Marks the entry as needing a bind, even when no adapter is attached yet, so a later
            // bind shows the stored config.
            this.activityPending = true;
            if (this.adapter != null) {
                Logger.trace(TAG, "update activity entry event");
                // The trace line records each refresh request caused by new activity data.
                this.adapter.notifyItemChanged(0, this.activityEntry);
            }
        }
    }

    /**
     * Builds the default data-board content: three new IconData objects, each shown in the
     * no-content state when its data is empty or "N/A".
     */
    private static List<IconData> createPlaceholderItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "769968f3a806cfe4e1412ad4e36109de", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "769968f3a806cfe4e1412ad4e36109de");
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < 3; i++) {
            arrayList.add(new IconData());
        }
        return arrayList;
    }

    /**
     * Returns the input list itself when there is nothing to hide, that is, when the config, its
     * extendInfo or its hide list is missing or empty, or when the list is null. Otherwise it
     * returns a new list without every entry whose non-empty alias equals one of the hidden
     * aliases. Example: aliases [a, b, a, (empty)] with hide list [a] give [b, (empty)]. Null
     * entries and entries with an empty alias are never removed.
     */
    private List<OperationSite> filterActivityItems(List<OperationSite> list, HomepageConfig homepageConfig) {
        Object[] objArr = {list, homepageConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d3618e66347739112433788f6146325d", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d3618e66347739112433788f6146325d");
        }
        ArrayList<OperationSite> arrayList = new ArrayList<>();
        if (homepageConfig != null && homepageConfig.extendInfo != null && homepageConfig.extendInfo.hideAlias != null && homepageConfig.extendInfo.hideAlias.size() != 0 && list != null) {
            if (arrayList != list) {
                // Filtering works on a copy, so the caller's list is left unchanged.
                arrayList.addAll(list);
            }
            List<String> hideAliases = homepageConfig.extendInfo.hideAlias;
            for (int i = 0; i < hideAliases.size(); i++) {
                String hiddenAlias = hideAliases.get(i);
                // Walking backwards lets remove(size) drop an entry without shifting the indices
                // that are still to be checked.
                for (int size = arrayList.size() - 1; size >= 0; size--) {
                    if (!(arrayList.get(size) == null || TextUtils.isEmpty(arrayList.get(size).alias) || !TextUtils.equals(arrayList.get(size).alias, hiddenAlias))) {
                        arrayList.remove(size);
                    }
                }
            }
            return arrayList;
        }
        return list;
    }

    /**
     * Inner holder for the single row; it reads and writes the outer instance's fields, such as
     * activityItem and activityPending, and listens for clicks on the data-board button and the
     * single-activity panel.
     */
    class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The pager adapter is created once per holder and kept so showActivities can feed it new
         * lists.
         */
        private ActivityItemAdapter activityAdapter;
        private TextView activityDescribe;
        private TextView activityName;
        private ImageView activityNameImage;
        private UltraViewPager activityPager;
        private View singleActivityPanel;
        private LinearLayout dataBoardContainer;
        private ImageButton dataBoardButton;

        /**
         * Finds and wires every view the holder uses; it runs the same steps as initViews and
         * initActivityPager inline, each behind its own PatchProxy guard.
         */
        public MainViewHolder(View view) {
            super(view);
            Object[] objArr = {MainPanelAdapterView.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b9978436b4c8540a6d891785544791c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b9978436b4c8540a6d891785544791c");
                return;
            }
            Object[] objArr2 = {view};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            // If this guard dispatches, the constructor returns with none of the view fields set,
            // so later methods see nulls and take their null-check branches.
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "46fe71323955b0c6e9c0ef1aa7e56c41", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "46fe71323955b0c6e9c0ef1aa7e56c41");
                return;
            }
            this.dataBoardContainer = (LinearLayout) view.findViewById(R.id.driver_info_panel);
            this.dataBoardButton = (ImageButton) view.findViewById(R.id.img_data_board);
            // The holder is the click listener, and onClick tells the two sources apart by view
            // id.
            this.dataBoardButton.setOnClickListener(this);
            Object[] objArr3 = {view};
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            // This block sets up the pager; when it is dispatched instead, activityPager and
            // activityAdapter stay null here.
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "6c76eec4b0df176e228312d4d425d8c3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "6c76eec4b0df176e228312d4d425d8c3");
            } else {
                this.activityPager = (UltraViewPager) view.findViewById(R.id.activity_view_Pager);
                this.activityPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
                this.activityAdapter = new ActivityItemAdapter(MainPanelAdapterView.this.activity);
                this.activityPager.setAdapter(this.activityAdapter);
                // The pager does not wrap around from the last page back to the first.
                this.activityPager.setInfiniteLoop(false);
            }
            this.singleActivityPanel = view.findViewById(R.id.activity_panel_single);
            this.singleActivityPanel.setOnClickListener(this);
            this.activityDescribe = (TextView) view.findViewById(R.id.activity_describe);
            this.activityName = (TextView) view.findViewById(R.id.activity_name);
            this.activityNameImage = (ImageView) view.findViewById(R.id.activity_name_img);
        }

        private MainPanelAdapterView getOuter() {
            return MainPanelAdapterView.this;
        }

        /**
         * Static bridges let the outer class call the holder's private binding methods.
         */
        public static void bindDataBoard(MainViewHolder mainViewHolder, List<IconData> list) {
            mainViewHolder.bindDataBoardItems(list);
        }

        public static void applyActivityList(MainViewHolder mainViewHolder, List<OperationSite> list) {
            mainViewHolder.updateActivityView(list);
        }

        /**
         * Same view lookup and wiring as the constructor: finds the data-board container and
         * button, sets up the pager, and finds the single-activity views.
         */
        private void initViews(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46fe71323955b0c6e9c0ef1aa7e56c41", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46fe71323955b0c6e9c0ef1aa7e56c41");
                return;
            }
            this.dataBoardContainer = (LinearLayout) view.findViewById(R.id.driver_info_panel);
            this.dataBoardButton = (ImageButton) view.findViewById(R.id.img_data_board);
            this.dataBoardButton.setOnClickListener(this);
            Object[] objArr2 = {view};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "6c76eec4b0df176e228312d4d425d8c3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "6c76eec4b0df176e228312d4d425d8c3");
            } else {
                this.activityPager = (UltraViewPager) view.findViewById(R.id.activity_view_Pager);
                this.activityPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
                this.activityAdapter = new ActivityItemAdapter(MainPanelAdapterView.this.activity);
                this.activityPager.setAdapter(this.activityAdapter);
                this.activityPager.setInfiniteLoop(false);
            }
            this.singleActivityPanel = view.findViewById(R.id.activity_panel_single);
            this.singleActivityPanel.setOnClickListener(this);
            this.activityDescribe = (TextView) view.findViewById(R.id.activity_describe);
            this.activityName = (TextView) view.findViewById(R.id.activity_name);
            this.activityNameImage = (ImageView) view.findViewById(R.id.activity_name_img);
        }

        /**
         * Finds the pager, sets horizontal scrolling, attaches a new ActivityItemAdapter tied to
         * the outer activity, and turns off infinite looping.
         */
        private void initActivityPager(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c76eec4b0df176e228312d4d425d8c3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c76eec4b0df176e228312d4d425d8c3");
                return;
            }
            this.activityPager = (UltraViewPager) view.findViewById(R.id.activity_view_Pager);
            this.activityPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            this.activityAdapter = new ActivityItemAdapter(MainPanelAdapterView.this.activity);
            this.activityPager.setAdapter(this.activityAdapter);
            this.activityPager.setInfiniteLoop(false);
        }

        /**
         * Rebuilds the activity area from an already filtered list. The Roc flavor always uses the
         * pager, even for zero or one entries; other flavors choose between hiding everything, the
         * single panel or the pager based on the list size.
         */
        private void updateActivityView(@Nullable List<OperationSite> list) {
            boolean hasActivities = false;
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b268275ee4be9e8e1205e332a7d97d1f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b268275ee4be9e8e1205e332a7d97d1f");
                return;
            }
            // Clearing the flag first means every call counts as handled, including the early
            // exits below for missing views, a null activity or a null list.
            MainPanelAdapterView.this.activityPending = false;
            if (this.activityPager == null || this.singleActivityPanel == null) {
                Logger.trace(MainPanelAdapterView.TAG, "view init failed ");
            } else if (MainPanelAdapterView.this.activity == null) {
                Logger.trace(MainPanelAdapterView.TAG, "activity is null");
            } else if (list == null) {
                Logger.trace(MainPanelAdapterView.TAG, "data list is null");
            } else if (FlavorLayoutHelper.getInstance().isRoc()) {
                // In this flavor the single panel is never shown or hidden here; only the pager is
                // made visible.
                this.activityPager.setVisibility(View.VISIBLE);
                showActivities(list);
                if (list.size() > 0) {
                    hasActivities = true;
                }
                if (hasActivities) {
                    // Aliases are saved only after at least one entry has been shown.
                    ComponentConfigProvider.getInstance().saveAliases();
                }
            } else {
                // Visibility is set before the content, so a zero-size list hides both views
                // before refreshActivityItems returns without binding.
                updateActivityCountVisibility(list.size());
                refreshActivityItems(list);
            }
        }

        /**
         * Sets the pager height from the screen width minus 18dp, based on the entry count.
         * Example: with a 1080px screen and 18dp equal to 54px, the width is 1026; more than four
         * entries give 1026 / 3.5 = 293px, otherwise 1026 / 4.05 = 253px. In the Roc flavor, two
         * or three entries give 1026 / 5 = 205px instead.
         */
        private void adjustPagerHeight(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44d861b1e530e284467195c25eb3caf3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44d861b1e530e284467195c25eb3caf3");
                return;
            }
            int screenWidth = DisplayUtils.getScreenWidth(MainPanelAdapterView.this.activity) - DisplayUtils.dpToPx(MainPanelAdapterView.this.activity, 18.0f);
            ViewGroup.LayoutParams layoutParams = this.activityPager.getLayoutParams();
            // The larger ratio divisor for more than four entries yields a taller pager than for
            // smaller lists.
            layoutParams.height = i > 4 ? (int) (((float) screenWidth) / 3.5f) : (int) (((float) screenWidth) / 4.05f);
            if (FlavorLayoutHelper.getInstance().isRoc()) {
                if (i == 2 || i == 3) {
                    layoutParams.height = (int) (((float) screenWidth) / 5.0f);
                }
            }
            // Setting the params again applies the new height to the view.
            this.activityPager.setLayoutParams(layoutParams);
        }

        /**
         * Needs both the pager and the activity, the latter to convert dp sizes to pixels;
         * showActivities calls it only while the pager has no indicator, so the setup chain runs
         * once per pager.
         */
        private void setupIndicator() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "407e59b310c6def1b20cc9dd7290bdac", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "407e59b310c6def1b20cc9dd7290bdac");
            } else if (this.activityPager != null && MainPanelAdapterView.this.activity != null) {
                int dpToPx = DisplayUtils.dpToPx(MainPanelAdapterView.this.activity, 13.0f);
                this.activityPager.a().a(UltraViewPager.Orientation.HORIZONTAL).h(R.drawable.homepage_ic_banner_indicator_focus).i(R.drawable.homepage_ic_banner_indicator_normal).e(DisplayUtils.dpToPx(MainPanelAdapterView.this.activity, 6.0f)).g(81).a(0, 0, 0, dpToPx).a();
            }
        }

        /**
         * Fills the single-activity panel. The text and icon are set only when all three views and
         * the entry exist, but activityItem is assigned in every case, including null, so a later
         * click always acts on the last entry passed in.
         */
        private void bindActivityItem(OperationSite operationSite) {
            Object[] objArr = {operationSite};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cff4d27dc31598d9d6b13ec17b9b1c2a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cff4d27dc31598d9d6b13ec17b9b1c2a");
                return;
            }
            if (!(this.activityName == null || this.activityDescribe == null || this.activityNameImage == null || operationSite == null)) {
                this.activityName.setText(operationSite.title);
                RequestCreator requestCreator = Picasso.with(MainPanelAdapterView.this.activity).load(operationSite.icon);
                // The same default drawable serves as placeholder while loading and as fallback
                // when the icon fails to load.
                requestCreator.placeholderResId = R.drawable.homepage_img_activity_item_default;
                requestCreator.errorResId = R.drawable.homepage_img_activity_item_default;
                requestCreator.into(this.activityNameImage);
                this.activityDescribe.setText(operationSite.subtitle);
            }
            MainPanelAdapterView.this.activityItem = operationSite;
        }

        /**
         * Clears the container and adds one item view per non-null entry, so a rebind never
         * duplicates rows; null entries are skipped and leave no gap.
         */
        private void bindDataBoardItems(@NonNull List<IconData> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "90d2a453ff20d02de998fab06b23141c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "90d2a453ff20d02de998fab06b23141c");
                return;
            }
            this.dataBoardContainer.removeAllViews();
            for (IconData iconData : list) {
                if (iconData != null) {
                    DataBoardItemView dataBoardItemView = new DataBoardItemView(MainPanelAdapterView.this.activity);
                    // Width 0 with weight 1 and WRAP_CONTENT height makes the items split the row
                    // width equally, for example three items each get a third.
                    dataBoardItemView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                    Object[] objArr2 = {iconData};
                    ChangeQuickRedirect changeQuickRedirect3 = DataBoardItemView.changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, dataBoardItemView, changeQuickRedirect3, false, "791b3a6d7b5d95283b457182a5b1e1da", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, dataBoardItemView, changeQuickRedirect3, false, "791b3a6d7b5d95283b457182a5b1e1da");
                    } else if (iconData == null) {
                        Logger.trace("DataBoardItemView", "dataBoardItem is null");
                    } else {
                        dataBoardItemView.dataBoardItem = iconData;
                        // Empty data or the literal "N/A" shows the no-content icon and hides both
                        // texts; otherwise the value and its unit are shown.
                        if (TextUtils.isEmpty(dataBoardItemView.dataBoardItem.data) || TextUtils.equals("N/A", dataBoardItemView.dataBoardItem.data)) {
                            if (dataBoardItemView.noContentIcon != null) {
                                dataBoardItemView.noContentIcon.setVisibility(View.VISIBLE);
                            }
                            if (dataBoardItemView.contentText != null) {
                                dataBoardItemView.contentText.setVisibility(View.GONE);
                            }
                            if (dataBoardItemView.contentDescText != null) {
                                dataBoardItemView.contentDescText.setVisibility(View.GONE);
                            }
                        } else {
                            if (dataBoardItemView.noContentIcon != null) {
                                dataBoardItemView.noContentIcon.setVisibility(View.GONE);
                            }
                            if (dataBoardItemView.contentText != null) {
                                dataBoardItemView.contentText.setVisibility(View.VISIBLE);
                                dataBoardItemView.contentText.setText(dataBoardItemView.dataBoardItem.data);
                                // In the Roc flavor, values longer than two characters, such as
                                // "12.5", get the DIN medium typeface; shorter ones such as "8",
                                // and every value in other flavors, get the heavy style.
                                if (FlavorLayoutHelper.getInstance().isRoc() && dataBoardItemView.dataBoardItem.data.length() > 2) {
                                    QcsFontManager.getInstance(dataBoardItemView.contentText.getContext()).loadDinMediumTypeFace(dataBoardItemView.contentText);
                                } else {
                                    QcsFontManager.getInstance(dataBoardItemView.contentText.getContext()).applyHeavy(dataBoardItemView.contentText);
                                }
                            }
                            if (dataBoardItemView.contentDescText != null) {
                                dataBoardItemView.contentDescText.setVisibility(View.VISIBLE);
                                dataBoardItemView.contentDescText.setText(dataBoardItemView.dataBoardItem.dataUnit);
                            }
                        }
                    }
                    this.dataBoardContainer.addView(dataBoardItemView);
                }
            }
            // Button visibility follows the outer config text, so a null config hides the button.
            updateDataBoardButton(MainPanelAdapterView.this.dataBoardConfig == null ? null : MainPanelAdapterView.this.dataBoardConfig.getText());
        }

        /**
         * A null or empty text hides the data-board button; any other text shows it.
         */
        private void updateDataBoardButton(String text) {
            Object[] objArr = {text};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e66ab3e52e34d63cf2d3851308b28e63", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e66ab3e52e34d63cf2d3851308b28e63");
            } else if (this.dataBoardButton != null) {
                this.dataBoardButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            }
        }

        /**
         * Zero entries hide both views, exactly one shows only the single panel, and two or more
         * show only the pager.
         */
        private void updateActivityCountVisibility(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1998dd3073c09b18bc97116df3a18157", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1998dd3073c09b18bc97116df3a18157");
                return;
            }
            // The size is logged on every call, before any visibility change.
            Logger.trace(MainPanelAdapterView.TAG, " data size:" + String.valueOf(i));
            if (i == 0) {
                this.activityPager.setVisibility(View.GONE);
                this.singleActivityPanel.setVisibility(View.GONE);
            } else if (i == 1) {
                this.activityPager.setVisibility(View.GONE);
                this.singleActivityPanel.setVisibility(View.VISIBLE);
            } else {
                this.activityPager.setVisibility(View.VISIBLE);
                this.singleActivityPanel.setVisibility(View.GONE);
            }
        }

        /**
         * Binds content for the non-Roc flavors, matching the visibility set just before: one
         * entry goes to the single panel and more go to the pager.
         */
        private void refreshActivityItems(List<OperationSite> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11ceb9ded1e3978ed3b969630f84f35f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11ceb9ded1e3978ed3b969630f84f35f");
                return;
            }
            boolean hasActivities = false;
            int size = list.size();
            if (size == 0) {
                Logger.trace(MainPanelAdapterView.TAG, "data list size is 0");
                // Nothing is bound or saved for an empty list; both views were already hidden by
                // updateActivityCountVisibility.
                return;
            }
            Logger.trace(MainPanelAdapterView.TAG, "updateActivityView");
            if (size == 1) {
                bindActivityItem(list.get(0));
            } else {
                showActivities(list);
            }
            if (list.size() > 0) {
                hasActivities = true;
            }
            if (hasActivities) {
                ComponentConfigProvider.getInstance().saveAliases();
            }
        }

        /**
         * Resizes the pager for the entry count and hands the list to its adapter. For more than
         * four entries an indicator is set up if the pager has none yet; otherwise the pager's b()
         * call runs instead. Nothing happens when the pager or its adapter is missing.
         */
        public final void showActivities(@NonNull List<OperationSite> list) {
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1ed571998465d8cda14e9bd224ab42a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1ed571998465d8cda14e9bd224ab42a");
            } else if (this.activityPager != null && this.activityAdapter != null) {
                // The height is set before the data so the pager's layout already matches the new
                // count.
                adjustPagerHeight(list.size());
                this.activityAdapter.updateActivityItems(list);
                this.activityPager.f();
                if (list.size() > 4) {
                    if (this.activityPager.getIndicator() == null) {
                        setupIndicator();
                    }
                } else {
                    this.activityPager.b();
                }
            }
        }

        /**
         * Handles the two click sources registered in the constructor; clicks on any other view do
         * nothing.
         */
        @Override
        public void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8500c80db818a088533974727247bfba", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8500c80db818a088533974727247bfba");
                return;
            }
            int id = view.getId();
            if (id == R.id.img_data_board) {
                // The config text doubles as the page address; without it or without the service,
                // the click only logs.
                String text = MainPanelAdapterView.this.dataBoardConfig == null ? null : MainPanelAdapterView.this.dataBoardConfig.getText();
                if (MainPanelAdapterView.this.webViewService == null || TextUtils.isEmpty(text)) {
                    Logger.trace(MainPanelAdapterView.TAG, "WebViewActivityService or dataBoardUrl is null.");
                } else {
                    MainPanelAdapterView.this.webViewService.openWebView(MainPanelAdapterView.this.activity, text);
                }
            } else if (id == R.id.activity_panel_single) {
                // Both the current entry and the activity are required; without either, nothing is
                // opened, stored or reported.
                if (MainPanelAdapterView.this.activityItem == null || MainPanelAdapterView.this.activity == null) {
                    Logger.trace(MainPanelAdapterView.TAG, "activityItem or mActivity is null.");
                    return;
                }
                if (TextUtils.isEmpty(MainPanelAdapterView.this.activityItem.url) || MainPanelAdapterView.this.webViewService == null) {
                    Logger.trace(MainPanelAdapterView.TAG, "WebViewActivityService or jumpUrl is null.");
                } else {
                    MainPanelAdapterView.this.webViewService.openWebView(MainPanelAdapterView.this.activity, MainPanelAdapterView.this.activityItem.url);
                }
                // Runs even when the page was not opened for lack of a URL or service: the entry's
                // alias is stored as true in the "activity_items" preference store and its title
                // is reported as clicked.
                PreferenceStore.getInstance("activity_items").putBoolean(MainPanelAdapterView.this.activityItem.alias, true);
                HomepageWorkbenchTracker.getInstance().reportTitleClick(MainPanelAdapterView.this.activityItem.title);
            }
        }
    }
}
