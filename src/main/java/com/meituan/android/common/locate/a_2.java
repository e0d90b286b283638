package com.meituan.android.common.locate;

/** Where a fix lies (obfuscated name): district id ({@code -1} when unknown), city, district and detail. */
public class a_2 {
    private final long districtId;
    private final String city;
    private final String district;
    private final String detail;

    public a_2(long districtId, String city, String district, String detail) {
        this.districtId = districtId;
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
        this.detail = detail == null ? "" : detail;
    }

    public long a() {
        return districtId;
    }

    public String b() {
        return city;
    }

    public String c() {
        return district;
    }

    public String d() {
        return detail;
    }
}
