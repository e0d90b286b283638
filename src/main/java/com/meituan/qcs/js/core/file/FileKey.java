/*
 * Builds a file identifier from optional category, name and fallback strings and fixes its
 * resolvedName once, at construction. Callers fill a Builder and call build, which hands the three
 * values to the private constructor. resolveName then either joins category and name, also setting
 * alias and cacheKey, or uses fallback alone; if category and fallback are both empty,
 * construction throws.
 */
package com.meituan.qcs.js.core.file;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FileKey {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public String fallback;
    @Nullable
    String category;
    @Nullable
    String name;
    /**
     * cacheKey and alias are set only on the category path and stay null when fallback is used.
     */
    @Nullable
    public String cacheKey;
    @Nullable
    public String alias;
    /**
     * Computed once in the constructor; later writes to the public fields fallback, alias or
     * cacheKey leave it unchanged.
     */
    @NonNull
    public String resolvedName;

    private FileKey(@Nullable String category, @Nullable String name, @Nullable String fallback) {
        // When a patch is registered, PatchProxy runs it instead and the field assignments below
        // are skipped.
        if (PatchProxy.isSupport(new Object[]{category, name, fallback}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{category, name, fallback}, this, changeQuickRedirect, false, "");
            return;
        }

        this.category = category;
        this.name = name;
        this.fallback = fallback;
        // Must run after the three fields are assigned because resolveName reads them; its
        // IllegalArgumentException propagates out of Builder.build.
        this.resolvedName = resolveName();
    }

    /**
     * category 非空时取 category_name，否则取 fallback，两者都为空则抛出异常
     */
    @NonNull
    private String resolveName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        final String resolved;
        // TextUtils.isEmpty treats null and empty alike, so an empty category falls through to
        // fallback. Example: category "js" and name "main" give "js_main"; a null name still
        // joins, giving "js_null".
        if (!TextUtils.isEmpty(this.category)) {
            resolved = this.category + "_" + this.name;

            this.alias = resolved + "";
            this.cacheKey = resolved;
        } else if (!TextUtils.isEmpty(this.fallback)) {
            resolved = fallback;
        } else {
            // Reached when category and fallback are both null or empty; a name alone never
            // suffices.
            throw new IllegalArgumentException();
        }

        return resolved;
    }

    @NonNull
    public final String getResolvedName() {
        return resolvedName;
    }


    public final static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        public String fallback;
        @Nullable
        public String category;
        @Nullable
        public String name;

        /**
         * The setters return void, so calls cannot be chained; any field left unset stays null.
         */
        public final void setName(@Nullable String name) {
            this.name = name;
        }

        public final void setCategory(@Nullable String category) {
            this.category = category;
        }

        public final void setFallback(@Nullable String fallback) {
            this.fallback = fallback;
        }

        @NonNull
        public final FileKey build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)){
                return (FileKey) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }

            return new FileKey(category, name, fallback);
        }

    }

    @Nullable
    public final String getCategory() {
        return category;
    }

    @Nullable
    public final String getName() {
        return name;
    }
    @Nullable
    public final String getFallback() {
        return fallback;
    }

    @Nullable
    public final String getAlias() {
        return alias;
    }

    @Nullable
    public final String getCacheKey() {
        return cacheKey;
    }

}
