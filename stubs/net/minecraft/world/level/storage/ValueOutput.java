package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's save writer: keeps what an entity stores, by key. */
public class ValueOutput {
    final Map<String, Object> values = new HashMap<>();

    public <T> void store(String key, Codec<T> codec, T value) {
        // Codec ignored; the game encodes the value with it.
        values.put(key, value);
    }
}
