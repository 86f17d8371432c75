// Stand-in for the host (Minecraft 1.20.1): an entity with a position, a level and saved data.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.function.Function;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    protected final RandomSource f_19796_ = new RandomSource();
    public boolean f_19794_;
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public void m_8119_() { }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public UUID m_20148_() { return uuid; }
    /**
     * Gives the type's plain name, while the game uses a custom name or the type's translated
     * description.
     */
    public Component m_7755_() { return Component.m_237113_(String.valueOf(type)); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public void m_20219_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }
    /**
     * Returns null here, while in the game each entity type builds its own spawn packet.
     */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20275_(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public AABB m_20191_() {
        float w = type == null ? 0.6F : type.width, h = type == null ? 1.8F : type.height;
        return new AABB(x - w / 2, y, z - w / 2, x + w / 2, y + h, z + w / 2);
    }

    /** Moves this entity into the destination level, then lets the teleporter place it. */
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        // Moves this same object, while the game makes a copy in the new level and removes this
        // one.
        ServerLevel origin = (ServerLevel) level;
        Function<Boolean, Entity> reposition = portal -> {
            moveToLevel(destination);
            return this;
        };
        return teleporter.placeEntity(this, origin, destination, 0F, reposition);
    }

    /** Leaves this entity's level for another one. */
    public void moveToLevel(Level destination) {
        level.entities.remove(this);
        level = destination;
        destination.entities.add(this);
    }

    /**
     * Saves only the UUID besides subclass data, while the game also saves position, motion and
     * more.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }
}
