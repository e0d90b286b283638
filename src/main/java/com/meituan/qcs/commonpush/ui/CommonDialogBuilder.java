/*
 * Builds an AlertDialog whose body is a custom inflated layout with a title, content, sub-content
 * and two buttons, instead of the builder's stock title, message and button areas. The
 * constructors inflate that layout and keep references to its views. The setter overrides write
 * text straight into those views and show them, and the button setters also store their listeners.
 * create() wires the two button views so a click calls the stored listener with the dialog and the
 * standard button constant, then dismisses; show() and showUncancelable() build on create(). Most
 * methods first ask PatchProxy whether a replacement is registered and, if so, return its dispatch
 * result without running their own body.
 */
package com.meituan.qcs.commonpush.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.qcs.commonpush.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通用弹窗，基于AlertDialog
 * 具备双按钮和单个按钮
 */
public class CommonDialogBuilder extends AlertDialog.Builder {
    /**
     * Passed to PatchProxy.isSupport in each guarded method below; when that call reports support,
     * the method's body is replaced by PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Views from the inflated layout, assigned once in initView; every setter below writes into
     * them, so they rely on initView having run in the constructor.
     */
    private TextView titleView;
    private TextView contentView;
    private TextView subContentView;
    private Button submitButton;
    private Button cancelButton;
    /**
     * Stored by the button setters and read only when a button is clicked, so a listener set after
     * create() still takes effect; while null, a click just dismisses.
     */
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    /**
     * Static accessor that the click handlers in create() use to read the listener current at
     * click time.
     */
    public static DialogInterface.OnClickListener getPositiveListener(CommonDialogBuilder commonDialogBuilder) {
        return commonDialogBuilder.positiveListener;
    }

    /**
     * Same as above for the negative listener.
     */
    public static DialogInterface.OnClickListener getNegativeListener(CommonDialogBuilder commonDialogBuilder) {
        return commonDialogBuilder.negativeListener;
    }

    /**
     * Uses the library's SimpleDialog style, then inflates the custom body.
     */
    public CommonDialogBuilder(Context context) {
        super(context, R.style.SimpleDialog);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cc8aa273b6c6703d40183d1b1c15450b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cc8aa273b6c6703d40183d1b1c15450b");
            return;
        }
        initView(context);
    }

    /**
     * Lets the caller choose the theme; the body is inflated the same way as in the other
     * constructor.
     */
    public CommonDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        Object[] objArr = {context, themeResId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7366cb0c16019b011bde52a3ef0b9d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7366cb0c16019b011bde52a3ef0b9d9");
            return;
        }
        initView(context);
    }

    /**
     * Inflates the layout without a parent and installs it with setView, so all texts and buttons
     * live in this view; each view keeps the layout's visibility until a setter shows it.
     */
    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9f6abe1b306c3513e76cccb0e9aeea12", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9f6abe1b306c3513e76cccb0e9aeea12");
            return;
        }
        View inflate = View.inflate(context, com.meituan.qcs.commonpush.R.layout.common_push_layout_common_dialog, null);
        this.titleView = (TextView) inflate.findViewById(com.meituan.qcs.commonpush.R.id.tv_title);
        this.contentView = (TextView) inflate.findViewById(com.meituan.qcs.commonpush.R.id.tv_content);
        this.submitButton = (Button) inflate.findViewById(com.meituan.qcs.commonpush.R.id.btn_submit);
        this.cancelButton = (Button) inflate.findViewById(com.meituan.qcs.commonpush.R.id.btn_cancel);
        this.subContentView = (TextView) inflate.findViewById(com.meituan.qcs.commonpush.R.id.tv_sub_content);
        setView(inflate);
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog.Builder setTitle(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a645618c68a85bddbdcfdc5179bf16d", 4611686018427387904L)) {
            return (AlertDialog.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a645618c68a85bddbdcfdc5179bf16d");
        } else if (TextUtils.isEmpty(charSequence)) {
            return this;
        } else {
            this.titleView.setText(charSequence);
            this.titleView.setVisibility(View.VISIBLE);
            return this;
        }
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog.Builder setTitle(int titleId) {
        Object[] objArr = {titleId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f8153a7f5180536caee4a50c796db1e2", 4611686018427387904L)) {
            return (AlertDialog.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f8153a7f5180536caee4a50c796db1e2");
        }
        // Unlike the CharSequence form there is no empty check; the resource text is always set
        // and the view made visible.
        this.titleView.setText(titleId);
        this.titleView.setVisibility(View.VISIBLE);
        return this;
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog.Builder setMessage(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24533ebb043bed7be472d2e449c9eb50", 4611686018427387904L)) {
            return (AlertDialog.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24533ebb043bed7be472d2e449c9eb50");
        } else if (TextUtils.isEmpty(charSequence)) {
            return this;
        } else {
            this.contentView.setText(charSequence);
            this.contentView.setVisibility(View.VISIBLE);
            return this;
        }
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog.Builder setMessage(int messageId) {
        Object[] objArr = {messageId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0da1827ea2940063e3e9b8b44d1298f4", 4611686018427387904L)) {
            return (AlertDialog.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0da1827ea2940063e3e9b8b44d1298f4");
        }
        this.contentView.setText(messageId);
        this.contentView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Not part of AlertDialog.Builder; it returns CommonDialogBuilder so a chain can still reach
     * it, while the overridden setters return AlertDialog.Builder and need a cast to continue to
     * it.
     */
    public final CommonDialogBuilder setSubContent(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4efdb265377629002a7bfee8f4ca0391", 4611686018427387904L)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4efdb265377629002a7bfee8f4ca0391");
        } else if (TextUtils.isEmpty(charSequence)) {
            return this;
        } else {
            this.subContentView.setText(charSequence);
            this.subContentView.setVisibility(View.VISIBLE);
            return this;
        }
    }

    public final CommonDialogBuilder setSubContent(int subContentId) {
        Object[] objArr = {subContentId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a64421c0666a4274eb8cbd07c5d5854", 4611686018427387904L)) {
            return (CommonDialogBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a64421c0666a4274eb8cbd07c5d5854");
        }
        this.subContentView.setText(subContentId);
        this.subContentView.setVisibility(View.VISIBLE);
        return this;
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog.Builder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        Object[] objArr = {charSequence, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5c32b361f79eef3cd1b26d06be92727", 4611686018427387904L)) {
            return (AlertDialog.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5c32b361f79eef3cd1b26d06be92727");
        }
        // Only the text and listener change; the submit button's visibility is left as the layout
        // sets it.
        this.submitButton.setText(charSequence);
        this.positiveListener = onClickListener;
        return this;
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog.Builder setPositiveButton(int textId, DialogInterface.OnClickListener onClickListener) {
        Object[] objArr = {textId, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa013f0803dd0a1c2eb6c9994b99a402", 4611686018427387904L)) {
            return (AlertDialog.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa013f0803dd0a1c2eb6c9994b99a402");
        }
        // Same as the CharSequence form, with text taken from a string resource.
        this.submitButton.setText(textId);
        this.positiveListener = onClickListener;
        return this;
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog.Builder setNegativeButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
        Object[] objArr = {charSequence, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "972fb49db2b5827835e05a7b04becc26", 4611686018427387904L)) {
            return (AlertDialog.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "972fb49db2b5827835e05a7b04becc26");
        }
        // The cancel button is switched to visible only by the negative-button setters.
        this.cancelButton.setVisibility(View.VISIBLE);
        this.cancelButton.setText(charSequence);
        this.negativeListener = onClickListener;
        return this;
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog.Builder setNegativeButton(int textId, DialogInterface.OnClickListener onClickListener) {
        Object[] objArr = {textId, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "06327f6cda520ac1636921fef0686125", 4611686018427387904L)) {
            return (AlertDialog.Builder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "06327f6cda520ac1636921fef0686125");
        }
        // Resolves the string through the context and delegates, so both forms share the
        // visibility and listener handling above.
        return setNegativeButton(getContext().getString(textId), onClickListener);
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog create() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "318d0d964b09700a13c1587f8d596156", 4611686018427387904L)) {
            return (AlertDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "318d0d964b09700a13c1587f8d596156");
        }
        // The dialog is built first so the click handlers can capture it; handlers go on the
        // custom buttons, not into the builder's own button slots.
        final AlertDialog create = super.create();
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "9b2734e5b1f0948de303f8805b7a2a13", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "9b2734e5b1f0948de303f8805b7a2a13");
                    return;
                }
                // The listener is fetched at click time; -1 is DialogInterface.BUTTON_POSITIVE,
                // the value a stock positive button would pass.
                if (CommonDialogBuilder.getPositiveListener(CommonDialogBuilder.this) != null) {
                    CommonDialogBuilder.getPositiveListener(CommonDialogBuilder.this).onClick(create, -1);
                }
                // Dismisses after the listener returns, whether or not a listener was set.
                create.dismiss();
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "df65bbd9d781d3ccc8403f591aa7ed20", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "df65bbd9d781d3ccc8403f591aa7ed20");
                    return;
                }
                if (CommonDialogBuilder.getNegativeListener(CommonDialogBuilder.this) != null) {
                    // -2 is DialogInterface.BUTTON_NEGATIVE, matching what a stock negative button
                    // would pass.
                    CommonDialogBuilder.getNegativeListener(CommonDialogBuilder.this).onClick(create, -2);
                }
                // Dismisses in every case, after any listener returns.
                create.dismiss();
            }
        });
        return create;
    }

    @Override // android.support.v7.app.AlertDialog.Builder
    public AlertDialog show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "624a74ff4982e0f2ee51ebf76305e9d0", 4611686018427387904L)) {
            return (AlertDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "624a74ff4982e0f2ee51ebf76305e9d0");
        }
        // Goes through the overridden create() so the button handlers are attached before the
        // dialog appears.
        AlertDialog create = create();
        create.show();
        return create;
    }

    public final AlertDialog showUncancelable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a854fa9b08283d3f952c888521dff22", 4611686018427387904L)) {
            return (AlertDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a854fa9b08283d3f952c888521dff22");
        }
        // Cancelable is turned off after showing, so back press and outside touch no longer
        // cancel; the buttons still close it because their handlers call dismiss() directly.
        AlertDialog show = show();
        show.setCancelable(false);
        return show;
    }
}
