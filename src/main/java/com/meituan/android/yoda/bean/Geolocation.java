package com.meituan.android.yoda.bean;

import java.util.List;

/**
 * The address part of a history-address prompt: the tip text, the addresses offered and how many
 * of them the user is to pick.
 */
public class Geolocation {
    public String hint;
    public int selectcnt;
    public List<Item> items;
}
