package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

/** Stand-in for the game's save reader: reads back what a ValueOutput kept. */
public class ValueInput {
    private final ValueOutput saved;

    public ValueInput(ValueOutput saved) {
        this.saved = saved;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        // Codec ignored; the game decodes with it.
        return Optional.ofNullable((T) saved.values.get(key));
    }
}
