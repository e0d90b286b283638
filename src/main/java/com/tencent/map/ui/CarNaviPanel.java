/*
 * Builds a turn-by-turn guidance card in code: a rounded inner RelativeLayout holds the turn
 * arrow, a styled distance line, the next road name, an exit label, a small next-intersection icon
 * with a "然后" caption, and a GPS signal icon. Callers push data through setters. The text setters
 * rebuild both text lines from mDistance and mNextRoadName. The icon and exit setters re-run
 * updateLayoutRules so the distance and road-name columns move aside for whatever is visible. The
 * day/night flag selects the background colors of the card and the exit label.
 */
package com.tencent.map.ui;

import app.navi.device.MapUtil;
import app.navi.device.NaviUtil;
import app.navi.device.SeqIdGenerator;
import com.tencent.map.navi.protocol.NaviViewProtocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * The view itself holds only panelLayout. Every other child is added to that inner layout, so all
 * sibling rules below resolve ids within it.
 */
public class CarNaviPanel extends RelativeLayout implements NaviViewProtocol {
    private ImageView mTurnIcon;
    private TextView exitText;
    private ImageView intersectionIcon;
    private TextView thenText;
    private ImageView gpsSignalIcon;

    /**
     * Last value passed to setDistance. It is reused when setNextRoadName rebuilds both lines.
     */
    private int mDistance;  // 距离
    /**
     * updateNavigationTexts overwrites a null or empty value with "无名路", so later rebuilds and
     * reads see the placeholder.
     */
    private String mNextRoadName;// 下一条道路名称

    private RelativeLayout panelLayout;
    private TextView distanceText;
    private TextView roadNameText;
    /**
     * Starts false, so the constructor draws the #333333 card; true selects the black #000000
     * card.
     */
    private boolean dayNightMode;
    /**
     * Ids come from SeqIdGenerator because RelativeLayout rules anchor siblings by id.
     * updateLayoutRules reuses these ids to re-anchor the text columns.
     */
    private int turnIconId;
    private int distanceTextId;
    private int exitTextId;
    private int thenTextId;

    /**
     * initViews must run first, because updateBackground dereferences panelLayout and exitText,
     * which initViews creates.
     */
    public CarNaviPanel(Context context) {
        super(context);
        initViews(context);
        updateBackground();
    }

    private void initViews(Context context) {
        // 创建主面板布局
        panelLayout = new RelativeLayout(context);
        panelLayout.setGravity(Gravity.NO_GRAVITY);

        // 添加转向图标
        turnIconId = SeqIdGenerator.nextId();
        mTurnIcon = new ImageView(context);
        // The id is set before the text views are added, so their RIGHT_OF rules can resolve the
        // icon.
        mTurnIcon.setId(turnIconId);

        // 添加距离文本
        distanceText = new TextView(context);
        distanceTextId = SeqIdGenerator.nextId();
        distanceText.setId(distanceTextId);
        distanceText.setMaxLines(1);
        // This 10dp is only the base size: updateNavigationTexts covers the number, unit and "进入"
        // with dip spans, so only the unspanned space keeps this size.
        distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, NaviUtil.dpToPx(context, 10));

        // 添加道路名称文本
        roadNameText = new TextView(context);
        // Gets no id because nothing anchors to it. It is one line with an end ellipsis, so a long
        // name is cut rather than wrapped.
        roadNameText.setMaxLines(1);
        roadNameText.setIncludeFontPadding(false);
        roadNameText.setEllipsize(TextUtils.TruncateAt.END);

        // 转向图标布局参数
        int iconSize = (int) NaviUtil.dpToPx(context, 72);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.topMargin = (int) NaviUtil.dpToPx(context, 13);
        iconParams.leftMargin = (int) NaviUtil.dpToPx(context, 7);
        iconParams.rightMargin = (int) NaviUtil.dpToPx(context, 15);
        panelLayout.addView(mTurnIcon, iconParams);

        // 距离文本布局参数
        LayoutParams distanceParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        distanceParams.topMargin = (int) NaviUtil.dpToPx(context, 9);
        distanceParams.leftMargin = (int) NaviUtil.dpToPx(context, 5);
        distanceParams.rightMargin = (int) NaviUtil.dpToPx(context, 5);
        // Starts right of the turn icon; updateLayoutRules may later replace this anchor with the
        // exit label.
        distanceParams.addRule(RelativeLayout.RIGHT_OF, turnIconId);
        panelLayout.addView(distanceText, distanceParams);

        // 道路名称布局参数
        LayoutParams roadParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        roadParams.leftMargin = (int) NaviUtil.dpToPx(context, 5);
        roadParams.rightMargin = (int) NaviUtil.dpToPx(context, 5);
        roadParams.addRule(RelativeLayout.RIGHT_OF, turnIconId);
        // Stacked under the distance line with the same left anchor, so updateLayoutRules moves
        // the two columns together.
        roadParams.addRule(RelativeLayout.BELOW, distanceTextId);
        panelLayout.addView(roadNameText, roadParams);



        // 主面板布局参数
        int panelHeight = (int) NaviUtil.dpToPx(context, 100);
        // The 100dp height and the 10dp top margin below are the two values getPanelHeightWithTop
        // adds up, so change both places together.
        LayoutParams panelParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, panelHeight);
        panelParams.topMargin = (int) NaviUtil.dpToPx(context, 10);
        panelParams.leftMargin = (int) NaviUtil.dpToPx(context, 10);
        panelParams.rightMargin = (int) NaviUtil.dpToPx(context, 10);
        addView(panelLayout, panelParams);

        exitText = new TextView(context);
        exitTextId = SeqIdGenerator.nextId();
        exitText.setId(exitTextId);
        // Starts INVISIBLE rather than GONE; updateLayoutRules treats INVISIBLE as the state in
        // which the text columns sit beside the turn icon.
        exitText.setVisibility(View.INVISIBLE);
        int exitPadding = (int) NaviUtil.dpToPx(context, 3);
        exitText.setPadding(exitPadding, exitPadding, exitPadding, exitPadding);
        exitText.setTextColor(getResources().getColor(android.R.color.white));

        // 出口文本布局参数
        LayoutParams exitParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The left edge follows the turn icon, plus 10dp, and the label sits 10dp above the card
        // bottom.
        exitParams.addRule(RelativeLayout.ALIGN_LEFT, turnIconId);
        exitParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        exitParams.leftMargin = (int) NaviUtil.dpToPx(context, 10);
        exitParams.bottomMargin = (int) NaviUtil.dpToPx(context, 10);
        panelLayout.addView(exitText, exitParams);

        intersectionIcon = new ImageView(context);
        int iconId = SeqIdGenerator.nextId();
        intersectionIcon.setId(iconId);

        // 路口图标布局参数
        int intersectionSize = (int) NaviUtil.dpToPx(context, 30);
        LayoutParams intersectionParams = new LayoutParams(
                intersectionSize, intersectionSize);
        intersectionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        intersectionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        intersectionParams.bottomMargin = (int) NaviUtil.dpToPx(context, 10);
        intersectionParams.rightMargin = (int) NaviUtil.dpToPx(context, 10);
        panelLayout.addView(intersectionIcon, intersectionParams);

        thenText = new TextView(context);
        thenText.setText("然后");
        thenTextId = SeqIdGenerator.nextId();
        thenText.setId(thenTextId);
        thenText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) NaviUtil.dpToPx(context, 6));
        thenText.setTextColor(Color.parseColor("#A0A0A0"));

        // THEN文本布局参数
        LayoutParams thenParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The caption sits just left of the intersection icon on its bottom line. When the icon
        // shows, updateLayoutRules uses thenTextId as the road name's right limit.
        thenParams.addRule(RelativeLayout.LEFT_OF, iconId);
        thenParams.addRule(RelativeLayout.ALIGN_BOTTOM, iconId); // 与图标对齐
        panelLayout.addView(thenText, thenParams);

        gpsSignalIcon = new ImageView(context);
        int gpsSignalId = SeqIdGenerator.nextId();
        gpsSignalIcon.setId(gpsSignalId);
        // Shows the strong-signal image until setGPSSignal is called.
        gpsSignalIcon.setImageBitmap(MapUtil.loadAssetBitmap(getContext(), "tnk_navi_ic_GPSsignal_strong.png", true));

        // GPS信号图标布局参数 - 右上角
        int gpsIconWidth = (int) NaviUtil.dpToPx(context, 35);
        int gpsIconHeight = (int) NaviUtil.dpToPx(context, 20);
        LayoutParams gpsIconParams = new LayoutParams(
                gpsIconWidth, gpsIconHeight);
        gpsIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gpsIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        gpsIconParams.topMargin = (int) NaviUtil.dpToPx(context, 10);
        gpsIconParams.rightMargin = (int) NaviUtil.dpToPx(context, 10);
        panelLayout.addView(gpsSignalIcon, gpsIconParams);
    }

    @Override
    public void setPanelRegionMargin(int... args) {

    }

    public void setPanelEnabled(boolean enabled) {

    }

    public void refreshPanel() {

    }

    private void updateBackground() {
        // Reads the dayNightMode field, which is still false when the constructor calls this.
        panelLayout.setBackgroundDrawable(createPanelBackground(dayNightMode));
        exitText.setBackgroundDrawable(createExitBackground(dayNightMode));
    }

    // 更新文本内容
    private void updateNavigationTexts() {
        // 格式化第一行文本: "100公里后 进入"
        String distanceStr = NaviUtil.formatDistance(mDistance, false);
        // Example: if formatDistance returns "350米", firstLine is "350米后 进入"; unitStartIndex is 3
        // and numEndIndex is 5, covering "米后", and "进入" spans 6 to 8.
        String firstLine = String.format(Locale.getDefault(), "%s后 进入", distanceStr);

        int unitStartIndex;
        int numEndIndex;
        // Any result not ending in "米" takes the kilometre branch, so the offsets depend on
        // formatDistance producing one of these two unit texts.
        if (distanceStr.endsWith("米")) {
            unitStartIndex = firstLine.indexOf("米后");
            numEndIndex = unitStartIndex + 2;
        } else {
            unitStartIndex = firstLine.indexOf("公里后");
            numEndIndex = unitStartIndex + 3;
        }
        int afterUnitStartIndex = firstLine.indexOf("进入"); // 距离单位之后
        int afterUnitEndIndex = afterUnitStartIndex + 2; // "进入"部分

        SpannableString spannableDistanceText = new SpannableString(firstLine);

        // 数字部分 (38dip, 白色, 粗体)
        spannableDistanceText.setSpan(
                new AbsoluteSizeSpan(38, true), 0, unitStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableDistanceText.setSpan(
                new ForegroundColorSpan(Color.WHITE), 0, unitStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableDistanceText.setSpan(
                new StyleSpan(Typeface.BOLD), 0, unitStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 距离单位部分 (21dip, 白色, 粗体)
        spannableDistanceText.setSpan(
                new AbsoluteSizeSpan(21, true), unitStartIndex, numEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDistanceText.setSpan(
                new ForegroundColorSpan(Color.WHITE), unitStartIndex, numEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDistanceText.setSpan(
                new StyleSpan(Typeface.BOLD), unitStartIndex, numEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // "进入"部分 (21dip, 灰色, 粗体)
        spannableDistanceText.setSpan(
                new AbsoluteSizeSpan(21, true), afterUnitStartIndex, afterUnitEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDistanceText.setSpan(
                new ForegroundColorSpan(Color.GRAY), afterUnitStartIndex, afterUnitEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableDistanceText.setSpan(
                new StyleSpan(Typeface.BOLD), afterUnitStartIndex, afterUnitEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        distanceText.setText(spannableDistanceText);

        // The placeholder is written back to the field, so a later setDistance rebuild shows it
        // without another road name being set.
        if (mNextRoadName == null || mNextRoadName.isEmpty()) {
            mNextRoadName = "无名路";
        }
        SpannableString spannableRoadNameText = new SpannableString(mNextRoadName);
        spannableRoadNameText.setSpan(new AbsoluteSizeSpan(24, true),
                0, mNextRoadName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableRoadNameText.setSpan(
                new ForegroundColorSpan(Color.WHITE), 0, mNextRoadName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableRoadNameText.setSpan(
                new StyleSpan(Typeface.NORMAL), 0,  mNextRoadName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        roadNameText.setText(spannableRoadNameText);
    }

    // 创建主面板背景
    private GradientDrawable createPanelBackground(boolean dayNightMode) {
        int backgroundColor = dayNightMode ?
                Color.parseColor("#000000") : Color.parseColor("#333333");
        // The corner radius is passed in dp; createGradientDrawable converts it to pixels.
        return createGradientDrawable(backgroundColor, 8);
    }

    // 创建EXIT文本背景
    private GradientDrawable createExitBackground(boolean dayNightMode) {
        int backgroundColor = dayNightMode ?
                Color.parseColor("#00998B") : Color.parseColor("#00998A");
        // Same rounded-rectangle shape as the card, with a smaller 5dp radius.
        return createGradientDrawable(backgroundColor, 5);
    }

    // 辅助方法：创建渐变绘制对象
    private GradientDrawable createGradientDrawable(int color, int radiusDp) {
        // The dp radius is converted with the view's context, so callers pass plain dp values such
        // as 8 or 5.
        float radius = NaviUtil.dpToPx(getContext(), radiusDp);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    // 更新方法
    @Override
    public void updateEnlargedIntersection(Bitmap bitmap, boolean updateOnlyOffset) {
    }

    public void updateIntersectionIcon(Bitmap bitmap) {
        // A null bitmap hides both the icon and its caption with GONE. The null is still set as
        // the image below, which clears any earlier bitmap.
        if(bitmap == null) {
            intersectionIcon.setVisibility(View.GONE);
            thenText.setVisibility(View.GONE);
        } else {
            intersectionIcon.setVisibility(View.VISIBLE);
            thenText.setVisibility(View.VISIBLE);
        }
        intersectionIcon.setImageBitmap(bitmap);
        // Re-run so the road name gets its left-of-caption limit when the icon appears.
        updateLayoutRules();
    }

    public void updateGuidedLine(Bitmap bitmap) {

    }

    public void hideExitText() {
        // INVISIBLE, not GONE, is the state updateLayoutRules checks to put the text columns back
        // beside the turn icon.
        exitText.setVisibility(View.INVISIBLE);
        updateLayoutRules();
    }

    public void updateLayoutRules() {
        if(intersectionIcon == null || exitText == null || roadNameText == null ||
                distanceText == null) {
            return;
        }
        // The existing params objects are edited in place. addRule for a verb already set replaces
        // its anchor, so RIGHT_OF switches between turn icon and exit label without stacking.
        LayoutParams distanceParas = (LayoutParams)distanceText.getLayoutParams();
        LayoutParams roadParams = (LayoutParams) roadNameText.getLayoutParams();
        if(intersectionIcon.getVisibility() == View.VISIBLE) {
            // Keeps the road name from running under the "然后" caption and the intersection icon.
            roadParams.addRule(RelativeLayout.LEFT_OF, thenTextId);
        }
        if(exitText.getVisibility() == View.VISIBLE) {
            // The label is measured here so its width matches the current text. Only a label
            // wider than 69dp pushes the text right of it.
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            exitText.measure(unspecified, unspecified);
            if (exitText.getMeasuredWidth() > (int) NaviUtil.dpToPx(getContext(), 69)) {
                // Example at density 3: the threshold is 207px, so a 250px label moves both lines
                // right of it, while a 150px label leaves them beside the turn icon.
                distanceParas.addRule(RelativeLayout.RIGHT_OF, exitTextId);
                roadParams.addRule(RelativeLayout.RIGHT_OF, exitTextId);
            }
        } else if(exitText.getVisibility() == View.INVISIBLE){
            distanceParas.addRule(RelativeLayout.RIGHT_OF, turnIconId);
            roadParams.addRule(RelativeLayout.RIGHT_OF, turnIconId);
        }
        // Setting the params back requests a layout pass, so the changed rules take effect.
        distanceText.setLayoutParams(distanceParas);
        roadNameText.setLayoutParams(roadParams);
    }

    public void setNavigationInfo(int distanceMeters, String nextRoadName) {
        // Each setter rebuilds the spans, so both lines are built twice, and the first pass still
        // uses the old road name.
        setDistance(distanceMeters);
        setNextRoadName(nextRoadName);
    }

    public int getPanelHeightWithTop() {
        // Card height plus top margin in pixels, each truncated separately: at density 2.75 this
        // is 275 + 27 = 302. INVISIBLE or GONE returns 0.
        if (getVisibility() == View.VISIBLE) {
            return (int) NaviUtil.dpToPx(getContext(), 100) + (int) NaviUtil.dpToPx(getContext(), 10);
        }
        return 0;
    }

    public void setDistance(int distance) {
        mDistance = distance;
        updateNavigationTexts();
    }

    public void setDayNightMode(boolean dayNight) {
        // Drawables are rebuilt only on a change. Since the field starts false,
        // setDayNightMode(false) at startup leaves the constructor's backgrounds in place.
        if (dayNightMode != dayNight) {
            dayNightMode = dayNight;
            panelLayout.setBackgroundDrawable(createPanelBackground(dayNight));
            exitText.setBackgroundDrawable(createExitBackground(dayNight));
        }
    }

    public void setGPSSignal(Boolean strong) {
        // strong is unboxed, so a null argument throws NullPointerException. Each call reloads the
        // asset bitmap.
        String iconName = strong ? "tnk_navi_ic_GPSsignal_strong.png" : "tnk_navi_ic_GPSsignal_weak.png";
        gpsSignalIcon.setImageBitmap(MapUtil.loadAssetBitmap(getContext(), iconName, true));
    }

    public void updateTurnIcon(Bitmap iconBitmap) {
        mTurnIcon.setImageBitmap(iconBitmap);
    }

    /** The panel shows while the map follows the car and hides in the overview modes. */
    public void setFollowing(boolean following) {
        // GONE also makes getPanelHeightWithTop return 0.
        setVisibility(following ? View.VISIBLE : View.GONE);
    }

    /** Lets go of the icons the panel shows before it is removed. */
    public void release() {
        mTurnIcon.setImageBitmap(null);
        intersectionIcon.setImageBitmap(null);
    }

    public void showExitText(String exit) {
        // String concatenation turns a null exit into "出口null".
        exitText.setText("出口" + exit);
        exitText.setVisibility(View.VISIBLE);
        // Runs after the text is set and the label is made visible, because updateLayoutRules
        // measures the new width only for a VISIBLE label.
        updateLayoutRules();
    }

    public void setNextRoadName(String nextRoadName) {
        // Rebuilds both lines, reusing the stored mDistance.
        mNextRoadName = nextRoadName;
        updateNavigationTexts();
    }
}
