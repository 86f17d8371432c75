// Stand-in for the host (Minecraft 1.20.1): a folder of the world.
package net.minecraft.world.level.storage;

public class LevelResource {
    public static final LevelResource f_78182_ = new LevelResource(".");
    public final String id;

    private LevelResource(String id) {
        this.id = id;
    }
}
