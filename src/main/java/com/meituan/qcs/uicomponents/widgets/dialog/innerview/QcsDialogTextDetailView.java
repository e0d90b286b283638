/*
 * Shows a dialog's main message with an optional reminder line beneath it, both taken from an
 * inflated layout. Every constructor funnels into the three-argument one, which inflates the
 * layout and caches the two text views. setContent, setContentById and setRemind are final
 * wrappers over the overridable setContentDetail and setRemindDetail, which write to those cached
 * views. The reminder line is shown or hidden according to whether its text is empty. When the
 * view is attached to a window, it posts a task that picks the main text's gravity from its line
 * count after layout.
 */
package com.meituan.qcs.uicomponents.widgets.dialog.innerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Function：文本类型的弹窗内容容器
 *
 */
public class QcsDialogTextDetailView extends LinearLayout {

    /**
     * A static hook consulted by each method's PatchProxy.isSupport check.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 文本私有对象
     */
    private TextView contentTv;
    /**
     * 补充提示显示容器
     */
    private TextView remindTv;

    public QcsDialogTextDetailView(Context context) {
        // The chained constructor has already run init before the PatchProxy check below executes.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "685ce2ccfe4c8ac1fba74f1941aec55e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "685ce2ccfe4c8ac1fba74f1941aec55e");
            return;
        }
    }

    public QcsDialogTextDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "a4f820dbe21bf380b9730cfafc854d3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "a4f820dbe21bf380b9730cfafc854d3a");
            return;
        }
    }

    public QcsDialogTextDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "26d5822cbe7ec2a796d321bc6f52ae5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "26d5822cbe7ec2a796d321bc6f52ae5d");
            return;
        }
        // init runs only when no redirect takes over. A redirected constructor leaves both text
        // views null, which the setters' null checks tolerate.
        init(context);
    }

    private void init(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "d6377a1e5af0bb77ad19369c25dbdf52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "d6377a1e5af0bb77ad19369c25dbdf52");
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as the root attaches the layout's children directly, so the two
        // findViewById lookups below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.qcs_layout_dialog_text_content, this);
        contentTv = findViewById(R.id.qcs_dialog_content);
        remindTv = findViewById(R.id.qcs_dialog_content_remind);
    }

    /**
     * Exposes the main text view for styling beyond what the setters offer.
     */
    public TextView getDetailContentTv() {
        return contentTv;
    }

    /**
     * Exposes the reminder text view. Its visibility is still managed by setRemindDetail whenever
     * that runs.
     */
    public TextView getDetailRemindTv() {
        return remindTv;
    }

    public void setContentDetail(@NonNull String content) {

        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "0d126764513edcece3728b21370b0f08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "0d126764513edcece3728b21370b0f08");
            return;
        }
        // Skips silently when init did not run; otherwise the text is replaced in full.
        if (null != contentTv) {
            contentTv.setText(content);
        }
    }

    public void setContentDetail(@StringRes int resContent) {

        if (PatchProxy.isSupport(new Object[]{resContent}, this, patchRedirect, false, "38d16358e19dbd6c681ded970d3faaef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resContent}, this, patchRedirect, false, "38d16358e19dbd6c681ded970d3faaef");
            return;
        }

        if (null != contentTv) {
            // TextView resolves the id itself and throws Resources.NotFoundException for an id
            // that does not exist.
            contentTv.setText(resContent);
        }
    }

    /**
     * 设置弹窗内容
     *
     * @param content 内容字符穿
     */
    public final void setContent(@NonNull String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, patchRedirect, false, "584ab02466013515d44a61cf94443007", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, patchRedirect, false, "584ab02466013515d44a61cf94443007");
            return;
        }
        // This final entry point delegates to the overridable setContentDetail, so a subclass
        // override of that method also changes what setContent does.
        setContentDetail(content);
    }

    /**
     * 设置弹窗内容
     *
     * @param resContent 内容字符穿
     */
    public final void setContentById(@StringRes int resContent) {

        if (PatchProxy.isSupport(new Object[]{resContent}, this, patchRedirect, false, "0b76b6f630cc3b38dde614625b8e38b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resContent}, this, patchRedirect, false, "0b76b6f630cc3b38dde614625b8e38b9");
            return;
        }

        // Delegates to the int overload of setContentDetail and shares its null guard.
        setContentDetail(resContent);
    }

    public void setRemindDetail(String remind) {

        if (PatchProxy.isSupport(new Object[]{remind}, this, patchRedirect, false, "d8b896e613e4343733c225f3a7572598", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remind}, this, patchRedirect, false, "d8b896e613e4343733c225f3a7572598");
            return;
        }

        // Visibility follows the text. For example, "Tap here" makes the line VISIBLE, while null
        // or "" makes it GONE so it takes no space. Only VISIBLE is switched to GONE, so a line a
        // caller made INVISIBLE stays INVISIBLE when emptied.
        if (null != remindTv) {
            if (!TextUtils.isEmpty(remind)) {
                if (remindTv.getVisibility() != VISIBLE) {
                    remindTv.setVisibility(VISIBLE);
                }
            } else {
                if (remindTv.getVisibility() == VISIBLE) {
                    remindTv.setVisibility(GONE);
                }
            }
            // The text is written in both branches, so clearing the reminder empties the view as
            // well as hiding it.
            remindTv.setText(remind);
        }
    }

    /**
     * 设置补充提示内容
     *
     * @param remind 弹窗补充提示内容
     */
    public final void setRemind(@Nullable String remind) {
        if (PatchProxy.isSupport(new Object[]{remind}, this, patchRedirect, false, "fbb3c1d62246e3fc2735479b2e6af5e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remind}, this, patchRedirect, false, "fbb3c1d62246e3fc2735479b2e6af5e6");
            return;
        }
        // Nullable input is accepted because setRemindDetail treats null like an empty string and
        // hides the line.
        setRemindDetail(remind);
    }

    /**
     * 设置补充提示的点击处理事件
     *
     * @param listener 绑定点击事件
     */
    public void setRemindTvListener(@Nullable OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, patchRedirect, false, "198dafbe7d7f08ddc0e113b080bef327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, patchRedirect, false, "198dafbe7d7f08ddc0e113b080bef327");
            return;
        }
        // The listener goes on the reminder line only; passing null replaces any earlier listener.
        if (null != remindTv) {
            remindTv.setOnClickListener(listener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3d4e92ff0586b98ca13b2b389653ff8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3d4e92ff0586b98ca13b2b389653ff8b");
            return;
        }
        // Posting to the text view defers the check until after layout, because getLineCount
        // reports 0 before the text has been laid out.
        contentTv.post(new Runnable() {
            // The posted task carries its own static hook, checked the same way as the outer
            // methods.
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7d92e770f5db7632d58b2491b04c082f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7d92e770f5db7632d58b2491b04c082f");
                    return;
                }
                //根据行数决定排版
                if (contentTv.getLineCount() >= 3) {
                    contentTv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else {
                    contentTv.setGravity(Gravity.CENTER);
                }
            }
        });
        super.onAttachedToWindow();
    }
}
