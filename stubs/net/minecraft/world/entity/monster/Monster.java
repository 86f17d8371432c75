// Stand-in for the host (Minecraft 1.20.1): a hostile mob with equipment drop chances.
package net.minecraft.world.entity.monster;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Monster extends LivingEntity {
    /**
     * Slots never set have no entry here, where the game's drop chance defaults to 0.085.
     */
    public final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }
}
