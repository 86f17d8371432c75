// Stand-in for the host (Minecraft 1.20.1): block behaviour and its properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    public static class Properties {
        public static Properties m_284310_() {
            return new Properties();
        }
    }
}
