// Stands in for the Dianping JS engine's (jscore) native function that scripts call by name.
package com.dianping.jscore;

public abstract class JavaScriptInterface {
    public abstract Value exec(Value[] args);
}
