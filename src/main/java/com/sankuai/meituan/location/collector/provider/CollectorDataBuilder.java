package com.sankuai.meituan.location.collector.provider;

import java.util.List;

/** What a collected record carries besides its JSON items: the GPS model, charging, Bluetooth devices. */
public class CollectorDataBuilder {
    public int gpsModelValue;
    public boolean isCharge;
    public List<BluetoothType> bles;
}
