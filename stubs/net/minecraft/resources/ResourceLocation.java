package net.minecraft.resources;

/** Stand-in for the game's resource names. */
public record ResourceLocation(String namespace, String path) {
    /**
     * Unlike the game's, this checks no path characters.
     */
    public static ResourceLocation withDefaultNamespace(String path) {
        return new ResourceLocation("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
