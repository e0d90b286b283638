/*
 * Shows a list of countries grouped under section titles, where picking one hands its name and
 * code to the host activity and then leaves the screen. Loaded groups are flattened into a
 * CountryIndex, which pairs one flat country list with a map from each group's first position to
 * its title. The same index is given to three parts: the adapter binds the rows, the decoration
 * draws the headers and separators, and the slide bar jumps to a section. The views must be set up
 * before loading starts, because the load callback uses them.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.CountryGroup;
import com.meituan.android.yoda.callbacks.CountryCodeHost;
import com.meituan.android.yoda.config.ui.UiConfigManager;
import com.meituan.android.yoda.interfaces.CountryCodeReceiver;
import com.meituan.android.yoda.interfaces.EventListener;
import com.meituan.android.yoda.model.CountryCodeLoader;
import com.meituan.android.yoda.util.YodaUtils;
import com.meituan.android.yoda.util.ActivityUtils2;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.widget.view.SlideBarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择国家和地区列表
 */
public class CountryCodeFragment extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    private SlideBarView slideBarView;
    private RecycleViewAdapter adapter; // 列表适配器
    private RecycleViewDecoration decoration; // 列表装饰器
    private LinearLayoutManager layoutManager;

    /**
     * A null or empty result is ignored, so the list keeps its current rows (none on first load)
     * and the slide bar stays unset.
     */
    private void onCountriesReceived(List<CountryGroup> countries) {
        if (countries != null && countries.size() > 0) {
            // 切换到主线程刷新列表
            runDelayed(() -> convertAndShow(countries), 0L);
        }
    }

    private void convertAndShow(List<CountryGroup> countries) {
        showCountries(CountryIndex.fromGroups(countries));
    }

    /**
     * The decoration gets the index before adapter.setIndex calls notifyDataSetChanged, so the
     * relaid rows read the new titles for their offsets.
     */
    private void showCountries(@Nullable CountryIndex index) {
        if (index == null) {
            return;
        }
        initAdapter();
        decoration.setIndex(index);
        List<String> sectionTitles = new ArrayList<>();
        // ArrayMap keeps its entries sorted by key hash, and an Integer's hash is its value, so
        // the titles come out in list order.
        sectionTitles.addAll(index.sectionTitles.values());
        slideBarView.setData(sectionTitles);
        slideBarView.setSelectionListener(sectionTitle -> scrollToCountry(index, sectionTitle));
        adapter.setIndex(index);
    }

    /**
     * The adapter is created once and attached once, so a repeated load only swaps the index on
     * the same adapter.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new RecycleViewAdapter(this::onCountrySelected);
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * This searches linearly for the first entry whose title matches, so if two groups share a
     * name it jumps to the earlier one. An offset of 0 puts that group's first row, with its
     * header gap, at the top.
     */
    private void scrollToCountry(CountryIndex index, String sectionTitle) {
        for (Map.Entry<Integer, String> entry : index.sectionTitles.entrySet()) {
            if (sectionTitle.equals(entry.getValue())) {
                layoutManager.scrollToPositionWithOffset(entry.getKey(), 0);
                return;
            }
        }
    }

    /**
     * The receivers are told before the screen is left, so they get the selection while this
     * fragment is still attached.
     */
    private void onCountrySelected(String[] selected) {
        notifyMessengers(selected);
        ActivityUtils2.goBack(getActivity());
    }

    /**
     * If the activity does not implement CountryCodeHost, the selection reaches no one, but the
     * screen is still closed.
     */
    private void notifyMessengers(String[] selected) {
        if (getActivity() instanceof CountryCodeHost) {
            for (final CountryCodeReceiver messenger : ((CountryCodeHost) getActivity()).getMessengers()) {
                messenger.setCountryCode(selected);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // This runs after initViews because the load callback uses recyclerView, decoration and
        // slideBarView.
        loadCountryCodes();
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.yoda_countrycode_recyclerView);
        recyclerView.addItemDecoration(decoration = new RecycleViewDecoration());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        slideBarView = (SlideBarView) view.findViewById(R.id.yoda_countrycode_slideBarView);
    }

    private void loadCountryCodes() {
        CountryCodeLoader.getInstance().load(this::onCountriesReceived);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yoda_fragment_countrycode, container, false);
        return view;
    }

    // RecyclerView设置分组的思路：构建RecycleViewDecoration继承自RecyclerView.ItemDecoration,
    // 为RecyclerView的每个ItemView设置间隔区域，这里用到getItemOffsets和onDraw方法：
    // getItemOffsets()主要用于设置RecyclerView的指定View的偏移量，具体参数如下：
    // outRect：系统提供，设置ItemView的Rect，调用outRect.set(l,t,r,b)设置好上下左右偏移量；
    // view：被绘制的itemView；
    // parent：RecyclerView本身；
    // state：RecyclerView的状态；
    private class RecycleViewDecoration extends RecyclerView.ItemDecoration {

        /**
         * Each item gets a top gap: the first row of a group gets a header-height gap, and every
         * other row gets a thin separator gap. onDraw then paints into that gap.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private CountryIndex index;
        private TextPaint textPaint;
        private Paint separatorPaint;
        private Rect textBounds = new Rect();
        private float separatorHeight = YodaUtils.dp2px(0.5f);
        private float headerHeight = YodaUtils.dp2px(27f);
        private float textPadding = YodaUtils.dp2px(12f);

        public RecycleViewDecoration() {
            separatorPaint = new Paint();
            separatorPaint.setColor(Color.parseColor("#F1F1F1"));
            separatorPaint.setAntiAlias(true);
            textPaint = new TextPaint();
            textPaint.setColor(Color.parseColor("#999999"));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(YodaUtils.sp2px(12f));
        }

        public void setIndex(CountryIndex index) {
            this.index = index;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (index == null) {
                return;
            }
            // The adapter position is looked up in the title map, so only positions where a group
            // starts return a title.
            String tag = index.sectionTitles.get(parent.getChildAdapterPosition(view));
            if (TextUtils.isEmpty(tag)) {
                // 如果获取的分组标记为空，那么就设置一个较小的偏移量让分割线紧跟着显示就可以了
                outRect.set(0, (int) (separatorHeight + 0.5), 0, 0);
            } else {
                // Adding 0.5 before the int cast rounds to the nearest pixel: a height of 80.5
                // becomes (int)81.0 = 81.
                outRect.set(0, (int) (headerHeight + 0.5), 0, 0);
            }
        }

        /**
         * 实现同组item间用分割线连接，不同组item间用分组名称分割，并用headerHeight的高度隔开
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            if (index == null) { // 要在数据加载完成后执行
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Both the header band and the separator span the full width between the parent's
                // left and right edges.
                float left = parent.getLeft();
                float right = parent.getRight();
                // Top margin is subtracted so the drawn band ends at the edge of the margin, which
                // is the gap that getItemOffsets reserved.
                float top = view.getTop() - params.topMargin;

                String tag = index.sectionTitles.get(parent.getChildAdapterPosition(view));
                if (TextUtils.isEmpty(tag)) {
                    // 同组item之间绘制分割线
                    c.drawRect(left, top - separatorHeight, right, top, separatorPaint);
                } else {
                    c.drawRect(left, top - headerHeight, right, top, separatorPaint);
                    // The baseline sits half of the leftover space above the row top. With a
                    // header of 81 and a text height of 36, it lands 22.5 px above the top, which
                    // centers the text roughly within the band. textBounds is reused as scratch
                    // space so no Rect is allocated per draw.
                    c.drawText(tag, left + textPadding, top - (headerHeight - ViewUtil.getTextHeight(textPaint, tag,
                            textBounds)) / 2, textPaint);
                }
            }
        }
    }

    // 标题以ArrayMap的形式存储
    static class CountryIndex {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ArrayMap<Integer, String> sectionTitles;
        public List<CountryGroup.CountryItem> countries;

        public CountryIndex() {
            countries = new ArrayList<>();
            sectionTitles = new ArrayMap<>();
        }

        /**
         * Each title is keyed by how many countries came before its group. For example, group A
         * with 3 countries and group B with 2 give the map {0: A, 3: B} and 5 countries. A group
         * with no countries shares its key with the next group, whose title replaces it.
         */
        public static CountryIndex fromGroups(List<CountryGroup> groups) {
            CountryIndex index = new CountryIndex();
            for (CountryGroup group : groups) {
                index.sectionTitles.put(index.countries.size(), group.getGroupName());
                index.countries.addAll(group.getCountries());
            }
            return index;
        }
    }

    static class RecycleViewAdapter extends RecyclerView.Adapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        private EventListener<String[]> listener;
        /**
         * This is shared across all rows, so while one selection is pending, clicks on any row are
         * dropped.
         */
        private boolean clickable = true;
        private CountryIndex index = null;

        public RecycleViewAdapter(EventListener<String[]> listener) {
            this.listener = listener;
        }

        public void setIndex(CountryIndex index) {
            this.index = index;
            notifyDataSetChanged();
        }

        public ViewHolder createItem(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .yoda_item_countrycode, parent, false));
        }

        /**
         * A new click listener is set on every bind, so a recycled view always reports the item
         * now shown at its position.
         */
        public void bindItem(ViewHolder holder, int position) {
            if (index == null) {
                return; // 数据未初始化完成
            }
            CountryGroup.CountryItem item = index.countries.get(position);
            holder.nameText.setText(item.getName());
            holder.codeText.setText(item.getCode());
            holder.rootView.setOnClickListener(v -> onItemClicked(item, v));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // With no index yet, the list reports zero rows, so bindItem is not reached with a
            // null index.
            return index != null ? index.countries.size() : 0;
        }

        private void onItemClicked(CountryGroup.CountryItem item, View view) {
            if (clickable) { // 防止重复点击，延迟回调选中结果
                clickable = false;
                // The Handler binds to the looper of the thread handling the click, so the
                // callback runs on that thread 200 ms later.
                new Handler().postDelayed(() -> notifyItemSelected(item), 200);
            }
        }

        private void notifyItemSelected(CountryGroup.CountryItem item) {
            if (listener != null) {
                // The array always holds the name first and the code second, which is the order
                // receivers get in setCountryCode.
                listener.onEvent(new String[]{item.getName(), item.getCode()});
            }
            // The flag is reset only after the callback, so a second tap inside the 200 ms window
            // is ignored.
            clickable = true;
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public View rootView;
        public TextView nameText;
        public TextView codeText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.yoda_phonebelong_zhName);
            codeText = (TextView) itemView.findViewById(R.id.yoda_phonebelong_belongNum);
        }
    }

    /**
     * When shown, the keyboard is hidden. When hidden, the list scrolls back to the top, and the
     * null check covers calls made before onViewCreated.
     */
    public void onMainUIShow(boolean isMainUIShow) {
        if (isMainUIShow) {
            ActivityUtils2.hideSoftInput(recyclerView);
        } else {
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    /**
     * The title is set in onStart and restored in onStop, so the host activity's title changes
     * only while this fragment is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        setCountryTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityUtils2.hideSoftInput(recyclerView);
    }

    @Override
    public void onStop() {
        super.onStop();
        restoreTitle();
    }

    private void setCountryTitle() {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getResources().getString(R.string.yoda_contry_code_choose_region_tips));
            }
        }
    }

    private void restoreTitle() {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // This restores the title from the theme config rather than from the value that
                // was there before, so any other title the activity had is replaced.
                actionBar.setTitle(UiConfigManager.getThemeConfig().getTitle());
            }
        }
    }

    public String getPageName() {
        return null;
    }

    public int getPageMode() {
        return 0;
    }

    public int getPageType() {
        return 2147483643;
    }

    public void reset() {

    }


}
