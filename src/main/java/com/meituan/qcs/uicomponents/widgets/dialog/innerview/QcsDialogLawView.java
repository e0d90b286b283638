/*
 * Shows agreement text in a dialog: one main detail TextView plus a container to which callers
 * append extra TextViews and clickable rows. Every constructor funnels into the four-argument one,
 * which calls init to inflate the layout, cache the detail TextView, set its text and enable link
 * clicks when the text has clickable spans. The string-resource constructor resolves its text
 * before delegating. setContentDetail later replaces the main text. addDetailView, addLawItem and
 * addLawItemById each append a new child to the same container, so children appear in call order.
 * Each non-getter method first offers its arguments to PatchProxy with the static patchRedirect
 * and returns early when a redirect takes over.
 */
package com.meituan.qcs.uicomponents.widgets.dialog.innerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.qcs.uicomponents.manager.DialogDefaults;
import com.meituan.qcs.uicomponents.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Function: 弹窗中 协议 -- 文本显示容器
 *
 */
public final class QcsDialogLawView extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only in init, so it stays null when init is redirected; setContentDetail guards against
     * that.
     */
    private TextView lawDetailTv;

    public QcsDialogLawView(Context context) {
        // A null literal can only match the CharSequence overload, not the int one, so this chain
        // produces an empty detail text.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "3a7d1aac3c271e3955ae58bd9fbdb193", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "3a7d1aac3c271e3955ae58bd9fbdb193");
            return;
        }
    }

    public QcsDialogLawView(Context context, CharSequence lawDetail) {
        this(context, null, lawDetail);
        if (PatchProxy.isSupport(new Object[]{context, lawDetail}, this, patchRedirect, false, "2c4735e3574aba93f535917c881d378b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, lawDetail}, this, patchRedirect, false, "2c4735e3574aba93f535917c881d378b");
            return;
        }
    }

    public QcsDialogLawView(Context context, @StringRes int textRes) {
        // The string is resolved while building the arguments to the chained constructor, so an
        // unknown id throws Resources.NotFoundException before any view setup.
        this(context, context.getString(textRes));
        if (PatchProxy.isSupport(new Object[]{context, textRes}, this, patchRedirect, false, "5295aeb6edb1c482c43480e677666163", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, textRes}, this, patchRedirect, false, "5295aeb6edb1c482c43480e677666163");
            return;
        }
    }

    public QcsDialogLawView(Context context, AttributeSet attrs, CharSequence lawDetail) {
        this(context, null, 0, lawDetail);
        if (PatchProxy.isSupport(new Object[]{context, null, lawDetail}, this, patchRedirect, false, "2e915a6c9463a85c22090e736dda7e8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, null, lawDetail}, this, patchRedirect, false, "2e915a6c9463a85c22090e736dda7e8b");
            return;
        }
    }

    public QcsDialogLawView(Context context, AttributeSet attrs, int defStyleAttr, CharSequence lawDetail) {
        super(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null, 0, lawDetail}, this, patchRedirect, false, "77c2976d5322ed90057a57ae4aa17a87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, null, 0, lawDetail}, this, patchRedirect, false, "77c2976d5322ed90057a57ae4aa17a87");
            return;
        }
        // This is the only call to init, so all of the layout setup depends on this constructor
        // not being redirected.
        init(context, lawDetail);
    }

    private void init(Context context, CharSequence lawDetail) {
        if (PatchProxy.isSupport(new Object[]{context, lawDetail}, this, patchRedirect, false, "34bcd2b3c8b67d0d2b13c835a1592e6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, lawDetail}, this, patchRedirect, false, "34bcd2b3c8b67d0d2b13c835a1592e6b");
            return;
        }
        this.setOrientation(VERTICAL);
        // The inflated layout must provide both law_detail and dialog_law_container, because init
        // and the add methods look them up by id.
        LayoutInflater.from(context).inflate(R.layout.qcs_layout_dialog_law_content, this);
        lawDetailTv = findViewById(R.id.law_detail);
        lawDetailTv.setTextSize(DialogDefaults.DEFAULT_GRAVITY);
        // A null lawDetail shows as empty text and also fails the Spanned test below, so no
        // movement method is set.
        lawDetailTv.setText(lawDetail);
        // Link handling is enabled only for spanned text that contains clickable spans. Any other
        // text is shown without a movement method.
        if (lawDetail instanceof Spanned
                && ((Spanned) lawDetail).getSpans(0, lawDetail.length(), ClickableSpan.class).length > 0) {
            lawDetailTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 获取协议内容
     *
     * @return 协议文本容器
     */
    public final TextView getDetailContentTv() {
        return lawDetailTv;
    }

    /**
     * 设置正文
     *
     * @param content 弹窗正文
     */
    public final void setContentDetail(CharSequence content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "47657aa6c26cc67dfeb012875b8284b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "47657aa6c26cc67dfeb012875b8284b7");
            return;
        }
        // The reference is null only when init was skipped by a redirect; in that case the call
        // does nothing.
        if (null != lawDetailTv) {
            // The movement method is decided only in init, so clickable spans passed here work
            // only if the initial text already enabled link handling.
            lawDetailTv.setText(content);
        }
    }

    /**
     * 设置正文
     *
     * @param resContent 弹窗正文
     */
    public final void setContentDetail(@StringRes int resContent) {
        if (PatchProxy.isSupport(new Object[]{resContent}, this, patchRedirect, false, "54204dd2790c7ede6a57f332a759a946", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resContent}, this, patchRedirect, false, "54204dd2790c7ede6a57f332a759a946");
            return;
        }
        // getString returns a plain String, so any styling in the string resource is dropped
        // before the text reaches the TextView.
        setContentDetail(getContext().getResources().getString(resContent));
    }

    /**
     * 添加自定义的新View
     *
     * @param detailView 自定义View
     */
    public final void addDetailView(@NonNull TextView detailView) {

        if (PatchProxy.isSupport(new Object[]{detailView}, this, patchRedirect, false, "221956e4038350e642919821e794ed7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{detailView}, this, patchRedirect, false, "221956e4038350e642919821e794ed7c");
            return;
        }

        // Default parameters are supplied only when the caller gave none, but the text size, color
        // and padding below are always overwritten.
        if (detailView.getLayoutParams() == null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            detailView.setLayoutParams(layoutParams);
        }
        LinearLayout container = (LinearLayout) findViewById(R.id.dialog_law_container);
        detailView.setTextSize(DialogDefaults.DEFAULT_GRAVITY);
        detailView.setTextColor(getContext().getResources().getColor(R.color.qcs_c3_1));
        // The zero side paddings replace any the caller set, and the top gap is whatever
        // DisplayUtils.dp2px returns for 12dp in this context.
        detailView.setPadding(0, DisplayUtils.dp2px(getContext(), 12.0f), 0, 0);
        // Index -1 appends after every existing child, so detail views and law items interleave in
        // the order they are added.
        container.addView(detailView, -1);
    }

    /**
     * 添加一条可点击的协议条目
     */
    public final void addLawItem(@NonNull CharSequence text, @NonNull OnClickListener listener) {

        if (PatchProxy.isSupport(new Object[]{text, listener}, this, patchRedirect, false, "c8600e2afa8b8a5500fc37522cf7dc0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, listener}, this, patchRedirect, false, "c8600e2afa8b8a5500fc37522cf7dc0e");
            return;
        }
        // Shares appendLawItem with the resource-id variant, so text and id entries produce
        // identical rows.
        appendLawItem(text, listener);
    }

    /**
     * 添加一条可点击的协议条目
     */
    public final void addLawItemById(@StringRes int textRes, @NonNull OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{textRes, listener}, this, patchRedirect, false, "5247c1c1fbd1f9d35c6db6768d675a2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textRes, listener}, this, patchRedirect, false, "5247c1c1fbd1f9d35c6db6768d675a2a");
            return;
        }

        // Resolved with getString, so styled spans in the resource are lost, just as in
        // setContentDetail(int).
        appendLawItem(getResources().getString(textRes), listener);
    }

    /**
     * 添加内容
     *
     * @param text     文本
     * @param listener 绑定的点击事件
     */
    private void appendLawItem(CharSequence text, OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{text, listener}, this, patchRedirect, false, "38f6ccd6ddcb8ec377b3332107ad669b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, listener}, this, patchRedirect, false, "38f6ccd6ddcb8ec377b3332107ad669b");
            return;
        }

        // Passing this as parent with attachToRoot false lets the row's root layout parameters be
        // resolved, but leaves attaching to the inner container below; each call inflates a fresh
        // row.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.qcs_layout_dialog_law_item, this, false);
        ((TextView) layout.findViewById(R.id.qcs_layout_dialog_law_item_tv)).setText(text);
        // The listener is bound to the whole row rather than its TextView, so a tap anywhere in
        // the row triggers it.
        layout.setOnClickListener(listener);
        LinearLayout container = (LinearLayout) findViewById(R.id.dialog_law_container);
        // Rows go into the same container as addDetailView children, appended at the end in call
        // order.
        container.addView(layout);
    }
}
