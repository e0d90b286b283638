// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): one HTTP header.
package com.sankuai.meituan.retrofit2;

public final class Header {

    private final String name;
    private final String value;

    public Header(String name, String value) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        this.name = name;
        this.value = value == null ? "" : value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Header)) {
            return false;
        }
        Header header = (Header) other;
        return name.equals(header.name) && value.equals(header.value);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return name + ": " + value;
    }
}
