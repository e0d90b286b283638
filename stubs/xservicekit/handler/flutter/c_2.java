// Stand-in for the xservicekit class xservicekit.handler.flutter.c_2 (obfuscated call target; not served by any registry).
package xservicekit.handler.flutter;

/**
 * The service a call is addressed to, by name.
 */
public final class c_2 {

    private final String service;

    public c_2(String service) {
        this.service = service;
    }

    public String a() {
        return service;
    }
}
