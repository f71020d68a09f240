package net.minecraft.core.component;

import net.minecraft.world.food.FoodProperties;

/** Stand-in for the game's item components. */
public class DataComponents {
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>();
}
