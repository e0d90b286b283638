// Stands in for the Dianping JS engine (jscore): one script context that runs scripts, calls their global
// functions and exposes native interfaces and objects to them. The work is done by Mozilla Rhino
// (interpreted mode, so it runs on Android). Results come back in Value's binary form.
package com.dianping.jscore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class JSExecutor {
    private ScriptableObject scope;

    private JSExecutor() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static JSExecutor create() {
        return new JSExecutor();
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    private ScriptableObject scope() throws JSRuntimeException {
        ScriptableObject s = scope;
        if (s == null) {
            throw new JSRuntimeException("executor destroyed");
        }
        return s;
    }

    /** Runs the script and answers its completion value. */
    public synchronized byte[] executeJSForBinary(String script, String sourceName) throws JSRuntimeException {
        ScriptableObject s = scope();
        Context cx = enter();
        try {
            Object result = cx.evaluateString(s, script, sourceName, 1, null);
            return toValue(cx, s, result).toBytes();
        } catch (RhinoException e) {
            throw new JSRuntimeException(e.getMessage(), e);
        } finally {
            Context.exit();
        }
    }

    /** Calls the function methodName of the global object (or of the global object named objectName). */
    public synchronized byte[] invokeMethod(String objectName, String methodName, Value[] args) throws JSRuntimeException {
        ScriptableObject s = scope();
        Context cx = enter();
        try {
            Scriptable owner = s;
            if (objectName != null) {
                Object o = ScriptableObject.getProperty(s, objectName);
                if (!(o instanceof Scriptable)) {
                    throw new JSRuntimeException("no object " + objectName);
                }
                owner = (Scriptable) o;
            }
            Object f = ScriptableObject.getProperty(owner, methodName);
            if (!(f instanceof Function)) {
                throw new JSRuntimeException(methodName + " is not a function");
            }
            Object[] jsArgs = new Object[args == null ? 0 : args.length];
            for (int i = 0; i < jsArgs.length; i++) {
                jsArgs[i] = toJs(cx, s, args[i]);
            }
            Object result = ((Function) f).call(cx, s, owner, jsArgs);
            return toValue(cx, s, result).toBytes();
        } catch (RhinoException e) {
            throw new JSRuntimeException(e.getMessage(), e);
        } finally {
            Context.exit();
        }
    }

    /** Makes the interface callable from scripts as the global function name(...). */
    public synchronized void addJavaScriptInterface(String name, final JavaScriptInterface jsInterface) {
        ScriptableObject s = scope;
        if (s == null) {
            return;
        }
        ScriptableObject.putProperty(s, name, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                Value[] values = new Value[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = toValue(cx, callScope, args[i]);
                }
                Value result = jsInterface.exec(values);
                return result == null ? Undefined.instance : toJs(cx, callScope, result);
            }
        });
    }

    /** Sets the global variable name to the value. */
    public synchronized void injectGlobalJSObject(String name, Value value) {
        ScriptableObject s = scope;
        if (s == null) {
            return;
        }
        Context cx = enter();
        try {
            ScriptableObject.putProperty(s, name, toJs(cx, s, value));
        } finally {
            Context.exit();
        }
    }

    public synchronized void destroy() {
        scope = null;
    }

    static Value toValue(Context cx, Scriptable scope, Object js) {
        if (js == null || js instanceof Undefined) {
            return new Value();
        }
        if (js instanceof CharSequence) {
            return new Value(js.toString());
        }
        if (js instanceof Number) {
            return new Value(((Number) js).doubleValue());
        }
        if (js instanceof Boolean) {
            return new Value(((Boolean) js).booleanValue());
        }
        if (js instanceof Scriptable && !(js instanceof Function)) {
            Object text = NativeJSON.stringify(cx, scope, js, null, null);
            if (text instanceof CharSequence) {
                return new Value(text.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return new Value(Context.toString(js));
    }

    static Object toJs(Context cx, Scriptable scope, Value value) {
        Object plain = value == null ? null : value.plain();
        if (plain == null) {
            return null;
        }
        if (plain instanceof JSONObject || plain instanceof JSONArray) {
            return NativeJSON.parse(cx, scope, plain.toString(), new BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    return args[1];
                }
            });
        }
        return plain;
    }
}
