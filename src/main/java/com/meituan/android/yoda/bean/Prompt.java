package com.meituan.android.yoda.bean;

/**
 * The "prompt" a verify step's response carries, read with Gson; each screen uses its own fields.
 */
public class Prompt {
    public String message;
    public String name;
    public String mobile;
    public String paytype;
    public String paydate;
    public String payno;
    public int remaincount;
    public Geolocation geolocation;
}
