package net.neoforged.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for NeoForge's loader: marks the class the host constructs. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();
}
