/*
 * After the food properties finish their own consume handling, this heals a consuming player by
 * half the food's nutrition, on the logical server only.
 */
package com.quamebex.skyrimstamina.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FoodProperties.class)
public class FoodPropertiesMixin {

    @Inject(
            method = "onConsume",
            at = @At("TAIL")
    )
    private void addHealingAfterConsume(Level level, LivingEntity entity, ItemStack stack, Consumable consumable, CallbackInfo ci) {
        // Casting through Object gives the mixin's target instance, which is the FoodProperties
        // being consumed.
        FoodProperties properties = (FoodProperties)(Object)this;

        // Skipping the client side leaves the health change to the server, and entities that are
        // not players get no healing.
        if (entity instanceof Player player && !level.isClientSide()) {
            // Apply healing equal to 50% of nutrition value
            float healAmount = properties.nutrition() * 0.5f;
            // For example, nutrition 6 heals 3 health.
            player.heal(healAmount);
        }
    }
}
