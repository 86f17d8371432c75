// Stand-in for the host (Minecraft 1.20.1): a block position.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    /**
     * Always allocates, whereas the game returns this for a zero offset.
     */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.dx, direction.dy, direction.dz);
    }
}
