package net.minecraft.core.component;

/** Stand-in for the game's item component types. */
public class DataComponentType<T> {
}
