/*
 * Shows a tappable arrow that opens a popup list of phone international code names and reports the
 * one chosen. At construction, initView reads layout attributes, inflates the arrow layout and
 * binds throttled arrow clicks. After the first layout pass it looks up a text view and an anchor
 * by id, starting in the parent's subtree and moving up through the ancestors. An enabled click
 * lazily builds one PopupListHelper wired to an InterCodePopupListener, which later writes the
 * chosen name into the text view and calls OnInterCodeSelectListener. Click bindings live in the
 * shared subscriptions set, which is cleared on detach and refilled on attach.
 */
package com.meituan.epassport.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.constants.PhoneInterCodes;
import com.meituan.epassport.widgets.popupListWindow.PopupListAdapter;
import com.meituan.epassport.widgets.popupListWindow.PopupListHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class InterCodeChoiceView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the arrow click binding; onAttachedToWindow uses its emptiness to decide whether
     * clicks must be bound again.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Passed both to buildItems and to showPopup; false unless the attribute sets it.
     */
    private boolean showSelector;
    /**
     * Read on every click in onSelectorClick and assigned only in initView, so it cannot be
     * changed after construction here.
     */
    private boolean enabled;
    /**
     * Built on the first enabled click and reused after that; it stays null when the context is
     * not a FragmentActivity, and then clicks show nothing.
     */
    private PopupListHelper popupWindow;
    /**
     * Resource ids of the text view and the anchor to look up; -1 means none, and the lookup is
     * then skipped.
     */
    private int showViewId;
    private int anchorViewId;
    /**
     * Pixel offsets handed to showWithOffsets when the popup is first built; both stay 0 when no
     * attributes are given.
     */
    private int horizontalOffset;
    private int verticalOffset;
    /**
     * Filled by the layout listener; if it is still null when the popup is first built, the parent
     * is used as the anchor instead.
     */
    private View anchorView;
    private TextView showView;
    private ImageView arrowView;
    private OnInterCodeSelectListener onSelectListener;

    /**
     * These static accessors let InterCodePopupListener reach private fields; showView and
     * onSelectListener may be null when it calls them.
     */
    public static TextView getShowView(InterCodeChoiceView view) {
        return view.showView;
    }

    public static ImageView getArrowView(InterCodeChoiceView view) {
        return view.arrowView;
    }

    public static OnInterCodeSelectListener getOnSelectListener(InterCodeChoiceView view) {
        return view.onSelectListener;
    }

    public InterCodeChoiceView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports support for this call, accessDispatch runs in place of the body
        // and the method returns; the same guard opens the other methods. When it does so here,
        // subscriptions is never assigned, and onAttachedToWindow allows for a null value.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcfa7b8388e73f85b7bb44b63075444f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcfa7b8388e73f85b7bb44b63075444f");
            return;
        }
        subscriptions = new rx.subscriptions.CompositeSubscription();
        initView(context, null);
    }

    public InterCodeChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89d0d2a6ec6e72089ce59b769eca57e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89d0d2a6ec6e72089ce59b769eca57e1");
            return;
        }
        subscriptions = new rx.subscriptions.CompositeSubscription();
        initView(context, attrs);
    }

    public InterCodeChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "111a585df4b31280e9e7dddd3dbca621", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "111a585df4b31280e9e7dddd3dbca621");
            return;
        }
        subscriptions = new rx.subscriptions.CompositeSubscription();
        initView(context, attrs);
    }

    /**
     * Reads attributes, registers the one-shot layout listener, inflates the arrow and binds
     * clicks. The inflate must come before findViewById and subscribeClicks, because RxView.clicks
     * needs a non-null arrowView.
     */
    private void initView(Context context, AttributeSet attrs) {
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fae4b76a5fca20f376fc0a5cf502dc60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fae4b76a5fca20f376fc0a5cf502dc60");
            return;
        }
        // Without attributes, as with the one-argument constructor, the ids are unset (-1) and
        // enabled is true, matching the attribute defaults.
        if (attrs == null) {
            showViewId = -1;
            anchorViewId = -1;
            enabled = true;
        } else {
            // When attributes are present, missing ones default to ids of -1, offsets of 0 and
            // showSelector false.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InterCodeChoiceView);
            showViewId = array.getResourceId(R.styleable.InterCodeChoiceView_iccv_interCodeShowView, -1);
            anchorViewId = array.getResourceId(R.styleable.InterCodeChoiceView_iccv_interCodeAnchorView, -1);
            horizontalOffset = array.getDimensionPixelSize(R.styleable.InterCodeChoiceView_iccv_interCodeHorizontalOffset, 0);
            verticalOffset = array.getDimensionPixelSize(R.styleable.InterCodeChoiceView_iccv_interCodeVerticalOffset, 0);
            // Clicks only open the list when this is true, and it defaults to true.
            enabled = array.getBoolean(R.styleable.InterCodeChoiceView_iccv_interCodeEnable, true);
            showSelector = array.getBoolean(R.styleable.InterCodeChoiceView_iccv_interCodeShowSelector, false);
            array.recycle();
        }

        // Resolves the show and anchor views once, after the first layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "12a6c452dfc8af225fdf668958a69639", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "12a6c452dfc8af225fdf668958a69639");
                    return;
                }
                // The lookup starts in the parent's subtree and widens one ancestor at a time; a
                // view of the wrong type leaves the field null.
                if (showViewId != -1) {
                    showView = findAncestorViewOf(getParent(), showViewId, TextView.class);
                }
                if (showView != null) {
                    // Seeds the text with the current code name so it is right before any pick is
                    // made.
                    showView.setText(PhoneInterCodes.getCurrentInterCodeName());
                }
                if (anchorViewId != -1) {
                    anchorView = findAncestorViewOf(getParent(), anchorViewId, ViewGroup.class);
                }
                // Removing itself makes the lookups run only once; views given these ids later are
                // not picked up.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        LayoutInflater.from(context).inflate(R.layout.epassport_view_intercode, this, true);
        arrowView = (ImageView) findViewById(R.id.epassport_view_inter_code_iv);
        subscribeClicks();
    }

    /**
     * Forwards to the arrow, so a programmatic click passes through the same throttled stream and
     * enabled check.
     */
    @Override
    public boolean performClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9a2e4b17e54d3409ebdf2d565a07ba5f", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9a2e4b17e54d3409ebdf2d565a07ba5f")).booleanValue() : arrowView.performClick();
    }

    private void subscribeClicks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dfe387445fc7ade59b999163cee6bb81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dfe387445fc7ade59b999163cee6bb81");
            return;
        }
        // throttleFirst lets the first click through and drops the others for one second. For
        // example, taps at 0 ms, 400 ms and 1200 ms open the list at 0 ms and at 1200 ms only.
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(arrowView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onSelectorClick));
    }

    /**
     * Runs the steps of showPopupWindow and ensurePopupWindow inline, each behind its own patch
     * guard: build the popup once if needed, then show it.
     */
    private void onSelectorClick(Void aVoid) {
        Object[] objArr = {aVoid};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "603e1253b770975b8e2ffe1e5182cc4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "603e1253b770975b8e2ffe1e5182cc4b");
        } else if (enabled) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0fc85ed6ee61713c0fc8c7d4f2b6c522", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0fc85ed6ee61713c0fc8c7d4f2b6c522");
                return;
            }
            if (popupWindow == null) {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "cbb897cc6f0d8c9ce175ea42d59fff62", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "cbb897cc6f0d8c9ce175ea42d59fff62");
                } else if (popupWindow == null && (getContext() instanceof FragmentActivity)) {
                    PopupListHelper popupListHelper = new PopupListHelper<>((FragmentActivity) getContext());
                    popupWindow = popupListHelper;
                    popupListHelper.popupListener = new InterCodePopupListener(this);
                    View view = anchorView;
                    if (view != null) {
                        popupWindow.showWithOffsets(view, PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), showSelector), R.layout.epassport_popup_list_item, horizontalOffset, verticalOffset);
                    } else {
                        popupWindow.showWithOffsets((View) getParent(), PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), showSelector), R.layout.epassport_popup_list_item, horizontalOffset, verticalOffset);
                    }
                }
            }
            // Every enabled click ends here, including the first one right after the build.
            PopupListHelper popupListHelper2 = popupWindow;
            if (popupListHelper2 != null) {
                popupListHelper2.showPopup(showSelector);
            }
        }
    }

    /**
     * Follows the click path without the enabled check: build the helper if needed, then call
     * showPopup.
     */
    private void showPopupWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fc85ed6ee61713c0fc8c7d4f2b6c522", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fc85ed6ee61713c0fc8c7d4f2b6c522");
            return;
        }
        if (popupWindow == null) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "cbb897cc6f0d8c9ce175ea42d59fff62", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "cbb897cc6f0d8c9ce175ea42d59fff62");
            } else if (popupWindow == null && (getContext() instanceof FragmentActivity)) {
                PopupListHelper popupListHelper = new PopupListHelper<>((FragmentActivity) getContext());
                popupWindow = popupListHelper;
                popupListHelper.popupListener = new InterCodePopupListener(this);
                View view = anchorView;
                if (view != null) {
                    popupWindow.showWithOffsets(view, PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), showSelector), R.layout.epassport_popup_list_item, horizontalOffset, verticalOffset);
                } else {
                    popupWindow.showWithOffsets((View) getParent(), PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), showSelector), R.layout.epassport_popup_list_item, horizontalOffset, verticalOffset);
                }
            }
        }
        PopupListHelper popupListHelper2 = popupWindow;
        if (popupListHelper2 != null) {
            popupListHelper2.showPopup(showSelector);
        }
    }

    /**
     * Builds the helper only when none exists and the context is a FragmentActivity; otherwise it
     * does nothing.
     */
    private void ensurePopupWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cbb897cc6f0d8c9ce175ea42d59fff62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cbb897cc6f0d8c9ce175ea42d59fff62");
        } else if (popupWindow == null && (getContext() instanceof FragmentActivity)) {
            PopupListHelper popupListHelper = new PopupListHelper<>((FragmentActivity) getContext());
            popupWindow = popupListHelper;
            popupListHelper.popupListener = new InterCodePopupListener(this);
            View view = anchorView;
            if (view != null) {
                popupWindow.showWithOffsets(view, PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), showSelector), R.layout.epassport_popup_list_item, horizontalOffset, verticalOffset);
            } else {
                popupWindow.showWithOffsets((View) getParent(), PopupListAdapter.buildItems(Arrays.asList(PhoneInterCodes.interCodeNames), showSelector), R.layout.epassport_popup_list_item, horizontalOffset, verticalOffset);
            }
        }
    }

    /**
     * Uses clear rather than unsubscribe, because an unsubscribed CompositeSubscription in RxJava
     * 1 unsubscribes anything added later, which would defeat rebinding on attach.
     */
    @Override
    public void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9bb35a2b1724617550e9ae97901cc9d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9bb35a2b1724617550e9ae97901cc9d0");
            return;
        }
        super.onDetachedFromWindow();
        // Clicks are released here and bound again in onAttachedToWindow.
        subscriptions.clear();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach the constructor's binding is still held, so nothing is added. After
        // a detach the set is empty and clicks are bound once more, so a detach and attach cycle
        // never stacks two bindings.
        if (subscriptions != null && !subscriptions.hasSubscriptions()) {
            subscribeClicks();
        }
    }

    /**
     * Read by InterCodePopupListener on each selection; passing null turns the callback off.
     */
    public void setOnInterCodeSelectListener(OnInterCodeSelectListener listener) {
        onSelectListener = listener;
    }

    // Looks for a view with the given id and type under the parent, walking up the ancestors until found.
    private <T> T findAncestorViewOf(ViewParent parent, @IdRes int viewId, Class<T> viewClass) {
        Object[] objArr = {parent, Integer.valueOf(viewId), viewClass};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d03aedfe552375c12fd3f9e41eb26924", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d03aedfe552375c12fd3f9e41eb26924");
        } else if (!(parent instanceof ViewGroup)) {
            return null;
        } else {
            View view = ((ViewGroup) parent).findViewById(viewId);
            if (view != null) {
                // A match of the wrong class returns null at once; the search does not continue to
                // higher ancestors.
                if (viewClass.isAssignableFrom(view.getClass())) {
                    return (T) view;
                }
                return null;
            } else if (parent != null) {
                return findAncestorViewOf(parent.getParent(), viewId, viewClass);
            } else {
                return null;
            }
        }
    }

    /**
     * Receives the code that PhoneInterCodes.parseInterCode derives from the picked item's name.
     */
    public interface OnInterCodeSelectListener {
        void onInterCodeSelected(int phoneInterCode);
    }

    /**
     * Entry point for the listener class that stands for this method.
     */
    static void onSelectorClick(InterCodeChoiceView self, Void aVoid) {
        // Forwards to the private instance method, so the enabled check and popup flow are the
        // same from either entry point.
        self.onSelectorClick(aVoid);
    }
}
