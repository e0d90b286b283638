package com.meituan.qcs.r.module.permissions;

/**
 * The answer for one runtime permission, as RxPermissionsFragment receives it.
 */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    /**
     * Whether the system would still show its rationale, i.e. the user has not chosen "don't ask
     * again".
     */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PermissionResult)) {
            return false;
        }
        PermissionResult that = (PermissionResult) o;
        return granted == that.granted && shouldShowRationale == that.shouldShowRationale
                && (name == null ? that.name == null : name.equals(that.name));
    }

    @Override
    public int hashCode() {
        int result = name == null ? 0 : name.hashCode();
        result = 31 * result + (granted ? 1 : 0);
        return 31 * result + (shouldShowRationale ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PermissionResult{name='" + name + "', granted=" + granted
                + ", shouldShowRationale=" + shouldShowRationale + '}';
    }
}
