// Stand-in for the host (Minecraft 1.20.1): a player on the server; chat and action-bar text are recorded in order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<String> chat = new ArrayList<>();
    public final List<String> actionBar = new ArrayList<>();
    private final String name;
    public int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    public void m_213846_(Component message) { chat.add(message.getString()); }

    @Override
    public void m_5661_(Component message, boolean onActionBar) {
        (onActionBar ? actionBar : chat).add(message.getString());
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        // Yaw and pitch are ignored here, while the game also turns the player.
        if (m_9236_() != level) moveToLevel(level);
        m_6021_(x, y, z);
    }

    @Override
    public void m_6915_() {
        super.m_6915_();
        if (Minecraft.m_91087_().f_91074_ == this) Minecraft.m_91087_().m_91152_(null);
    }
}
