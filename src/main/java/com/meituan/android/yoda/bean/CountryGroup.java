package com.meituan.android.yoda.bean;

import java.util.Collections;
import java.util.List;

/**
 * One heading of the dialing-code picker (a letter, or the popular ones) and its countries.
 */
public class CountryGroup {
    public String letter;
    public List<CountryItem> countries;

    public String getGroupName() {
        return letter;
    }

    public List<CountryItem> getCountries() {
        return countries == null ? Collections.<CountryItem>emptyList() : countries;
    }

    /** A country's name and its dialing code with the leading plus (e.g. +49). */
    public static class CountryItem {
        public String name;
        public String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
