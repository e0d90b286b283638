package com.meituan.android.yoda.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.bean.CountryGroup;
import com.meituan.android.yoda.data.CountryCodes;

import java.util.List;

/**
 * Reads the dialing-code table (CountryCodes) into groups off the main thread; the listener hears
 * the groups on that thread (null when the table cannot be read).
 */
public final class CountryCodeLoader {
    private static final CountryCodeLoader INSTANCE = new CountryCodeLoader();

    public interface Listener {
        void onLoaded(List<CountryGroup> groups);
    }

    private CountryCodeLoader() {
    }

    public static CountryCodeLoader getInstance() {
        return INSTANCE;
    }

    public void load(final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(parse(CountryCodes.getCountries()));
            }
        }, "yoda-country-codes").start();
    }

    static List<CountryGroup> parse(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<List<CountryGroup>>() {
            }.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
