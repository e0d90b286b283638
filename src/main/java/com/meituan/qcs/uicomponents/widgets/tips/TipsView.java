/*
 * Places a tip popup beside an anchor view and turns its arrow toward it. setPosition keeps the
 * requested position or takes getPositionFlag() in its place, then calls setAnchorGravity to
 * rotate the arrow and set its gravity and margins. Last it computes the popup origin, either from
 * anchorRect into showAt on parentView when both offsets are zero, or from offsetX and offsetY
 * into showAsDropDownAt on anchorView. setConfig sets the dp-based pixel sizes these steps read,
 * and must run before setPosition for them to apply.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;

public final class TipsView extends TipsPopupBase {

    @Override
    public final void setPosition(int position) {
        // A popup that is already showing is left as it is, so its arrow margins are not reduced
        // by mode a second time.
        if (isShowing()) {
            return;
        }
        computePositionFlags();

        // Falls back to getPositionFlag() only when the request is missing from positionFlags,
        // freshly computed just above, and the tip is dismissable; a fallback of 0 keeps the
        // original request.
        if (((positionFlags & position) == 0 && dismissable)) {
            int tmp = getPositionFlag();
            if (tmp != 0) {
                position = tmp;
            }
        }

        setAnchorGravity(position);
        // positions: 1 left, 2 top right, 4 top, 8 top left, 16 right, 32 bottom right, 64 bottom, 128 bottom left
        if (offsetX == 0 && offsetY == 0) {
            switch (position) {
                case 4:
                    showAt(parentView, position, anchorRect.centerX() - availableWidth / 2, anchorRect.top - availableHeight);
                    break;
                case 2:
                    // Anchors at least rightThreshold wide align the popup's right edge with
                    // theirs, plus bodyRightMargin; narrower anchors use centerX() +
                    // rightThreshold as the right reference. For example, an anchor at 90..110
                    // with rightThreshold 30 and availableWidth 200 gives x = 100 + 30 - 200 +
                    // bodyRightMargin = -70 + bodyRightMargin.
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
                    // The bottom position centres the popup horizontally and starts it at the
                    // anchor's bottom edge; for example, centerX 300 and availableWidth 200 give x
                    // = 200.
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
            switch (position) {
                case 4:
                    showAsDropDownAt(anchorView, position, offsetX - availableWidth / 2, offsetY - availableHeight);
                    break;
                case 2:
                    // Right-aligned offset positions add leftThreshold, while left-aligned ones
                    // subtract rightThreshold; the two are equal as setConfig sets them.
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
        // The arrow view needs a completed measure pass, because half its measured width enters
        // several margins and reads as 0 beforehand.
        View anchor = tipsLayout.findViewById(R.id.qcs_guide_tips_triangle);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) anchor.getLayoutParams();

        switch (anchorPos) {
            case 4:
                anchor.setRotation(-90);
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // mode is taken off the bottom margin already in the params, pushing the arrow
                // downward past the body edge.
                params.bottomMargin -= mode;
                // If the anchor centre lies within half the popup width of a parent edge, the
                // arrow pins to that edge instead of the centre, and its margin is never below
                // spacing. For example, parentRect.right 720, centerX 680, availableWidth 300 and
                // arrow width 12 give 40 < 150, so rightMargin = max(spacing, 34).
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

                // A nonzero offsetX leaves the anchor rectangle out of the margin, so the arrow
                // uses the minimum inset spacing.
                if (offsetX != 0) {
                    params.leftMargin = spacing;
                } else {
                    // The margin is half the anchor width plus half the arrow width plus
                    // lastOffset, but never less than spacing. For example, width 60, arrow 12 and
                    // lastOffset 13 give 30 + 6 + 13 = 49.
                    params.leftMargin = Math.max(spacing, (int) (anchorRect.right - anchorRect.left) / 2 + (anchor.getMeasuredWidth() >> 1) + lastOffset);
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
                    params.rightMargin = spacing;
                } else {
                    params.rightMargin = Math.max(spacing, (int) (anchorRect.right - anchorRect.left) / 2 + (anchor.getMeasuredWidth() >> 1) + lastOffset);
                }

                params.topMargin -= mode;
                break;
            case 64:
                // The bottom position applies its mode adjustment after the edge check, so it
                // applies whichever gravity is chosen.
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                anchor.setRotation(90);
                // As in the top case, half the arrow width is subtracted.
                if (anchorRect.centerX() - parentRect.left < availableWidth / 2) {
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    params.leftMargin = Math.max(spacing, anchorRect.centerX() - parentRect.left - (anchor.getMeasuredWidth() >> 1));
                } else if (parentRect.right - anchorRect.centerX() < availableWidth / 2) {
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    params.rightMargin = Math.max(spacing, parentRect.right - anchorRect.centerX() - (anchor.getMeasuredWidth() >> 1));
                }
                params.topMargin -= mode;
                break;
            case 16:
                // For the right position the arrow keeps its rotation and margins and is only
                // moved to the left edge, vertically centred.
                params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                break;
            case 8:
                anchor.setRotation(-90);
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                if (offsetX != 0) {
                    params.leftMargin = spacing;
                } else {
                    params.leftMargin = Math.max(spacing, (int) (anchorRect.right - anchorRect.left) / 2 + (anchor.getMeasuredWidth() >> 1) + lastOffset);
                }

                params.bottomMargin -= mode;
                break;
            case 2:
                anchor.setRotation(-90);
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                if (offsetX != 0) {
                    params.rightMargin = spacing;
                } else {
                    params.rightMargin = Math.max(spacing, (int) (anchorRect.right - anchorRect.left) / 2 + (anchor.getMeasuredWidth() >> 1) + lastOffset);
                }

                params.bottomMargin -= mode;
                break;
        }

        // Writing the params back is what makes the new gravity and margins take effect in the
        // layout.
        anchor.setLayoutParams(params);
    }

    @Override
    public final void setConfig(TipsPopup.Builder config) {
        // Converts each dp size to pixels with the anchor view's context; spacing includes
        // slideOffset, and mode is the 2 dp overlap that setAnchorGravity takes off the arrow
        // margins.
        slideOffset = DisplayUtils.dp2px(config.anchorView.getContext(), 10);
        spacing = slideOffset + DisplayUtils.dp2px(config.anchorView.getContext(), 13);
        lastOffset = DisplayUtils.dp2px(config.anchorView.getContext(), 6.5f);
        mode = DisplayUtils.dp2px(config.anchorView.getContext(), 2);
        rightThreshold = DisplayUtils.dp2px(config.anchorView.getContext(), 15);
        leftThreshold = DisplayUtils.dp2px(config.anchorView.getContext(), 15);
    }

}
