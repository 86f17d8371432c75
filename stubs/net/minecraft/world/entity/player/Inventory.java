// Stand-in for the host (Minecraft 1.20.1): a player's 36 slots, the hotbar first.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    private final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return items[slot]; }
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    /** Adds to matching stacks first, then to empty slots; true when all of it fitted. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack held : items) {
            if (!held.m_41619_() && held.m_41720_() == stack.m_41720_()) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) items[i] = stack.m_41620_(Math.min(stack.m_41613_(), stack.m_41741_()));
        }
        return stack.m_41619_();
    }
}
