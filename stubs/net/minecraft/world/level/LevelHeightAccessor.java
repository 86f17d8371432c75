// Stand-in for the host (Minecraft 1.20.1): a level's height range.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141928_();
    int m_141937_();

    default int m_151558_() {
        return m_141937_() + m_141928_();
    }
}
