// Stand-in for Meituan Robust's Patch (one hot-fix patch).
package com.meituan.robust;

public class Patch {

    private final String name;

    public Patch(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
