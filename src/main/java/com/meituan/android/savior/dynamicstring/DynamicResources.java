/*
 * A Resources subclass that lets values from a StringStorage override strings, text and integers
 * by resource entry name. When no usable override exists, it falls back to the normal lookup.
 * lookupOverride turns an id into its entry name and queries the storage. The getters then format
 * the value, parse it as HTML or parse it as an integer. Only the entry name is used, so ids of
 * different types or packages that share a name, such as a string and an integer both called
 * title, receive the same override.
 */
package com.meituan.android.savior.dynamicstring;

import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Html;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DynamicResources extends Resources {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keyed by resource entry name, as returned by getResourceEntryName, without type or package.
     */
    private StringStorage nameMap;

    public DynamicResources(@NonNull Resources base, @NonNull StringStorage names) {
        // Shares the base's assets, metrics and configuration, so lookups that are not overridden
        // read the same data. This super call runs before the PatchProxy check.
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        Object[] objArr = new Object[2];
        objArr[0] = base;
        objArr[1] = names;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "53d590cb4112d73555990eed9aef98c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "53d590cb4112d73555990eed9aef98c7");
            return;
        }
        this.nameMap = names;
    }

    @Override
    public final int getInteger(int id) throws NotFoundException {
        Object[] objArr = new Object[1];
        objArr[0] = id;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "3b89d0fe9f9da6baf2925b268f703305", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "3b89d0fe9f9da6baf2925b268f703305");
        }
        try {
            // Example: an entry named max_items mapped to "12" yields 12. A value that parseInt
            // rejects, such as "abc", or an unknown id throws and falls back to super, which may
            // itself throw NotFoundException.
            return Integer.parseInt(this.nameMap.get(getResourceEntryName(id)));
        } catch (Exception ignored) {
            return super.getInteger(id);
        }
    }

    @Override
    @NonNull
    public final String getString(int id) throws NotFoundException {
        String override;
        Object[] objArr = new Object[1];
        objArr[0] = id;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "765b1550bc3827c6c01a89107e3eafd2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "765b1550bc3827c6c01a89107e3eafd2");
        } else {
            override = lookupOverride(id);
        }
        // A non-null override wins even for an id whose type is not string, since only the entry
        // name is compared.
        if (override != null) {
            return override;
        }
        return super.getString(id);
    }

    @Override
    @NonNull
    public final String getString(int id, Object... formatArgs) throws NotFoundException {
        String override;
        Object[] objArr = new Object[2];
        objArr[0] = id;
        objArr[1] = formatArgs;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "dd3801b9d71f7da37e513d12847a6e23", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "dd3801b9d71f7da37e513d12847a6e23");
        } else {
            override = lookupOverride(id);
        }
        if (override != null) {
            // The override is used as the format pattern; for example, "%d items" with 3 gives "3
            // items". String.format here uses the default locale.
            return String.format(override, formatArgs);
        }
        return super.getString(id, formatArgs);
    }

    @Override
    @NonNull
    public final CharSequence getText(int id) throws NotFoundException {
        CharSequence text;
        Object[] objArr = new Object[1];
        objArr[0] = id;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "048bcb93dcbcf5054239cf1ebe63932b", 4611686018427387904L)) {
            text = (CharSequence) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "048bcb93dcbcf5054239cf1ebe63932b");
        } else {
            String override = lookupOverride(id);
            if (override != null) {
                // The override is parsed as HTML, so markup such as <b> becomes styled spans
                // instead of literal tags.
                text = toHtmlText(override);
            } else {
                text = super.getText(id);
            }
        }
        return text;
    }

    @Override
    public final CharSequence getText(int id, CharSequence def) {
        CharSequence text;
        Object[] objArr = new Object[2];
        objArr[0] = id;
        objArr[1] = def;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "a822ff1e545c96bd7ba6106f4c386354", 4611686018427387904L)) {
            text = (CharSequence) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "a822ff1e545c96bd7ba6106f4c386354");
        } else {
            String override = lookupOverride(id);
            if (override != null) {
                text = toHtmlText(override);
            } else {
                // Without an override, super returns def when the id has no text.
                text = super.getText(id, def);
            }
        }
        return text;
    }

    /**
     * Returns null on any failure, including an id unknown to these resources, so every caller
     * falls back to the platform lookup.
     */
    private String lookupOverride(int id) {
        Object[] objArr = new Object[1];
        objArr[0] = id;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "abd5886d89816887c0f989429c59ff8b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "abd5886d89816887c0f989429c59ff8b");
        }
        try {
            return this.nameMap.get(getResourceEntryName(id));
        } catch (Exception e) {
            return null;
        }
    }

    private CharSequence toHtmlText(String text) {
        Object[] objArr = new Object[1];
        objArr[0] = text;
        if (PatchProxy.isSupport(objArr, this, patchRedirect, false, "351072415401a87a635ae39705fa8a94", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "351072415401a87a635ae39705fa8a94");
        } else if (Build.VERSION.SDK_INT < 24) {
            return Html.fromHtml(text);
        } else {
            return Html.fromHtml(text, 63);
        }
    }
}
