// Stands in for the locate SDK's MTBF (crash/error report) spec, whose package is not in the tree.
package com.meituan.android.common.locate.mtbf.spec;

/** The clock reports are stamped with (milliseconds). */
public interface TimeProvider {

    long currentTime();
}
