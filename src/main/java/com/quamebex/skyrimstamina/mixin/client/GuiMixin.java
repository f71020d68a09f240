/*
 * Replaces the hunger row with a stamina bar drawn from the player's StaminaData, reusing the
 * vanilla food sprites. Ten icons each cover two half-steps of a 0-20 scale, and each draws an
 * empty icon first with a full or half icon over it. While the player is exhausted the icons
 * jitter vertically, and the vanilla food rendering is cancelled at the end.
 */
package com.quamebex.skyrimstamina.mixin.client;

import com.quamebex.skyrimstamina.data.StaminaAccessor;
import com.quamebex.skyrimstamina.data.StaminaData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin {

    @Shadow @Final private RandomSource random;
    @Shadow @Final private Minecraft minecraft;

    private static final ResourceLocation FOOD_EMPTY_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_empty");
    private static final ResourceLocation FOOD_HALF_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_half");
    private static final ResourceLocation FOOD_FULL_SPRITE = ResourceLocation.withDefaultNamespace("hud/food_full");

    @Inject(method = "renderFood", at = @At("HEAD"), cancellable = true)
    private void renderStaminaBar(GuiGraphics guiGraphics, Player player, int y, int x, CallbackInfo ci) {
        StaminaData staminaData = ((StaminaAccessor) player).skyrimstamina$getStaminaData();

        float currentStamina = staminaData.getStamina();
        float maxStamina = staminaData.getMaxStamina();
        boolean isExhausted = staminaData.isExhausted();

        // Calculate how many icons to show (0-10 icons, each representing 10% of stamina)
        int staminaLevel = Math.round((currentStamina / maxStamina) * 20); // 0-20 for half-icons

        // For example, 55 stamina gives level 11, so icons 0 to 4 are full, icon 5 is half and the
        // rest stay empty.
        for (int i = 0; i < 10; i++) {
            // Icon 0 sits 9 pixels left of x and each later icon steps 8 pixels further left, so
            // the bar fills from right to left.
            int posX = x - i * 8 - 9;
            int posY = y;

            // Add shake effect if exhausted
            if (isExhausted && this.minecraft.gui.getGuiTicks() % 2 == 0) {
                // On even GUI ticks each icon moves up one pixel, moves down one pixel or stays
                // put, chosen separately for each icon.
                posY += this.random.nextInt(3) - 1;
            }

            // Draw empty food icon as background
            guiGraphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    FOOD_EMPTY_SPRITE,
                    posX,
                    posY,
                    9,
                    9
            );

            // Draw stamina fill
            int iconValue = i * 2;
            // An icon is full when the level reaches both of its half-steps, 2i+1 and 2i+2; when
            // the level equals only 2i+1, the icon is half.
            if (iconValue + 1 < staminaLevel) {
                // Full icon
                guiGraphics.blitSprite(
                        RenderPipelines.GUI_TEXTURED,
                        FOOD_FULL_SPRITE,
                        posX,
                        posY,
                        9,
                        9
                );
            } else if (iconValue + 1 == staminaLevel) {
                // Half icon
                guiGraphics.blitSprite(
                        RenderPipelines.GUI_TEXTURED,
                        FOOD_HALF_SPRITE,
                        posX,
                        posY,
                        9,
                        9
                );
            }
        }

        // Cancelling at HEAD stops vanilla from drawing the hunger icons after the bar.
        ci.cancel();
    }
}
