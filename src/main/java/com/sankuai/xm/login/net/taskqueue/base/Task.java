/*
 * Declares one unit of work, run through run(), that schedulers accept.
 */
package com.sankuai.xm.login.net.taskqueue.base;

public interface Task {
    void run();
}
