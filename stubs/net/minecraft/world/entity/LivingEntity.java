package net.minecraft.world.entity;

/** Stand-in for the game's living entity: its health. */
public class LivingEntity {
    private float health = 20;

    /**
     * Unlike the game, nothing caps health at the maximum.
     */
    public void heal(float amount) {
        health += amount;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }
}
