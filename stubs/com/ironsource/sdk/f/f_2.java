// Stand-in for the ironSource SDK's controller settings (f.f_2): only what IronSourceAdapter calls.
package com.ironsource.sdk.f;

public class f_2 {

    /**
     * Sets the debug mode; the stand-in has no debug output.
     */
    public static void a(int debugMode) {
    }

    /**
     * Sets the controller URL; the stand-in loads no controller.
     */
    public static void c(String controllerUrl) {
    }

    /**
     * Sets the controller config; the stand-in loads no controller.
     */
    public static void d(String controllerConfig) {
    }

    /**
     * The core SDK version.
     */
    public static String c() {
        return "stand-in";
    }
}
