package net.minecraft.client;

import net.minecraft.client.gui.Gui;

/** Stand-in for the game's client. */
public class Minecraft {
    public final Gui gui = new Gui(this);
}
