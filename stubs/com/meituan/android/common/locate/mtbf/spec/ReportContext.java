// Stands in for the locate SDK's MTBF (crash/error report) spec, whose package is not in the tree.
package com.meituan.android.common.locate.mtbf.spec;

/** A report on its way: bound to what carries it, then run; answers whether it went through. */
public interface ReportContext {

    void bind(Object target);

    boolean execute();
}
