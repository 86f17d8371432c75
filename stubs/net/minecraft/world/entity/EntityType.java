// Stand-in for the host (Minecraft 1.20.1): an entity type with its size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = Builder.m_20704_(LightningBolt::new, MobCategory.MISC).m_20712_("lightning_bolt");
    public static final EntityType<ItemEntity> f_20461_ = Builder.<ItemEntity>m_20704_(null, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    public static final EntityType<Monster> f_20501_ = Builder.<Monster>m_20704_(null, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("zombie");

    private final EntityFactory<T> factory;
    public final float width, height;
    private final String name;

    private EntityType(EntityFactory<T> factory, float width, float height, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public T m_20615_(Level level) {
        // Types built with a null factory, such as item and zombie, give null here, while the game
        // makes the entity.
        return factory == null ? null : factory.create(this, level);
    }

    @Override
    public String toString() {
        return name;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 1F, height = 1F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is dropped in this stub.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The range is ignored in this stub.
         */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, width, height, name);
        }
    }
}
