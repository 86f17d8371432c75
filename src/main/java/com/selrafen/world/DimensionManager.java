/*
 * Runs timed trips into the resource dimension, keyed by player UUID in a static session map that
 * every method here shares. activateDimension takes a sample from the generator, records the
 * static resource, stabilizer and theme values, stores a session and spawns a portal entity.
 * teleportPlayerToDimension needs that session and moves the player to a random far-off spot. tick
 * counts each session down, pulses unstabilized visitors and sends them back when time is up; its
 * messages and pulses fire only on exact tick remainders. removeSession parks a session in a
 * second map so that handleRespawn can later put a respawned player back at the stored return
 * position.
 */
package com.selrafen.world;

import com.selrafen.block.entity.DimensionalGeneratorBlockEntity;
import com.selrafen.entity.DimensionPortalEntity;
import com.selrafen.entity.ModEntityTypes;
import com.selrafen.sound.ModSounds;
import com.selrafen.util.MaterialMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public class DimensionManager {
    
    // Track active dimension sessions
    private static final Map<UUID, DimensionSession> activeSessions = new HashMap<>();
    
    /**
     * These three values are global, not per player: each activation overwrites them, so with
     * several players the getters report whichever activation ran last.
     */
    private static Block currentResourceBlock = Blocks.f_50090_;
    private static boolean currentStabilizedStatus = false;
    /**
     * Theme 0 is used for every stabilized activation and is also one of the four random themes
     * (0..3) of unstable ones.
     */
    private static int currentChaosTheme = 0;

    public static Block getCurrentResourceBlock() {
        return currentResourceBlock;
    }

    public static boolean isCurrentlyStabilized() {
        return currentStabilizedStatus;
    }

    public static int getCurrentChaosTheme() {
        return currentChaosTheme;
    }

    /**
     * Snapshot of one trip: where and in which dimension to return the player, the server tick it
     * started on and how many ticks it lasts. isStabilized decides in tick whether pulses apply.
     */
    public static class DimensionSession {
        public final UUID playerUUID;
        public final Vec3 returnPos;
        public final ResourceKey<Level> returnDimension;
        public final long startTick;
        public final int durationTicks;
        public final Block resourceBlock;
        /**
         * Set only in the teleporter callback of teleportPlayerToDimension, so it stays null for a
         * player who never entered.
         */
        public BlockPos spawnPos;
        public boolean isStabilized;
        public final BlockPos generatorPos;
        
        public DimensionSession(UUID playerUUID, Vec3 returnPos, ResourceKey<Level> returnDimension, 
                              long startTick, int durationTicks, Block resourceBlock, 
                              boolean isStabilized, BlockPos generatorPos) {
            this.playerUUID = playerUUID;
            this.returnPos = returnPos;
            this.returnDimension = returnDimension;
            this.startTick = startTick;
            this.durationTicks = durationTicks;
            this.resourceBlock = resourceBlock;
            this.isStabilized = isStabilized;
            this.generatorPos = generatorPos;
        }
    }
    
    // Activate and create a portal to the resource dimension
    public static void activateDimension(ServerPlayer player, DimensionalGeneratorBlockEntity generator, 
                                        ServerLevel level, BlockPos generatorPos) {
        ItemStack sample = generator.getItemHandler().getStackInSlot(0);
        
        // The method returns before any state changes, so an empty stack or an item with no
        // MaterialMapping entry leaves the static values, the sample and the generator energy
        // untouched.
        if (sample.m_41619_() || !MaterialMapping.isValidSample(sample.m_41720_())) {
            player.m_213846_(Component.m_237113_("§cNo valid sample inserted!"));
            return;
        }
        
        // Store resource block info for the dimension
        Block resourceBlock = MaterialMapping.getDimensionBlock(sample.m_41720_());
        currentResourceBlock = resourceBlock;
        
        // Check for stabilizers
        boolean isStabilized = generator.hasStabilizer(level, generatorPos);
        currentStabilizedStatus = isStabilized;
        
        // Pick a random chaos theme if not stabilized
        java.util.Random random = new java.util.Random();
        if (!isStabilized) {
            currentChaosTheme = random.nextInt(4); // 4 chaos types
        } else {
            currentChaosTheme = 0; // Default theme
        }
        
        // Consume 1 item
        sample.m_41774_(1);
        
        // Consume energy from injector
        generator.consumeEnergyFromInjector(level, generatorPos);
 
        // Spawn effects
        createExplosionEffect(level, generatorPos);
        
        // Summon lightning near the generator
        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        // When no bolt can be created, only the lightning is skipped and activation carries on.
        if (lightning != null) {
            lightning.m_20219_(Vec3.m_82539_(generatorPos));
            level.m_7967_(lightning);
        }
        
        player.m_6915_();
        
        // Dimension lasts between 1 and 3 minutes
        int durationTicks = 1200 + random.nextInt(2400);

        // Store session info
        DimensionSession session = new DimensionSession(
            player.m_20148_(),
            player.m_20182_(),
            player.m_9236_().m_46472_(),
            level.m_7654_().m_129921_(), 
            durationTicks, 
            resourceBlock,
            isStabilized,
            generatorPos
        );
        // The start tick stored above comes from the same server counter that tick reads, so
        // elapsed time runs from activation, not from entering the portal. The session is in the
        // map before the portal exists, so teleportPlayerToDimension can find it.
        activeSessions.put(player.m_20148_(), session);

        // Spawn the dimension portal entity near the generator
        DimensionPortalEntity portal = new DimensionPortalEntity(ModEntityTypes.DIMENSION_PORTAL.get(), level);
        // Centre of the generator block in x and z.
        double centerX = generatorPos.m_123341_() + 0.5;
        double centerZ = generatorPos.m_123343_() + 0.5;
        
        // Place portal between generator and player
        net.minecraft.world.phys.Vec3 toPlayer = player.m_20182_().m_82492_(centerX, generatorPos.m_123342_(), centerZ).m_82541_();
        // The portal sits two blocks from the generator centre along the x and z parts of toPlayer
        // and one block above the generator's Y.
        portal.m_6034_(centerX + toPlayer.f_82479_ * 2.0, generatorPos.m_123342_() + 1.0, centerZ + toPlayer.f_82481_ * 2.0);
        
        // Link portal to player
        portal.setOwnerUUID(player.m_20148_());
        
        // The owner is set before the entity is added, so the portal is already linked when it
        // first enters the level.
        level.m_7967_(portal);
        
        // Portal creation sound
        level.m_5594_(null, generatorPos, ModSounds.PORTAL_SOUND.get(), 
                SoundSource.BLOCKS, 1.0f, 1.0f);

        // Notify player
        player.m_213846_(Component.m_237113_("§a§lPortal opened! §7Step into the rift..."));
    }
    
    // Teleport player directly to resource dimension
    public static void teleportPlayerToDimension(ServerPlayer player) {
        // Without a session from activateDimension, nothing happens and the player gets no
        // message.
        DimensionSession session = activeSessions.get(player.m_20148_());
        if (session == null) return;

        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        // A null level sends the code to the else branch, which drops the session so that tick
        // stops counting it.
        ServerLevel resourceDimension = server.m_129880_(com.selrafen.world.dimension.ModDimensions.RESOURCE_DIM_LEVEL_KEY);
        
        if (resourceDimension != null) {
            player.changeDimension(resourceDimension, new ITeleporter() {
                @Override
                public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld,
                        float yaw, java.util.function.Function<Boolean, Entity> repositionEntity) {
                    // Passing false tells the repositioning function not to place the entity at a
                    // vanilla portal, and the position is then set by hand below.
                    Entity repositioned = repositionEntity.apply(false);
                    if (repositioned instanceof ServerPlayer sp) {
                        // Find a suitable spawn far from 0,0 to avoid "spawn area 0,0"
                        BlockPos spawnPos = findSafeSpawn(destWorld);
                        // The session is fetched again by the repositioned player's UUID, and the
                        // null check covers one removed in the meantime.
                        DimensionSession currentSession = activeSessions.get(sp.m_20148_());
                        if (currentSession != null) {
                            currentSession.spawnPos = spawnPos;
                        }
                        
                        sp.m_6021_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                        
                        // Trigger an explosion at the generator location in the world being left
                        if (session.generatorPos != null) {
                            currentWorld.m_254849_(null, 
                                    session.generatorPos.m_123341_() + 0.5, 
                                    session.generatorPos.m_123342_() + 0.5, 
                                    session.generatorPos.m_123343_() + 0.5, 
                                    4.0f, Level.ExplosionInteraction.TNT);
                        }
                    }
                    return repositioned;
                }
            });
            
            // Integer division truncates. durationTicks spans 1200..3599, so 3000 ticks (150 s) is
            // announced as 2 minutes, and anything below 2400 is announced as 1 minute. The figure
            // is the full duration counted from activation, not the time left.
            player.m_213846_(Component.m_237113_("§a§lDimension entered! §7You have §e" + (session.durationTicks / 20 / 60) + " minutes §7before it collapses!"));
            
            // Randomize weather in the resource dimension
            java.util.Random random = new java.util.Random();
            // The weather is set on the one level of the resource dimension, so every player
            // already inside sees the change on each entry.
            setRandomWeather(resourceDimension, random);
        } else {
            player.m_213846_(Component.m_237113_("§cFailed to enter dimension!"));
            activeSessions.remove(player.m_20148_());
        }
    }
    
    public static void tick(MinecraftServer server) {
        if (activeSessions.isEmpty()) return;
        
        long currentTick = server.m_129921_();
        List<UUID> toRemove = new ArrayList<>();
        
        // Expired and offline sessions are gathered in toRemove and deleted after the loop,
        // because removing from activeSessions while iterating its entrySet would break the
        // iteration.
        for (Map.Entry<UUID, DimensionSession> entry : activeSessions.entrySet()) {
            DimensionSession session = entry.getValue();
            ServerPlayer player = server.m_6846_().m_11259_(session.playerUUID);

            // A player missing from the player list loses the session here without being sent
            // back.
            if (player == null) {
                toRemove.add(entry.getKey());
                continue;
            }
            
            long elapsed = currentTick - session.startTick;
            // With durationTicks 2400 and elapsed 1200, remaining is 1200, so remainingSeconds is
            // 60 and the one-minute warning fires on that exact tick.
            int remaining = (int)(session.durationTicks - elapsed);
            // Only a player inside the resource dimension is pulsed and sent back; one who never
            // entered it stays where they are.
            boolean inResourceDimension = player.m_9236_().m_46472_() == com.selrafen.world.dimension.ModDimensions.RESOURCE_DIM_LEVEL_KEY;
            
            // Expiry removes the session in both cases, but only a player inside the resource
            // dimension is moved.
            if (remaining <= 0) {
                if (inResourceDimension) returnPlayerToOverworld(player, session, server);
                toRemove.add(entry.getKey());
            } else {
                int remainingSeconds = remaining / 20;
                
                // Countdown warnings at specific intervals
                if (remaining % 20 == 0) {
                    if (remainingSeconds == 60) {
                        player.m_213846_(Component.m_237113_("§e§l⚠ 1 minute remaining!"));
                    } else if (remainingSeconds == 30) {
                        player.m_213846_(Component.m_237113_("§c§l⚠ 30 seconds remaining!"));
                    } else if (remainingSeconds == 10) {
                        player.m_213846_(Component.m_237113_("§4§l⚠ 10 SECONDS!"));
                    } else if (remainingSeconds <= 5 && remainingSeconds > 0) {
                        player.m_213846_(Component.m_237113_("§4§l" + remainingSeconds + "..."));
                    }
                }
                
                // Apply random negative effects periodically if NOT stabilized
                if (inResourceDimension && !session.isStabilized && elapsed % 600 == 0 && elapsed > 0) {
                    applyRandomEffect(player);
                }
                
                // Action bar timer display every second
                if (remaining % 20 == 0) {
                    int minutes = remainingSeconds / 60;
                    int seconds = remainingSeconds % 60;
                    // For remaining 2500 ticks, remainingSeconds is 125, which is shown as 2:05.
                    player.m_5661_(Component.m_237113_("§7Dimension collapse in: §e" + String.format("%d:%02d", minutes, seconds)), true);
                }
            }
        }
        
        for (UUID uuid : toRemove) {
            activeSessions.remove(uuid);
        }
    }
    
    private static void applyRandomEffect(ServerPlayer player) {
        java.util.Random random = new java.util.Random();
        // The six outcomes are equally likely. Cases 0-3 last duration ticks (100..199, i.e. 5 to
        // just under 10 seconds), while cases 4 and 5 use a fixed 60 and 40 ticks, all at
        // amplifier 0.
        int effect = random.nextInt(6);
        int duration = 100 + random.nextInt(100); // 5-10 seconds
        
        switch (effect) {
            case 0 -> player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, duration, 0, false, false));
            case 1 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, 0, false, false));
            case 2 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, duration, 0, false, false));
            case 3 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, duration, 0, false, false));
            case 4 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0, false, false));
            case 5 -> player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 40, 0, false, false));
        }
        // This message is sent whatever effect was rolled.
        player.m_213846_(Component.m_237113_("§5§o✦ The dimension pulses with unstable energy..."));
    }

    private static void returnPlayerToOverworld(ServerPlayer player, DimensionSession session, MinecraftServer server) {
        // If the stored dimension is not loaded, the level from m_129783_ is used instead, but the
        // stored coordinates are still applied.
        ServerLevel returnLevel = server.m_129880_(session.returnDimension);
        if (returnLevel == null) {
            returnLevel = server.m_129783_();
        }
        
        player.m_213846_(Component.m_237113_("§c§l⚡ The dimension is collapsing! ⚡"));
        
        player.changeDimension(returnLevel, new ITeleporter() {
            @Override
            public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld,
                    float yaw, java.util.function.Function<Boolean, Entity> repositionEntity) {
                Entity repositioned = repositionEntity.apply(false);
                if (repositioned instanceof ServerPlayer sp) {
                    // The coordinates were captured when the portal was opened, not when the
                    // player stepped through it.
                    sp.m_6021_(session.returnPos.f_82479_, session.returnPos.f_82480_, session.returnPos.f_82481_);
                }
                return repositioned;
            }
        });
        
        player.m_213846_(Component.m_237113_("§a§lYou have returned safely."));
    }
    
    private static void createExplosionEffect(ServerLevel level, BlockPos pos) {
        // The pitch is 0.7 times one plus a fifth of the difference between two draws from the
        // level's random, so repeated activations sound slightly different.
        level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, 
                    4.0f, (1.0f + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.2f) * 0.7f);
        
        // All three bursts are centred one block above the middle of the generator: counts 3, 50
        // and 100, spreads 0.5, 1.0 and 1.5, and speeds 0, 0.1 and 0.5.
        level.m_8767_(ParticleTypes.f_123812_, 
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 
                    3, 0.5, 0.5, 0.5, 0.0);
        
        level.m_8767_(ParticleTypes.f_123810_, 
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 
                    50, 1.0, 1.0, 1.0, 0.1);
        
        level.m_8767_(ParticleTypes.f_123760_, 
                    pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, 
                    100, 1.5, 1.5, 1.5, 0.5);
    }

    private static void setRandomWeather(ServerLevel level, java.util.Random random) {
        // nextInt(3) gives 0..2, so each weather case has an equal chance and the switch needs no
        // default.
        int weather = random.nextInt(3);
        switch (weather) {
            case 0 -> level.m_8606_(6000, 0, false, false); // Clear
            case 1 -> level.m_8606_(0, 6000, true, false);  // Rain
            case 2 -> level.m_8606_(0, 6000, true, true);   // Thunder
        }
    }

    private static BlockPos findSafeSpawn(ServerLevel level) {
        java.util.Random random = new java.util.Random();
        // Pick coordinates far from 0,0 (e.g., 100,000 to 5,000,000 blocks away)
        int baseOffsetX = (random.nextBoolean() ? 1 : -1) * (100000 + random.nextInt(5000000));
        int baseOffsetZ = (random.nextBoolean() ? 1 : -1) * (100000 + random.nextInt(5000000));
        
        // Add small jitter to avoid identical coordinate
        int x = baseOffsetX + random.nextInt(200) - 100;
        int z = baseOffsetZ + random.nextInt(200) - 100;

        // Find surface level by searching downwards for the first non-air block.
        int y = level.m_151558_();
        // The scan starts one below m_151558_() and stops above m_141937_(). y becomes one above
        // the first block whose m_60795_ check fails, and it stays at m_151558_() if every checked
        // block passes.
        for (int checkY = level.m_151558_() - 1; checkY > level.m_141937_(); checkY--) {
            BlockPos checkPos = new BlockPos(x, checkY, z);
            if (!level.m_8055_(checkPos).m_60795_()) { // Not air
                y = checkY + 1;
                break;
            }
        }
        
        // Sanity check for extremely low Y
        if (y <= level.m_141937_() + 5) y = 80; // Fallback

        // When the fallback applied, only y was replaced by 80; x and z are the rolled values
        // either way.
        return new BlockPos(x, y, z);
    }
    
    public static boolean hasActiveSession(UUID playerUUID) {
        return activeSessions.containsKey(playerUUID);
    }
    
    /**
     * This returns the live object, so changing spawnPos or isStabilized on it changes what tick
     * sees.
     */
    public static DimensionSession getSession(UUID playerUUID) {
        return activeSessions.get(playerUUID);
    }
    
    /**
     * Holds sessions taken out by removeSession until handleRespawn consumes them. tick never
     * reads this map, so these entries never expire.
     */
    private static final Map<UUID, DimensionSession> pendingRespawns = new HashMap<>();

    /**
     * The session is moved rather than dropped, so handleRespawn keeps the return position. A UUID
     * with no active session changes nothing.
     */
    public static void removeSession(UUID playerUUID) {
        DimensionSession session = activeSessions.remove(playerUUID);
        if (session != null) {
            pendingRespawns.put(playerUUID, session);
        }
    }

    public static void handleRespawn(ServerPlayer player) {
        // This runs for every respawning player, whether or not a session is pending.
        player.m_21219_();
        // The removal makes the return one-shot, so a later respawn without a new removeSession
        // finds nothing.
        DimensionSession session = pendingRespawns.remove(player.m_20148_());
        if (session != null) {
            MinecraftServer server = player.m_20194_();
            if (server != null) {
                ServerLevel returnLevel = server.m_129880_(session.returnDimension);
                if (returnLevel == null) returnLevel = server.m_129783_();
                
                // A teleporter is needed only for a move across dimensions; if the player is
                // already in the return dimension, setting the position is enough.
                if (player.m_9236_().m_46472_() != session.returnDimension) {
                    player.changeDimension(returnLevel, new ITeleporter() {
                        @Override
                        public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld,
                                float yaw, java.util.function.Function<Boolean, Entity> repositionEntity) {
                            Entity repositioned = repositionEntity.apply(false);
                            if (repositioned instanceof ServerPlayer sp) {
                                sp.m_6021_(session.returnPos.f_82479_, session.returnPos.f_82480_, session.returnPos.f_82481_);
                            }
                            return repositioned;
                        }
                    });
                } else {
                    player.m_6021_(session.returnPos.f_82479_, session.returnPos.f_82480_, session.returnPos.f_82481_);
                }
                
                player.m_213846_(Component.m_237113_("§e§lYou have been returned from the collapsing dimension."));
            }
        }
    }
}
