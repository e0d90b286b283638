package com.meituan.android.paybase.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.paybase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Toast提示消息类
 * 可以在一个queue展示多个toast，依次显示,类似于队列<br>
 * usage<br>
 * <pre>
 * {@code
 * MtToast.makeText(getActivity(), R.string.toast_content, MtToast.LENGTH_SHORT).show();
 * }
 * </pre>
 */
public final class MtToast {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * LENGTH_SHORT and LENGTH_LONG are mode flags for makeText. The duration field stores the
     * matching *_DURATION_MS value in milliseconds.
     */
    public static final int LENGTH_SHORT = 0; // 2000ms
    public static final int SHORT_DURATION_MS = 2000;
    public static final int LENGTH_LONG = 1; // 3500ms
    public static final int LONG_DURATION_MS = 3500;

    View view;
    FrameLayout.LayoutParams layoutParams;
    int duration = 0;
    Activity activity;

    /**
     * The Activity is kept so the manager can load animations from it and add the view to its
     * content view.
     */
    public MtToast(Activity context) {
        // If a patch redirect is installed, the call is handed to it and the body below is
        // skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0d0a743659c99960a9dcb991e7513bef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0d0a743659c99960a9dcb991e7513bef");
            return;
        }
        this.activity = context;
    }

    /**
     * Make a standard toast that just contains a text view.
     * 创建toast
     *
     * @param context the context to use. Usually your {@link android.app.Activity} object. 当前的Activity
     * @param text    the text to show.  Can be formatted text. 将要显示的Text
     * @param duration how long to display the message.  Either {@link #LENGTH_SHORT} or {@link #LENGTH_LONG} 显示时间
     */
    public static MtToast makeText(Activity context, CharSequence text, int duration) {
        if (PatchProxy.isSupport(new Object[]{context, text, duration}, null, changeQuickRedirect, true, "c68c163545039bf332fd566d1f5274b9", 4611686018427387904L)) {
            return (MtToast) PatchProxy.accessDispatch(new Object[]{context, text, duration}, null, changeQuickRedirect, true, "c68c163545039bf332fd566d1f5274b9");
        }
        // The layout is inflated with a null root, so its root layout params are dropped; the
        // params built below replace them.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.paybase__mt_toast, null);
        MtToast result = new MtToast(context);
        TextView messageView = (TextView) contentView.findViewById(R.id.mt_message);
        messageView.setText(text);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // The margins are 36 raw pixels on the left and right, not density-scaled units.
        params.setMargins(36, 0, 36, 0);//设置全局的
        contentView.setLayoutParams(params);

        result.view = contentView;
        // Any value other than LENGTH_SHORT maps to the long duration. For example, makeText(a,
        // "x", 5) stores 3500 ms, the same as LENGTH_LONG.
        if (duration == LENGTH_SHORT) {
            result.duration = SHORT_DURATION_MS;
        } else {
            result.duration = LONG_DURATION_MS;
        }
        return result;
    }

    public static MtToast makeText(Activity context, int resId, int duration) {
        if (PatchProxy.isSupport(new Object[]{context, resId, duration}, null, changeQuickRedirect, true, "4cbca4417b938e31bf24fc19ad0de983", 4611686018427387904L)) {
            return (MtToast) PatchProxy.accessDispatch(new Object[]{context, resId, duration}, null, changeQuickRedirect, true, "4cbca4417b938e31bf24fc19ad0de983");
        }
        // toString() turns the resource text into a plain String, so any styling spans in the
        // resource are not kept.
        return MtToast.makeText(context, context.getResources().getText(resId).toString(), duration);
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ccd2c10843e7559a97c54f2cea7c4a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ccd2c10843e7559a97c54f2cea7c4a7");
            return;
        }
        // Showing happens asynchronously: the toast is queued and appears only after earlier
        // toasts are hidden.
        MtToastManager.getInstance().enqueue(this);
    }

    /**
     * Return whether the view is attached and visible.
     */
    public final boolean isShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb07d8615804996949374d402a1f304b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb07d8615804996949374d402a1f304b");
        }
        // All three conditions must hold. A view that is attached but INVISIBLE or GONE counts as
        // not showing, so processQueue sends it to be shown again.
        return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet. You do not normally have to call this. Normally view will disappear on its
     * own after the appropriate duration.
     * 取消当前Toast
     */
    public final void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1159adede3be2e4077cbd8d6b9131f23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1159adede3be2e4077cbd8d6b9131f23");
            return;
        }
        // This does nothing if the toast is no longer in the manager's queue.
        MtToastManager.getInstance().remove(this);
    }

    /**
     * Close queue
     * 移除当前队列
     */
    public static void cancelAll() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "41fcd439eaf2463589b698ff6941b2d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "41fcd439eaf2463589b698ff6941b2d6");
            return;
        }
        // This clears pending toasts and messages, but it does not remove a view that is already
        // on screen.
        MtToastManager.getInstance().clearAll();
    }

    public final Activity getActivity() {
        return activity;
    }

    /**
     * Set the view to show. 设置要显示View
     *
     * @see #getView
     */
    public final void setView(View view) {
        this.view = view;
    }

    /**
     * Return the view.
     *
     * @see #setView
     */
    public final View getView() {
        return view;
    }

    /**
     * Set how long to show the view for.
     * 设置页面的显示时间
     *
     * @see #LENGTH_SHORT
     * @see #LENGTH_LONG
     */
    public final void setDuration(int duration) {
        // The value is used directly as a delay in milliseconds. Passing LENGTH_SHORT here means 0
        // ms, and LENGTH_LONG means 1 ms.
        this.duration = duration;
    }

    /**
     * Return the duration.
     *
     * @see #setDuration
     */
    public final int getDuration() {
        return duration;
    }

    /**
     * Update the text in a Toast that was previously created using one of the makeText() methods.
     * 更新toast中的内容
     *
     * @param resId The new text for the Toast.
     */
    public final void setText(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, false, "e585f70cb2faf44df8d83986692e72ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, false, "e585f70cb2faf44df8d83986692e72ce");
            return;
        }
        // The text is resolved through the stored Activity, so this needs a non-null activity.
        setText(activity.getText(resId));
    }

    /**
     * Update the text in a Toast that was previously created using one of the makeText() methods.
     *
     * @param s The new text for the MtToast.
     */
    public final void setText(CharSequence s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "65cf91ec23455a8f2fb4fce273d9d9ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "65cf91ec23455a8f2fb4fce273d9d9ed");
            return;
        }
        // Both checks need a view that holds an mt_message TextView. A view passed to setView
        // without one makes this throw.
        if (view == null) {
            throw new RuntimeException("This MtToast was not created with MtToast.makeText()");
        }
        TextView tv = (TextView) view.findViewById(R.id.mt_message);
        if (tv == null) {
            throw new RuntimeException("This MtToast was not created with MtToast.makeText()");
        }
        tv.setText(s);
    }

    public final ViewGroup.LayoutParams getLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2161d7456faee48f8306e4597837f060", 4611686018427387904L)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2161d7456faee48f8306e4597837f060");
        }
        // The params are created lazily with the same centered, 36 px defaults as makeText, so
        // showView always gets non-null params. makeText sets params on the view only, not in this
        // field.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            layoutParams.setMargins(36, 0, 36, 0);
        }
        return layoutParams;
    }

    public final MtToast setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        return this;
    }

    /* Toasts一般是屏幕中间显示，如果要改成底部显示，可以设置Gravity.BOTTOM */
    public final MtToast setGravity(int gravity) {
        if (PatchProxy.isSupport(new Object[]{gravity}, this, changeQuickRedirect, false, "92f0d8a8a749493e6c9d380156a1cd42", 4611686018427387904L)) {
            return (MtToast) PatchProxy.accessDispatch(new Object[]{gravity}, this, changeQuickRedirect, false, "92f0d8a8a749493e6c9d380156a1cd42");
        }
        // This replaces any params set earlier, including ones from setLayoutParams, and keeps
        // only the 36 px horizontal margins.
        this.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        this.layoutParams.setMargins(36, 0, 36, 0);
        return this;
    }
}
