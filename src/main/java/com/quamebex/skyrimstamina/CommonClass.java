package com.quamebex.skyrimstamina;

/**
 * Entry point called from the mod constructor; holds no state of its own.
 */
public class CommonClass {

    public static void init() {
        // Nothing to do here - event handling is done via Mixins
    }
}
