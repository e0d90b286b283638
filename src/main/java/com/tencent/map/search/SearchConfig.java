/*
 * Holds one global default text, empty until a caller assigns it.
 */
package com.tencent.map.search;

public class SearchConfig {

    public static String defaultText = "";

}
