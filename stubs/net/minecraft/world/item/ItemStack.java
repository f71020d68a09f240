package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;

import java.util.Map;

/** Stand-in for the game's item stack: as in the game, finishing the use of a food runs that food's onConsume. */
public class ItemStack {
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Map<DataComponentType<?>, Object> components) {
        this.components = components;
    }

    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        FoodProperties food = get(DataComponents.FOOD);
        if (food != null) {
            // Unlike the game, the stack is not shrunk after use.
            food.onConsume(level, entity, this, new Consumable());
        }
        return this;
    }
}
