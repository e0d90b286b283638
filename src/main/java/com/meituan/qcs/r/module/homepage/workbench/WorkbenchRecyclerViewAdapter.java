/*
 * Composite adapter for the workbench list that assigns fixed positions to sections and delegates
 * to them. Positions 0, 1 and 2 belong to the main panel, the banner and the empty placeholder.
 * Each later position belongs to the message list, whose count is added to those three.
 * getItemViewType turns a position into a type, and onCreateViewHolder and onBindViewHolder route
 * by that type. Recycler attach and detach give every section a reference to this adapter, so
 * EmptyAdapterView can compare the total with 3 and hide itself once a message exists.
 */
package com.meituan.qcs.r.module.homepage.workbench;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.qcs.r.module.homepage.banner.BannerAdapterView;
import com.meituan.qcs.rider.module.homepage.message.MessageListAdapterView;
import com.meituan.qcs.r.module.homepage.workbench.databoard.MainPanelAdapterView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WorkbenchRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When PatchProxy.isSupport accepts a guarded call, PatchProxy.accessDispatch runs instead and
     * the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Types 3 and 4 both go to the message list, and 3 is returned where the list reports a top
     * message. The routing methods compare literals, so these numbers must stay in step with them.
     */
    public static final int TYPE_MESSAGE = 3;
    public static final int TYPE_OTHER = 4;
    /**
     * Types 0 to 2 are tied one-to-one to positions 0 to 2 in getItemViewType.
     */
    private static final int TYPE_MAIN_PANEL = 0;
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_EMPTY = 2;
    /**
     * Every section is dereferenced without a null check, so all four must be non-null.
     */
    private MainPanelAdapterView mainPanelAdapter;
    private BannerAdapterView bannerAdapter;
    private EmptyAdapterView emptyAdapter;
    private MessageListAdapterView messageListAdapter;

    public WorkbenchRecyclerViewAdapter(
            MainPanelAdapterView mainPanelAdapter,
            BannerAdapterView bannerAdapter,
            EmptyAdapterView emptyAdapter,
            MessageListAdapterView messageListAdapter) {
        Object[] objArr = {mainPanelAdapter, bannerAdapter, emptyAdapter, messageListAdapter};
        ChangeQuickRedirect changeQuickRedirect = WorkbenchRecyclerViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c7d5d35ae651f2acfc6a165428c595e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c7d5d35ae651f2acfc6a165428c595e");
            return;
        }
        this.mainPanelAdapter = mainPanelAdapter;
        this.bannerAdapter = bannerAdapter;
        this.emptyAdapter = emptyAdapter;
        this.messageListAdapter = messageListAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = WorkbenchRecyclerViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "819f35b62cfcd325884961f2d936cf8e", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "819f35b62cfcd325884961f2d936cf8e");
        } else if (viewType == 0) {
            // viewType is passed on as-is, so each fixed section sees 0, 1 or 2 here.
            return this.mainPanelAdapter.createViewHolder(parent, viewType);
        } else {
            if (viewType == 1) {
                return this.bannerAdapter.createViewHolder(parent, viewType);
            }
            if (viewType == 2) {
                return this.emptyAdapter.createViewHolder(parent, viewType);
            }
            // Types 3, 4 and any other value go to the message list, which receives the type so it
            // can tell top messages from the rest.
            return this.messageListAdapter.createViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = WorkbenchRecyclerViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b7a247a828ec1ac0d58823d12c0a46d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b7a247a828ec1ac0d58823d12c0a46d");
            return;
        }
        // The type is derived again from the position rather than read from the holder, so it
        // follows the message list's current answer.
        int type = getItemViewType(position);
        if (type == 0) {
            // Sections get the overall adapter position, not one relative to their section; for
            // example, the first message arrives as position 3.
            this.mainPanelAdapter.bindViewHolder(holder, position);
        } else if (type == 1) {
            this.bannerAdapter.bindViewHolder(holder, position);
        } else if (type == 2) {
            this.emptyAdapter.bindViewHolder(holder, position);
        } else {
            this.messageListAdapter.bindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WorkbenchRecyclerViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf8b44395035745d7693bbe55f1a51a9", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf8b44395035745d7693bbe55f1a51a9")).intValue();
        }
        // Main panel, banner and empty view are always present
        return 3 + this.messageListAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = WorkbenchRecyclerViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b16e5a2283b12c5eee2368ebf469929", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b16e5a2283b12c5eee2368ebf469929")).intValue();
        } else if (position == 0) {
            return 0;
        } else {
            if (position == 1) {
                return 1;
            }
            if (position == 2) {
                return 2;
            }
            // Example: with two messages the count is 5, and positions 3 and 4 give 3 if
            // isTopMessagePosition accepts them, otherwise 4. The raw position is passed, so the
            // message list must account for the offset of 3.
            return !this.messageListAdapter.isTopMessagePosition(position) ? 4 : 3;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect changeQuickRedirect = WorkbenchRecyclerViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "62ebcc97c843d29bda6807f987db4f24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "62ebcc97c843d29bda6807f987db4f24");
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // The message list and the banner receive this adapter through their own callbacks.
        this.messageListAdapter.onAttachedToRecyclerView(recyclerView, this);
        this.bannerAdapter.onAttachedToRecyclerView(recyclerView, this);
        // The main panel and the empty view get it by direct field assignment, so their
        // onAttachedToRecyclerView is not called; for EmptyAdapterView the effect is the same.
        this.mainPanelAdapter.adapter = this;
        this.emptyAdapter.adapter = this;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect changeQuickRedirect = WorkbenchRecyclerViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a792f280623ea0a5490552163bf4dc27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a792f280623ea0a5490552163bf4dc27");
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
        this.messageListAdapter.onDetachedFromRecyclerView(recyclerView, this);
        this.bannerAdapter.onDetachedFromRecyclerView(recyclerView, this);
        // Clearing the reference makes EmptyAdapterView.updateVisibility do nothing after detach.
        this.mainPanelAdapter.adapter = null;
        this.emptyAdapter.adapter = null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Object[] objArr = {holder};
        ChangeQuickRedirect changeQuickRedirect = WorkbenchRecyclerViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d9abf3142434859a6f44d01bdb20c93", 4611686018427387904L)) {
            // Window attach is not forwarded to any section; only a PatchProxy redirect does
            // anything here.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d9abf3142434859a6f44d01bdb20c93");
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Object[] objArr = {holder};
        ChangeQuickRedirect changeQuickRedirect = WorkbenchRecyclerViewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "705f47ac85fa6eb8153b24546ed1f650", 4611686018427387904L)) {
            // Window detach is likewise not forwarded to any section.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "705f47ac85fa6eb8153b24546ed1f650");
        }
    }
}
