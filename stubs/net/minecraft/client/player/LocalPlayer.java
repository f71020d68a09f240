package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

/** Stand-in for the game's client player; without the mod, hunger is not rebuilt and sprinting is always allowed. */
public class LocalPlayer extends Player {
    public boolean hasEnoughFoodToSprint() {
        return true;
    }
}
