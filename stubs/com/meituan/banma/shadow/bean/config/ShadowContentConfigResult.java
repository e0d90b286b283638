// Stands in for the shadow SDK's dynamic channel config answer, as the config service sends it (JSON).
package com.meituan.banma.shadow.bean.config;

public class ShadowContentConfigResult {
    public int code;
    public Data data;

    public static class Data {
        public DynamicParam dynamicParam;
        public Envparam envParam;
        public LogTypeSwitch logTypeSwitch;
    }

    public static class DynamicParam {
        public int flag;
        public long beginTime;
        public long endTime;
        public String feature1;
        public String feature2;
        public String feature3;
        public String feature4;
        public int sniffingFrequency;
        public int channelSwitch;
        public int behaviorsLogDegraded;
    }

    /** Thresholds of the touch checks; each a comma-separated list whose first entry counts. */
    public static class Envparam {
        public String b_factor;
        public String o_factor;
        public String k_factor;
        public String y_factor;
    }

    public static class LogTypeSwitch {
        public EnhancedDetection enhanced_detection_os;
    }

    /** 1 switches a task off (or degrades the checks); anything else leaves it on. */
    public static class EnhancedDetection {
        public int xtaskdegrade;
        public int bathtask;
        public int rush2task;
        public int rushtask;
    }
}
