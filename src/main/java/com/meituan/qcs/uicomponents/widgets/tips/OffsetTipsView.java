/*
 * Positions a tip popup next to an anchor view and points its arrow at it. setPosition runs first:
 * it keeps or replaces the requested position with getPositionFlag(), then calls setAnchorGravity
 * to rotate and place the arrow, then computes popup coordinates. When offsetX and offsetY are
 * both zero the coordinates come from anchorRect and go to showAt on parentView; otherwise they
 * come from the offsets and go to showAsDropDownAt on anchorView. Both overridden show methods
 * shift every point up and left by offsetY2 and offsetX2. setConfig fills in the pixel sizes that
 * all these calculations read, so it has to run before setPosition.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;

public final class OffsetTipsView extends TipsPopupBase {
    /**
     * Extra pixels added to the arrow margin for the top-left (8) and bottom-left (128) positions,
     * used only when offsetX is zero; setConfig sets it to 9 dp.
     */
    public int extraArrowMargin;
    /**
     * Pixels subtracted from every y and x handed to showAt and showAsDropDownAt; they stay 0
     * until setConfig sets them to 1.5 dp and 1 dp.
     */
    public int offsetY2 = 0;
    public int offsetX2 = 0;

    @Override
    public final void setPosition(int position) {
        // While the popup is showing nothing is recalculated, so the arrow margins are not
        // adjusted again for a popup already on screen.
        if (isShowing()) {
            return;
        }
        computePositionFlags();

        // The requested position is kept if its bit is set in positionFlags, which
        // computePositionFlags has just refreshed, or if the tip is not dismissable; otherwise
        // getPositionFlag() replaces it, and a result of 0 leaves the request unchanged.
        if (((positionFlags & position) == 0 && dismissable)) {
            int tmp = getPositionFlag();
            if (tmp != 0) {
                position = tmp;
            }
        }

        // The arrow is placed before the popup is shown, and both steps read the same anchorRect,
        // parentRect and offset fields.
        setAnchorGravity(position);
        // positions: 1 left, 2 top right, 4 top, 8 top left, 16 right, 32 bottom right, 64 bottom, 128 bottom left
        if (offsetX == 0 && offsetY == 0) {
            switch (position) {
                case 4:
                    // The popup is centred over the anchor and its bottom edge sits at the anchor
                    // top; for example, centerX 300, availableWidth 200, top 500 and
                    // availableHeight 80 give x = 200 and y = 420 before the offsetX2/offsetY2
                    // shift.
                    showAt(parentView, position, anchorRect.centerX() - availableWidth / 2, anchorRect.top - availableHeight);
                    break;
                case 2:
                    // A wide anchor aligns the popup's right edge with the anchor's right edge. A
                    // narrower anchor uses centerX() + rightThreshold instead, which lies to the
                    // right of the anchor's right edge; for example, width 20 and rightThreshold
                    // 32 place it 22 px further right.
                    if (anchorView.getWidth() >= rightThreshold) {
                        showAt(parentView, position, anchorRect.right - availableWidth + bodyRightMargin, anchorRect.top - availableHeight);
                    } else {
                        showAt(parentView, position, anchorRect.centerX() + rightThreshold - availableWidth + bodyRightMargin, anchorRect.top - availableHeight);
                    }
                    break;
                case 16:
                    showAt(parentView, position, anchorRect.right, anchorRect.centerY() - availableHeight / 2);
                    break;
                case 64:
                    showAt(parentView, position, anchorRect.centerX() - availableWidth / 2, anchorRect.bottom);
                    break;
                case 32:
                    if (anchorView.getWidth() >= rightThreshold) {
                        showAt(parentView, position, anchorRect.right - availableWidth + bodyRightMargin, anchorRect.bottom);
                    } else {
                        showAt(parentView, position, anchorRect.centerX() + rightThreshold - availableWidth + bodyRightMargin, anchorRect.bottom);
                    }
                    break;
                case 128:
                    if (anchorView.getWidth() >= rightThreshold) {
                        // Wide anchors align the popup's left edge with the anchor's left edge,
                        // moved left by bodyLeftMargin; narrow anchors start rightThreshold to the
                        // left of the anchor centre instead.
                        showAt(parentView, position, anchorRect.left - bodyLeftMargin, anchorRect.bottom);
                    } else {
                        showAt(parentView, position, anchorRect.centerX() - rightThreshold - bodyLeftMargin, anchorRect.bottom);
                    }
                    break;
                case 1:
                    showAt(parentView, position, anchorRect.left - availableWidth, anchorRect.centerY() - availableHeight / 2);
                    break;
                case 8:
                    if (anchorView.getWidth() >= rightThreshold) {
                        showAt(parentView, position, anchorRect.left - bodyLeftMargin, anchorRect.top - availableHeight);
                    } else {
                        showAt(parentView, position, anchorRect.centerX() - rightThreshold - bodyLeftMargin, anchorRect.top - availableHeight);
                    }
                    break;
            }
        } else {
            // In this branch the right-aligned positions (2, 32) add leftThreshold, and the
            // left-aligned ones (8, 128) subtract rightThreshold, from the offset x.
            switch (position) {
                case 4:
                    showAsDropDownAt(anchorView, position, offsetX - availableWidth / 2, offsetY - availableHeight);
                    break;
                case 2:
                    showAsDropDownAt(anchorView, position, offsetX - availableWidth + leftThreshold + bodyRightMargin, offsetY - availableHeight);
                    break;
                case 16:
                    showAsDropDownAt(anchorView, position, offsetX, offsetY - availableHeight / 2);
                    break;
                case 64:
                    showAsDropDownAt(anchorView, position, offsetX - availableWidth / 2, offsetY);
                    break;
                case 32:
                    showAsDropDownAt(anchorView, position, offsetX - availableWidth + leftThreshold + bodyRightMargin, offsetY);
                    break;
                case 128:
                    showAsDropDownAt(anchorView, position, offsetX - rightThreshold - bodyLeftMargin, offsetY);
                    break;
                case 1:
                    showAsDropDownAt(anchorView, position, offsetX - availableWidth, offsetY - availableHeight / 2);
                    break;
                case 8:
                    showAsDropDownAt(anchorView, position, offsetX - rightThreshold - bodyLeftMargin, offsetY - availableHeight);
                    break;
            }
        }
    }

    /**
     * Rotates the arrow of the tips and sets its gravity and margins for the given position.
     */
    @Override
    public final void setAnchorGravity(int anchorPos) {
        // The arrow view must exist in tipsLayout and must already be measured: getMeasuredWidth()
        // returns 0 before a measure pass, and that would shift every margin that uses half the
        // arrow width.
        View anchor = tipsLayout.findViewById(R.id.qcs_guide_tips_triangle);
        final int w = anchor.getMeasuredWidth();
        // anchorSize (5 dp) is added to spacing to form the minimum arrow margin for the corner
        // positions and for the bottom position when it is clamped to an edge.
        final int anchorSize = DisplayUtils.dp2px(anchor.getContext(), 5);
        // The cast needs the arrow's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) anchor.getLayoutParams();
        switch (anchorPos) {
            case 4:
                anchor.setRotation(-90);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // mode is subtracted from whatever bottom margin the layout params already hold,
                // moving the arrow further down past the body edge.
                params.bottomMargin -= mode;
                params.rightMargin += DisplayUtils.dp2px(anchor.getContext(), 1);

                // When the anchor centre is closer to a parent edge than half the popup width, the
                // arrow is pinned to that edge so it still points at the anchor. For example,
                // parentRect.left 0, centerX 60, availableWidth 300 and arrow width 10 give 60 <
                // 150, so leftMargin = max(spacing, 55).
                if (anchorRect.centerX() - parentRect.left < availableWidth / 2) {
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    params.leftMargin = Math.max(spacing, anchorRect.centerX() - parentRect.left - (anchor.getMeasuredWidth() >> 1));
                } else if (parentRect.right - anchorRect.centerX() < availableWidth / 2) {
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    params.rightMargin = Math.max(spacing, parentRect.right - anchorRect.centerX() - (anchor.getMeasuredWidth() >> 1));
                }
                break;
            case 128:
                anchor.setRotation(90);
                params.gravity = Gravity.TOP | Gravity.LEFT;

                // With a nonzero offsetX the anchor rectangle does not decide the margin, so the
                // arrow keeps the minimum inset.
                if (offsetX != 0) {
                    params.leftMargin = spacing + anchorSize;
                } else {
                    // The arrow sits about half the anchor width plus half its own width plus
                    // extraArrowMargin in from the left. For example, anchor width 40, arrow width
                    // 10 and extraArrowMargin 18 give 43, and a larger spacing + anchorSize such
                    // as 54 wins.
                    params.leftMargin = Math.max(spacing + anchorSize, ((int) (anchorRect.right - anchorRect.left) / 2 + (w >> 1) + extraArrowMargin));
                }
                params.topMargin -= mode;

                break;
            case 1:
                anchor.setRotation(180);
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                break;
            case 32:
                anchor.setRotation(90);
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                if (offsetX != 0) {
                    params.rightMargin = spacing + anchorSize;
                } else {
                    // Right-side corners use lastOffset (7 dp) where the left-side corners use
                    // extraArrowMargin.
                    params.rightMargin = Math.max(spacing + anchorSize, ((int) (anchorRect.right - anchorRect.left) / 2 + (w >> 1) + lastOffset));
                }
                params.topMargin -= mode;

                break;
            case 64:
                anchor.setRotation(90);
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                params.topMargin -= mode;
                params.rightMargin += DisplayUtils.dp2px(anchor.getContext(), 1);
                if (anchorRect.centerX() - parentRect.left < availableWidth / 2) {
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    // As in the top case, half the arrow width is subtracted.
                    params.leftMargin = Math.max(spacing + anchorSize, anchorRect.centerX() - parentRect.left - (anchor.getMeasuredWidth() >> 1));
                } else if (parentRect.right - anchorRect.centerX() < availableWidth / 2) {
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    params.rightMargin = Math.max(spacing + anchorSize, parentRect.right - anchorRect.centerX() - (anchor.getMeasuredWidth() >> 1));
                }
                break;
            // The right position keeps the arrow's current rotation and margins and only pins it
            // to the left edge, vertically centred.
            case 16:
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 8:
                anchor.setRotation(-90);
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                if (offsetX != 0) {
                    params.leftMargin = spacing + anchorSize;
                } else {
                    params.leftMargin = Math.max(spacing + anchorSize, ((int) (anchorRect.right - anchorRect.left) / 2 + (w >> 1) + extraArrowMargin));
                }

                params.bottomMargin -= mode;
                break;
            case 2:
                anchor.setRotation(-90);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                if (offsetX != 0) {
                    params.rightMargin = spacing + anchorSize;
                } else {
                    params.rightMargin = Math.max(spacing + anchorSize, ((int) (anchorRect.right - anchorRect.left) / 2 + (w >> 1) + lastOffset));
                }
                params.bottomMargin -= mode;
                break;
        }

        // The changed params must be set back on the view so that the new gravity and margins
        // reach the layout.
        anchor.setLayoutParams(params);
    }

    @Override
    public final void showAt(@NonNull View view, int menuPos, int x, int y) {
        // Every absolute placement is moved up and left by the configured pixel offsets; for
        // example, x 200 with offsetX2 2 becomes 198.
        super.showAt(view, menuPos, x - offsetX2, y - offsetY2);
    }

    @Override
    public final void showAsDropDownAt(@NonNull View view, int pos, int x, int y) {
        super.showAsDropDownAt(view, pos, x - offsetX2, y - offsetY2);
    }

    @Override
    public final void setConfig(TipsPopup.Builder config) {
        // Every size is converted from dp to pixels with the anchor view's context, so the values
        // follow that screen's density; spacing is slideOffset plus 12 dp, so the two always move
        // together.
        slideOffset = DisplayUtils.dp2px(config.anchorView.getContext(), 10);
        spacing = slideOffset + DisplayUtils.dp2px(config.anchorView.getContext(), 12);
        lastOffset = DisplayUtils.dp2px(config.anchorView.getContext(), 7);
        extraArrowMargin = DisplayUtils.dp2px(config.anchorView.getContext(), 9);
        rightThreshold = DisplayUtils.dp2px(config.anchorView.getContext(), 16);
        leftThreshold = DisplayUtils.dp2px(config.anchorView.getContext(), 18);
        mode = DisplayUtils.dp2px(config.anchorView.getContext(), 1.5f);
        horizontalInset = DisplayUtils.dp2px(config.anchorView.getContext(), 5);
        verticalInset = DisplayUtils.dp2px(config.anchorView.getContext(), 6);
        // bodyLeftInset and bodyRightInset are only assigned here; setPosition reads
        // bodyLeftMargin and bodyRightMargin.
        bodyLeftInset = DisplayUtils.dp2px(config.anchorView.getContext(), 6);
        bodyRightInset = DisplayUtils.dp2px(config.anchorView.getContext(), 3);
        offsetY2 = DisplayUtils.dp2px(config.anchorView.getContext(), 1.5f);
        offsetX2 = DisplayUtils.dp2px(config.anchorView.getContext(), 1);
    }

}
