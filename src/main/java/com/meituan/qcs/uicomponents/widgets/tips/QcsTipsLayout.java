/*
 * A FrameLayout that inflates a tips bubble (body container, pointer triangle, text view and close
 * view) into itself and exposes setters for the text and for two click listeners. The close view
 * is wired once, in initView, to an internal listener that forwards to whatever close listener is
 * current at click time, so setOnCloseListener can be called at any point without touching the
 * view. The text listener, by contrast, is attached straight to the text view on each
 * setOnTipsTextClickListener call. isSingleLine and adjustCloseMargin read or change the inflated
 * views, so they only act after initView has filled those fields.
 */
package com.meituan.qcs.uicomponents.widgets.tips;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 文字气泡控件 QcsTipsLayout.
 * <p>气泡中显示文字, 右侧包含关闭按钮.</p>
 */
public class QcsTipsLayout extends FrameLayout {

    /**
     * Consulted by every PatchProxy.isSupport check in this class; when that check succeeds, the
     * call goes through PatchProxy.accessDispatch and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 文字气泡容器布局
     */
    private LinearLayout bodyLayout;
    /**
     * 文字气泡嘴巴位置
     */
    private View triangleView;
    /**
     * 文字气泡文本框
     */
    private TextView textView;
    /**
     * 关闭按钮
     */
    private View closeView;
    /**
     * 气泡展示内容
     */
    private CharSequence tipsText;
    /**
     * 设置气泡关闭按钮点击事件
     */
    private OnClickListener closeListener;
    /**
     * 设置内容点击事件
     */
    private OnClickListener tipsTextClickListener;
    /**
     * 关闭按钮自身的点击事件, 转发给 closeListener
     */
    private OnClickListener closeClickListener;

    public QcsTipsLayout(@NonNull Context context) {
        // The chained constructor has already run initView by the time the PatchProxy check below
        // executes, so an early return here leaves the layout fully built.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ff41c7de6d95cdcd5ccd4d927c3f6965", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ff41c7de6d95cdcd5ccd4d927c3f6965");
            return;
        }
    }

    public QcsTipsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4362fcd95c1221d910bcc458737ec46b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4362fcd95c1221d910bcc458737ec46b");
            return;
        }
    }

    public QcsTipsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "c47a54fb4a37a70885ce43394a10832a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "c47a54fb4a37a70885ce43394a10832a");
            return;
        }
        // Built before initView because initView attaches this listener to the close view;
        // creating it afterwards would leave the close view with a null listener.
        this.closeClickListener = new OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "e75e3c6efd53b092fa329f6d51eabbc7", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "e75e3c6efd53b092fa329f6d51eabbc7");
                    return;
                }
                // closeListener stays null until setOnCloseListener is called, so a click before
                // then does nothing.
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        };
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 初始化布局控件
     */
    public final void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "e3609cf7994bbdedf3931321660ff0d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "e3609cf7994bbdedf3931321660ff0d8");
            return;
        }
        // Passing this as the root attaches the inflated views to this FrameLayout and returns it,
        // so each findViewById below searches only this bubble.
        View layout = View.inflate(context, R.layout.qcs_guide_tips_layout, this);
        triangleView = layout.findViewById(R.id.qcs_guide_tips_triangle);
        textView = layout.findViewById(R.id.qcs_guide_tips_text);
        closeView = layout.findViewById(R.id.qcs_guide_tips_close);
        bodyLayout = layout.findViewById(R.id.qcs_guide_tips_body_layout);
        closeView.setOnClickListener(closeClickListener);
        // These two calls re-apply whatever the listener fields hold at that moment; during
        // construction both are still null, so the text view starts without a click listener.
        setOnTipsTextClickListener(tipsTextClickListener);
        setOnCloseListener(closeListener);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 设置气泡内容
     */
    public void setTipsText(CharSequence tipsText) {
        if (PatchProxy.isSupport(new Object[]{tipsText}, this, changeQuickRedirect, false, "783eed9e0f65adc5d5faaf4e39d36636", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tipsText}, this, changeQuickRedirect, false, "783eed9e0f65adc5d5faaf4e39d36636");
            return;
        }
        // The field is stored even when null, but the text view is only updated for non-null text,
        // so passing null keeps the text already on screen.
        this.tipsText = tipsText;
        if (textView != null && tipsText != null) {
            textView.setText(this.tipsText);
        }
    }

    /**
     * 关闭按钮点击事件
     */
    public void setOnCloseListener(OnClickListener listener) {
        // Only the field changes; closeClickListener reads it at click time, so the new listener
        // takes effect without rewiring the close view.
        this.closeListener = listener;
    }

    /**
     * 气泡中tips文本点击事件
     */
    public void setOnTipsTextClickListener(OnClickListener onTipsTextClickListener) {
        if (PatchProxy.isSupport(new Object[]{onTipsTextClickListener}, this, changeQuickRedirect, false, "56b36c8f6bd0da3f0758d9908756d4c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onTipsTextClickListener}, this, changeQuickRedirect, false, "56b36c8f6bd0da3f0758d9908756d4c1");
            return;
        }
        this.tipsTextClickListener = onTipsTextClickListener;
        // textView is null only before initView has run; in that case the listener is kept in the
        // field alone.
        if (textView != null) {
            this.textView.setOnClickListener(tipsTextClickListener);
        }
    }

    /**
     * 是否为单行显示
     */
    public final boolean isSingleLine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5088b80cf1755a1b857d37e9cef6477c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5088b80cf1755a1b857d37e9cef6477c");
        }
        if (textView != null) {
            // TextView.getLineCount returns 0 before the text has been laid out, so this yields
            // false until layout; a three-line text also gives false, and only exactly one line
            // gives true.
            return textView.getLineCount() == 1;
        }
        return false;
    }

    /**
     * 关闭按钮上移 3dp
     */
    public final void adjustCloseMargin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3efac1b8c385aee4b738ef469fed50f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3efac1b8c385aee4b738ef469fed50f5");
            return;
        }
        if (closeView != null) {
            // The cast requires the close view's parent in the inflated layout to be a
            // LinearLayout; any other parent type throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) closeView.getLayoutParams();
            // The shift is cumulative: if dp2px turns 3 dp into 6 px, a top margin of 0 becomes -6
            // after one call and -12 after a second.
            params.topMargin -= DisplayUtils.dp2px(closeView.getContext(), 3.0F);
            closeView.setLayoutParams(params);
        }
    }
}
