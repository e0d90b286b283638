/*
 * Builds a navigation panel with a rounded top that shows the remaining distance, a turn icon and
 * the next-road text over a progress bar, with an optional enlarged-intersection image placed
 * below it. updateGuidance supplies the distance and road name; the texts are restyled with spans,
 * and the bar fill is measured against the first distance seen for that road.
 * updateEnlargedIntersection adds, fills or removes the image view, scaling and corner-rounding
 * the bitmap and recycling the inputs while this view is visible. setPanelRegionMargin sets this
 * view's own margins and derives panelWidth and enlargedHeight from the screen width, and
 * setEnlargedBitmap later scales to those sizes. Taps on the enlarged image reach every registered
 * ActionListener.
 */
package com.tencent.map.navi.ui.car;

import app.navi.device.NaviUtil;
import app.navi.device.SeqIdGenerator;
import com.tencent.map.navi.protocol.NaviViewProtocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarNaviPanelView extends RelativeLayout implements NaviViewProtocol {
    /**
     * Fixed 48 dp height of the top panel and its progress bar, also counted into
     * getPanelHeightWithTop.
     */
    private final int intersectionProgressHeight;
    private final int enlargedTop;
    private boolean panelVisible = true;
    private RelativeLayout panelLayout;
    private IntersectionProgressView progressView;
    private TextView distanceText;
    private TextView roadText;
    private ImageView mTurnIcon;
    private ImageView enlargedImage;
    /**
     * Rounded, half-size copy made by setEnlargedBitmap; recycled when updateEnlargedIntersection
     * receives a null bitmap.
     */
    private Bitmap enlargedBitmap = null;
    /**
     * Generated id of panelLayout, used so the enlarged image can be ruled BELOW it.
     */
    private int panelId;
    private boolean nightMode;

    /**
     * panelWidth is the screen width minus both horizontal margins, and enlargedHeight is that
     * width divided by 1.1683849; setPanelRegionMargin recomputes both.
     */
    private int panelWidth;
    private int enlargedHeight;
    private int panelHeight;

    public CarNaviPanelView(Context context) {
        super(context);
        // Starts from 10 dp per side; setPanelRegionMargin, called from initViews, recomputes it
        // from the real margins. For example, a 700 px width gives enlargedHeight (int)(700 /
        // 1.1683849) = 599.
        panelWidth = NaviUtil.getScreenWidth(context) - (int) NaviUtil.dpToPx(context, 20);
        enlargedHeight = (int) ((float) panelWidth / 1.1683849f);
        intersectionProgressHeight = (int) NaviUtil.dpToPx(context, 48);
        enlargedTop = (int) NaviUtil.dpToPx(context, 5);
        // These sizes must be set before initViews, which reads panelHeight and enlargedTop.
        panelHeight = intersectionProgressHeight;
        initViews(context);
    }

    /**
     * Copy-on-write, so ClickNotifier iterates a snapshot; a listener added or removed during a
     * click takes effect on the next click.
     */
    CopyOnWriteArrayList<ActionListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Resizes an enlarged image only if one exists; one created later picks up the stored
     * enlargedHeight in addEnlargedImageView.
     */
    private void updateEnlargedSize(int width, int height) {
        if (enlargedImage != null) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) enlargedImage.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            enlargedImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds a background layout that holds the progress bar behind a row of distance text, turn
     * icon and road text chained with RIGHT_OF rules.
     */
    private void initViews(Context context) {
        panelLayout = new RelativeLayout(context);
        panelId = SeqIdGenerator.nextId();
        panelLayout.setId(panelId);
        panelLayout.setBackgroundDrawable(createBackground(nightMode));
        LayoutParams panelParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
        addView(panelLayout, panelParams);
        int horizontalMargin = (int) NaviUtil.dpToPx(context, 10);
        int topMargin = enlargedTop;
        // Applies 10 dp side margins and the 5 dp top to this view itself; before attachment
        // getLayoutParams is null, so fresh FrameLayout params are created.
        setPanelRegionMargin(horizontalMargin, topMargin, horizontalMargin);

        progressView = new IntersectionProgressView(this.getContext());
        RelativeLayout.LayoutParams progressParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
        // Stays hidden until updateGuidance shows it on the first guidance update.
        progressView.setVisibility(INVISIBLE);
        // Added before the texts, so they draw on top of the bar.
        panelLayout.addView(progressView, progressParams);
        distanceText = new TextView(context);
        distanceText.setMaxLines(1);
        distanceText.setEllipsize(TextUtils.TruncateAt.END);
        distanceText.setIncludeFontPadding(false);
        int distanceId = SeqIdGenerator.nextId();
        distanceText.setId(distanceId);
        RelativeLayout.LayoutParams distanceParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        distanceParams.addRule(RelativeLayout.CENTER_VERTICAL);
        distanceParams.leftMargin = (int) NaviUtil.dpToPx(context, 41);
        panelLayout.addView(distanceText, distanceParams);

        mTurnIcon = new ImageView(context);
        int turnIconId = SeqIdGenerator.nextId();
        mTurnIcon.setId(turnIconId);
        int iconSize = (int) NaviUtil.dpToPx(context, 24);
        RelativeLayout.LayoutParams turnParam =
                new RelativeLayout.LayoutParams(iconSize, iconSize);
        // The icon follows the distance text and the road text follows the icon, so the row shifts
        // with the width of the distance string.
        turnParam.addRule(RelativeLayout.RIGHT_OF, distanceId);
        turnParam.addRule(RelativeLayout.CENTER_VERTICAL);
        int iconHorizontalMargin = (int) NaviUtil.dpToPx(context, 4);
        turnParam.rightMargin = turnParam.leftMargin = iconHorizontalMargin;
        panelLayout.addView(mTurnIcon, turnParam);

        roadText = new TextView(context);
        roadText.setMaxLines(1);
        roadText.setEllipsize(TextUtils.TruncateAt.END);
        roadText.setIncludeFontPadding(false);
        int roadTextId = SeqIdGenerator.nextId();
        roadText.setId(roadTextId);
        RelativeLayout.LayoutParams roadParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        roadParams.addRule(RelativeLayout.RIGHT_OF, turnIconId);
        // The road text's bottom lines up with the icon's bottom instead of being centered.
        roadParams.addRule(RelativeLayout.ALIGN_BOTTOM, turnIconId);
        roadParams.rightMargin = horizontalMargin;
        panelLayout.addView(roadText, roadParams);

        if (!panelVisible) {
            panelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the view only once; repeated calls keep the existing view and its click listener.
     */
    private void addEnlargedImageView() {
        if (enlargedImage == null) {
            enlargedImage = new ImageView(getContext());
            enlargedImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Full width of this view, height from the current enlargedHeight, placed under the
            // panel by way of panelId.
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, enlargedHeight);
            layoutParams.addRule(RelativeLayout.BELOW, panelId);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(enlargedImage, layoutParams);
        }
    }

    /**
     * Nulling the field lets the next addEnlargedImageView create a fresh view and makes the other
     * methods' null checks skip it.
     */
    private void removeEnlargedImageView() {
        if (enlargedImage != null) {
            removeView(enlargedImage);
            enlargedImage = null;
        }
    }

    /**
     * Splits the formatted distance into number and unit, with the number in 27 dp and the unit in
     * 17 dp, both bold white. For a string such as "350米", unitIndex is 3 and numEnd is 4; for
     * "1.2公里", unitIndex is 3 and numEnd is 5. The string must contain one of the two units,
     * because the span bounds come from indexOf.
     */
    private void updateDistanceText() {
        String distanceStr = NaviUtil.formatDistance(mDistance, false);
        String showDistance = String.format(Locale.getDefault(), "%s", distanceStr);

        int unitIndex;
        int numEnd;
        if (distanceStr.endsWith("米")) {
            unitIndex = showDistance.indexOf("米");
            numEnd = unitIndex + 1;
        } else {
            unitIndex = showDistance.indexOf("公里");
            numEnd = unitIndex + 2;
        }

        SpannableString showText = new SpannableString(showDistance);
        showText.setSpan(new AbsoluteSizeSpan(27, true), 0, unitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, unitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new StyleSpan(Typeface.BOLD), 0, unitIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        showText.setSpan(new AbsoluteSizeSpan(17, true), unitIndex, numEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new ForegroundColorSpan(Color.WHITE), unitIndex, numEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new StyleSpan(Typeface.BOLD), unitIndex, numEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        distanceText.setText(showText);
    }

    /**
     * Puts "进入 " before mNextRoadName. Characters 0 to 2 hold the prefix word in 17 dp
     * semi-transparent white, and index 2 to the end, the space included, holds the road name in
     * 17 dp bold white. A null name is formatted by %s as the text "null".
     */
    private void updateRoadText() {
        String hint = "进入 ";
        String nextText = String.format(Locale.getDefault(), "%s", mNextRoadName);
        SpannableString showText = new SpannableString(hint + nextText);
        showText.setSpan(new AbsoluteSizeSpan(17, true), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new ForegroundColorSpan(Color.parseColor("#66FFFFFF")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        showText.setSpan(new AbsoluteSizeSpan(17, true), 2, hint.length() + nextText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new ForegroundColorSpan(Color.WHITE), 2, hint.length() + nextText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        showText.setSpan(new StyleSpan(Typeface.BOLD), 2, hint.length() + nextText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        roadText.setText(showText);

    }

    /**
     * Holds its panel, so one click fans out to every listener in mListeners in insertion order.
     */
    private static class ClickNotifier implements OnClickListener {

        private CarNaviPanelView panelView;

        public ClickNotifier(CarNaviPanelView panelView) {
            this.panelView = panelView;
        }

        @Override
        public void onClick(View v) {
            // An exception from any listener is printed and stops the remaining listeners for that
            // click.
            try {
                CopyOnWriteArrayList<CarNaviPanelView.ActionListener> listeners = panelView.mListeners;
                if (listeners != null) {
                    for (CarNaviPanelView.ActionListener listener : listeners) {
                        listener.onPanelClick();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private GradientDrawable createBackground(boolean nightMode) {
        int fillColor = nightMode ? Color.parseColor("#000000") : Color.parseColor("#3C3F46");
        float roundSize = NaviUtil.dpToPx(getContext(), 8);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Radii come in top-left, top-right, bottom-right, bottom-left pairs, so only the top
        // corners are rounded by 8 dp; setEnlargedBitmap rounds the image's bottom corners
        // instead.
        drawable.setCornerRadii(new float[]{roundSize, roundSize, roundSize, roundSize, 0, 0, 0, 0});
        drawable.setColor(fillColor);
        return drawable;
    }

    public void removeListener(ActionListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    private int mDistance;
    private int totalDistance;
    private String mNextRoadName;

    /**
     * totalDistance resets whenever the road name changes, so the fill is relative to the first
     * distance reported for that road. For example, 1000 and then 250 for the same road gives a
     * ratio of 0.25, which IntersectionProgressView turns into a 75% fill. A totalDistance of 0
     * gives NaN or Infinity, which setProgress rejects, so the previous fill remains.
     */
    public void updateGuidance(int distance, String nextRoadName) {
        mDistance = distance;
        if (mNextRoadName == null || !mNextRoadName.equals(nextRoadName)) {
            totalDistance = mDistance;
        }
        mNextRoadName = nextRoadName;

        updateDistanceText();

        updateRoadText();
        if (progressView != null) {
            progressView.setVisibility(VISIBLE);
            progressView.setProgress(mDistance * 1.0f / totalDistance);
        }
    }

    /**
     * INVISIBLE keeps the bar's layout space.
     */
    public void setIntersectionProgressVisible(boolean visible) {
        if (progressView != null) {
            progressView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    /** The exit goes where the next road's name stands, with the same "出口" prefix as the guidance panel. */
    public void showExitText(String exit) {
        // Only the road line is redrawn; distance and fill keep their last values, and the next
        // updateGuidance with a different name resets totalDistance.
        mNextRoadName = "出口" + exit;
        updateRoadText();
    }

    public int getEnlargedTop() {
        return enlargedTop;
    }

    public int getIntersectionProgressHeight() {
        return intersectionProgressHeight;
    }

    public void setPanelVisible(boolean visible) {
        panelVisible = visible;
        panelHeight = panelVisible ? intersectionProgressHeight : 0;
        if (panelVisible && null != panelLayout) {
            panelLayout.setVisibility(View.VISIBLE);
        } else if (null != panelLayout) {
            panelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Counts enlargedHeight whenever this view is VISIBLE, whether or not an enlarged image is
     * shown, and gives 0 otherwise. For example, 599 plus 48 dp = 144 px plus 5 dp = 15 px at 3x
     * density gives 758.
     */
    public int getPanelHeightWithTop() {
        if (getVisibility() == View.VISIBLE) {
            return enlargedHeight + intersectionProgressHeight + (int) NaviUtil.dpToPx(getContext(), 5);
        }
        return 0;
    }

    /**
     * Rebuilds the background only on a change; because nightMode starts false, an initial
     * day-mode call does nothing.
     */
    public void setDayNightMode(boolean nightMode) {
        if (this.nightMode != nightMode) {
            this.nightMode = nightMode;
            panelLayout.setBackgroundDrawable(createBackground(nightMode));
        }
    }

    /**
     * Takes exactly three pixel values (left, top, right); any other count is ignored. A value of
     * -1 leaves that margin unchanged, and for the sides it still subtracts a 10 dp default from
     * the width. Any existing layout params must be FrameLayout.LayoutParams. For example, a 760
     * px screen with left 30 and right -1 (10 dp = 30 px) gives panelWidth 700 and enlargedHeight
     * 599, both applied to any present enlarged image.
     */
    public void setPanelRegionMargin(int... margins) {
        if (null != margins && margins.length == 3) {
            int left = margins[0];
            int top = margins[1];
            int right = margins[2];

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (null == layoutParams) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int defaultMargin = (int) NaviUtil.dpToPx(getContext(), 10);
            int remain = NaviUtil.getScreenWidth(getContext());
            if (left != -1) {
                layoutParams.leftMargin = left;
                remain -= left;
            } else {
                remain -= defaultMargin;
            }
            if (right != -1) {
                layoutParams.rightMargin = right;
                remain -= right;
            } else {
                remain -= defaultMargin;
            }

            panelWidth = remain;
            enlargedHeight = (int) ((float) panelWidth / 1.1683849f);
            updateEnlargedSize(panelWidth, enlargedHeight);

            if (top != -1) {
                layoutParams.topMargin = top;
            }
            setLayoutParams(layoutParams);
        }
    }

    public void onShowEnlargedIntersection(Bitmap bitmap) {

    }

    public void onHideEnlargedIntersection() {

    }

    /**
     * A null bitmap recycles the current enlarged bitmap, then keeps an empty clickable image view
     * if isLimited or removes the view otherwise. A non-null bitmap is shown unless it is already
     * recycled, in which case nothing changes.
     */
    public void updateEnlargedIntersection(Bitmap bitmap, boolean isLimited) {
        if (bitmap == null) {
            recycleBitmap(enlargedBitmap);
            if (isLimited) {
                addEnlargedImageView();
                bindEnlargedClick();
            } else {
                removeEnlargedImageView();
            }
        } else if (!bitmap.isRecycled()) {
            addEnlargedImageView();
            bindEnlargedClick();
            setEnlargedBitmap(bitmap);
        }
    }

    /**
     * Unlike the enlarged image, this bitmap is neither scaled nor recycled by this class.
     */
    public void updateTurnIcon(Bitmap bitmap) {
        mTurnIcon.setImageBitmap(bitmap);
    }

    /**
     * Each call replaces the earlier listener with a new ClickNotifier.
     */
    private void bindEnlargedClick() {
        if (enlargedImage != null) {
            ClickNotifier clickLinstener = new ClickNotifier(this);
            enlargedImage.setOnClickListener(clickLinstener);
        }
    }

    /**
     * Needs enlargedImage to be present, which updateEnlargedIntersection ensures first. Scales to
     * half of panelWidth by enlargedHeight (700x599 becomes 350x299) and rounds the bottom corners
     * by 4 dp. The finally block recycles the caller's source and the intermediate bitmap, so
     * callers must not reuse theirs. On OutOfMemoryError the finally block still runs and leaves
     * the image cleared.
     */
    private void setEnlargedBitmap(Bitmap sourceBitmap) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) (panelWidth * 0.5f),
                    (int) (enlargedHeight * 0.5f), true);
            float roundSize = NaviUtil.dpToPx(getContext(), 4);
            enlargedBitmap = NaviUtil.roundBitmapCorners(bitmap,
                    new float[]{0, 0, 0, 0, roundSize, roundSize, roundSize, roundSize});
        } catch (OutOfMemoryError outOfMemoryError) {
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            recycleBitmap(sourceBitmap);
            recycleBitmap(bitmap);
        }
        // Shows no image when rounding failed or produced a recycled bitmap.
        if (enlargedBitmap == null || enlargedBitmap.isRecycled()) {
            enlargedImage.setImageBitmap(null);
        } else {
            enlargedImage.setScaleType(ImageView.ScaleType.FIT_XY);
            enlargedImage.setImageBitmap(enlargedBitmap);
        }
    }

    @Override
    public void setGPSSignal(Boolean isWeak) {

    }

    public void setNextRoadName(String nextRoadName) {

    }

    public void addListener(ActionListener listener) {
        // indexOf uses equals, so adding the same listener twice keeps one entry; null is ignored.
        if (listener != null && mListeners.indexOf(listener) == -1) {
            mListeners.add(listener);
        }
    }

    /**
     * Always detaches the bitmap from enlargedImage first. It then recycles only a live bitmap and
     * only while this view is VISIBLE, so a hidden view leaves bitmaps unrecycled; exceptions are
     * printed and swallowed.
     */
    private void recycleBitmap(Bitmap bitmap) {
        try {
            if (enlargedImage != null) {
                enlargedImage.setImageBitmap(null);
            }
            if (bitmap != null && !bitmap.isRecycled() && (getVisibility() == VISIBLE)) {
                bitmap.recycle();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Notified through ClickNotifier when the enlarged image is tapped.
     */
    public interface ActionListener {

        void onPanelClick();
    }
}
