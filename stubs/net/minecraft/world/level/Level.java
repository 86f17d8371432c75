// Stand-in for the host (Minecraft 1.20.1): a level: chunks of blocks in memory, block entities, entities; sounds are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkPos;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelHeightAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    /**
     * Always false here, so every level acts as the server side.
     */
    public final boolean f_46443_ = false;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<String> sounds = new ArrayList<>();
    public long gameTime;
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final int minY, height;
    private final ChunkGenerator generator;
    private final Map<Long, ChunkAccess> chunks = new HashMap<>();

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, ChunkGenerator generator) {
        this.server = server;
        this.dimension = dimension;
        this.minY = minY;
        this.height = height;
        this.generator = generator;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    public MinecraftServer m_7654_() { return server; }
    public int m_141928_() { return height; }
    public int m_141937_() { return minY; }
    public ChunkGenerator generator() { return generator; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public BlockState m_8055_(BlockPos pos) { return chunkAt(pos).m_8055_(pos); }
    /**
     * Ignores the flags and only writes the state; the game also calls the old block's removal
     * hook and the new block's placement hook, and sends the updates the flags ask for.
     */
    public void m_7731_(BlockPos pos, BlockState state, int flags) { chunkAt(pos).m_6978_(pos, state, false); }

    /** The first read or write in a chunk fills it through the level's generator, if it has one. */
    public ChunkAccess chunkAt(BlockPos pos) {
        long key = ((long) (pos.x() >> 4) << 32) ^ ((pos.z() >> 4) & 0xFFFFFFFFL);
        ChunkAccess chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new ChunkAccess(new ChunkPos(pos.x() >> 4, pos.z() >> 4), minY, height);
            chunks.put(key, chunk);
            if (generator != null) generator.m_213974_(Runnable::run, null, null, null, chunk).join();
        }
        return chunk;
    }

    public void m_46747_(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) removed.m_7651_();
    }

    /**
     * Only records the sound's name; the game sends the sound to nearby players other than the one
     * given.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.toString());
    }

    /**
     * Filters no spectators out, unlike the game's form without a predicate.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).filter(e -> e.m_20191_().intersects(box)).map(type::cast).toList();
    }

    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        // Ignores whether the event was cancelled and returns true; in Forge a cancelled event
        // keeps the entity out and gives false.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    /** Places a block as a player would: the block, its block entity with onLoad, then m_6402_. */
    public void place(BlockPos pos, Block block, LivingEntity placer) {
        BlockState state = block.m_49966_();
        m_7731_(pos, state, 3);
        if (block instanceof BaseEntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            blockEntity.f_58857_ = this;
            blockEntities.put(pos, blockEntity);
            blockEntity.onLoad();
        }
        block.m_6402_(this, pos, state, placer, new ItemStack(block));
    }

    public InteractionResult use(Player player, BlockPos pos) {
        BlockState state = m_8055_(pos);
        return state.m_60734_().m_6227_(state, this, pos, player, InteractionHand.MAIN_HAND, null);
    }

    public void breakBlock(BlockPos pos) {
        BlockState old = m_8055_(pos), air = Blocks.f_50016_.m_49966_();
        m_7731_(pos, air, 3);
        old.m_60734_().m_6810_(old, this, pos, air, false);
    }

    public enum ExplosionInteraction {
        TNT
    }
}
