package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for the game's NBT compound: named values. */
public class CompoundTag {
    /**
     * An empty codec in this stub; the game's CompoundTag codec really encodes and decodes tags.
     */
    public static final Codec<CompoundTag> CODEC = new Codec<>() {};
    private final Map<String, Object> values = new HashMap<>();

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public Optional<Float> getFloat(String key) {
        return Optional.ofNullable((Float) values.get(key));
    }

    public Optional<Boolean> getBoolean(String key) {
        return Optional.ofNullable((Boolean) values.get(key));
    }

    public Optional<Integer> getInt(String key) {
        return Optional.ofNullable((Integer) values.get(key));
    }
}
