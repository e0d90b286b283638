/*
 * Gson-mapped config holding a list of scene mocks, each with a label, name and type; version
 * stays -1 unless the parsed JSON supplies it.
 */
package com.meituan.qcs.r.module.dev.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 和 Horn 同构的结构体
 */
public class DevHornConfig {
    @SerializedName("allTypes")
    public List<SceneMock> allTypes;

    public int version = -1;

    @Override
    public String toString() {
        return "DevHornConfig{" +
                "allTypes=" + allTypes +
                '}';
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing DevHornConfig; label
     * has no SerializedName and uses its field name as the JSON key.
     */
    public final class SceneMock {
        public String label;

        @SerializedName("name")
        public String name;

        @SerializedName("type")
        public String type;

        @Override
        public final String toString() {
            return "SceneMock{" +
                    "name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
