/*
 * Base for samplers, which are BounceTask objects sharing a DecimalFormat that keeps at most two
 * fraction digits, so 3.14159 becomes "3.14" and 2.0 becomes "2".
 */
package com.meituan.metrics.sampler;

import com.meituan.metrics.model.BounceTask;
import com.meituan.robust.ChangeQuickRedirect;

import java.text.DecimalFormat;

/**
 * 所有sampler的基类
 */
public abstract class BaseSampler extends BounceTask {
    public static ChangeQuickRedirect quickRedirect;
    protected final static DecimalFormat decimalFormat = new java.text.DecimalFormat("#.##");

    /**
     * Final, so every sampler reports category "default"; subclasses can change only the
     * subcategory.
     */
    @Override
    public final String getCategory() {
        return "default";
    }

    @Override
    public String getSubCategory() {
        return "default";
    }
}
