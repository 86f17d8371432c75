/*
 * Implements a short-lived portal that only one player can use. The owner's UUID lives in synced
 * entity data with an empty default, while the remaining lifespan is a plain field that is saved
 * and loaded with the entity. On each server tick the portal counts down and removes itself at
 * zero. Before that, the first player in its area whose UUID matches the owner is sent through
 * DimensionManager.teleportPlayerToDimension, and the portal is removed. An unowned portal never
 * teleports anyone and simply expires.
 */
package com.selrafen.entity;

import com.selrafen.world.DimensionManager;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;

public class DimensionPortalEntity extends Entity {

    /**
     * Synced key for the owner. The Optional lets the default be empty, which getOwnerUUID turns
     * into null.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(DimensionPortalEntity.class, EntityDataSerializers.f_135041_);

    // Remaining life in ticks
    private int lifespan = 600;

    public DimensionPortalEntity(EntityType<?> entityTypeIn, Level worldIn) {
        super(entityTypeIn, worldIn);
        this.f_19794_ = true;
    }

    public void setOwnerUUID(UUID uuid) {
        this.f_19804_.m_135381_(OWNER_UUID, Optional.of(uuid));
    }

    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        if (compound.m_128403_("Owner")) {
            setOwnerUUID(compound.m_128342_("Owner"));
        }
        // Overwrites the 600 default with the saved count, so a reloaded portal resumes its
        // countdown instead of restarting it.
        this.lifespan = compound.m_128451_("Lifespan");
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // Owner is written only when set, which matches the presence check on load.
        if (getOwnerUUID() != null) compound.m_128362_("Owner", getOwnerUUID());
        compound.m_128405_("Lifespan", this.lifespan);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Only run on server
        if (!m_9236_().f_46443_) {
            // Count down the portal's remaining life
            this.lifespan--;
            // 600 ticks is about 30 seconds at 20 ticks per second. Because the check follows the
            // decrement, a portal loaded with 0 or less is removed on its first server tick.
            if (this.lifespan <= 0) {
                this.m_146870_();
                return;
            }

            // Check for owner entry; only the owner can travel
            AABB bounds = this.m_20191_().m_82400_(0.5);
            // Searches the portal's box expanded by 0.5 on every side. For the 2 by 2 size set in
            // ModEntityTypes, that is about 3 by 3 horizontally.
            for (Player player : this.m_9236_().m_45976_(Player.class, bounds)) {
                if (player instanceof ServerPlayer serverPlayer) {
                    if (getOwnerUUID() != null && getOwnerUUID().equals(player.m_20148_())) {
                        DimensionManager.teleportPlayerToDimension(serverPlayer);
                        // Returning right after removal ends the loop, so a portal teleports at
                        // most one player.
                        this.m_146870_(); // Consume portal
                        return;
                    }
                }
            }
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawning packet so clients can create this mod's entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
