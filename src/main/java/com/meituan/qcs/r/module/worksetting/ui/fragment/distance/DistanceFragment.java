/*
 * Shows the selectable maximum order distances as a grid, sends the tapped distance through the
 * presenter, and reports the outcome by voice and on screen. After a setting is loaded,
 * bindDistances turns each distance in meters into a label and builds the adapter with the
 * server's current choice preselected. A tap caches the distance from the item view's tag in
 * selectedDistance and hands it to the presenter. showSuccess later copies that cached value into
 * setting, and onSettingChanged then speaks it and moves the highlight, while showError reveals
 * the error text instead. Between onCreate and onDestroy the fragment listens on the
 * WorkSettingValueHolder singleton, so it can hide or show the grid when the dispatch type
 * changes.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.distance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meituan.qcs.magnet.ServiceLocator;
import com.meituan.qcs.r.bean.user.DispatchType;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.ToastHelper;
import com.meituan.qcs.r.module.worksetting.R;
import com.meituan.qcs.r.module.worksetting.interfaces.IWorkSettingConfig;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.qcs.r.module.worksetting.report.WorkSettingReporter;
import com.meituan.qcs.r.module.worksetting.ui.WorkSettingValueHolder;
import com.meituan.qcs.r.module.worksetting.ui.fragment.AbsWorkSettingFragment;
import com.meituan.qcs.r.module.worksetting.ui.widget.CustomGridView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 最大间距设置页
 */
public class DistanceFragment extends AbsWorkSettingFragment implements AdapterView.OnItemClickListener,
        WorkSettingValueHolder.ValueListener {

    /**
     * Robust patch hook shared by all instances: each method first calls PatchProxy.isSupport with
     * this field, and when that returns true the call goes to accessDispatch and the body below it
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 最佳距离值
     */
    private static final int DISTANCE_BEST_VALUE = 20_000;

    /**
     * Latest setting from the server. It starts as an empty WorkSettingInfo, is replaced in
     * onSettingLoaded, and showSuccess writes the accepted distance into it.
     */
    private WorkSettingInfo setting;

    /**
     * Looked up once in the constructor and may be null; speakSetting speaks only when it is
     * present, using its default voice level.
     */
    @Nullable
    private IWorkSettingConfig config;

    private View rootView;
    private View errorInfoView;
    private TextView descText;
    private TextView errorText;
    private CustomGridView distanceGrid;
    private DistanceAdapter adapter;
    /**
     * Display texts kept in the same order as optionalDistance, so a grid position indexes both
     * lists; reportDistanceClick reads the label at the clicked position.
     */
    private List<String> distanceLabels;
    /**
     * Distance in meters of the last tapped item, kept until showSuccess copies it into setting.
     */
    private int selectedDistance;
    /**
     * Created in onCreate with this fragment as the view and a new DistanceRepository as the data
     * source; handed back to cancelRequest in onDestroy.
     */
    private DistancePresenter controller;

    public DistanceFragment() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "faa3bcac0bbbd1fff705b0999cdf62ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "faa3bcac0bbbd1fff705b0999cdf62ff");
            return;
        }
        // Creates a placeholder setting so that setting is non-null before onSettingLoaded, and
        // resolves the optional config service.
        setting = new WorkSettingInfo();
        config = ServiceLocator.getDefaultService(IWorkSettingConfig.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7de884420b411f210f384ae23bce1d9b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7de884420b411f210f384ae23bce1d9b");
            return;
        }
        super.onCreate(savedInstanceState);
        // The presenter must exist before any tap, because requestDistance forwards to it.
        // Registering on the holder lets dispatch type changes reach onValueChanged.
        controller = new DistancePresenter(this, new DistanceRepository());
        WorkSettingValueHolder.getInstance().listener = this;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad25dc4eecc5775e78bd82215c632de2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad25dc4eecc5775e78bd82215c632de2");
            return;
        }
        super.onDestroy();
        // Passes this view to controller.cancelRequest while a controller exists, then clears the
        // holder's listener so the singleton stops calling this fragment after destroy.
        if (controller != null) {
            controller.cancelRequest(this);
        }
        WorkSettingValueHolder.getInstance().listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment framework adds the
        // returned view itself.
        return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5ddd8d25404cb39a3d1a4a8c03348f54", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5ddd8d25404cb39a3d1a4a8c03348f54") : inflater.inflate(R.layout.worksetting_fragment_distance_mode,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "7cf112428ee8a8524815de9d83909252", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "7cf112428ee8a8524815de9d83909252");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Caches the views used by the binding and callback methods; they must be looked up here
        // before onSettingLoaded or onValueChanged touch them.
        this.rootView = view.findViewById(R.id.root_view);
        this.descText = (TextView) view.findViewById(R.id.distance_setting_desc_txt);
        this.distanceGrid = (CustomGridView) view.findViewById(R.id.wait_order_range_setting);
        this.errorInfoView = view.findViewById(R.id.distance_setting_error_info_view);
        this.errorText = (TextView) view.findViewById(R.id.distance_setting_error_info);
    }

    @Override
    public final void onSettingLoaded(@NonNull WorkSettingInfo settingInfo) {
        if (PatchProxy.isSupport(new Object[]{settingInfo}, this, changeQuickRedirect, false, "dabb7464b4aa9dd93b8459680fa31049", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{settingInfo}, this, changeQuickRedirect, false, "dabb7464b4aa9dd93b8459680fa31049");
            return;
        }
        // The setting is stored first because bindDistances reads the field again, through
        // indexOfSelected, to find the preselected item.
        this.setting = settingInfo;
        bindDistances(setting.dispatchType, setting.optionalDistance);
    }

    /**
     * 设置更新后播报结果并刷新选中项
     *
     * @param settingInfo 接单设置信息
     */
    @Override
    public final void onSettingChanged(WorkSettingInfo settingInfo) {
        if (PatchProxy.isSupport(new Object[]{settingInfo}, this, changeQuickRedirect, false, "d69e3eec8cdd8182f2e82034a5f79372", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{settingInfo}, this, changeQuickRedirect, false, "d69e3eec8cdd8182f2e82034a5f79372");
            return;
        }
        speakSetting(settingInfo);
        // The position is computed from the field setting, which showSuccess has already updated
        // with the new distance, rather than from the parameter.
        int selectedPosition = indexOfSelected(setting);
        updateSelectedDistance(selectedPosition);
    }

    /**
     * 监听{@link DispatchType}的改变
     *
     * @param value 从{@link WorkSettingValueHolder#listener}中传递过来
     */
    @Override
    public final void onValueChanged(@NonNull String value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "2103812142c5d2f561cbc92975707fbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "2103812142c5d2f561cbc92975707fbe");
            return;
        }
        // Only the exact ASSIGN value hides the module. Any other value shows it only when setting
        // has options, so a setting without optionalDistance keeps both views hidden.
        if (DispatchType.ASSIGN.getValue().equals(value)) {
            // 人工派单时，隐藏设置模块
            this.descText.setVisibility(View.GONE);
            this.distanceGrid.setVisibility(View.GONE);
        } else {
            // 非人工派单时
            if (setting.optionalDistance == null) {
                this.descText.setVisibility(View.GONE);
                this.distanceGrid.setVisibility(View.GONE);
            } else {
                // 显示设置模块
                this.descText.setVisibility(View.VISIBLE);
                this.distanceGrid.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新选中的距离指标
     *
     * @param selectedPosition 选中位置
     */
    private void updateSelectedDistance(int selectedPosition) {
        if (PatchProxy.isSupport(new Object[]{selectedPosition}, this, changeQuickRedirect, false, "b5cc6202239cfc1a93d67a457f71b9a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectedPosition}, this, changeQuickRedirect, false, "b5cc6202239cfc1a93d67a457f71b9a6");
            return;
        }
        // Stores the new position on the adapter and asks the grid to redraw; this needs
        // bindDistances to have created the adapter first.
        this.adapter.selectedPosition = selectedPosition;
        this.adapter.notifyDataSetChanged();
    }

    private int indexOfSelected(WorkSettingInfo settingInfo) {
        if (PatchProxy.isSupport(new Object[]{settingInfo}, this, changeQuickRedirect, false, "2d05c2b88654ed1453a0909da03d462a", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{settingInfo}, this, changeQuickRedirect, false, "2d05c2b88654ed1453a0909da03d462a");
        }
        // With no options there is nothing to match, so position 0 is returned. Otherwise
        // receiveDistance is matched by value: options [1000, 3000, 20000] with 3000 give 1, and
        // 5000 gives -1.
        if (settingInfo.optionalDistance == null) {
            return 0;
        }
        // 指示具有指定元素的列表中第一个元素的索引，如果此列表中不包含该元素，则为 -1
        return settingInfo.optionalDistance.indexOf(settingInfo.receiveDistance);
    }

    /**
     * 语音播报用户配置的接单间距
     *
     * @param settingInfo 保存了服务端返回的设置结果
     */
    private void speakSetting(WorkSettingInfo settingInfo) {
        if (PatchProxy.isSupport(new Object[]{settingInfo}, this, changeQuickRedirect, false, "503bf185a9ab86032fbd04681c30530a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{settingInfo}, this, changeQuickRedirect, false, "503bf185a9ab86032fbd04681c30530a");
            return;
        }
        String speakText = "";
        // Text is built only while the fragment is attached, because getContext is used. Otherwise
        // speakText stays empty and is still passed on when config exists.
        if (isAdded() && settingInfo != null) {
            // 20000 m uses the best-distance sentence. Other values are converted to kilometres
            // with at most one decimal, so 1500 becomes 1.5 and 3000 becomes 3.
            if (settingInfo.receiveDistance == DISTANCE_BEST_VALUE) {
                speakText = getContext().getString(R.string.worksetting_speak_wait_order_setting_finish_best);

            } else {
                String distance = new DecimalFormat("#.#").format(settingInfo.receiveDistance / 1000.0);
                speakText = getContext().getString(R.string.worksetting_speak_wait_order_setting_finish, distance);
            }
        }
        if (config != null) {
            speakText(speakText, config.getDefaultVoiceLevel());
        }
    }

    /**
     * 绑定派单类型并展示间距列表
     *
     * @param dispatchType     派单类型：指派单/抢单
     * @param optionalDistance 可选的接单间距
     */
    private void bindDistances(String dispatchType, List<Integer> optionalDistance) {
        if (PatchProxy.isSupport(new Object[]{dispatchType, optionalDistance}, this, changeQuickRedirect, false, "8049cb98861521e401ebfc719acc9d28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dispatchType, optionalDistance}, this, changeQuickRedirect, false, "8049cb98861521e401ebfc719acc9d28");
            return;
        }
        // The grid is hidden for assign-order dispatch and shown otherwise; the description text
        // is decided separately at the end, once the options are known.
        this.rootView.setVisibility(View.VISIBLE);
        if (DispatchType.isAssignOrder(dispatchType)) {
            // 指派单模式，隐藏
            this.distanceGrid.setVisibility(View.GONE);
        } else {
            this.distanceGrid.setVisibility(View.VISIBLE);
        }
        // Labels are rebuilt from scratch on each load so their order matches optionalDistance one
        // for one; a null list leaves them empty.
        this.distanceLabels = new ArrayList<>(5);
        if (optionalDistance != null) {
            for (Integer i : optionalDistance) {
                // 生成TextView所显示的文本
                String label;
                // The best value 20000 gets its own label, and every other value is shown in
                // kilometres with an optional single decimal, so 1500 reads 1.5 and 3000 reads 3.
                if (i != null && i == DISTANCE_BEST_VALUE) {
                    label = getContext().getString(R.string.worksetting_order_distance_best);
                } else {
                    String distance = new DecimalFormat("#.#").format(i / 1000.0);
                    label = getContext().getString(R.string.worksetting_order_distance, distance);
                }
                this.distanceLabels.add(label);
            }
        }

        // 默认选中服务端配置的间距
        int selectedPosition = indexOfSelected(setting);
        this.adapter = new DistanceAdapter(distanceLabels, optionalDistance, getActivity(), selectedPosition);
        this.distanceGrid.setAdapter(adapter);
        this.distanceGrid.setOnItemClickListener(this);
        // The description is shown only when there are options and dispatch is not assign-order.
        if (optionalDistance != null && !DispatchType.isAssignOrder(dispatchType)) {
            this.descText.setVisibility(View.VISIBLE);
        } else {
            this.descText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showSuccess(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "4f7ac5ed7b410a1ca3e2f6c4e89c3324", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "4f7ac5ed7b410a1ca3e2f6c4e89c3324");
            return;
        }
        // 把新的配置设置到当前的设置中， 这样才可以刷新UI
        this.setting.receiveDistance = selectedDistance;
        // onSettingChanged speaks the new value and recomputes the highlighted position from
        // setting, which is why the assignment above must come first; any earlier error is hidden
        // afterwards.
        onSettingChanged(setting);
        errorInfoView.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    @Override
    public final void showError(ApiException apiException) {
        if (PatchProxy.isSupport(new Object[]{apiException}, this, changeQuickRedirect, false, "352e49656fcdf8e6275a4478b29487f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{apiException}, this, changeQuickRedirect, false, "352e49656fcdf8e6275a4478b29487f5");
            return;
        }
        // Without an activity the fragment is not attached, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        // Shows the error container, a toast and a fixed error text. The setting keeps the
        // previous distance, because selectedDistance is not copied into it here.
        errorInfoView.setVisibility(View.VISIBLE);
        ToastHelper.show(AppContextHolder.getAppContext());
        errorText.setText(R.string.worksetting_distance_error_desc);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * 点击条目触发该方法，更新间距配置
     *
     * @param distance 间距距离（单位：米）
     */
    private void requestDistance(int distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false, "193200cf8e21a596a9bcd948e5420611", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, false, "193200cf8e21a596a9bcd948e5420611");
            return;
        }
        if (controller != null) {
            controller.selectDistance(distance);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, position, new Long(id)}, this, changeQuickRedirect, false, "3d6b661489cc5c21ed7c9d2ae738ce90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, position, new Long(id)}, this, changeQuickRedirect, false, "3d6b661489cc5c21ed7c9d2ae738ce90");
            return;
        }
        // 使用TextView存储的tag 获取到真正需要上传的距离
        // 每次点击先缓存
        selectedDistance = (int) view.getTag();
        requestDistance(selectedDistance);
        // Reporting sends the label at the clicked position, not the meters.
        reportDistanceClick(position, distanceLabels);
    }

    /**
     * 用户点击选择距离时上报
     *
     * @param position 点击位置
     * @param labels   间距文案列表
     */
    private void reportDistanceClick(final int position, final List<String> labels) {
        if (PatchProxy.isSupport(new Object[]{position, labels}, this, changeQuickRedirect, false, "723b78105f5de9d4328d8baa3e114ce2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, labels}, this, changeQuickRedirect, false, "723b78105f5de9d4328d8baa3e114ce2");
            return;
        }
        // A null list, or a position outside 0 to size minus one, is ignored, so a click made
        // before any labels exist reports nothing.
        if (labels != null && position < labels.size() && position >= 0) {
            WorkSettingReporter.getInstance().reportDistance(labels.get(position));
        }
    }
}
