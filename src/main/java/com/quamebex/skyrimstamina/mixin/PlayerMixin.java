/*
 * Attaches a StaminaData to every Player, advances it at the start of each player tick, and writes
 * and reads it with the player's saved data under the mod id key. It also makes canEat return true
 * on every call, so eating no longer depends on hunger.
 */
package com.quamebex.skyrimstamina.mixin;

import com.quamebex.skyrimstamina.Constants;
import com.quamebex.skyrimstamina.data.StaminaAccessor;
import com.quamebex.skyrimstamina.data.StaminaData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin implements StaminaAccessor {

    @Unique
    private final StaminaData skyrimstamina$staminaData = new StaminaData();

    @Override
    public StaminaData skyrimstamina$getStaminaData() {
        return skyrimstamina$staminaData;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void saveStaminaData(ValueOutput output, CallbackInfo ci) {
        // TAIL runs after the vanilla fields are written, and the stamina tag is stored as one
        // compound under the mod id.
        output.store(Constants.MOD_ID, CompoundTag.CODEC, skyrimstamina$staminaData.save());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void loadStaminaData(ValueInput input, CallbackInfo ci) {
        // ifPresent keeps the constructor defaults of full stamina and no exhaustion when the key
        // is missing.
        input.read(Constants.MOD_ID, CompoundTag.CODEC).ifPresent(tag -> skyrimstamina$staminaData.load(tag));
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tickStamina(CallbackInfo ci) {
        skyrimstamina$staminaData.tick((Player)(Object)this);
    }

    @Inject(method = "canEat", at = @At("HEAD"), cancellable = true)
    private void alwaysCanEat(boolean ignoreHunger, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true);
    }
}
