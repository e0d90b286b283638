/*
 * Splits a flat list of OperationSite entries into pages of at most four and gives each page to a
 * ViewPager as a horizontal LinearLayout of ActivityItemView cells. updateActivityItems builds the
 * page list that getCount, getPage and instantiateItem read. It does not notify the pager itself,
 * so a caller has to follow it with notifyDataSetChanged. Because getItemPosition always answers
 * POSITION_NONE, that notification rebuilds every page. instantiateItem picks one of two sizing
 * paths from FlavorLayoutHelper.isRoc(): fillPage adapts the column count, and the other path
 * always uses quarter-width cells.
 */
package com.meituan.qcs.r.module.homepage.workbench.databoard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.homepage.helper.FlavorLayoutHelper;
import com.meituan.qcs.driver.module.homepage.model.OperationSite;
import com.meituan.qcs.module.toolkit.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ActivityItemAdapter extends PagerAdapter {
    /**
     * Read by the PatchProxy guard at the top of the guarded methods; when isSupport reports a
     * redirect, the dispatched call runs instead of the body below it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static and shared by every adapter instance; the cell widths below divide by their own
     * literals, so changing this alone changes only how the list is split.
     */
    private static int itemsPerPage = 4;
    private static final String TAG = "ActivityItemAdapter";
    private Context context;
    /**
     * Null means there is nothing to show, and getCount then returns 0; each inner list is a
     * subList view of the last list passed to updateActivityItems.
     */
    @Nullable
    private List<List<OperationSite>> pages;

    public ActivityItemAdapter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a4013aa756193dc922de4e6607497f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a4013aa756193dc922de4e6607497f5");
            return;
        }
        this.context = context;
    }

    public final void updateActivityItems(List<OperationSite> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38bb36d2f0400476e67b10b32fd3db4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38bb36d2f0400476e67b10b32fd3db4d");
            return;
        }
        int pageIndex = 0;
        // Null and empty input both clear the pages rather than keeping the previous ones, so the
        // pager ends up with zero pages.
        if (list == null) {
            Logger.trace(TAG, "updateActivityItemList,data is null");
            this.pages = null;
        } else if (list.size() == 0) {
            Logger.trace(TAG, "updateActivityItemList,data size is 0");
            this.pages = null;
        } else {
            int size = list.size();
            // Ceiling division: 10 items give 10 % 4 = 2, so 10 / 4 + 1 = 3 pages, while 8 items
            // give exactly 2.
            int pageCount = size % itemsPerPage == 0 ? size / itemsPerPage : (size / itemsPerPage) + 1;
            Logger.trace(TAG, "page size" + pageCount + "dataCount" + size);
            ArrayList<List<OperationSite>> arrayList = new ArrayList<>();
            while (pageIndex < pageCount) {
                int start = pageIndex * itemsPerPage;
                // For the last page of 10 items, start is 8 and end is 12, clipped to 10, so the
                // page holds items 8 and 9.
                int end = (pageIndex * itemsPerPage) + itemsPerPage;
                if (end > size) {
                    end = size;
                }
                // subList is a view backed by the caller's list, so that list must not be changed
                // structurally while these pages are in use.
                arrayList.add(list.subList(start, end));
                pageIndex++;
            }
            this.pages = arrayList;
        }
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af13cd3bc202feadc5f507954e1d7b29", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af13cd3bc202feadc5f507954e1d7b29")).intValue();
        } else if (this.pages != null) {
            return this.pages.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough here.
        return view == obj;
    }

    @Override
    public int getItemPosition(Object obj) {
        // Tells the pager that every existing page is stale, so notifyDataSetChanged after an
        // update recreates all pages instead of keeping views bound to old data.
        return POSITION_NONE;
    }

    @Nullable
    private List<OperationSite> getPage(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "43ec9b126140326b1c02a36807d71b10", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "43ec9b126140326b1c02a36807d71b10");
        } else if (position < 0 || this.pages == null || position >= this.pages.size()) {
            return null;
        } else {
            return this.pages.get(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Object[] objArr = {viewGroup, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45d4d30d9c34704c1a4ae1640a411be9", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45d4d30d9c34704c1a4ae1640a411be9");
        }
        LinearLayout linearLayout = new LinearLayout(this.context);
        // Full width and content height; the cells inside fill this height.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (FlavorLayoutHelper.getInstance().isRoc()) {
            // Passes the total page count so fillPage can widen cells when everything fits on one
            // page.
            fillPage(linearLayout, getPage(position), getCount());
            viewGroup.addView(linearLayout);
            return linearLayout;
        }
        List<OperationSite> page = getPage(position);
        // A missing or empty page still gets an empty layout added, so the pager always receives a
        // view for the position.
        if (!(page == null || page.size() <= 0)) {
            for (int index = 0; index < page.size(); index++) {
                ActivityItemView itemView = new ActivityItemView(this.context);
                // Recomputed for each cell with integer division: a 1080 px screen with 18 dp at
                // density 3 (54 px) gives (1080 - 54) / 4 = 256 px per cell.
                int itemWidth = (DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dpToPx(this.context, 18.0f)) / 4;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                itemView.setLayoutParams(layoutParams);
                itemView.bind(page.get(index));
                linearLayout.addView(itemView);
            }
        }
        viewGroup.addView(linearLayout);
        return linearLayout;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        Object[] objArr = {viewGroup, Integer.valueOf(position), obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1496f14c44b94008ccd32e703134c53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1496f14c44b94008ccd32e703134c53");
        } else if (obj instanceof View) {
            viewGroup.removeView((View) obj);
        }
    }

    /**
     * Lays out one page for the isRoc path; the column count sets both the cell width and the
     * layout each ActivityItemView inflates.
     */
    private void fillPage(LinearLayout linearLayout, List<OperationSite> page, int count) {
        Object[] objArr = {linearLayout, page, Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41681188328eefaec36ac723ee204174", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41681188328eefaec36ac723ee204174");
            return;
        }
        if (page == null || page.size() == 0) {
            return;
        }
        int size = page.size();
        // With a single page the items share the full width; otherwise four columns
        int columns = 1;
        // With one page of 3 items the count is 3, so each cell gets a third of the width; with
        // two or more pages, a last page holding one item still uses 4, which keeps cells the same
        // width on every page.
        if (count < 2) {
            if (size != 1) {
                if (size == 2) {
                    columns = 2;
                } else if (size == 3) {
                    columns = 3;
                } else {
                    columns = 4;
                }
            }
        } else {
            columns = 4;
        }
        for (int index = 0; index < page.size(); index++) {
            // columns has to be set at construction because ActivityItemView chooses its inflated
            // layout from it.
            ActivityItemView activityItemView = new ActivityItemView(this.context, columns);
            int screenWidth = (DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dpToPx(this.context, 18.0f)) / columns;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            activityItemView.setLayoutParams(layoutParams);
            activityItemView.bind(page.get(index));
            linearLayout.addView(activityItemView);
        }
    }
}
