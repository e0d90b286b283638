/*
 * Reports which packages from a fixed list are installed, as a bitmask encoded in Base64.
 * getHookAppsSignature checks each of five package names in turn with isPackageInstalled and sets
 * bit i of a FixedBitSet when the name at position i is found, then encodes the set's bytes.
 * FixedBitSet keeps its bits in a byte array, least significant bit first within each byte, and
 * can also print them as a string of 0s and 1s.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HookDetector {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getHookAppsSignature(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect2, true, "dbb1b2e55a73dd0982705331c569db42", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect2, true, "dbb1b2e55a73dd0982705331c569db42");
        }
        PackageManager pm = context.getPackageManager();
        // Eight bits round to exactly one byte. Bits 5 to 7 stay clear because only five names are
        // checked.
        FixedBitSet fixedBitSet = new FixedBitSet(8);
        // A name's position in this array is its bit number, so reordering or inserting names
        // changes what every later bit in the output means.
        String[] appNames = {"com.doubee.ig", "com.soft.apk008v", "com.soft.controllers", "de.robv.android.xposed.installer", "biz.bokhorst.xprivacy"};
        for (int i = 0; i < appNames.length; i++) {
            if (isPackageInstalled(pm, appNames[i])) {
                fixedBitSet.setBit(i);
            }
        }
        // Flag 0 is Base64.DEFAULT, which appends a line break. Example: if the first and fourth
        // names are installed, bits 0 and 3 give the byte 9, which encodes as CQ== followed by a
        // newline.
        return Base64.encodeToString(fixedBitSet.bits, 0);
    }

    public static boolean isPackageInstalled(PackageManager pm, String packageName) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{pm, packageName}, null, changeQuickRedirect2, true, "39ba16ca0b054d1096590bb3e2931df7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{pm, packageName}, null, changeQuickRedirect2, true, "39ba16ca0b054d1096590bb3e2931df7")).booleanValue();
        }
        // Any Throwable, including the not-found exception from getPackageInfo, counts as not
        // installed, so a failed lookup never stops the caller's loop.
        try {
            if (pm.getPackageInfo(packageName, 128) != null) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    public static final class FixedBitSet {
        public static ChangeQuickRedirect changeQuickRedirect;
        public byte[] bits = null;
        private int bitCount = 0;

        public FixedBitSet(int bitCount) {
            Object[] objArr = {bitCount};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ea1a99bdd8e841140fb8ee6a719541a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ea1a99bdd8e841140fb8ee6a719541a");
                return;
            }
            // Rounds the size up to whole bytes, then widens bitCount to match: 8 gives 1 byte and
            // 8 bits, while 10 gives 2 bytes and 16 bits.
            this.bits = new byte[((bitCount + 7) / 8)];
            this.bitCount = this.bits.length * 8;
        }

        public final boolean setBit(int index) {
            Object[] objArr = {Integer.valueOf(index)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aeb2219d688924cdc914398b39d6881a", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aeb2219d688924cdc914398b39d6881a")).booleanValue();
            } else if (index >= this.bitCount || index < 0) {
                return false;
            } else {
                // Index 11 sets bit 3 of byte 1, which ORs 0x08 into bits[1]. Setting a bit that
                // is already set changes nothing and still returns true.
                this.bits[index / 8] = (byte) ((1 << (index % 8)) | this.bits[index / 8]);
                return true;
            }
        }

        @Override
        public final String toString() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "bbff24f6a667e1083a7e6270fa4c1933", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "bbff24f6a667e1083a7e6270fa4c1933");
            }
            StringBuilder sb = new StringBuilder();
            byte[] bArr = this.bits;
            int length = bArr.length;
            int i = 0;
            // Writes each byte least significant bit first, matching setBit's order, so the byte 9
            // becomes 10010000. The & 1 mask discards the sign extension that the signed byte
            // brings into the shift.
            while (i < length) {
                byte b = bArr[i];
                for (int i2 = 0; i2 < 8; i2++) {
                    sb.append(Integer.toString((b >> i2) & 1));
                }
                i++;
            }
            return sb.toString();
        }
    }
}
