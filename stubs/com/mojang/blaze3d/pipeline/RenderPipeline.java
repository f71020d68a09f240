package com.mojang.blaze3d.pipeline;

/** Stand-in for the game's renderer: a pipeline sprites are drawn with. */
public class RenderPipeline {
}
