/*
 * Holds the mod id, the display name and one shared SLF4J logger named after the display name.
 */
package com.quamebex.skyrimstamina;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Constants {
    public static final String MOD_ID = "skyrimstamina";
    public static final String MOD_NAME = "Skyrim Stamina";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
