/*
 * Builds a horizontal footer strip whose item views share its width equally. Construction inflates
 * a fixed layout into this view and keeps its inner LinearLayout as itemsContainer. Each add
 * method then passes its view through addToContainer, which appends it with zero width, weight 1
 * and centered gravity. The image-and-text add methods each inflate one item layout, fill its
 * ImageView and TextView from a Drawable, drawable resource or Bitmap plus text or a string
 * resource, set the click listener on the whole item, and append it. Each method first asks
 * PatchProxy whether to dispatch the call elsewhere; when it does, the method's own body is
 * skipped.
 */
package com.meituan.qcs.uicomponents.widgets.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.qcs.uicomponents.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Footer that contains custom items.
 * Popup窗口摆放自定义item的Footer的封装。
 */
public class QcsPopupCustomItemFooter extends LinearLayout {
    /**
     * Static, so every footer instance checks the same value in its PatchProxy.isSupport calls.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by inflateItemsLayout. Item views go here rather than straight into this
     * LinearLayout, so addToContainer depends on that inflation having run.
     */
    private LinearLayout itemsContainer;

    public QcsPopupCustomItemFooter(Context context) {
        // Java requires this(...) to come first, so the two-argument constructor, and with it the
        // layout inflation, has already run before this constructor's own patch check.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "b3e955a301acb4459d622c676421982b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "b3e955a301acb4459d622c676421982b");
            return;
        }
    }

    /**
     * Serves XML inflation and the one-argument constructor, which passes null attrs. The item
     * container is inflated only when the patch check does not dispatch.
     */
    public QcsPopupCustomItemFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "d76b7dd6dad3d5c3cb8ccf55d63cf127", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "d76b7dd6dad3d5c3cb8ccf55d63cf127");
            return;
        }
        // Must follow super(...), because inflating into this needs a constructed view with a
        // Context.
        inflateItemsLayout();
    }

    private void inflateItemsLayout() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "ee73aef8d6efde97170a8e52b8b6441d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "ee73aef8d6efde97170a8e52b8b6441d");
            return;
        }
        // With attachToRoot true, this footer becomes the parent of the layout's root, so the
        // findViewById that follows searches the freshly inflated hierarchy. The cast assumes that
        // id names a LinearLayout; any other type throws ClassCastException.
        LayoutInflater.from(getContext()).inflate(R.layout.qcs_popup_custom_item_footer_layout, this, true);
        itemsContainer = (LinearLayout) findViewById(R.id.qcs_popup_footer_items_container);
    }

    /**
     * add to itemsContainer
     *
     * @param view view
     */
    public final void addToContainer(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "14b8a57b6cf9b3a725387e6f979e3e76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "14b8a57b6cf9b3a725387e6f979e3e76");
            return;
        }
        // For example, three items in a 900-pixel container with no padding get 300 pixels each,
        // and adding a fourth shrinks each to 225. MATCH_PARENT fills the container's height, and
        // Gravity.CENTER centers the item within its slot.
        ViewGroup.LayoutParams params = new LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                1f
        );
        ((LayoutParams) params).gravity = Gravity.CENTER;
        // With zero width and weight 1, each item gets an equal share of the container's width,
        // whatever its content width.
        itemsContainer.addView(view, params);
    }

    /**
     * 添加Drawable(String)样式的自定义item。所有item将在Footer中均分位置。
     */
    public final void addDrawableItem(@NonNull Drawable imgDrawable, @NonNull CharSequence textContent, View.OnClickListener onClickListener) {
        Object[] args = {imgDrawable, textContent, onClickListener};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "8edf9fa0055ab6d65ef2ec3cee75b60f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "8edf9fa0055ab6d65ef2ec3cee75b60f");
            return;
        }
        // Inflating with a null root drops the layout params of the item layout's root, which does
        // no harm because addToContainer supplies new ones. A fresh wrapper is inflated on every
        // call, so two calls with the same arguments add two separate items.
        RelativeLayout wrapperRL = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.qcs_popup_footer_item_layout, null);
        ImageView itemIV = (ImageView) wrapperRL.findViewById(R.id.qcs_popup_footer_img);
        TextView itemTV = (TextView) wrapperRL.findViewById(R.id.qcs_popup_footer_tv);
        itemIV.setImageDrawable(imgDrawable);
        itemTV.setText(textContent);
        // The listener is set on the wrapper, not on the image or text view.
        wrapperRL.setOnClickListener(onClickListener);
        // Routing through addToContainer gives this item the same equal-share params as every
        // other item.
        addToContainer(wrapperRL);
    }

    /**
     * 添加Drawable(StringRes)样式的自定义item。所有item将在Footer中均分位置。
     */
    public final void addDrawableResItem(@NonNull Drawable imgDrawable, @StringRes int textRes, View.OnClickListener onClickListener) {
        Object[] args = {imgDrawable, textRes, onClickListener};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "0533fd864b15a31b45c3ac2e75790976", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "0533fd864b15a31b45c3ac2e75790976");
            return;
        }
        RelativeLayout wrapperRL = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.qcs_popup_footer_item_layout, null);
        ImageView itemIV = (ImageView) wrapperRL.findViewById(R.id.qcs_popup_footer_img);
        TextView itemTV = (TextView) wrapperRL.findViewById(R.id.qcs_popup_footer_tv);
        itemIV.setImageDrawable(imgDrawable);
        // An int passed to setText is resolved as a string resource id through the TextView's
        // resources, so an unknown id throws Resources.NotFoundException.
        itemTV.setText(textRes);
        wrapperRL.setOnClickListener(onClickListener);
        addToContainer(wrapperRL);
    }

    /**
     * 添加DrawableId(String)样式的自定义item。所有item将在Footer中均分位置。
     */
    public final void addDrawableIdItem(@DrawableRes int imgDrawableId, @NonNull CharSequence textContent, View.OnClickListener onClickListener) {
        Object[] args = {imgDrawableId, textContent, onClickListener};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "a210935aa22a1f07c2f697e3c4b99de7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "a210935aa22a1f07c2f697e3c4b99de7");
            return;
        }
        RelativeLayout wrapperRL = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.qcs_popup_footer_item_layout, null);
        ImageView itemIV = (ImageView) wrapperRL.findViewById(R.id.qcs_popup_footer_img);
        TextView itemTV = (TextView) wrapperRL.findViewById(R.id.qcs_popup_footer_tv);
        // The drawable id is resolved through the footer's own context resources. An unknown id
        // throws Resources.NotFoundException before the item is appended, so nothing is added.
        itemIV.setImageDrawable(getContext().getResources().getDrawable(imgDrawableId));
        itemTV.setText(textContent);
        wrapperRL.setOnClickListener(onClickListener);
        addToContainer(wrapperRL);
    }

    /**
     * 添加DrawableId(StringRes)样式的自定义item。所有item将在Footer中均分位置。
     */
    public final void addDrawableIdResItem(@DrawableRes int imgDrawableId, @StringRes int textRes, View.OnClickListener onClickListener) {
        Object[] args = {imgDrawableId, textRes, onClickListener};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "b0a577670d1124bd28ed8ba5f9b4ca33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "b0a577670d1124bd28ed8ba5f9b4ca33");
            return;
        }
        RelativeLayout wrapperRL = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.qcs_popup_footer_item_layout, null);
        ImageView itemIV = (ImageView) wrapperRL.findViewById(R.id.qcs_popup_footer_img);
        TextView itemTV = (TextView) wrapperRL.findViewById(R.id.qcs_popup_footer_tv);
        // Both ids are looked up here, the drawable first and then the string on the next line.
        // Either one failing leaves the container unchanged, because appending happens last.
        itemIV.setImageDrawable(getContext().getResources().getDrawable(imgDrawableId));
        itemTV.setText(textRes);
        wrapperRL.setOnClickListener(onClickListener);
        addToContainer(wrapperRL);
    }

    /**
     * 添加Bitmap(String)样式的自定义item。所有item将在Footer中均分位置。
     */
    public final void addBitmapItem(@NonNull Bitmap imgBitmap, @NonNull CharSequence textContent, View.OnClickListener onClickListener) {
        Object[] args = {imgBitmap, textContent, onClickListener};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "a9a4b799b0e21142958d969020a27e10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "a9a4b799b0e21142958d969020a27e10");
            return;
        }
        RelativeLayout wrapperRL = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.qcs_popup_footer_item_layout, null);
        ImageView itemIV = (ImageView) wrapperRL.findViewById(R.id.qcs_popup_footer_img);
        TextView itemTV = (TextView) wrapperRL.findViewById(R.id.qcs_popup_footer_tv);
        // Only the image source differs from addDrawableItem; the text, listener and append steps
        // match.
        itemIV.setImageBitmap(imgBitmap);
        itemTV.setText(textContent);
        wrapperRL.setOnClickListener(onClickListener);
        addToContainer(wrapperRL);
    }

    /**
     * 添加Bitmap(StringRes)样式的自定义item。所有item将在Footer中均分位置。
     */
    public final void addBitmapResItem(@NonNull Bitmap imgBitmap, @StringRes int textRes, View.OnClickListener onClickListener) {
        Object[] args = {imgBitmap, textRes, onClickListener};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "f51f8b1b5916f6c2c3ba4454d13f6b4e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "f51f8b1b5916f6c2c3ba4454d13f6b4e");
            return;
        }
        RelativeLayout wrapperRL = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.qcs_popup_footer_item_layout, null);
        ImageView itemIV = (ImageView) wrapperRL.findViewById(R.id.qcs_popup_footer_img);
        TextView itemTV = (TextView) wrapperRL.findViewById(R.id.qcs_popup_footer_tv);
        // The Bitmap is shown as given. Any scaling comes from the ImageView settings in the item
        // layout.
        itemIV.setImageBitmap(imgBitmap);
        itemTV.setText(textRes);
        wrapperRL.setOnClickListener(onClickListener);
        addToContainer(wrapperRL);
    }

    /**
     * 添加自定义View的item。所有item将在Footer中均分位置。
     */
    public final void addCustomView(@NonNull View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "47258a7dcdedbe20ad54307bce26e949", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "47258a7dcdedbe20ad54307bce26e949");
            return;
        }
        // The caller's view keeps its own click handling but loses any layout params it carried,
        // since addToContainer applies zero width and weight 1. The view must have no parent yet,
        // or addView throws IllegalStateException.
        addToContainer(view);
    }
}
