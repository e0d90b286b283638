/*
 * Loads the device's system properties by running the getprop command and parsing each output line
 * of the form [key]: [value] into a Properties table, then offers lookups over that table.
 * getInstance creates a shared instance on its first call and returns the same one afterwards. The
 * public constructor can also build separate copies, and each copy reruns the command. Every
 * method first asks PatchProxy whether a patch handles the call; if one does, the method returns
 * the patch's result instead of running its own body.
 */
package com.dianping.base.push.pushservice.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SystemProperties {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in by getInstance and stays null until its first call.
     */
    private static SystemProperties instance;

    /**
     * Compiled in the constructor and used only by parseLine.
     */
    private Pattern pattern;
    /**
     * Holds the parsed name/value pairs; every accessor below reads straight from this table.
     */
    Properties properties;

    public static SystemProperties getInstance() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "44aeba3d9583dbcd94713a1ce545d696", 4611686018427387904L)) {
            return (SystemProperties) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "44aeba3d9583dbcd94713a1ce545d696");
        }
        // If the constructor throws IOException, instance stays null and the next call tries
        // again.
        if (instance == null) {
            instance = new SystemProperties();
        }
        return instance;
    }

    public SystemProperties() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8100128ab49f14cc2b99bbc84a61c46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8100128ab49f14cc2b99bbc84a61c46");
            return;
        }
        // Both groups need at least one character, so [ro.build.type]: [user] gives key
        // ro.build.type and value user, while an empty-valued line such as [x]: [] does not match
        // and is left out.
        Pattern compile = Pattern.compile("\\[(.+)]: \\[(.+)]");
        this.pattern = compile;
        this.properties = new Properties();
        BufferedReader bufferedReader = null;
        Process process = null;
        try {
            // Read all system properties from the output of "getprop"
            process = Runtime.getRuntime().exec("getprop");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while (true) {
                String readLine = bufferedReader.readLine();
                // Reading stops at end of stream or at a line that is exactly the text null.
                if (readLine == null || readLine.equals("null")) {
                    break;
                }
                parseLine(readLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The process is destroyed before the reader is closed; an IOException from close is
            // the failure that escapes through the constructor's throws clause.
            if (process != null) {
                process.destroy();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
    }

    private void parseLine(String line) {
        Object[] objArr = {line};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73bfa1ec232f7993733cb3883e92791e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73bfa1ec232f7993733cb3883e92791e");
        } else if (!TextUtils.isEmpty(line)) {
            Matcher matcher = this.pattern.matcher(line);
            // find is used rather than matches, so text around the bracketed pair is tolerated; if
            // a name repeats, the last value read wins.
            if (matcher.find()) {
                this.properties.setProperty(matcher.group(1), matcher.group(2));
            }
        }
    }

    public final boolean containsKey(Object key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9d59ee058f2657eb8b5be6d1b2f9a1d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9d59ee058f2657eb8b5be6d1b2f9a1d")).booleanValue();
        }
        return this.properties.containsKey(key);
    }

    public final boolean containsValue(Object value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c7ef782b4cab86b2ccde02706a229d34", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c7ef782b4cab86b2ccde02706a229d34")).booleanValue();
        }
        return this.properties.containsValue(value);
    }

    public final String getProperty(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93209683efa682dab73ff11ebc4f8e08", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93209683efa682dab73ff11ebc4f8e08");
        }
        // Returns null when getprop produced no stored entry for the name.
        return this.properties.getProperty(key);
    }

    public final String getPropertyOrDefault(String key, String defaultValue) {
        Object[] objArr = {key, defaultValue};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75f6d87620a89d8021642418ce7823f5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75f6d87620a89d8021642418ce7823f5");
        }
        // defaultValue is returned only when the key is absent, and because empty-valued
        // properties are never stored, those names fall back to it too.
        return this.properties.getProperty(key, defaultValue);
    }

    public final Set<Map.Entry<Object, Object>> entrySet() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b8ef4cc378e75bf5dc3d145c64d311f8", 4611686018427387904L)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b8ef4cc378e75bf5dc3d145c64d311f8");
        }
        // Properties extends Hashtable, so this set, like those from keySet and values, is a live
        // view of the table, and removals through it change later lookups.
        return this.properties.entrySet();
    }

    public final boolean isEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab091b762597835ba0b746c8fe7dc054", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab091b762597835ba0b746c8fe7dc054")).booleanValue();
        }
        return this.properties.isEmpty();
    }

    public final Enumeration keys() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "757d8a45bfcaefa31237b537e9429eac", 4611686018427387904L)) {
            return (Enumeration) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "757d8a45bfcaefa31237b537e9429eac");
        }
        // Enumerates the property names in the table's hash order, not in getprop's output order.
        return this.properties.keys();
    }

    public final Set keySet() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98e33630447ba844ab40d01f1a2312cb", 4611686018427387904L)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98e33630447ba844ab40d01f1a2312cb");
        }
        return this.properties.keySet();
    }

    public final int size() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fed1c1a312cc90c3dc6261b8297fe977", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fed1c1a312cc90c3dc6261b8297fe977")).intValue();
        }
        // Counts distinct names, so a name repeated in the output counts once.
        return this.properties.size();
    }

    public final Collection values() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b2ead8b32423b9ef11fc1c005dc0e44", 4611686018427387904L)) {
            return (Collection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b2ead8b32423b9ef11fc1c005dc0e44");
        }
        return this.properties.values();
    }
}
