/*
 * Supplies a fixed JSON catalogue of international dialling codes as a single string, grouped into
 * lettered sections, built once and then reused. The only public entry point first offers the call
 * to a patch redirect. If the redirect does not take the call, the string is assembled on first
 * use and cached in a static field that every caller shares. Later calls return the cached
 * reference without rebuilding it. Callers parse the JSON themselves: each section object holds a
 * "letter" label and a "countries" array of objects with "name" and "code" fields, and every code
 * carries a leading plus sign.
 */
package com.meituan.android.yoda.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The class is final and every member is static, so it cannot be subclassed and all of its state
 * is shared across the process.
 */
public final class CountryCodes {
    /**
     * Redirect handle passed to PatchProxy.isSupport at the start of getCountries; the method runs
     * its own body only when that check returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lazily filled cache of the catalogue. It starts null, which TextUtils.isEmpty treats as
     * empty, so the first call builds it. Because the field is volatile, a string written by one
     * thread is visible to reads on other threads without locking.
     */
    private static volatile String countriesJson;

    /**
     * Returns the catalogue JSON in three steps: the patch check, then the lazy build, then the
     * return of the cached value. Without a redirect, every call yields the same content.
     */
    public static String getCountries() {
        // The zero-length argument array matches a method with no parameters, and null stands in
        // for the receiver because the method is static. When the check succeeds, the dispatched
        // result is cast to String and returned instead of the built-in catalogue, so nothing
        // below runs and the cache is left untouched.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "dcca2cddb10e3deec03bac29a4c347bd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "dcca2cddb10e3deec03bac29a4c347bd");
        }

        // No lock guards this check and the assignment, so two threads that arrive before the
        // first build may both build. Each assigns a string with identical content, so whichever
        // write lands last changes nothing a caller can observe. Nothing in the class ever clears
        // the field, so once it is filled every later call skips the build.
        if (TextUtils.isEmpty(countriesJson)) {
            // Sections appear in a fixed order: a leading group labelled 热门 with six entries,
            // starting with +86, then sections labelled A through Z with I, O, Q, U and V absent.
            // Codes are not unique keys. For example, "+1" appears in the leading group and under
            // M, and "+34" appears under both J and X, so a lookup by code can match several
            // names. Entries inside a section are not sorted by code. To edit an entry, keep each
            // object's quotes escaped and keep the commas between sections, or the concatenated
            // result stops parsing as JSON.
            countriesJson = "[" +
                    "{\"letter\":\"热门\",\"countries\":[{\"name\":\"中国大陆\",\"code\":\"+86\"},{\"name\":\"中国香港\",\"code\":\"+852\"},{\"name\":\"中国澳门\",\"code\":\"+853\"},{\"name\":\"中国台湾\",\"code\":\"+886\"},{\"name\":\"加拿大\",\"code\":\"+1\"},{\"name\":\"澳大利亚\",\"code\":\"+61\"}]}," +
                    "{\"letter\":\"A\",\"countries\":[{\"name\":\"阿尔巴尼亚\",\"code\":\"+355\"},{\"name\":\"阿尔及利亚\",\"code\":\"+213\"},{\"name\":\"阿富汗\",\"code\":\"+93\"},{\"name\":\"阿根廷\",\"code\":\"+54\"},{\"name\":\"阿联酋\",\"code\":\"+971\"},{\"name\":\"阿曼\",\"code\":\"+968\"},{\"name\":\"阿塞拜疆\",\"code\":\"+994\"},{\"name\":\"阿森松(英)\",\"code\":\"+247\"},{\"name\":\"埃及\",\"code\":\"+20\"},{\"name\":\"埃塞俄比亚\",\"code\":\"+251\"},{\"name\":\"爱尔兰\",\"code\":\"+353\"},{\"name\":\"爱沙尼亚\",\"code\":\"+372\"},{\"name\":\"安道尔\",\"code\":\"+376\"},{\"name\":\"安哥拉\",\"code\":\"+244\"},{\"name\":\"奥地利\",\"code\":\"+43\"}]}," +
                    "{\"letter\":\"B\",\"countries\":[{\"name\":\"巴布亚新几内亚\",\"code\":\"+675\"},{\"name\":\"巴哈马\",\"code\":\"+1242\"},{\"name\":\"巴基斯坦\",\"code\":\"+92\"},{\"name\":\"巴拉圭\",\"code\":\"+595\"},{\"name\":\"巴林\",\"code\":\"+973\"},{\"name\":\"巴拿马\",\"code\":\"+507\"},{\"name\":\"巴西\",\"code\":\"+55\"},{\"name\":\"白俄罗斯\",\"code\":\"+375\"},{\"name\":\"保加利亚\",\"code\":\"+359\"},{\"name\":\"贝宁\",\"code\":\"+229\"},{\"name\":\"比利时\",\"code\":\"+32\"},{\"name\":\"秘鲁\",\"code\":\"+51\"},{\"name\":\"冰岛\",\"code\":\"+354\"},{\"name\":\"波兰\",\"code\":\"+48\"},{\"name\":\"波利尼西亚\",\"code\":\"+689\"},{\"name\":\"波斯尼亚和黑塞哥维那\",\"code\":\"+387\"},{\"name\":\"玻利维亚\",\"code\":\"+591\"},{\"name\":\"伯利兹\",\"code\":\"+501\"},{\"name\":\"博茨瓦那\",\"code\":\"+267\"},{\"name\":\"不丹\",\"code\":\"+975\"},{\"name\":\"布基纳法索\",\"code\":\"+226\"},{\"name\":\"布隆迪\",\"code\":\"+257\"}]}," +
                    "{\"letter\":\"C\",\"countries\":[{\"name\":\"赤道几内亚\",\"code\":\"+240\"}]}," +
                    "{\"letter\":\"D\",\"countries\":[{\"name\":\"丹麦\",\"code\":\"+45\"},{\"name\":\"德国\",\"code\":\"+49\"},{\"name\":\"迪戈加西亚\",\"code\":\"+246\"},{\"name\":\"多哥\",\"code\":\"+228\"},{\"name\":\"东萨摩亚\",\"code\":\"+684\"}]}," +
                    "{\"letter\":\"E\",\"countries\":[{\"name\":\"厄瓜多尔\",\"code\":\"+593\"},{\"name\":\"厄立特里亚\",\"code\":\"+291\"},{\"name\":\"俄罗斯\",\"code\":\"+7\"}]}," +
                    "{\"letter\":\"F\",\"countries\":[{\"name\":\"法国\",\"code\":\"+33\"},{\"name\":\"法罗群岛\",\"code\":\"+298\"},{\"name\":\"法属波利尼西亚\",\"code\":\"+689\"},{\"name\":\"法属圭亚那\",\"code\":\"+594\"},{\"name\":\"菲律宾\",\"code\":\"+63\"},{\"name\":\"芬兰\",\"code\":\"+358\"},{\"name\":\"斐济\",\"code\":\"+679\"},{\"name\":\"佛得角\",\"code\":\"+238\"},{\"name\":\"福克兰群岛\",\"code\":\"+500\"}]}," +
                    "{\"letter\":\"G\",\"countries\":[{\"name\":\"冈比亚\",\"code\":\"+220\"},{\"name\":\"刚果\",\"code\":\"+242\"},{\"name\":\"哥伦比亚\",\"code\":\"+57\"},{\"name\":\"哥斯达黎加\",\"code\":\"+506\"},{\"name\":\"格陵兰岛\",\"code\":\"+299\"},{\"name\":\"格鲁吉亚\",\"code\":\"+995\"},{\"name\":\"古巴\",\"code\":\"+53\"},{\"name\":\"瓜得罗普岛(法)\",\"code\":\"+590\"},{\"name\":\"圭亚那\",\"code\":\"+592\"}]}," +
                    "{\"letter\":\"H\",\"countries\":[{\"name\":\"海地\",\"code\":\"+509\"},{\"name\":\"哈萨克斯坦\",\"code\":\"+327\"},{\"name\":\"韩国\",\"code\":\"+82\"},{\"name\":\"荷兰\",\"code\":\"+31\"},{\"name\":\"洪都拉斯\",\"code\":\"+504\"},{\"name\":\"荷属安的列斯群岛\",\"code\":\"+599\"}]}," +
                    "{\"letter\":\"J\",\"countries\":[{\"name\":\"基里巴斯\",\"code\":\"+686\"},{\"name\":\"吉布提\",\"code\":\"+253\"},{\"name\":\"吉尔吉斯斯坦\",\"code\":\"+996\"},{\"name\":\"几内亚\",\"code\":\"+224\"},{\"name\":\"几内亚比绍\",\"code\":\"+245\"},{\"name\":\"加那利群岛(西)\",\"code\":\"+34\"},{\"name\":\"加纳\",\"code\":\"+233\"},{\"name\":\"柬埔寨\",\"code\":\"+855\"},{\"name\":\"加蓬\",\"code\":\"+241\"},{\"name\":\"捷克共和国\",\"code\":\"+420\"},{\"name\":\"津巴布韦\",\"code\":\"+263\"}]}," +
                    "{\"letter\":\"K\",\"countries\":[{\"name\":\"喀麦隆\",\"code\":\"+237\"},{\"name\":\"卡塔尔\",\"code\":\"+974\"},{\"name\":\"科克群岛(新)\",\"code\":\"+682\"},{\"name\":\"科摩罗\",\"code\":\"+269\"},{\"name\":\"科威特\",\"code\":\"+965\"},{\"name\":\"科特迪瓦\",\"code\":\"+225\"},{\"name\":\"克罗地亚\",\"code\":\"+385\"},{\"name\":\"肯尼亚\",\"code\":\"+254\"}]}," +
                    "{\"letter\":\"L\",\"countries\":[{\"name\":\"老挝\",\"code\":\"+856\"},{\"name\":\"拉脱维亚\",\"code\":\"+371\"},{\"name\":\"莱索托\",\"code\":\"+266\"},{\"name\":\"黎巴嫩\",\"code\":\"+961\"},{\"name\":\"立陶宛\",\"code\":\"+370\"},{\"name\":\"利比里亚\",\"code\":\"+231\"},{\"name\":\"利比亚\",\"code\":\"+218\"},{\"name\":\"留尼汪岛(法)\",\"code\":\"+262\"},{\"name\":\"卢森堡\",\"code\":\"+352\"},{\"name\":\"卢旺达\",\"code\":\"+250\"},{\"name\":\"罗马尼亚\",\"code\":\"+40\"}]}," +
                    "{\"letter\":\"M\",\"countries\":[{\"name\":\"马达加斯加\",\"code\":\"+261\"},{\"name\":\"马尔代夫\",\"code\":\"+960\"},{\"name\":\"马耳他\",\"code\":\"+356\"},{\"name\":\"马拉维\",\"code\":\"+265\"},{\"name\":\"马来西亚\",\"code\":\"+60\"},{\"name\":\"马里\",\"code\":\"+223\"},{\"name\":\"马其顿\",\"code\":\"+389\"},{\"name\":\"马绍尔群岛\",\"code\":\"+692\"},{\"name\":\"马提尼克(法)\",\"code\":\"+596\"},{\"name\":\"马约特岛\",\"code\":\"+269\"},{\"name\":\"毛里塔尼亚\",\"code\":\"+222\"},{\"name\":\"毛里求斯\",\"code\":\"+230\"},{\"name\":\"美国\",\"code\":\"+1\"},{\"name\":\"蒙古\",\"code\":\"+976\"},{\"name\":\"孟加拉国\",\"code\":\"+880\"},{\"name\":\"密克罗尼西亚\",\"code\":\"+691\"},{\"name\":\"缅甸\",\"code\":\"+95\"},{\"name\":\"摩尔多瓦\",\"code\":\"+373\"},{\"name\":\"摩洛哥\",\"code\":\"+212\"},{\"name\":\"摩纳哥\",\"code\":\"+377\"},{\"name\":\"莫桑比克\",\"code\":\"+258\"},{\"name\":\"墨西哥\",\"code\":\"+52\"}]}," +
                    "{\"letter\":\"N\",\"countries\":[{\"name\":\"纳米比亚\",\"code\":\"+264\"},{\"name\":\"南非\",\"code\":\"+27\"},{\"name\":\"南斯拉夫\",\"code\":\"+338\"},{\"name\":\"瑙鲁\",\"code\":\"+674\"},{\"name\":\"尼加拉瓜\",\"code\":\"+505\"},{\"name\":\"尼泊尔\",\"code\":\"+977\"},{\"name\":\"尼日尔\",\"code\":\"+227\"},{\"name\":\"尼日利亚\",\"code\":\"+234\"},{\"name\":\"纽埃岛\",\"code\":\"+683\"},{\"name\":\"挪威\",\"code\":\"+47\"},{\"name\":\"诺福克岛\",\"code\":\"+672\"}]}," +
                    "{\"letter\":\"P\",\"countries\":[{\"name\":\"帕劳\",\"code\":\"+680\"},{\"name\":\"葡萄牙\",\"code\":\"+351\"}]}," +
                    "{\"letter\":\"R\",\"countries\":[{\"name\":\"日本\",\"code\":\"+81\"},{\"name\":\"瑞典\",\"code\":\"+46\"},{\"name\":\"瑞士\",\"code\":\"+41\"}]}," +
                    "{\"letter\":\"S\",\"countries\":[{\"name\":\"萨尔瓦多\",\"code\":\"+503\"},{\"name\":\"塞内加尔\",\"code\":\"+221\"},{\"name\":\"塞浦路斯\",\"code\":\"+357\"},{\"name\":\"塞舌尔群岛\",\"code\":\"+248\"},{\"name\":\"塞拉利昂\",\"code\":\"+232\"},{\"name\":\"桑给巴尔\",\"code\":\"+259\"},{\"name\":\"沙特阿拉伯\",\"code\":\"+966\"},{\"name\":\"圣多美和普林西比\",\"code\":\"+239\"},{\"name\":\"圣赫勒拿岛\",\"code\":\"+290\"},{\"name\":\"圣马力诺共和国\",\"code\":\"+378\"},{\"name\":\"圣皮埃尔和密克隆群岛\",\"code\":\"+508\"},{\"name\":\"斯里兰卡\",\"code\":\"+94\"},{\"name\":\"斯洛伐克\",\"code\":\"+421\"},{\"name\":\"斯洛文尼亚\",\"code\":\"+386\"},{\"name\":\"斯威士兰\",\"code\":\"+268\"},{\"name\":\"苏丹\",\"code\":\"+249\"},{\"name\":\"所罗门群岛(英)\",\"code\":\"+677\"},{\"name\":\"索马里\",\"code\":\"+252\"}]}," +
                    "{\"letter\":\"T\",\"countries\":[{\"name\":\"泰国\",\"code\":\"+66\"},{\"name\":\"塔吉克斯坦\",\"code\":\"+992\"},{\"name\":\"汤加\",\"code\":\"+676\"},{\"name\":\"突尼斯\",\"code\":\"+216\"},{\"name\":\"图瓦卢\",\"code\":\"+688\"},{\"name\":\"土耳其\",\"code\":\"+90\"},{\"name\":\"土库曼斯坦\",\"code\":\"+993\"},{\"name\":\"坦桑尼亚\",\"code\":\"+255\"},{\"name\":\"托克劳群岛(新)\",\"code\":\"+690\"}]}," +
                    "{\"letter\":\"W\",\"countries\":[{\"name\":\"瓦努阿图\",\"code\":\"+678\"},{\"name\":\"危地马拉\",\"code\":\"+502\"},{\"name\":\"委内瑞拉\",\"code\":\"+58\"},{\"name\":\"文莱\",\"code\":\"+673\"},{\"name\":\"乌干达\",\"code\":\"+256\"},{\"name\":\"乌克兰\",\"code\":\"+380\"},{\"name\":\"乌拉圭\",\"code\":\"+598\"},{\"name\":\"乌兹别克斯坦\",\"code\":\"+998\"}]}," +
                    "{\"letter\":\"X\",\"countries\":[{\"name\":\"西班牙\",\"code\":\"+34\"},{\"name\":\"希腊\",\"code\":\"+30\"},{\"name\":\"西萨摩亚\",\"code\":\"+685\"},{\"name\":\"新喀里多尼亚岛\",\"code\":\"+687\"},{\"name\":\"匈牙利\",\"code\":\"+36\"},{\"name\":\"叙利亚\",\"code\":\"+963\"},{\"name\":\"新加坡\",\"code\":\"+65\"},{\"name\":\"新西兰\",\"code\":\"+64\"}]}," +
                    "{\"letter\":\"Y\",\"countries\":[{\"name\":\"牙买加\",\"code\":\"+1876\"},{\"name\":\"亚美尼亚\",\"code\":\"+374\"},{\"name\":\"也门\",\"code\":\"+967\"},{\"name\":\"伊拉克\",\"code\":\"+964\"},{\"name\":\"伊朗\",\"code\":\"+98\"},{\"name\":\"以色列\",\"code\":\"+972\"},{\"name\":\"意大利\",\"code\":\"+39\"},{\"name\":\"印度尼西亚\",\"code\":\"+62\"},{\"name\":\"印度\",\"code\":\"+91\"},{\"name\":\"英国\",\"code\":\"+44\"},{\"name\":\"约旦\",\"code\":\"+962\"},{\"name\":\"越南\",\"code\":\"+84\"}]}," +
                    "{\"letter\":\"Z\",\"countries\":[{\"name\":\"赞比亚\",\"code\":\"+260\"},{\"name\":\"扎伊尔\",\"code\":\"+243\"},{\"name\":\"乍得\",\"code\":\"+235\"},{\"name\":\"直布罗陀(英)\",\"code\":\"+350\"},{\"name\":\"智利\",\"code\":\"+56\"},{\"name\":\"中非\",\"code\":\"+236\"}]}" +
                    "]";
        }
        // Returns the shared cached reference. Java strings are immutable, so handing the same
        // instance to every caller cannot let one caller change what another receives.
        return countriesJson;
    }
}
