package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Stand-in for the game's player; the game's own tick, hunger and save logic are not rebuilt. */
public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private boolean sprinting;
    private boolean passenger;

    public void tick() {
    }

    /**
     * Returns only the argument; the game's version also allows eating whenever the player is
     * hungry.
     */
    public boolean canEat(boolean ignoreHunger) {
        return ignoreHunger;
    }

    public void addAdditionalSaveData(ValueOutput output) {
    }

    public void readAdditionalSaveData(ValueInput input) {
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isPassenger() {
        return passenger;
    }

    public void startRiding() {
        passenger = true;
    }

    public Abilities getAbilities() {
        return abilities;
    }
}
