/*
 * Holds a parsed JSON configuration: a list of categories, each with a category name, a path and a
 * list of type strings, plus a black list of strings.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * json配置bean
 */
public class ConfigBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<Category> category_list;
    public List<String> black_list;

    static class Category {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String category;
        public String path;
        public List<String> type;

        public Category() {
        }
    }
}
