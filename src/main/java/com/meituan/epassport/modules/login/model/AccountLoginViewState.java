/*
 * Carries four flags that tell the account login screen what to keep: the username and password,
 * the tenant input, the warning hint and the Waimai hint. Instances can only be made through the
 * nested Builder, because the constructor is private. The builder starts with every flag false,
 * and each setter returns the builder so calls can be chained. build copies the current values
 * into a new state object, which has no setters.
 */
package com.meituan.epassport.modules.login.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccountLoginViewState {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 保留用户名密码
    private boolean keepPassword;
    // 保留租户id
    private boolean keepTenantInput;
    // 保留输入的警告提示
    private boolean keepWarnHint;
    // 保留外卖提示
    private boolean keepWaimaiHint;

    private AccountLoginViewState(Builder builder) {
        // Copies the builder's booleans by value, so changing the builder after build does not
        // alter this instance.
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "ca761769e167533c04968102f3e7f565", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "ca761769e167533c04968102f3e7f565");
            return;
        }
        keepPassword = builder.keepPassword;
        keepTenantInput = builder.keepTenantInput;
        keepWarnHint = builder.keepWarnHint;
        keepWaimaiHint = builder.keepWaimaiHint;
    }

    public boolean isKeepWaimaiHint() {
        return keepWaimaiHint;
    }

    public boolean isKeepPassword() {
        return keepPassword;
    }

    public boolean isKeepTenantInput() {
        return keepTenantInput;
    }

    public boolean isKeepWarnHint() {
        return keepWarnHint;
    }

    /**
     * One builder can produce several states; each build call captures the flags as they are at
     * that moment.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private boolean keepPassword;
        private boolean keepTenantInput;
        private boolean keepWarnHint;
        private boolean keepWaimaiHint;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8123cbc58973ae8de7cdcaca582f5a7b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8123cbc58973ae8de7cdcaca582f5a7b");
                return;
            }
            // Explicitly false, matching Java's defaults; any flag left unset stays false in the
            // built state.
            keepPassword = false;
            keepTenantInput = false;
            keepWarnHint = false;
            keepWaimaiHint = false;
        }

        /**
         * Example: new Builder().keepPassword(true).build() gives keepPassword true and the other
         * three flags false.
         */
        public final Builder keepPassword(boolean val) {
            keepPassword = val;
            return this;
        }

        public final Builder keepTenantInput(boolean val) {
            keepTenantInput = val;
            return this;
        }

        public final Builder keepWarnHint(boolean val) {
            keepWarnHint = val;
            return this;
        }

        public final Builder keepWaimaiHint(boolean val) {
            keepWaimaiHint = val;
            return this;
        }

        public final AccountLoginViewState build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d92189e2f4f2288883bb54f59b1e8df", 4611686018427387904L)) {
                return (AccountLoginViewState) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d92189e2f4f2288883bb54f59b1e8df");
            }
            return new AccountLoginViewState(this);
        }
    }
}
