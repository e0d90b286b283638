package com.meituan.android.yoda.interfaces;

/**
 * A screen told which dialing code the user picked: {name, code}.
 */
public interface CountryCodeReceiver {
    void setCountryCode(String[] result);
}
