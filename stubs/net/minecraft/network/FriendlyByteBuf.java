// Stand-in for the host (Minecraft 1.20.1): a packet buffer.
package net.minecraft.network;

import java.nio.ByteBuffer;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);
    private int readIndex;

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // Writes three ints, twelve bytes; the game packs the position into one long.
        buffer.putInt(pos.x()).putInt(pos.y()).putInt(pos.z());
        return this;
    }

    public BlockPos m_130135_() {
        BlockPos pos = new BlockPos(buffer.getInt(readIndex), buffer.getInt(readIndex + 4), buffer.getInt(readIndex + 8));
        readIndex += 12;
        return pos;
    }
}
