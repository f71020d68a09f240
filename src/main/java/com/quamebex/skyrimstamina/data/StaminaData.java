/*
 * Tracks one player's stamina from 0 to 100 and an exhaustion lockout, and tick() advances both
 * once per tick. Sprinting drains 0.5 per tick and not sprinting regains 1. Reaching zero while
 * sprinting starts a 60-tick exhaustion with slower regen and stops the sprint. canSprint and
 * getSprintSpeedMultiplier read this state, and save and load move it through a CompoundTag.
 */
package com.quamebex.skyrimstamina.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class StaminaData {
    private float stamina;
    private boolean isExhausted;
    private int exhaustionTicks;

    private static final float MAX_STAMINA = 100.0f;
    private static final float STAMINA_REGEN_RATE = 1.0f; // Per tick
    private static final float SPRINT_DRAIN_RATE = 0.5f; // Per tick
    private static final int EXHAUSTION_DURATION = 60; // 3 seconds at 20 ticks/second

    public StaminaData() {
        this.stamina = MAX_STAMINA;
        this.isExhausted = false;
        this.exhaustionTicks = 0;
    }

    public void tick(Player player) {
        // Exhaustion ends on the tick the counter reaches zero, but that tick still regains 0.3
        // and skips the sprint handling, so the 60 ticks give back 18 stamina in all.
        if (isExhausted) {
            exhaustionTicks--;
            if (exhaustionTicks <= 0) {
                isExhausted = false;
            }
            // Regen stamina slower when exhausted
            addStamina(STAMINA_REGEN_RATE * 0.3f);
            return;
        }

        if (player.isSprinting()) {
            // Drain stamina while sprinting
            drainStamina(SPRINT_DRAIN_RATE);

            // Check if exhausted
            if (stamina <= 0) {
                // drainStamina already clamps at 0, so this branch runs when the drain lands
                // exactly on zero, which takes 200 sprint ticks from full.
                stamina = 0;
                isExhausted = true;
                exhaustionTicks = EXHAUSTION_DURATION;
                player.setSprinting(false); // Force stop sprinting
            }
        } else {
            // Regenerate stamina when not sprinting
            addStamina(STAMINA_REGEN_RATE);
        }
    }

    public void drainStamina(float amount) {
        stamina = Math.max(0, stamina - amount);
    }

    public void addStamina(float amount) {
        stamina = Math.min(MAX_STAMINA, stamina + amount);
    }

    public float getStamina() {
        return stamina;
    }

    public float getMaxStamina() {
        return MAX_STAMINA;
    }

    public boolean isExhausted() {
        return isExhausted;
    }

    public boolean canSprint() {
        return stamina > 0 && !isExhausted;
    }

    public int getExhaustionTicks() {
        return exhaustionTicks;
    }

    public void setStamina(float stamina) {
        this.stamina = Math.max(0, Math.min(MAX_STAMINA, stamina));
    }

    public float getSprintSpeedMultiplier() {
        // Returns 0 while sprinting is barred, 1.3 above 30% stamina, and a linear ramp below
        // that; for example, 15 stamina gives 0.8 + 0.5 * 0.5 = 1.05.
        if (stamina <= 0 || isExhausted) {
            return 0f;
        }

        float staminaPercent = stamina / MAX_STAMINA;

        // Speed scales from 0.8x at 0% to 1.3x at 30% and above
        if (staminaPercent > 0.3f) {
            return 1.3f; // Max speed boost (30% faster)
        } else {
            // Scale from 0.8x at 0% to 1.3x at 30%
            // At 0% stamina: 0.8x speed
            // At 30% stamina: 1.3x speed
            return 0.8f + (staminaPercent / 0.3f) * 0.5f;
        }
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putFloat("stamina", stamina);
        tag.putBoolean("exhausted", isExhausted);
        tag.putInt("exhaustionTicks", exhaustionTicks);
        return tag;
    }

    public void load(CompoundTag tag) {
        // Each key must be present, as save writes them, because get() on an empty Optional
        // throws.
        stamina = tag.getFloat("stamina").get();
        isExhausted = tag.getBoolean("exhausted").get();
        exhaustionTicks = tag.getInt("exhaustionTicks").get();
    }
}
