/*
 * One row of the report list: either a category header or a section entry with its image, text and
 * optional question details. UgcReportRecyclerViewAdapter creates these from a ReportConfig and
 * reads header to pick the view type and holder.
 */
package com.meituan.qcs.r.module.ugcreport.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ReportItem {
    public static ChangeQuickRedirect patchRedirect;

    public String imageUrl;
    public String text;

    /**
     * 是不是头部分类
     */
    public boolean header;

    /**
     * Left null by the constructor; the adapter sets it through setDetails only for sections whose
     * question list is non-null, and the list may then be empty.
     */
    public List<ReportDetail> details;

    /**
     * 所属的CategoryId 二级分类
     */
    public int categoryId;
    /**
     * 所属的SectionId  三级分类
     */
    public int sectionId;


    /**
     * Header rows built by the adapter pass an empty image URL and -1 for both ids, because only
     * their text is bound; details is not set here.
     */
    public ReportItem(String imageUrl, String text, boolean header, int categoryId, int sectionId) {
        // The boolean goes into the PatchProxy argument array as byte 1 or 0.
        Object[] args = {imageUrl, text, header ? (byte) 1 : (byte) 0, categoryId, sectionId};
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "db485e7a17d10f00d880954b9f3d89e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "db485e7a17d10f00d880954b9f3d89e8");
            return;
        }
        this.imageUrl = imageUrl;
        this.text = text;
        this.header = header;
        this.categoryId = categoryId;
        this.sectionId = sectionId;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final boolean isHeader() {
        return header;
    }

    public final void setHeader(boolean header) {
        this.header = header;
    }

    public final List<ReportDetail> getDetails() {
        return details;
    }

    public final void setDetails(List<ReportDetail> details) {
        this.details = details;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final int getSectionId() {
        return sectionId;
    }

    public final void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }
}
