// Stand-in for the PullToRefresh library class com.handmark.pulltorefresh.library.internal.LoadingLayout (not served by any registry).
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The header (or footer) shown while the list is pulled: a line of text that says what letting
 * go will do. Subclasses may show more.
 */
public class LoadingLayout extends FrameLayout {

    private static final int CONTENT_DP = 56;

    protected final PullToRefreshBase.Mode mode;
    protected final PullToRefreshBase.Orientation scrollDirection;
    private final TextView label;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
                         PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.scrollDirection = scrollDirection;
        label = new TextView(context);
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        reset();
    }

    /** Size along the pull direction that the pull must reach to refresh, in pixels. */
    public int getContentSize() {
        return (int) (CONTENT_DP * getResources().getDisplayMetrics().density);
    }

    /** The pull has moved; scale is the pulled size over the content size. */
    public void onPull(float scale) {
    }

    public void pullToRefresh() {
        label.setText(mode == PullToRefreshBase.Mode.PULL_FROM_END ? "Pull up to load more" : "Pull down to refresh");
    }

    public void releaseToRefresh() {
        label.setText("Release to refresh");
    }

    public void refreshing() {
        label.setText("Loading...");
    }

    public void reset() {
        pullToRefresh();
    }
}
