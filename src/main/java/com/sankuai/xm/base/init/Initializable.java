/*
 * Lets a task run sync and async setup, give its name, and be torn down.
 */
package com.sankuai.xm.base.init;

public interface Initializable {
    void destroy();

    String getName();

    void initAsync();

    void initSync();
}
