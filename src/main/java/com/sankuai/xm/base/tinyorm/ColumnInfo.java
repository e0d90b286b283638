package com.sankuai.xm.base.tinyorm;

/**
 * One column of a table proxy's schema: its name, its type code (1 text, 2 boolean, 5 long,
 * 6 int, 7 short), whether it may be null or must be unique, and its primary-key settings.
 */
public class ColumnInfo {
    public final String name;
    public final int type;
    public ColumnOptions options;
    public boolean nullable = true;
    private PrimaryKey primaryKey;

    public ColumnInfo(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        this.primaryKey = primaryKey;
    }

    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /** False when either the column or its options declare it NOT NULL. */
    public boolean isNullable() {
        return nullable && (options == null || options.nullable);
    }

    public static class ColumnOptions {
        public boolean nullable = true;
        public boolean unique;
    }

    public static class PrimaryKey {
        private boolean onConflictReplace;

        public void setOnConflictReplace(boolean onConflictReplace) {
            this.onConflictReplace = onConflictReplace;
        }

        public boolean isOnConflictReplace() {
            return onConflictReplace;
        }
    }
}
