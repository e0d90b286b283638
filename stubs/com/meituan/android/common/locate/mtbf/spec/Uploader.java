// Stands in for the locate SDK's MTBF (crash/error report) spec, whose package is not in the tree.
package com.meituan.android.common.locate.mtbf.spec;

/** Sends one report's data and answers how it went. */
public interface Uploader<Data, R extends Uploader.Result> {

    R upload(Data data);

    interface Result {
        boolean getSuccess();
    }
}
