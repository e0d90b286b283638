/*
 * Replaces the collapsing layout's built-in title with two inflated text views that both show the
 * centerTitle XML attribute. One sits in a relative-layout bar inserted as the first child. The
 * other is added inside the toolbar. The constructor only reads attributes; the views are built on
 * the first attach to a window. If the parent is an AppBarLayout, it gets an offset listener that
 * shows the toolbar title only when the bar is fully collapsed. Detaching removes that listener
 * and each later attach adds it back.
 */
package com.meituan.qcs.uicomponents.widgets.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.R;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcsCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int toolbarId;
    private Toolbar toolbar;
    private CharSequence centerTitle;
    private AppBarLayout appBarLayout;
    private TextView centerTitleView;
    private TextView secondTitleView;
    private PullRefreshListener pullRefreshListener;
    private CenterTitleOffsetListener offsetListener;

    public interface PullRefreshListener {
        void onStateChanged(boolean fresh);
    }


    public QcsCollapsingToolbarLayout(Context context) {
        this(context, null);
        // Each constructor and method begins with this guard: when PatchProxy.isSupport reports a
        // replacement for the given key, the arguments go to accessDispatch and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dba3536df6f1b59b15d02cd565df1971", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dba3536df6f1b59b15d02cd565df1971");
            return;
        }
    }

    public QcsCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "37e852c30d6725c353bed55cdc491d90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "37e852c30d6725c353bed55cdc491d90");
            return;
        }
    }

    public QcsCollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "7c18534bd5cb297033dc90e72cb316bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "7c18534bd5cb297033dc90e72cb316bc");
            return;
        }
        // get toolbarId to find toolbar
        TypedArray av = context.obtainStyledAttributes(attrs, R.styleable.CollapsingToolbarLayout, defStyleAttr, R.style.Widget_Design_CollapsingToolbar);
        toolbarId = av.getResourceId(R.styleable.CollapsingToolbarLayout_toolbarId, -1);
        av.recycle();

        // centerTitle is null when the attribute is missing, and both title views then get null
        // text.
        TypedArray a = context.obtainStyledAttributes(attrs, com.meituan.qcs.uicomponents.R.styleable.QcsCollapsingToolbarLayout, defStyleAttr, 0);
        centerTitle = a.getString(com.meituan.qcs.uicomponents.R.styleable.QcsCollapsingToolbarLayout_centerTitle);
        a.recycle();
    }

    /**
     * Runs only while secondTitleView is null, so in normal flow it runs once per instance. It
     * fills secondTitleView, toolbar, centerTitleView and, when the parent allows, appBarLayout
     * and offsetListener.
     */
    private void setupTitleViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f397505a303ff77c15fc27099dd2978a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f397505a303ff77c15fc27099dd2978a");
            return;
        }
        // Turns off the superclass's own collapsing title so only the inflated views show text.
        setTitleEnabled(false);

        RelativeLayout titleBarView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(com.meituan.qcs.uicomponents.R.layout
                .qcs_title_bar_second_title_tv, null, false);
        secondTitleView = titleBarView.findViewById(com.meituan.qcs.uicomponents.R.id.qcs_title_view_second_title);
        secondTitleView.setText(centerTitle);

        // Index 0 makes the bar the first child, so children added after it, such as the toolbar,
        // are drawn after it.
        this.addView(titleBarView, 0);

        // Without a toolbarId no toolbar is looked up and centerTitleView stays null, which the
        // offset listener checks for.
        if (toolbarId != -1) {
            toolbar = findViewById(toolbarId);
            // findViewById searches all descendants, but this fallback scans only direct children
            // and takes the first Toolbar. For example, children [titleBar, ImageView, Toolbar]
            // yield the one at index 2.
            if (toolbar == null) {
                //如果找不到toolbar，默认获取第一个toolbar
                Toolbar bar = null;
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (child instanceof Toolbar) {
                        bar = (Toolbar) child;
                        break;
                    }
                }
                toolbar = bar;
            }

            if (toolbar != null) {
                // Inflating against toolbar with attachToRoot false gives the view the toolbar's
                // layout params before addView attaches it.
                centerTitleView = (TextView) LayoutInflater.from(getContext()).inflate(com.meituan.qcs.uicomponents.R.layout.qcs_toolbar_center_title_layout, toolbar, false);
                centerTitleView.setText(centerTitle);
                toolbar.addView(centerTitleView);
            }
        }
        // If the parent is not an AppBarLayout, appBarLayout and offsetListener stay null, so
        // later attaches register nothing either.
        ViewParent parent = getParent();
        if (parent != null && parent instanceof AppBarLayout) {
            appBarLayout = (AppBarLayout) parent;
            offsetListener = new CenterTitleOffsetListener(this);
            appBarLayout.addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8942dc2bd6b938c317e0209539fec67a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8942dc2bd6b938c317e0209539fec67a");
            return;
        }
        super.onAttachedToWindow();
        // secondTitleView works as the built-once flag. On later attaches the views already exist,
        // so only the listener removed in onDetachedFromWindow is registered again.
        if (secondTitleView == null) {
            setupTitleViews();
        } else if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a6966c5f6682a3d0ef85a66bd987173", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a6966c5f6682a3d0ef85a66bd987173");
            return;
        }
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so the AppBarLayout stops calling
        // back into a detached layout.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
    }

    public void setCanPullRefresh(PullRefreshListener list) {
        pullRefreshListener = list;
    }

    // Shows the center title only while the app bar is fully collapsed
    private static final class CenterTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The nested class is static and reaches the title view only through this reference to the
         * outer layout.
         */
        private final QcsCollapsingToolbarLayout layout;

        CenterTitleOffsetListener(QcsCollapsingToolbarLayout layout) {
            this.layout = layout;
        }

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            if (PatchProxy.isSupport(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, "714d53408658e7b75cac8ae6d22374f9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, "714d53408658e7b75cac8ae6d22374f9");
                return;
            }
            // Null when no toolbarId was set or no toolbar was found, and then the offset changes
            // nothing.
            if (layout.centerTitleView != null) {
                if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {//收起状态的时候显示标题
                    layout.centerTitleView.setVisibility(View.VISIBLE);
                } else {
                    layout.centerTitleView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
