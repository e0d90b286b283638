/*
 * Holds the preload configuration as plain field groups: a list of launch items and four lists of
 * pages for the keys level0 to level3. Each field is tagged with Expose and a Name annotation that
 * carries its key. PreloadManager stores and loads whole instances through a serializer, and it
 * picks a page list by matching its level string constants against these groups.
 */
package com.sankuai.meituan.android.knb.preload;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

import org.json.JSONObject;

public class PreloadEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    //业务预加载表
    @Expose
    @Name(name = "launch")
    public List<PreloadLaunchItem> launchEntries;
    @Expose
    @Name(name = "level0")
    public List<PreloadPage> level0Entries;
    @Expose
    @Name(name = "level1")
    public List<PreloadPage> level1Entries;
    @Expose
    @Name(name = "level2")
    public List<PreloadPage> level2Entries;
    @Expose
    @Name(name = "level3")
    public List<PreloadPage> level3Entries;

    /**
     * One item preloaded at launch; its level is kept as an int, unlike the string keys that
     * PreloadManager uses to pick page lists.
     */
    static final class PreloadLaunchItem {

        public static ChangeQuickRedirect changeQuickRedirect;
        @Expose
        @Name(name = "name")
        public String name;
        @Expose
        @Name(name = "query")
        public JSONObject query;
        @Expose
        @Name(name = "level")
        public int level;

        public PreloadLaunchItem() {}
    }

    /**
     * A page config: parentName takes the value under the inherit key, and pageContent keeps the
     * content as raw JSON.
     */
    static final class PreloadPage {

        public static ChangeQuickRedirect changeQuickRedirect;
        @Expose
        @Name(name = "name")
        public String pageName;
        @Expose
        @Name(name = "inherit")
        public String parentName;
        @Expose
        @Name(name = "content")
        public JSONObject pageContent;

        public PreloadPage() {}
    }

    /**
     * Runtime retention lets the key be read through reflection while the app runs; the annotation
     * applies only to fields, and name defaults to the empty string.
     */
    @Retention(value = RetentionPolicy.RUNTIME)
    @Target(value = {ElementType.FIELD})
    @interface Name {
        String name() default "";
    }
}
