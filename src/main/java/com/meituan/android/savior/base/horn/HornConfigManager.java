/*
 * Turns a JSON array of server items into rule sets that callers read through the instance
 * returned by getInstance. The sets are card configs split by their cover value, URL redirect
 * rules, and a flat key/value map. Text comes in through update, which is synchronized and hands
 * it to parse. parse clears all four collections only after at least one item decodes, then routes
 * each item by its type to the matching builder. Key/value items pass through mergeConfigs, where
 * the higher item order wins for a repeated key; the getters and emptiness checks then read what
 * that pass filled.
 */
package com.meituan.android.savior.base.horn;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.LinkedTreeMap;
import com.meituan.android.savior.base.model.CardConfig;
import com.meituan.android.savior.base.model.LabeledItem;
import com.meituan.android.savior.base.model.ServerItem;
import com.meituan.android.savior.base.model.UrlRule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class HornConfigManager {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HornConfigManager instance;
    /**
     * Cards whose cover value parses below 1.0 land here.
     */
    private List<CardConfig> zeroCoverRules;
    /**
     * Cards whose cover value is 1.0 or more, or absent, land here.
     */
    private List<CardConfig> coverRules;
    private List<UrlRule> redirectRules;
    /**
     * Insertion-ordered, because the constructor builds a LinkedHashMap; only mergeConfigs writes
     * to it, and each successful parse clears it first.
     */
    public HashMap<String, String> configs;
    public static ChangeQuickRedirect redirect;

    public HornConfigManager() {
        Object[] args = new Object[0];
        // When PatchProxy.isSupport reports a replacement for this method, the call goes through
        // PatchProxy.accessDispatch and the body below is skipped; the same guard opens the other
        // methods.
        if (PatchProxy.isSupport(args, this, redirect, false, "f4dad1a89f38f427d470760be9d5396b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f4dad1a89f38f427d470760be9d5396b");
            return;
        }
        this.zeroCoverRules = new ArrayList<>();
        this.coverRules = new ArrayList<>();
        this.redirectRules = new ArrayList<>();
        this.configs = new LinkedHashMap<>();
    }

    public static HornConfigManager getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, redirect, true, "8adc238234bc9c8e1722113b665d4613", 4611686018427387904L)) {
            return (HornConfigManager) PatchProxy.accessDispatch(args, null, redirect, true, "8adc238234bc9c8e1722113b665d4613");
        }
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (HornConfigManager.class) {
                if (instance == null) {
                    instance = new HornConfigManager();
                }
            }
        }

        return instance;
    }

    public final boolean isAllEmpty() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, false, "6a6c3c16f0b3c0b6f77b5fd1376575b3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "6a6c3c16f0b3c0b6f77b5fd1376575b3");
        }
        // Only the two card lists count, so this can be true while redirect rules or configs still
        // hold entries.
        return this.isListEmpty(this.coverRules) && this.isListEmpty(this.zeroCoverRules);
    }

    public final boolean isCoverEmpty() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, false, "99772c4276f18c55df4904de5796083a", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "99772c4276f18c55df4904de5796083a");
        }
        return this.isListEmpty(this.coverRules);
    }

    public final boolean isZeroCoverEmpty() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, false, "9ae9bdc47254c576608528cd41f9616d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "9ae9bdc47254c576608528cd41f9616d");
        }
        return this.isListEmpty(this.zeroCoverRules);
    }

    public final List<CardConfig> getZeroCoverRules() {
        // Returns the live list rather than a copy; the next successful parse clears and refills
        // this same object.
        return this.zeroCoverRules;
    }

    public final List<CardConfig> getCoverRules() {
        return this.coverRules;
    }

    public final List<UrlRule> getRedirectRules() {
        return this.redirectRules;
    }

    public final HashMap<String, String> getConfigs() {
        return this.configs;
    }

    /**
     * Synchronized so two updates cannot interleave their clear-and-fill passes; the getters take
     * no lock and may see a list part-way through a refill.
     */
    public final synchronized void update(String unionConfigs) {
        Object[] args = new Object[]{unionConfigs};
        if (PatchProxy.isSupport(args, this, redirect, false, "2d550d0efe539d0478e780aab8bed258", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2d550d0efe539d0478e780aab8bed258");
            return;
        }
        this.parse(unionConfigs);
    }

    private void parse(String unionConfigs) {
        Object[] args = new Object[]{unionConfigs};
        if (PatchProxy.isSupport(args, this, redirect, false, "34e7b3ad960e6a26f843149c93fde7f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "34e7b3ad960e6a26f843149c93fde7f7");
            return;
        }
        ServerItem[] items = null;

        // Malformed JSON or a root that is not an array makes fromJson throw; the exception is
        // dropped and items stays null.
        try {
            Gson gson = this.createGson();
            items = gson.fromJson(unionConfigs, ServerItem[].class);
        } catch (Exception ignored) {
        }

        // A null or empty result returns without touching any state, so text such as "[]" leaves
        // the previous rules in effect.
        if (items != null && items.length != 0) {
            // Collects every label merged so far together with its item order, so later config
            // items are compared against earlier ones.
            List<LabeledItem> labelList = new ArrayList<>();
            this.zeroCoverRules.clear();
            this.coverRules.clear();
            this.redirectRules.clear();
            this.configs.clear();

            // An exception that escapes one item, such as a case 0 payload that is not a JSON
            // object, ends the whole loop; items already handled stay and later ones are not read.
            try {
                for (ServerItem item : items) {
                    if (item != null) {
                        // itemType: 0 = key/value configs, 1 = url redirect rule, 2 = card config
                        switch (item.itemType) {
                            case 0: {
                                HashMap<String, String> configMap = new HashMap<>();
                                // Gson decodes a JSON object held in an untyped field as a
                                // LinkedTreeMap, which this cast relies on.
                                LinkedTreeMap configs = (LinkedTreeMap) item.payload;
                                // A non-string value is stored as its text form.
                                for (String key : (Set<String>) configs.keySet()) {
                                    // Gson decodes untyped numbers as Double, so a JSON value of 1
                                    // is stored as "1.0".
                                    configMap.put(key, configs.get(key) == null ? null : configs.get(key).toString());
                                }

                                if (!configMap.isEmpty()) {
                                    // The item's order acts as its priority against labels from
                                    // earlier items.
                                    labelList = this.mergeConfigs(labelList, configMap, item.itemOrder);
                                }
                                break;
                            }
                            case 1: {
                                UrlRule rule = new UrlRule();

                                // getStringValue returns "" for a missing key; a payload that is
                                // not a map throws here, and the rule is dropped.
                                try {
                                    rule.sourceUrl = this.getStringValue(item.payload, "srcUrl");
                                    rule.targetUrl = this.getStringValue(item.payload, "targetUrl");
                                    rule.whitelist = this.getStringValue(item.payload, "whitelist");
                                } catch (Exception ignored) {
                                    rule = null;
                                }

                                if (rule != null && !rule.isIncomplete()) {
                                    this.redirectRules.add(rule);
                                }
                                break;
                            }
                            case 2: {
                                CardConfig cardConfig = new CardConfig();

                                try {
                                    cardConfig.activityName = this.getStringValue(item.payload, "androidActivity");
                                    String cover = this.getStringValue(item.payload, "androidCover");
                                    // Worked values: "0.5" gives 0, "2" gives 1, and "" gives -1;
                                    // "abc" throws NumberFormatException, which nulls the card so
                                    // it is skipped.
                                    cardConfig.coverStyle = "".equals(cover) ? -1 : (Float.parseFloat(cover) < 1.0F ? 0 : 1);
                                    cardConfig.targetUrl = this.getStringValue(item.payload, "targetUrl");
                                    cardConfig.filePath = this.getStringValue(item.payload, "path");
                                    cardConfig.whitelist = this.getStringValue(item.payload, "whitelist");
                                    cardConfig.cardTitle = item.itemName;
                                    cardConfig.cardType = item.itemType;
                                } catch (Exception ignored) {
                                    cardConfig = null;
                                }

                                if (cardConfig != null && !cardConfig.isInvalid()) {
                                    // Styles 1 and -1 both fall through to coverRules.
                                    if (cardConfig.coverStyle == 0) {
                                        this.zeroCoverRules.add(cardConfig);
                                    } else {
                                        this.coverRules.add(cardConfig);
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Merges configMap into a copy of labeledItems; an existing label is replaced only by a higher priority.
    private List<LabeledItem> mergeConfigs(List<LabeledItem> labeledItems, HashMap<String, String> configMap, int priority) {
        Object[] args = new Object[]{labeledItems, configMap, priority};
        if (PatchProxy.isSupport(args, this, redirect, false, "6e227a81780e322459d74a4f964edf77", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "6e227a81780e322459d74a4f964edf77");
        }
        // Copies the list so the caller's list is left unchanged; the lookups below scan the
        // original labeledItems while edits go to the copy.
        List<LabeledItem> merged = new ArrayList<>(labeledItems);
        if (configMap.size() <= 0) {
            return merged;
        }
        // With nothing merged yet, each non-empty label is added and written to configs without
        // any priority check.
        if (this.isListEmpty(merged)) {
            for (String label : configMap.keySet()) {
                if (!TextUtils.isEmpty(label)) {
                    merged.add(new LabeledItem(label, configMap.get(label), priority));
                    this.configs.put(label, configMap.get(label));
                }
            }
        } else {
            for (String label : configMap.keySet()) {
                if (!TextUtils.isEmpty(label)) {
                    boolean insert = false;

                    // Example: existing ("color", "red", 3) and new value "blue" at priority 5
                    // replaces it, setting configs["color"] to "blue"; at priority 3 or lower
                    // "red" stays, because the comparison is strict.
                    for (int i = 0; i < labeledItems.size(); ++i) {
                        if (labeledItems.get(i) != null && TextUtils.equals(label, labeledItems.get(i).label)) {
                            if (priority > labeledItems.get(i).sortOrder) {
                                merged.remove(labeledItems.get(i));
                                merged.add(new LabeledItem(label, configMap.get(label), priority));
                                this.configs.put(label, configMap.get(label));
                            }

                            // Set whenever the label is found, even if not replaced, so the value
                            // is not appended again below.
                            insert = true;
                        }
                    }

                    if (!insert) {
                        merged.add(new LabeledItem(label, configMap.get(label), priority));
                        this.configs.put(label, configMap.get(label));
                    }
                }
            }
        }

        return merged;
    }

    private String getStringValue(Object value, String key) {
        Object[] args = new Object[]{value, key};
        if (PatchProxy.isSupport(args, this, redirect, false, "9b5663251593b5773c2b8d27aaebd57f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "9b5663251593b5773c2b8d27aaebd57f");
        }
        // A value that is not a LinkedTreeMap throws ClassCastException here, which the caller's
        // try catches.
        LinkedTreeMap<?, ?> valueMap = (LinkedTreeMap) value;
        Object o = valueMap.get(key);
        // Absent keys and JSON nulls both become "", so callers see an empty string rather than
        // null.
        return o == null ? "" : o.toString();
    }

    private Gson createGson() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, redirect, false, "efb1569387d6800e71ee39fac06009ee", 4611686018427387904L)) {
            return (Gson) PatchProxy.accessDispatch(args, this, redirect, false, "efb1569387d6800e71ee39fac06009ee");
        }
        // 16 and 8 are Modifier.FINAL and Modifier.STATIC; this replaces Gson's default exclusion
        // of transient and static fields, so final fields are skipped and transient fields are
        // read.
        return (new GsonBuilder()).excludeFieldsWithModifiers(16, 8).create();
    }

    private <T> boolean isListEmpty(List<T> list) {
        Object[] args = new Object[]{list};
        if (PatchProxy.isSupport(args, this, redirect, false, "649fb994c570a146d08666cc25f752ef", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "649fb994c570a146d08666cc25f752ef");
        }
        // A null list counts as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }
}
