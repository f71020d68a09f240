/*
 * When an item stack finishes being used and carries a food component, this heals the using player
 * by half its nutrition value, on the server side only.
 */
package com.quamebex.skyrimstamina.mixin;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Inject(
            method = "finishUsingItem",
            at = @At("RETURN")
    )
    private void onFoodConsumed(Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> cir) {
        ItemStack stack = (ItemStack)(Object)this;
        // A null value means the stack has no food component, so items that are not food skip the
        // healing.
        FoodProperties foodProperties = stack.get(DataComponents.FOOD);

        if (foodProperties != null && entity instanceof Player player && !level.isClientSide()) {
            // Apply healing equal to 50% of nutrition value
            float healAmount = foodProperties.nutrition() * 0.5f;
            // For example, nutrition 4 heals 2 health, applied after finishUsingItem has produced
            // its result.
            player.heal(healAmount);
        }
    }
}
