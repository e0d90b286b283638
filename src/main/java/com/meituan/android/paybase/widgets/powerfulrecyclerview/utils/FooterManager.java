/*
 * Drives load-more for a PowerfulRecyclerView through a footer view. attach collects the footer
 * and any direct children that implement Footer, and adds the view to the list through
 * RecyclerViewUtils. It then registers one scroll listener and puts every footer into its loading
 * state. The listener's onScrolled records in atBottom whether the last item is fully visible.
 * Once scrolling goes idle at the bottom, onScrollStateChanged clears canLoadMore, marks the
 * footers as loading and calls the LoadMoreListener. canLoadMore stays false until resetState or
 * resetAndAttach sets it again, so each arming requests one load; detachFooter drops the footer
 * from a PowerfulRecyclerAdapter.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.paybase.widgets.powerfulrecyclerview.PowerfulRecyclerView;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter.PowerfulRecyclerAdapter;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.listener.Footer;
import com.meituan.android.paybase.widgets.powerfulrecyclerview.listener.LoadMoreListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class FooterManager {
    /**
     * Hook consulted by PatchProxy.isSupport at the top of each method; when that returns true,
     * the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * 日志标签
     */
    private static final String TAG = "FooterUtils";
    /**
     * Footer views found by the last attach that had a non-null view. The list is null before that
     * and is cleared and refilled by each later attach.
     */
    public List<Footer> footers;
    /**
     * Set by onScrolled when the last item is fully visible, and read by onScrollStateChanged to
     * decide whether to request more data.
     */
    public boolean atBottom;
    /**
     * One-shot guard: it is cleared when a load is requested and set again only by construction,
     * resetState or resetAndAttach, so repeated idle events at the bottom cause a single
     * onLoadMore.
     */
    public boolean canLoadMore;
    /**
     * True until the first onScrolled call, which is swallowed without updating atBottom;
     * RecyclerView also sends onScrolled after a layout changes the visible range, not only on
     * user scrolls.
     */
    boolean skipNextScroll;
    /**
     * 加载更多监听
     */
    public LoadMoreListener loadMoreListener;
    /**
     * Read by the listener for its loadMoreEnabled flag. It is assigned at the end of the
     * constructor, which is before attach can register the listener.
     */
    PowerfulRecyclerView recyclerView;

    /**
     * 滚动监听，记录是否滚动到底部
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Starts with atBottom false, canLoadMore true and skipNextScroll true; the scroll listener is
     * built here but only registered in attach.
     */
    public FooterManager(final PowerfulRecyclerView recyclerView) {
        Object[] objArr = {recyclerView};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1488543be76c33067f67a6dc5b399338", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1488543be76c33067f67a6dc5b399338");
            return;
        }
        atBottom = false;
        canLoadMore = true;
        skipNextScroll = true;
        this.scrollListener = new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override // android.support.v7.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView2, int i) {
                Object[] objArr2 = {recyclerView2, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e66f7f856381dceef050976f26fadeb8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e66f7f856381dceef050976f26fadeb8");
                } else if (i != 0 || !FooterManager.this.atBottom || !FooterManager.this.canLoadMore || !FooterManager.this.recyclerView.loadMoreEnabled || FooterManager.this.loadMoreListener == null) {
                } else {
                    // Load-more fires only when the state is 0 (idle, after the scroll settles),
                    // atBottom is set, canLoadMore is still true, the view allows load more and a
                    // listener exists. canLoadMore is cleared before notifying so that later idle
                    // events at the bottom do not start a second load before resetState.
                    FooterManager.this.canLoadMore = false;
                    // footers is non-null here because attach registers this listener only after
                    // the list exists.
                    for (Footer footer : FooterManager.this.footers) {
                        footer.onLoading();
                    }
                    FooterManager.this.loadMoreListener.onLoadMore();
                }
            }

            @Override // android.support.v7.widget.RecyclerView.OnScrollListener
            public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                Object[] objArr2 = {recyclerView2, Integer.valueOf(dx), Integer.valueOf(dy)};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c668c0073906f7a7b60d6711fd920d53", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c668c0073906f7a7b60d6711fd920d53");
                    return;
                }
                // Consumes the initial skip once; atBottom keeps its old value for this event.
                if (FooterManager.this.skipNextScroll) {
                    FooterManager.this.skipNextScroll = false;
                } else if (recyclerView2.getLayoutManager() instanceof LinearLayoutManager) {
                    // GridLayoutManager extends LinearLayoutManager, so it takes this branch too.
                    int findLastCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView2.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    // atBottom becomes true only when the last fully visible position plus one
                    // equals the item count and atBottom was false; any other case sets it false.
                    // Example: with 21 items and last fully visible position 20, 20 + 1 == 21, so
                    // atBottom turns true if it was false.
                    if (findLastCompletelyVisibleItemPosition + 1 != recyclerView2.getAdapter().getItemCount() || FooterManager.this.atBottom) {
                        FooterManager.this.atBottom = false;
                    } else {
                        FooterManager.this.atBottom = true;
                    }
                } else {
                    // Any layout manager that is not a LinearLayoutManager is cast to
                    // StaggeredGridLayoutManager. Passing null lets it allocate an array with one
                    // entry per span, and only the last entry is checked: with 3 spans returning
                    // [27, 28, 29] and 30 items, 29 + 1 == 30 counts as bottom.
                    int[] lastPositions = ((StaggeredGridLayoutManager) recyclerView2.getLayoutManager()).findLastCompletelyVisibleItemPositions(null);
                    if (lastPositions[lastPositions.length - 1] + 1 != recyclerView2.getAdapter().getItemCount() || FooterManager.this.atBottom) {
                        FooterManager.this.atBottom = false;
                    } else {
                        FooterManager.this.atBottom = true;
                    }
                }
            }
        };
        this.recyclerView = recyclerView;
    }

    /**
     * With null, onScrollStateChanged never requests a load; a replacement listener takes effect
     * at the next idle check.
     */
    public final void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * A null view returns without touching the list, the adapter or the scroll listener. Only the
     * view itself and its direct children are checked for Footer; deeper descendants are not
     * collected.
     */
    public final void attach(RecyclerView recyclerView, View view) {
        Object[] objArr = {recyclerView, view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da832187aab1797cf42ffa94db30da0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da832187aab1797cf42ffa94db30da0a");
        } else if (view == null) {
        } else {
            // The same list object is reused across attaches, so footers from an earlier attach
            // are dropped rather than kept.
            if (this.footers != null) {
                this.footers.clear();
            }
            if (this.footers == null) {
                this.footers = new ArrayList();
            }
            if (view instanceof Footer) {
                this.footers.add((Footer) view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof Footer) {
                        this.footers.add((Footer) childAt);
                    }
                }
            }
            RecyclerViewUtils.getInstance().addFooterView(recyclerView, view);
            // Removing before adding keeps the listener registered only once when attach runs
            // again on the same RecyclerView.
            recyclerView.removeOnScrollListener(this.scrollListener);
            recyclerView.addOnScrollListener(this.scrollListener);
            // Each collected footer enters its loading state as soon as it is attached.
            for (Footer footer : this.footers) {
                footer.onLoading();
            }
        }
    }

    /**
     * Re-arms atBottom and canLoadMore before attaching, which attach alone does not do;
     * skipNextScroll is left as it is.
     */
    public final void resetAndAttach(RecyclerView recyclerView, View view) {
        Object[] objArr = {recyclerView, view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "161ab3cc122617d9224be513ffc7913d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "161ab3cc122617d9224be513ffc7913d");
            return;
        }
        this.atBottom = false;
        this.canLoadMore = true;
        attach(recyclerView, view);
    }

    /**
     * Re-arms load-more: it clears atBottom, so a new onScrolled must reach the bottom again, and
     * sets canLoadMore back to true.
     */
    public final void resetState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09364ff6b7858facc23e44ca11a4f620", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09364ff6b7858facc23e44ca11a4f620");
            return;
        }
        if (this.footers != null && this.footers.size() > 0) {
            for (Footer footer : this.footers) {
            }
        }
        this.atBottom = false;
        this.canLoadMore = true;
    }

    /**
     * Does nothing unless the first view is a RecyclerView; the second view is passed on as the
     * footer to remove.
     */
    public final void detach(View view, View view2) {
        Object[] objArr = {view, view2};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b75ee7a42a113c5924d8cd35f7648fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b75ee7a42a113c5924d8cd35f7648fb");
        } else if (!(view instanceof RecyclerView)) {
        } else {
            detachFooter((RecyclerView) view, view2);
        }
    }

    /**
     * Static, so it touches no FooterManager state: the footers list, the flags and the scroll
     * listener stay as they are.
     */
    public static void detachFooter(RecyclerView recyclerView, View view) {
        Object[] objArr = {recyclerView, view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ef0a25aacf2db32d37ab65b5043e70b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ef0a25aacf2db32d37ab65b5043e70b9");
            return;
        }
        RecyclerViewUtils utils = RecyclerViewUtils.getInstance();
        // Runs the patch checks of RecyclerViewUtils and then of the adapter before its own work,
        // returning early if either one dispatches.
        Object[] objArr2 = {recyclerView, view};
        ChangeQuickRedirect changeQuickRedirect2 = RecyclerViewUtils.redirect;
        if (PatchProxy.isSupport(objArr2, utils, changeQuickRedirect2, false, "0be495dcfa2637704910ca0597193041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, utils, changeQuickRedirect2, false, "0be495dcfa2637704910ca0597193041");
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A missing adapter, or an adapter of any other type, leaves the list unchanged.
        if (adapter != null && adapter instanceof PowerfulRecyclerAdapter) {
            PowerfulRecyclerAdapter powerfulAdapter = (PowerfulRecyclerAdapter) adapter;
            Object[] objArr3 = {view};
            ChangeQuickRedirect changeQuickRedirect3 = PowerfulRecyclerAdapter.changeRedirect;
            if (PatchProxy.isSupport(objArr3, powerfulAdapter, changeQuickRedirect3, false, "895d21fa743a14bec6a5f77464fc17d9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, powerfulAdapter, changeQuickRedirect3, false, "895d21fa743a14bec6a5f77464fc17d9");
                return;
            }
            // 移除适配器中的底部视图并刷新
            if (view != null) {
                // The passed view is not compared with the current footer; any non-null view
                // clears footerView, and notifyDataSetChanged then rebinds all items.
                powerfulAdapter.footerView = null;
                powerfulAdapter.notifyDataSetChanged();
            }
        }
    }
}
