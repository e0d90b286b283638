// Stand-in for the CodeLog SDK core (com.dianping.codelog): the short-named error entry some callers use.
package com.dianping.codelog;

public final class d {

    private d() {
    }

    /** Same as {@link CodelogManager#logError}. */
    public static void b(Class<?> cls, String category, String message) {
        CodelogManager.logError(cls, category, message);
    }
}
