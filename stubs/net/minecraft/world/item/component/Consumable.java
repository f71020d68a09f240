package net.minecraft.world.item.component;

/** Stand-in for the game's consumable component. */
public class Consumable {
}
