package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's renderer: records each sprite drawn and where. */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void blitSprite(RenderPipeline pipeline, ResourceLocation sprite, int x, int y, int width, int height) {
        // Draws nothing, unlike the game; the size is ignored.
        drawn.add(sprite + " " + x + "," + y);
    }
}
