/*
 * Plain holder for one question under a report section, with public fields and matching getters
 * and setters. UgcReportRecyclerViewAdapter builds one per ReportQuestion, copying the question's
 * name, content and id.
 */
package com.meituan.qcs.r.module.ugcreport.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 申诉内容的细节类 第四层的结构
 */
public final class ReportDetail {
    public static ChangeQuickRedirect patchRedirect;

    public String name;
    public String content;
    public int id;
    /**
     * The adapter fills type with the owning category's id, not with a value taken from the
     * question.
     */
    public int type;

    public ReportDetail(String name, String content, int id, int type) {
        Object[] args = {name, content, id, type};
        // If PatchProxy reports a redirect, the dispatched call runs instead and the four
        // assignments below are skipped.
        if (PatchProxy.isSupport(args, this, patchRedirect, false, "80b7957f403ccef3edc527bbe43f17b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, false, "80b7957f403ccef3edc527bbe43f17b3");
            return;
        }
        this.name = name;
        this.content = content;
        this.id = id;
        this.type = type;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
