package com.sankuai.xm.base.db;

/**
 * Work for the IM store's database queue.
 */
public abstract class DBRunnable implements Runnable {
}
