/*
 * Overrides the client's food check for sprinting, so a player on foot who cannot fly may sprint
 * only while their StaminaData allows it.
 */
package com.quamebex.skyrimstamina.mixin.client;

import com.quamebex.skyrimstamina.data.StaminaAccessor;
import com.quamebex.skyrimstamina.data.StaminaData;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {

    @Inject(
            method = "hasEnoughFoodToSprint",
            at = @At("HEAD"),
            cancellable = true
    )
    private void checkStaminaForSprint(CallbackInfoReturnable<Boolean> cir) {
        LocalPlayer player = (LocalPlayer)(Object)this;

        if (!player.isPassenger() && !player.getAbilities().mayfly) {
            // LocalPlayer is a Player, so the accessor that PlayerMixin adds applies here too.
            StaminaData staminaData = ((StaminaAccessor)player).skyrimstamina$getStaminaData();
            cir.setReturnValue(staminaData.canSprint());
        } else {
            // Riders and players who may fly keep sprinting available whatever their stamina is.
            cir.setReturnValue(true);
        }
    }
}
