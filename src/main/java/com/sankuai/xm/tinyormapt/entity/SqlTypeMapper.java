/*
 * Maps an ORM field's numeric type code to a SQLite storage class and a column type string.
 * getStorageClass holds the one switch that sorts the codes into integer, real, text or blob, and
 * getColumnType and isIntegerColumn both take their answers from it, so a change there alters
 * both. Each method first asks PatchProxy whether redirector supplies a replacement, and if so
 * returns the dispatched result instead of running its own body.
 */
package com.sankuai.xm.tinyormapt.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SqlTypeMapper {
    public static ChangeQuickRedirect redirector;

    public static final String TABLE_PROXY_SUFFIX = "$$TableProxy";

    /**
     * Each column type string keeps a space on both sides, and getColumnType returns it unchanged,
     * chosen by storage class 0 to 3.
     */
    public static final String TYPE_INTEGER = " INTEGER ";

    public static final String TYPE_REAL = " REAL ";

    public static final String TYPE_TEXT = " TEXT ";

    public static final String TYPE_BLOB = " BLOB ";

    /**
     * The field-type codes run from 0 to 11, and getStorageClass matches them as literal numbers,
     * so renumbering a constant without changing that switch silently changes its column type.
     */
    public static final int FIELD_TYPE_UNKNOWN = 0;

    public static final int FIELD_TYPE_STRING = 1;

    public static final int FIELD_TYPE_BOOLEAN = 2;

    public static final int FIELD_TYPE_FLOAT = 3;

    public static final int FIELD_TYPE_DOUBLE = 4;

    public static final int FIELD_TYPE_BYTE = 5;

    public static final int FIELD_TYPE_SHORT = 6;

    public static final int FIELD_TYPE_INT = 7;

    public static final int FIELD_TYPE_LONG = 8;

    public static final int FIELD_TYPE_BYTE_ARRAY = 9;

    public static final int FIELD_TYPE_CHAR = 10;

    public static final int FIELD_TYPE_DATE = 11;

    // Storage classes returned by getStorageClass
    public static final int STORAGE_INTEGER = 0;

    public static final int STORAGE_REAL = 1;

    public static final int STORAGE_TEXT = 2;

    public static final int STORAGE_BLOB = 3;

    public static String getColumnType(int fieldType) {
        Object[] objArr = {Integer.valueOf(fieldType)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "f18e5c7533f11afda0c3d8f2b36d6d03", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "f18e5c7533f11afda0c3d8f2b36d6d03");
        }
        // For example, FIELD_TYPE_DOUBLE (4) gives storage class 1 and so " REAL ", while class 3
        // falls through to " BLOB ".
        switch (getStorageClass(fieldType)) {
            case 0:
                return TYPE_INTEGER;
            case 1:
                return TYPE_REAL;
            case 2:
                return TYPE_TEXT;
            default:
                return TYPE_BLOB;
        }
    }

    public static boolean isIntegerColumn(int fieldType) {
        Object[] objArr = {Integer.valueOf(fieldType)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // Returns true for the boolean, byte, short, int, long and date codes (2, 5, 6, 7, 8, 11),
        // since each maps to storage class 0.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "b50e55243f2d6061b61cf890d0440641", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "b50e55243f2d6061b61cf890d0440641")).booleanValue() : getStorageClass(fieldType) == 0;
    }

    // Maps a field type to its SQLite storage class (0 integer, 1 real, 2 text, 3 blob).
    public static int getStorageClass(int fieldType) {
        Object[] objArr = {Integer.valueOf(fieldType)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4c2472d3f48948c3a656ca9e48e5f95e", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4c2472d3f48948c3a656ca9e48e5f95e")).intValue();
        }
        // Strings and chars become text, and float and double become real. Unknown (0), byte array
        // (9) and any code outside 0 to 11 fall to blob (3).
        switch (fieldType) {
            case 1:
            case 10:
                return 2;
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
                return 0;
            case 3:
            case 4:
                return 1;
            case 9:
            default:
                return 3;
        }
    }
}
