package net.minecraft.util;

import java.util.Random;

/** Stand-in for the game's random source. */
public class RandomSource extends Random {
}
