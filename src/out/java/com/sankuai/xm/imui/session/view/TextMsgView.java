/*
 * Renders a text message in the common message container. The adapter given from outside is
 * wrapped in a decorator that pairs it with a default TextMsgAdapter. The view asks that adapter
 * to build the content view once and then fills that view for each bound message.
 * createAndAttachView must run before bindMessage, since bindMessage forwards to the adapter only
 * after messageView has been set. Most methods first offer their arguments to PatchProxy, and a
 * patch that takes the call returns its result without the body running.
 */
package com.sankuai.xm.imui.session.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.TextMessage;
import com.sankuai.xm.imui.common.util.ViewUtils;
import com.sankuai.xm.imui.session.entity.MessageItem;
import com.sankuai.xm.imui.session.view.adapter.IExtraAdapter;
import com.sankuai.xm.imui.session.view.adapter.ITextMsgAdapter;
import com.sankuai.xm.imui.session.view.adapter.impl.TextMsgAdapter;

public class TextMsgView extends BaseCommonView {

    // Hot-patch hook; when a patch is installed, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Content view built by the adapter in createAndAttachView. It stays null when no adapter was
     * present, and bindMessage then skips the adapter step.
     */
    private View messageView;

    /**
     * Chains to the three-argument constructor with a null attribute set and style 0, so every
     * construction path ends in the superclass constructor.
     */
    public TextMsgView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The patch check can only run after this(...) returns, because Java requires the chained
        // constructor call first, so a patch can add to construction but not replace it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd7128e581e3d29a8733ff56ab4477cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd7128e581e3d29a8733ff56ab4477cf");
        }
    }

    public TextMsgView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c08423d39a1a7c3827bc92df259146c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c08423d39a1a7c3827bc92df259146c4");
        }
    }

    public TextMsgView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f83313a39b51a31494d40e096f0654e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f83313a39b51a31494d40e096f0654e8");
        }
    }

    /**
     * The container is cast to ViewGroup, so callers must pass one. When an adapter is present,
     * each call replaces messageView with a newly created view. With no adapter, any earlier
     * messageView is kept and may be attached again.
     */
    @Override
    public final void createAndAttachView(View view, MessageItem bVar) {
        Object[] objArr = {view, bVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74d5e15fea8c7b54c34dd1a4432f1320", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74d5e15fea8c7b54c34dd1a4432f1320");
            return;
        }
        if (this.adapter != null) {
            this.messageView = ((ITextMsgAdapter) this.adapter).createView(this.context, bVar, (ViewGroup) view);
        }
        // Android's addView throws if the child already has a parent, which is why the parent is
        // checked before attaching.
        View view2 = this.messageView;
        // Only attach when the view is detached and not already a child of the container
        if (view2 != null && view2.getParent() == null && !ViewUtils.containsChild(view, this.messageView)) {
            ((ViewGroup) view).addView(this.messageView);
        }
    }

    /**
     * Returns 0 instead of a layout resource because the content view comes from the adapter's
     * createView.
     */
    @Override
    public int getContentLayoutResourceId() {
        return 0;
    }

    @Override
    public final void bindMessage(MessageItem bVar) {
        Object[] objArr = {bVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "43d3b7eafa8a25f6623e75ed22ff87a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "43d3b7eafa8a25f6623e75ed22ff87a5");
            return;
        }
        // The base class binds first and the adapter fills messageView afterwards. The cast
        // assumes the adapter is an ITextMsgAdapter, which is what wrapAdapter produces.
        super.bindMessage(bVar);
        // messageView is only assigned from the adapter in createAndAttachView, so a non-null
        // messageView means an adapter existed at that point.
        if (this.messageView != null) {
            ((ITextMsgAdapter) this.adapter).bindView(this.messageView, bVar);
        }
    }

    /**
     * The incoming adapter is cast to ITextMsgAdapter and becomes the first argument of the
     * decorator. A fresh TextMsgAdapter is always the second argument, so every wrap gets its own
     * default instance.
     */
    @Override
    public final IExtraAdapter wrapAdapter(IExtraAdapter iExtraAdapter) {
        Object[] objArr = {iExtraAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f405b49c2b7e8eb84e943f4acc8aef28", 4611686018427387904L)) {
            return (ITextMsgAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f405b49c2b7e8eb84e943f4acc8aef28");
        }
        return new TextMsgAdapterDecorator((ITextMsgAdapter) iExtraAdapter, new TextMsgAdapter());
    }

    final class TextMsgAdapterDecorator extends BaseCommonView<TextMessage, ITextMsgAdapter>.ExtraMsgAdapterDecorator<ITextMsgAdapter> implements ITextMsgAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TextMsgAdapterDecorator(ITextMsgAdapter iTextMsgAdapter, @NonNull ITextMsgAdapter iTextMsgAdapter2) {
            super(iTextMsgAdapter, iTextMsgAdapter2);
            // The outer TextMsgView comes first in the argument array because an inner-class
            // constructor receives the enclosing instance as an implicit argument.
            Object[] objArr = {TextMsgView.this, iTextMsgAdapter, iTextMsgAdapter2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "db7519b5781ac6f35d89a8f8ef91541f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "db7519b5781ac6f35d89a8f8ef91541f");
            }
        }

        @Override
        @NonNull
        public final View createView(Context context, MessageItem<TextMessage> bVar, ViewGroup viewGroup) {
            Object[] objArr = {context, bVar, viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "142fea48ef6bc0b5fe22cf21c47d6050", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "142fea48ef6bc0b5fe22cf21c47d6050");
            }
            // The returned view is passed straight through, so the @NonNull promise here depends
            // on the delegate's createView.
            return ((ITextMsgAdapter) getDelegate()).createView(context, bVar, viewGroup);
        }

        @Override
        public final void bindView(View view, MessageItem<TextMessage> bVar) {
            Object[] objArr = {view, bVar};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f01885db29f41d1df6ab037f6eeda255", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f01885db29f41d1df6ab037f6eeda255");
                return;
            }
            ((ITextMsgAdapter) getDelegate()).bindView(view, bVar);
        }
    }

    /**
     * Builds the same decorator as wrapAdapter but is typed to ITextMsgAdapter, so callers get the
     * text adapter interface without casting.
     */
    public final ITextMsgAdapter wrapTextAdapter(ITextMsgAdapter iTextMsgAdapter) {
        Object[] objArr = {iTextMsgAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f405b49c2b7e8eb84e943f4acc8aef28", 4611686018427387904L)) {
            return (ITextMsgAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f405b49c2b7e8eb84e943f4acc8aef28");
        }
        return new TextMsgAdapterDecorator(iTextMsgAdapter, new TextMsgAdapter());
    }
}
