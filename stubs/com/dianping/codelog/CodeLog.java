// Stand-in for the CodeLog SDK core (com.dianping.codelog): its initialisation.
package com.dianping.codelog;

import android.content.Context;

public final class CodeLog {

    private CodeLog() {
    }

    public static void init(Context context, CodeLogEnvironment environment) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CodelogManager.init(app, environment);
    }
}
