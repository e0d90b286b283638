package com.meituan.android.yoda.callbacks;

import com.meituan.android.yoda.interfaces.CountryCodeReceiver;

import java.util.List;

/**
 * An activity hosting the dialing-code picker: the screens it holds that want the picked code
 * register here, and the picker tells each of them.
 */
public interface CountryCodeHost {
    void addMessenger(CountryCodeReceiver receiver);

    void removeMessenger(CountryCodeReceiver receiver);

    List<CountryCodeReceiver> getMessengers();
}
