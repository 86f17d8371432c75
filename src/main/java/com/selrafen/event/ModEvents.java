/*
 * Links server-side game events to the player sessions kept by DimensionManager and to the
 * resource dimension. Server ticks drive DimensionManager.tick. Death and logout end a player's
 * session, and respawn defers to handleRespawn. Each player tick expels players who have no
 * session and pulls back those who stray too far from their session's spawn. Monsters joining the
 * resource dimension may receive armour, a sword and lasting effects unless the dimension is
 * stabilised. The dimension's folder is deleted after the server stops.
 */
package com.selrafen.event;

import com.selrafen.SelraFen;
import com.selrafen.world.DimensionManager;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "selrafen")
public class ModEvents {

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Checking for the END phase makes the manager tick once per server tick instead of once
        // per phase.
        if (event.phase == TickEvent.Phase.END) {
            MinecraftServer server = event.getServer();
            DimensionManager.tick(server);
        }
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        SelraFen.LOGGER.info("Dimensional Generator mod loaded successfully!");
    }

    /**
     * Handle player death - end the session
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Deaths outside a session are ignored, so effects are cleared only for players whose
            // session is being ended.
            if (DimensionManager.hasActiveSession(player.m_20148_())) {
                SelraFen.LOGGER.info("Player {} died in resource dimension, ending session.",
                    player.m_7755_().getString());
                DimensionManager.removeSession(player.m_20148_());
                player.m_21219_(); // Clear effects
            }
        }
    }

    /**
     * Handle player respawn - let the dimension manager handle it
     */
    @SubscribeEvent
    public static void onPlayerRespawn(net.minecraftforge.event.entity.player.PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            DimensionManager.handleRespawn(player);
        }
    }

    /**
     * Handle player logout - end the session
     */
    @SubscribeEvent
    public static void onPlayerLogout(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The session is removed before handleRespawn runs, so that call sees a player who no
            // longer has a session.
            if (DimensionManager.hasActiveSession(player.m_20148_())) {
                // Session cleanup
                DimensionManager.removeSession(player.m_20148_());
                // A player leaving inside the resource dimension is sent back now, so they rejoin
                // at the return spot instead of in the dimension.
                if (player.m_9236_().m_46472_() == com.selrafen.world.dimension.ModDimensions.RESOURCE_DIM_LEVEL_KEY) {
                    DimensionManager.handleRespawn(player);
                }
            }
        }
    }

    /**
     * Equip monsters joining the resource dimension with gear and effects
     */
    @SubscribeEvent
    public static void onEntityJoin(net.minecraftforge.event.entity.EntityJoinLevelEvent event) {
        // Client levels are skipped, so gear and effects are chosen only on the server.
        if (event.getLevel().m_5776_()) return; // Client side

        // Only buff monsters in resource dimension
        if (event.getLevel().m_46472_() == com.selrafen.world.dimension.ModDimensions.RESOURCE_DIM_LEVEL_KEY) {
            if (event.getEntity() instanceof Monster monster) {
                // The stabilised check comes before any random draw, so no monster is buffed while
                // it holds.
                if (DimensionManager.isCurrentlyStabilized()) return; // Don't buff while stabilized
                
                // 75% chance to be buffed
                if (monster.m_217043_().m_188501_() < 0.25f) return;
                
                // Give diverse loot based on random chance
                float r = monster.m_217043_().m_188501_();
                // A second draw r picks the tier: below 0.3 is diamond, 0.3 up to 0.5 is
                // netherite, and anything else is iron. Combined with the 75% gate, a joining
                // monster gets diamond 22.5% of the time, netherite 15%, iron 37.5% and no gear
                // 25%.
                net.minecraft.world.item.Item helmet, chest, legs, boots, sword;

                if (r < 0.3) { // 30% Diamond
                    helmet = net.minecraft.world.item.Items.f_42472_;
                    chest = net.minecraft.world.item.Items.f_42473_;
                    legs = net.minecraft.world.item.Items.f_42474_;
                    boots = net.minecraft.world.item.Items.f_42475_;
                    sword = net.minecraft.world.item.Items.f_42388_;
                } else if (r < 0.5) { // 20% Netherite
                    helmet = net.minecraft.world.item.Items.f_42480_;
                    chest = net.minecraft.world.item.Items.f_42481_;
                    legs = net.minecraft.world.item.Items.f_42482_;
                    boots = net.minecraft.world.item.Items.f_42483_;
                    sword = net.minecraft.world.item.Items.f_42393_;
                } else { // Iron
                    helmet = net.minecraft.world.item.Items.f_42468_;
                    chest = net.minecraft.world.item.Items.f_42469_;
                    legs = net.minecraft.world.item.Items.f_42470_;
                    boots = net.minecraft.world.item.Items.f_42471_;
                    sword = net.minecraft.world.item.Items.f_42383_;
                }

                // Each slot receives a fresh stack, replacing whatever the monster spawned with.
                monster.m_8061_(net.minecraft.world.entity.EquipmentSlot.HEAD, new net.minecraft.world.item.ItemStack(helmet));
                monster.m_8061_(net.minecraft.world.entity.EquipmentSlot.CHEST, new net.minecraft.world.item.ItemStack(chest));
                monster.m_8061_(net.minecraft.world.entity.EquipmentSlot.LEGS, new net.minecraft.world.item.ItemStack(legs));
                monster.m_8061_(net.minecraft.world.entity.EquipmentSlot.FEET, new net.minecraft.world.item.ItemStack(boots));
                monster.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new net.minecraft.world.item.ItemStack(sword));
                
                // Set drop chances
                monster.m_21409_(net.minecraft.world.entity.EquipmentSlot.HEAD, 0.05f);
                monster.m_21409_(net.minecraft.world.entity.EquipmentSlot.CHEST, 0.05f);
                monster.m_21409_(net.minecraft.world.entity.EquipmentSlot.LEGS, 0.05f);
                monster.m_21409_(net.minecraft.world.entity.EquipmentSlot.FEET, 0.05f);
                // All five slots share the 0.05 drop chance, so each piece drops from roughly one
                // kill in twenty.
                monster.m_21409_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, 0.05f);
                
                // Add long-lasting potion effects
                monster.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19596_, 999999, 1, false, false)); // Speed II
                // Both effects last 999999 ticks, about 13.9 hours at 20 ticks per second. Their
                // two false flags make them non-ambient and hide their particles.
                monster.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19600_, 999999, 0, false, false)); // Strength I
            }
        }
    }

    /**
     * Delete the resource dimension's save files when the server stops.
     */
    @SubscribeEvent
    public static void onServerStopped(net.minecraftforge.event.server.ServerStoppedEvent event) {
        SelraFen.LOGGER.info("Cleaning up resource dimension save files...");
        try {
            java.nio.file.Path worldDir = event.getServer().m_129843_(net.minecraft.world.level.storage.LevelResource.f_78182_);
            // The path is built from fixed names under the server's directory, so it must match
            // where the resource dimension's level data is stored.
            java.nio.file.Path dimensionDir = worldDir.resolve("dimensions").resolve("selrafen").resolve("resource_dimension");
            
            if (java.nio.file.Files.exists(dimensionDir)) {
                try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(dimensionDir)) {
                    // Reverse order places deeper paths before their parents, so files and
                    // subfolders are deleted before the folders that hold them. File.delete
                    // refuses non-empty folders. Delete results are not checked, so a path that
                    // cannot be removed is skipped without notice.
                    walk.sorted(java.util.Comparator.reverseOrder())
                        .map(java.nio.file.Path::toFile)
                        .forEach(java.io.File::delete);
                }
                SelraFen.LOGGER.info("Successfully deleted temporary dimension files.");
            }
        } catch (Exception e) {
            // Any failure while resolving, walking or deleting is logged with its message only,
            // and shutdown carries on.
            SelraFen.LOGGER.error("Failed to delete dimension files: " + e.getMessage());
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase and server players are handled, so these checks run once per tick on
        // the server.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        
        // If player is in resource dimension
        if (player.m_9236_().m_46472_() == com.selrafen.world.dimension.ModDimensions.RESOURCE_DIM_LEVEL_KEY) {
            // 1. Check if they still have an active session
            if (!DimensionManager.hasActiveSession(player.m_20148_())) {
                // They shouldn't be here! Send them back and warn.
                MinecraftServer server = player.m_20194_();
                if (server != null) {
                    net.minecraft.server.level.ServerLevel overworld = server.m_129783_();
                    // Sends the player to the overworld at the position from
                    // overworld.m_220360_(), facing yaw and pitch 0. The return below skips the
                    // distance check for that tick.
                    player.m_8999_(overworld, overworld.m_220360_().m_123341_(), overworld.m_220360_().m_123342_(), overworld.m_220360_().m_123343_(), 0f, 0f);
                    player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§c[Anti-Exploit] §fYou cannot enter this dimension without the Generator!"));
                }
                return;
            }
            
            // 2. Check horizontal distance from spawn (1500 block radius)
            com.selrafen.world.DimensionManager.DimensionSession session = 
                com.selrafen.world.DimensionManager.getSession(player.m_20148_());
            
            // A session without a spawnPos skips the radius check.
            if (session != null && session.spawnPos != null) {
                // The player's own Y is used as the target height, so only horizontal distance
                // counts. 2250000 is 1500 squared. For example, offsets of 1200 and 1000 blocks
                // give 1440000 + 1000000 = 2440000, which triggers the pull-back.
                double distSq = player.m_20275_(session.spawnPos.m_123341_(), player.m_20186_(), session.spawnPos.m_123343_());
                if (distSq > 2250000) {
                    // Teleport back to spawn
                    player.m_6021_(session.spawnPos.m_123341_() + 0.5, session.spawnPos.m_123342_(), session.spawnPos.m_123343_() + 0.5);
                    player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§c[Warning] §fYou have reached the edge of the stable dimension!"));
                }
            }
        }
    }
}
