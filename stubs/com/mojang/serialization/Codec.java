package com.mojang.serialization;

/** Stand-in for the game's serialization library: names how a value is stored. */
public interface Codec<A> {
}
