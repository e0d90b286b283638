/*
 * Wraps one content view in a FrameLayout and lays a loading overlay over it that shows a spinner,
 * an error message with an image, and sometimes a retry button. The content comes either from a
 * layout id given to a constructor or from the single child declared in XML, and init adds it
 * before the overlay so the overlay draws above it. Each show or set method first calls
 * attachContent. That call puts this wrapper back around the content if moveContentToParent had
 * swapped the content into the wrapper's own place in the parent. The method then picks which
 * overlay parts are visible. The retry button and the link in the default network message both
 * report to the RetryListener stored by showErrorWithRetry.
 */
package com.meituan.qcs.r.module.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.qcs.r.module.widgets.tools.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingView extends FrameLayout implements View.OnClickListener {

    private View loadingLayout;
    /**
     * Null when there is no layout id and no XML child; if this view also has no parent,
     * attachContent then returns false and the show and set methods change nothing.
     */
    private View contentView;
    private ProgressBar progressBar;
    private TextView errorText;
    private ImageView errorImage;
    private Button retryButton;
    /**
     * Set only by showErrorWithRetry and kept until the next call to it; onClick and
     * NetErrorCheckSpan read it at tap time.
     */
    private RetryListener retryListener;

    /**
     * Position of the content among this view's children, saved by moveContentToParent and used by
     * attachContent to put it back; it stays 0 until the first move, which keeps the content under
     * the overlay.
     */
    private int contentIndex;
    /**
     * init reads this to give the overlay a top margin, so it must be set before init runs; the
     * XML constructors read it from the isShowToolBar attribute, defaulting to false.
     */
    private boolean showToolBar;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callbacks for the overlay: onRetry comes from the retry button, onNetErrorCheck from the
     * link inside the default network-error message.
     */
    public interface RetryListener {
        void onRetry();
        void onNetErrorCheck();
    }

    public LoadingView(Context context, @LayoutRes int layoutRes) {
        super(context);
        Object[] args = {context, layoutRes};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Where PatchProxy.isSupport reports a redirect, the call goes to accessDispatch and the
        // rest of the body is skipped; most methods below start with the same check.
        if (PatchProxy.isSupport(args, this, redirect, false, "abcf696256394a61ac04672425219255", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "abcf696256394a61ac04672425219255");
            return;
        }
        // Inflates the given layout as the content and adds the overlay above it.
        init(context, layoutRes);
    }

    public LoadingView(Context context, @LayoutRes int i, boolean showToolBarA) {
        super(context);
        Object[] args = {context, i, (byte) 1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b0d194cc2bdf0cbd52760f22313dafae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b0d194cc2bdf0cbd52760f22313dafae");
            return;
        }
        // The toolbar offset follows the flag passed in.
        this.showToolBar = showToolBarA;
        // Runs after the flag is stored, because init reads showToolBar to place the overlay.
        init(context, i);
    }

    public LoadingView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1ef3430671154691e30aa498ac98f993", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1ef3430671154691e30aa498ac98f993");
            return;
        }
        // -1 means there is no layout to inflate, so the view starts with only the overlay.
        init(context, -1);
    }

    public LoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a7dffebf2c08228943289cd834ced431", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a7dffebf2c08228943289cd834ced431");
            return;
        }
        // Only attributes are read here; the content and overlay are set up in onFinishInflate
        // once the XML child exists.
        initAttributes(context, attributeSet);
    }

    public LoadingView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] args = {context, attributeSet, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1b667d409ef689f88bb9e59f068f7345", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1b667d409ef689f88bb9e59f068f7345");
            return;
        }
        initAttributes(context, attributeSet);
    }

    @Override
    public void onFinishInflate() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fd9d935c51a53d7ddd4213ecb7e04081", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fd9d935c51a53d7ddd4213ecb7e04081");
            return;
        }
        super.onFinishInflate();
        // A non-null overlay means init already ran and added it as a child, so two children are
        // allowed here: content and overlay.
        if (this.loadingLayout != null) {
            if (getChildCount() > 2) {
                throw new IllegalStateException("LoadingView can host only one direct child");
            }
            return;
        } else if (getChildCount() > 1) {
            throw new IllegalStateException("LoadingView can host only one direct child");
        } else {
            // getChildAt(0) returns null when the XML declared no child, which leaves this view
            // holding only the overlay.
            this.contentView = getChildAt(0);
            init(getContext(), -1);
        }
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5261f22a9f90ae0680242900ff6df294", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5261f22a9f90ae0680242900ff6df294");
            return;
        }
        // The array is recycled right after the one flag is read, as TypedArray requires.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoadingView);
        if (typedArray != null) {
            this.showToolBar = typedArray.getBoolean(R.styleable.LoadingView_isShowToolBar, false);
            typedArray.recycle();
        }
    }

    private void init(Context context, @LayoutRes int layoutId) {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, used below for both width and
        // height.
        int matchParent = -1;
        Object[] args = {context, layoutId};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a1687ae4d302eeea419134e9015a50ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a1687ae4d302eeea419134e9015a50ae");
            return;
        }
        // A fresh id when none is set, so the parent can tell this view apart from others it holds
        // after it swaps places with the content.
        if (getId() == View.NO_ID) {
            setId(DisplayUtils.generateViewId());
        }
        // These params fill the parent in both directions; attachContent later re-adds this view
        // with the content's own params instead.
        setLayoutParams(new FrameLayout.LayoutParams(matchParent, matchParent));
        LayoutInflater inflater = LayoutInflater.from(context);
        // -1 marks that no content layout was given.
        if (layoutId != -1) {
            // Inflated without attaching, so the layout's params are built for this FrameLayout,
            // and then added as the first child.
            this.contentView = inflater.inflate(layoutId, this, false);
            addView(this.contentView);
        }
        // Added after the content, so the overlay draws on top in the FrameLayout.
        this.loadingLayout = inflater.inflate(R.layout.widget_loading_view, this, false);
        // Being clickable, the overlay takes touches in its area, so they don't reach the content
        // under it.
        this.loadingLayout.setClickable(true);
        if (this.showToolBar) {
            FrameLayout.LayoutParams old = (FrameLayout.LayoutParams) this.loadingLayout.getLayoutParams();
            // Falls back to full-size params when the inflated layout gave none.
            if (old == null) {
                old = new FrameLayout.LayoutParams(matchParent, matchParent);
            }
            // A top margin of actionBarMinHeight leaves the top strip of the content uncovered.
            old.setMargins(0, getResources().getDimensionPixelSize(R.dimen.actionBarMinHeight), 0, 0);
            this.loadingLayout.setLayoutParams(old);
        }
        addView(this.loadingLayout);
        // These searches walk the whole tree, content first, so the content must not reuse the
        // overlay's ids or its views would be found instead.
        this.progressBar = (ProgressBar) findViewById(R.id.pb_load);
        this.errorText = (TextView) findViewById(R.id.tv_load_failed);
        this.errorImage = (ImageView) findViewById(R.id.img_load_failed);
        this.retryButton = (Button) findViewById(R.id.btn_load_retry);
        // onClick still checks the view id, so only this button triggers onRetry.
        this.retryButton.setOnClickListener(this);
    }

    public View getContentView() {
        return this.contentView;
    }

    public final void showLoading() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0e2bd9373514a712ceb9d76aed3848d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0e2bd9373514a712ceb9d76aed3848d8");
            return;
        }
        // Spinner only: any error text, image and retry button left over from an earlier state are
        // hidden.
        if (attachContent()) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.errorText.setVisibility(View.GONE);
            this.errorImage.setVisibility(View.GONE);
            this.retryButton.setVisibility(View.GONE);
        }
    }

    public void setLoading(String errorMsg) {
        Object[] args = {errorMsg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "24c94f8268fc495798eda4a2c8ce7c22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "24c94f8268fc495798eda4a2c8ce7c22");
            return;
        }
        // Keeps the spinner and, when a message is given, also shows it with the error image; a
        // null or empty message hides both.
        if (attachContent()) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.retryButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                this.errorText.setVisibility(View.VISIBLE);
                this.errorImage.setVisibility(View.VISIBLE);
                this.errorText.setText(errorMsg);
                return;
            }
            this.errorImage.setVisibility(View.GONE);
            this.errorText.setVisibility(View.GONE);
        }
    }

    public void setRequestError(String errorMsg) {
        Object[] args = {errorMsg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a9c2010ff56263836d43ed1256b74128", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a9c2010ff56263836d43ed1256b74128");
            return;
        }
        // Error state without retry; a null or empty message falls back to the
        // loading_net_request_failed string as plain text, with no link.
        if (attachContent()) {
            this.progressBar.setVisibility(View.GONE);
            this.errorText.setVisibility(View.VISIBLE);
            this.errorImage.setVisibility(View.VISIBLE);
            this.retryButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMsg)) {
                this.errorText.setText(errorMsg);
            } else {
                this.errorText.setText(R.string.loading_net_request_failed);
            }
        }
    }

    public final void showErrorWithRetry(String str, RetryListener listener) {
        Object[] args = {str, listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e0fbfb87ca2e1ea7fb67c6448d4271fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "e0fbfb87ca2e1ea7fb67c6448d4271fe");
            return;
        }
        // The listener is stored after the text is set, which still works for the link, because
        // the span reads the field when tapped, not when built.
        if (attachContent()) {
            this.progressBar.setVisibility(View.GONE);
            this.errorText.setVisibility(View.VISIBLE);
            this.errorImage.setVisibility(View.VISIBLE);
            this.retryButton.setVisibility(View.VISIBLE);
            // A null or empty message shows the default network text with a tappable part, in
            // place of plain text.
            if (TextUtils.isEmpty(str)) {
                showNetErrorText();
            } else {
                this.errorText.setText(str);
            }
            this.retryListener = listener;
        }
    }

    private void showNetErrorText() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a1349fb7c4d4a0a2e187371c84ab7621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a1349fb7c4d4a0a2e187371c84ab7621");
            return;
        }
        SpannableString string4Span = new SpannableString(getContext().getString(R.string.loading_net_request_failed));
        // Characters 8 to 14 of the localized string become the link, so that string must be at
        // least 14 characters long or setSpan throws.
        string4Span.setSpan(new NetErrorCheckSpan(), 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the span respond to taps, and the transparent highlight keeps
        // the tapped part from being tinted.
        this.errorText.setMovementMethod(LinkMovementMethod.getInstance());
        this.errorText.setHighlightColor(Color.TRANSPARENT);
        this.errorText.setText(string4Span);
    }

    // Takes this view out of its parent and puts the content view back in its place.
    public final void moveContentToParent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "39aeb768f45228a267f89041c2922547", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "39aeb768f45228a267f89041c2922547");
            return;
        }
        ViewParent parent = getParent();
        // Does nothing when there is no ViewGroup parent or no content.
        if (parent != null && (parent instanceof ViewGroup) && this.contentView != null) {
            ViewGroup root = (ViewGroup) parent;
            // Example: the parent holds [A, this, B] and this holds [content, overlay].
            // indexOfRoot is 1; removing this gives [A, B], contentIndex becomes 0, and the
            // content is added at 1, giving [A, content, B]. The overlay stays inside this view,
            // which now has no parent.
            int indexOfRoot = root.indexOfChild(this);
            if (indexOfRoot != -1) {
                // The in-layout removals don't request a layout themselves; the addView call that
                // follows does.
                root.removeViewInLayout(this);
                this.contentIndex = indexOfChild(this.contentView);
                removeViewInLayout(this.contentView);
                // The content takes over this view's params, so it fills the same slot this view
                // had.
                ViewGroup.LayoutParams loadingLayoutParams = getLayoutParams();
                if (loadingLayoutParams != null) {
                    root.addView(this.contentView, indexOfRoot, loadingLayoutParams);
                } else {
                    root.addView(this.contentView, indexOfRoot);
                }
            }
        }
    }

    // Wraps the content view in this view again if it was moved out before.
    private boolean attachContent() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c2bd6966b1e4149ac1d65b6a3ba108a4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "c2bd6966b1e4149ac1d65b6a3ba108a4")).booleanValue();
        }
        // Having a parent means moveContentToParent hasn't taken this view out, so there is
        // nothing to undo.
        if (getParent() != null) {
            return true;
        }
        // With no parent and no content there is nothing to wrap, and callers then skip their
        // visibility changes.
        if (this.contentView == null) {
            return false;
        }
        ViewParent viewParent = this.contentView.getParent();
        if (viewParent == null || !(viewParent instanceof ViewGroup)) {
            throw new IllegalStateException("content view must have a non-null ViewGroup viewParent");
        }
        ViewGroup root = (ViewGroup) viewParent;
        ViewGroup.LayoutParams paras = this.contentView.getLayoutParams();
        // Example that undoes the move above: the content sits at index 1 in [A, content, B]; it
        // is removed, added here at contentIndex 0 under the overlay, and this view is added at 1,
        // giving [A, this, B] again.
        int contentIndexInRoot = root.indexOfChild(this.contentView);
        root.removeViewInLayout(this.contentView);
        if (paras != null) {
            addView(this.contentView, this.contentIndex, paras);
        } else {
            addView(this.contentView, this.contentIndex);
        }
        // These are the content's params from the parent, taken before it was re-added here. They
        // are reused so this view fills the same slot in the parent.
        ViewGroup.LayoutParams loadingLayoutParams = paras;
        if (loadingLayoutParams != null) {
            root.addView(this, contentIndexInRoot, loadingLayoutParams);
        } else {
            root.addView(this, contentIndexInRoot);
        }
        return true;
    }

    /**
     * Non-static, so it reads LoadingView.this.retryListener when tapped.
     */
    class NetErrorCheckSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View view) {
            Object[] args = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "e86760da8e0dce36e63f799cc506245a", 4611686018427387906L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "e86760da8e0dce36e63f799cc506245a");
                return;
            }
            if (LoadingView.this.retryListener != null) {
                LoadingView.this.retryListener.onNetErrorCheck();
            }
        }

        @Override
        public final void updateDrawState(TextPaint textPaint) {
            Object[] args = {textPaint};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "1d242c3f403487bbd9ad78fce0e0ce73", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "1d242c3f403487bbd9ad78fce0e0ce73");
                return;
            }
            super.updateDrawState(textPaint);
            // Overrides the link color and underline that super.updateDrawState sets, giving a
            // fixed color and no underline.
            textPaint.setColor(Color.parseColor("#0A70F5"));
            textPaint.setUnderlineText(false);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Object[] args = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0ae9d8c294173a7cf433870ca9751403", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0ae9d8c294173a7cf433870ca9751403");
            return;
        }
        // Both the listener and the button id are checked, so a tap while no listener is stored
        // does nothing.
        if (this.retryListener != null && v.getId() == R.id.btn_load_retry) {
            this.retryListener.onRetry();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches this view is reported as handled, so touches no child took stop
        // here and don't go back to the parent.
        return true;
    }
}
