package net.minecraft.world.entity.player;

/** Stand-in for the game's player abilities. */
public class Abilities {
    public boolean mayfly;
}
