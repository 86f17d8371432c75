// Stand-in for the host (Minecraft 1.20.1): the server, its levels from the mods' data, players and ticks.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistry;

public class MinecraftServer {
    private final Path worldDir;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private int tickCount;

    /** Loads the mods, makes the overworld and one level for each data/NS/dimension/NAME.json, and starts. */
    public MinecraftServer(Path worldDir) throws IOException {
        this.worldDir = worldDir;
        Path data = ModLoader.root().resolve("data");
        // The overworld gets no chunk generator here, while the game gives it one.
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, -64, 384, null));
        try (Stream<Path> files = Files.walk(data)) {
            // Levels come straight from the JSON files under data, while the game builds them from
            // its loaded dimension registry.
            for (Path file : files.filter(f -> f.getParent().endsWith("dimension") && f.toString().endsWith(".json")).toList()) {
                JsonObject dimension = read(file);
                ResourceLocation typeId = new ResourceLocation(dimension.get("type").getAsString());
                JsonObject type = read(data.resolve(typeId.namespace()).resolve("dimension_type").resolve(typeId.path() + ".json"));
                JsonObject generator = dimension.getAsJsonObject("generator");
                Codec<? extends ChunkGenerator> codec = ForgeRegistry.of(Registries.f_256783_).getValue(new ResourceLocation(generator.get("type").getAsString()));
                String name = file.getFileName().toString().replace(".json", "");
                ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(file.getParent().getParent().getFileName().toString(), name));
                levels.put(key, new ServerLevel(this, key, type.get("min_y").getAsInt(), type.get("height").getAsInt(), codec.parse(generator)));
            }
        }
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public Collection<ServerLevel> levels() { return levels.values(); }
    public int m_129921_() { return tickCount; }
    public PlayerList m_6846_() { return playerList; }
    public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.id); }

    public ServerPlayer join(String name) {
        ServerLevel overworld = m_129783_();
        ServerPlayer player = new ServerPlayer(overworld, name);
        BlockPos spawn = overworld.m_220360_();
        player.m_6034_(spawn.x() + 0.5, spawn.y(), spawn.z() + 0.5);
        overworld.entities.add(player);
        playerList.players.add(player);
        return player;
    }

    public void tick() {
        tickCount++;
        levels.values().forEach(level -> level.gameTime++);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : new ArrayList<>(levels.values())) level.tick();
        for (ServerPlayer player : new ArrayList<>(playerList.players)) {
            Inventory inventory = player.m_150109_();
            // Slot 0 always counts as selected here, while the game uses the player's chosen
            // hotbar slot.
            for (int i = 0; i < inventory.m_6643_(); i++) inventory.m_8020_(i).m_41666_(player.m_9236_(), player, i, i == 0);
            // Only the END phase is posted here, while the game also posts a START phase around
            // each player's tick.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        for (ServerPlayer player : playerList.players) {
            AbstractContainerMenu menu = player.f_36096_;
            if (menu != null && !menu.m_6875_(player)) player.m_6915_();
            else if (menu != null) menu.copyDataTo(menu.clientMenu);
        }
    }

    public void kill(ServerPlayer player) {
        // Only posts the death event, while the game also runs the rest of dying, such as drops.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player));
    }

    /** The player comes back at the overworld spawn. */
    public void respawn(ServerPlayer player) {
        BlockPos spawn = m_129783_().m_220360_();
        // Moves the same player object, while the game builds a new ServerPlayer on respawn.
        player.m_8999_(m_129783_(), spawn.x() + 0.5, spawn.y(), spawn.z() + 0.5, 0F, 0F);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.m_9236_().entities.remove(player);
        playerList.players.remove(player);
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
