// Stand-in for the host (Minecraft 1.20.1): a player with an inventory and an open menu.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;

    protected Player(Level level) {
        super(null, level);
    }

    public Inventory m_150109_() { return inventory; }
    public void m_6915_() { f_36096_ = null; }
    public abstract void m_5661_(Component message, boolean actionBar);
}
