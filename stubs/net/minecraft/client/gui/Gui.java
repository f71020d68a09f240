package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the game's HUD; its own food bar is not rebuilt: it draws one full food icon. */
public class Gui {
    private final RandomSource random = new RandomSource();
    private final Minecraft minecraft;
    private int tickCount;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void tick() {
        tickCount++;
    }

    public int getGuiTicks() {
        return tickCount;
    }

    public void renderFood(GuiGraphics guiGraphics, Player player, int y, int x) {
        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, ResourceLocation.withDefaultNamespace("hud/food_full"), x, y, 9, 9);
    }
}
