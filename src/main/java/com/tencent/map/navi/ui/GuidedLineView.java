/*
 * Hosts one horizontally centered ImageView that shows a guide-line bitmap, and positions it by
 * its top margin. The constructor fixes the image height at 48dp and applies mode 0. Later calls
 * to updateGuideLineByMode recompute the margin, and updateGuidedLine swaps the bitmap with
 * rounded corners.
 */
package com.tencent.map.navi.ui;

import app.navi.device.NaviUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 引导线的view，复用view资源，管理引导线的高度
 */
public class GuidedLineView extends RelativeLayout {

    private ImageView guideLineImage;
    /**
     * Image height in pixels, also the default height for mode 1.
     */
    private int mHeight = 0;

    public GuidedLineView(Context context) {
        super(context);
        mHeight = (int) NaviUtil.dpToPx(context, 48);
        initImageView();
    }

    private void initImageView() {
        if (guideLineImage == null) {
            guideLineImage = new ImageView(getContext());
            guideLineImage.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mHeight);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            addView(guideLineImage, layoutParams);
            updateGuideLineByMode(0, -1, -1, -1, mHeight);
        }
    }

    /**
     * 更新高度
     *
     * @param mode
     * @param leftPadding
     * @param topPadding
     * @param rightPadding
     * @param height
     */
    public void updateGuideLineByMode(int mode,
                                      int leftPadding, int topPadding, int rightPadding, int height) {
        if (guideLineImage == null) {
            return;
        }
        if(mode == 0){
            // Mode 0 ignores the padding and height arguments and uses a fixed 120dp top margin.
            setGuideLineTop((int)NaviUtil.dpToPx(getContext(), 120));
            return;
        }
        if (mode == 1) {
            int defaultOffset = (int) NaviUtil.dpToPx(getContext(), 10);
            // A -1 argument selects a default: 10dp side padding, 5dp top padding, or mHeight for
            // height.
            leftPadding = leftPadding == -1 ? defaultOffset : leftPadding;
            topPadding = topPadding == -1 ? defaultOffset / 2 : topPadding;
            rightPadding = rightPadding == -1 ? defaultOffset : rightPadding;
            height = height == -1 ? mHeight : height;
            int availableWidth = NaviUtil.getScreenWidth(getContext()) - (leftPadding + rightPadding);
            float scaleY = 1.16838490f;
            int diffOffset = (int) (availableWidth / scaleY);
            // Example: a 1080px screen with 30px side paddings leaves 1020px, which divided by the
            // factor gives 873; with 15px top padding and the default height the margin is 888px.
            // Modes other than 0 and 1 change nothing.
            setGuideLineTop(diffOffset + topPadding + height - mHeight);
        }
    }

    public void setGuideLineTop(int top) {
        if (guideLineImage != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideLineImage.getLayoutParams();
            layoutParams.topMargin = top;
            guideLineImage.setLayoutParams(layoutParams);
        }
    }

    public void updateGuidedLine(Bitmap bitmap) {
        if (bitmap != null) {
            // Corners are rounded with a 4dp radius before display; null clears the image.
            bitmap = NaviUtil.roundBitmap(bitmap, NaviUtil.dpToPx(getContext(), 4));
            guideLineImage.setImageBitmap(bitmap);
        } else {
            guideLineImage.setImageBitmap(null);
        }
    }

}
