package net.minecraft.world.food;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;

/** Stand-in for the game's food component; the game's hunger is not rebuilt. */
public record FoodProperties(int nutrition) {
    /**
     * Empty; the game adds the nutrition to the eater's hunger.
     */
    public void onConsume(Level level, LivingEntity entity, ItemStack stack, Consumable consumable) {
    }
}
