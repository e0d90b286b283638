package com.sankuai.xm.base.db;

/**
 * A failure of the IM store's database work, carried out of the database queue unchecked.
 */
public class DBException extends RuntimeException {
    public DBException(Throwable cause) {
        super(cause);
    }
}
