// Stand-in for the xservicekit class xservicekit.handler.flutter.a_2 (obfuscated call; not served by any registry).
package xservicekit.handler.flutter;

/**
 * One call: its name, its arguments and the service it is addressed to.
 */
public final class a_2 {

    private final String name;
    private final Object arguments;
    private final c_2 target;

    public a_2(String name, Object arguments, c_2 target) {
        this.name = name;
        this.arguments = arguments;
        this.target = target;
    }

    public String a() {
        return name;
    }

    public Object b() {
        return arguments;
    }

    public c_2 c() {
        return target;
    }
}
