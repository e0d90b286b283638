/*
 * Shows a card for a recommended point in one of three panels: loading, error or POI details.
 * Callers switch panels through showLoading, showError and updatePoiInfo, and each of these first
 * calls updateViewState so that only one panel is visible. The view fields stay null until
 * onViewCreated has run. For that reason most update paths check for null and log instead of
 * writing to the views. updatePoiInfo fills in the address, distance and time, then passes the
 * heat card to updateLevelTag, updateDescriptionView and updateAreaTags. If there is no address,
 * it falls back to the error panel with a retry button.
 */
package com.meituan.qcs.r.module.heatmap.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.rider.module.base.BaseFragment;
import com.meituan.qcs.r.module.heatmap.R;
import com.meituan.qcs.r.module.heatmap.model.PoiInfo;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.qcs.uicomponents.manager.QcsFontManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PoiCardFragment extends BaseFragment {
    private static final String TAG = "PoiCardFragment";
    /**
     * Caps how many area tags are inflated; a list of five tags shows only the first three.
     */
    private static final int MAX_AREA_TAGS = 3;

    TextView levelTagView;
    TextView poiAddressView;
    private LinearLayout areaTagsContainer;

    LinearLayout descriptionContainer;
    TextView orderNumView;
    TextView freeDriverNumView;
    TextView waitMinView;

    TextView distanceView;
    TextView timeView;
    TextView timeUnitView;

    private View loadingView;
    private View errorView;
    private View poiInfoView;
    private TextView failedMentionView;
    private TextView retryView;

    /**
     * Inflates with attachToRoot false, because the fragment manager attaches the returned view to
     * the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.heatmap_fragment_card, container, false);
    }

    /**
     * Caches every child view. Until this runs, the public update methods find null fields and
     * only log.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        poiInfoView = view.findViewById(R.id.view_poi_info);
        levelTagView = view.findViewById(R.id.tv_level_tag);
        poiAddressView = view.findViewById(R.id.tv_poi_address);
        areaTagsContainer = view.findViewById(R.id.ll_area_tags_container);

        descriptionContainer = view.findViewById(R.id.ll_description_container);
        orderNumView = view.findViewById(R.id.tv_order_num);
        freeDriverNumView = view.findViewById(R.id.tv_free_driver_num);
        waitMinView = view.findViewById(R.id.tv_wait_min);

        distanceView = view.findViewById(R.id.tv_distance);
        // Heavy font is applied only to the numeric distance and time values, not to the unit
        // label.
        QcsFontManager.getInstance(view.getContext()).applyHeavy(distanceView);
        timeView = view.findViewById(R.id.tv_time);
        QcsFontManager.getInstance(view.getContext()).applyHeavy(timeView);
        timeUnitView = view.findViewById(R.id.tv_time_unit);

        loadingView = view.findViewById(R.id.view_loading);
        errorView = view.findViewById(R.id.view_error);
        failedMentionView = view.findViewById(R.id.tv_failed_mention);
        retryView = view.findViewById(R.id.tv_retry);
    }

    public final void showLoading() {
        updateViewState(true, false, false);
    }

    /**
     * An empty or null message falls back to the default request-failed text. needRetry chooses
     * the alert icon and shows the retry button; otherwise the mention icon is used and retry is
     * hidden.
     */
    public final void showError(String errorMsg, boolean needRetry) {
        updateViewState(false, true, false);
        if (failedMentionView == null || retryView == null) {
            Logger.error(TAG, "show error msg Failed");
            return;
        }
        failedMentionView.setText(TextUtils.isEmpty(errorMsg) ? getStringRes(R.string.heatmap_card_req_failed) : errorMsg);
        failedMentionView.setCompoundDrawablesWithIntrinsicBounds(getResourcesSafely()
                .getDrawable(needRetry ? R.drawable.heatmap_ic_alert : R.drawable.heatmap_ic_mention), null, null, null);
        // Converting 6dp to pixels needs a context, so a detached fragment shows the icon without
        // the extra padding.
        if (getContext() != null) {
            failedMentionView.setCompoundDrawablePadding(DisplayUtils.dpToPx(getContext(), 6.0F));
        }
        retryView.setVisibility(needRetry ? View.VISIBLE : View.GONE);
    }

    /**
     * The info panel is made visible first. With invalid data, showError then replaces it with the
     * error panel.
     */
    public final void updatePoiInfo(PoiInfo poiInfo) {
        updateViewState(false, false, true);
        if (poiInfo == null || TextUtils.isEmpty(poiInfo.recommendAddress)) {
            Logger.trace(TAG, "refreshPoiSuccess: no data, poiInfo = " + poiInfo);
            showError(null, true);
            return;
        }
        if (poiAddressView == null || distanceView == null || timeView == null || timeUnitView == null) {
            Logger.error(TAG, "show poi info Failed");
            return;
        }
        poiAddressView.setText(poiInfo.recommendAddress);
        // The raw distance is divided by 1000 before one-decimal rounding; 2345 becomes 2.345 and
        // is shown as "2.3".
        distanceView.setText(formatDistance(poiInfo.navigateDistance / 1000.0));
        timeView.setText(String.valueOf(poiInfo.navigateTime));
        // Any value other than 1 hides both the time and its unit, although the time text is still
        // set.
        boolean validWalkTime = poiInfo.distanceType == 1; // 0表示时间无效，1表示时间有效
        timeView.setVisibility(validWalkTime ? View.VISIBLE : View.GONE);
        timeUnitView.setVisibility(validWalkTime ? View.VISIBLE : View.GONE);
        updateLevelTag(poiInfo.heatPointCard);
        updateDescriptionView(poiInfo.heatPointCard);
        updateAreaTags(poiInfo.heatPointCard);
    }

    private void updateLevelTag(PoiInfo.HeatPointCard cardInfo) {
        if (levelTagView == null) {
            Logger.error(TAG, "updateLevelTag Failed");
            return;
        }
        if (cardInfo == null) {
            levelTagView.setVisibility(View.GONE);
            return;
        }
        // FIRE sets the tag selected and COLD clears it, so reused views never keep a stale
        // selected state; any other level hides the tag.
        switch (cardInfo.areaHeatLevel) {
            case PoiInfo.HeatLevel.COLD:
                levelTagView.setText(R.string.heatmap_card_cold_tag);
                levelTagView.setSelected(false);
                levelTagView.setVisibility(View.VISIBLE);
                break;
            case PoiInfo.HeatLevel.FIRE:
                levelTagView.setText(R.string.heatmap_card_fire_tag);
                levelTagView.setSelected(true);
                levelTagView.setVisibility(View.VISIBLE);
                break;
            default:
                levelTagView.setVisibility(View.GONE);
        }
    }

    private void updateDescriptionView(PoiInfo.HeatPointCard cardInfo) {
        if (cardInfo == null) {
            descriptionContainer.setVisibility(View.GONE);
            Logger.error(TAG, "updateDescriptionView Failed: cardInfo = null");
            return;
        }
        descriptionContainer.setVisibility(View.VISIBLE);
        orderNumView.setText(getFormattedString(R.string.heatmap_card_order_num, cardInfo.orderQuantity));
        freeDriverNumView.setText(getFormattedString(R.string.heatmap_card_free_driver, cardInfo.idleCarQuantity));
        // Waits above 60 minutes show the long-waiting text instead of a number, while exactly 60
        // is still formatted. Visibility is decided separately by showWaitingMinutes.
        waitMinView.setText(cardInfo.waitingMinutes > 60 ? getStringRes(R.string.heatmap_card_long_time_waiting)
                : getFormattedString(R.string.heatmap_card_wait_time, cardInfo.waitingMinutes));
        waitMinView.setVisibility(cardInfo.showWaitingMinutes ? View.VISIBLE : View.GONE);
    }

    final void updateAreaTags(PoiInfo.HeatPointCard cardInfo) {
        // A null card, a null tag list or a detached fragment hides the container. An empty list
        // leaves it visible but with no tags.
        if (cardInfo == null || cardInfo.expandTagList == null || getContext() == null) {
            areaTagsContainer.setVisibility(View.GONE);
            Logger.error(TAG, "updateAreaTags Failed");
            return;
        }
        areaTagsContainer.setVisibility(View.VISIBLE);
        // Clears tags from the previous POI so repeated updates do not pile up.
        areaTagsContainer.removeAllViews();
        for (int i = 0; i < cardInfo.expandTagList.size() && i < MAX_AREA_TAGS; ++i) {
            // With a null parent, the tag layout's root layout params are not applied, and addView
            // gives it the container's defaults.
            final View areaTagView = LayoutInflater.from(getContext()).inflate(R.layout.heatmap_view_tag, null);
            if (areaTagView != null) {
                ((TextView) areaTagView.findViewById(R.id.tv_area_tag)).setText(cardInfo.expandTagList.get(i));
                areaTagsContainer.addView(areaTagView);
            }
        }
    }

    /**
     * Each flag drives its own panel independently, so callers pass exactly one true to keep the
     * panels exclusive.
     */
    final void updateViewState(boolean isShowLoading, boolean isShowError, boolean isPoiInfoReady) {
        if (loadingView != null) {
            loadingView.setVisibility(isShowLoading ? View.VISIBLE : View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(isShowError ? View.VISIBLE : View.GONE);
        }
        if (poiInfoView != null) {
            poiInfoView.setVisibility(isPoiInfoReady ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rounds to one decimal through the format, then parses it back to a double.
     */
    final String formatDistance(double distance) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        double formatData = 0;
        // US symbols keep the decimal separator a dot whatever the device locale; if parsing
        // still fails, the result stays 0 and "0.0" is shown.
        try {
            formatData = Double.parseDouble(decimalFormat.format(distance));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("", "formatData exception:" + e.getMessage());
        }
        // String.valueOf keeps at least one decimal, so 3 is shown as "3.0" and 0.04 as "0.0".
        return String.valueOf(formatData);
    }
}
