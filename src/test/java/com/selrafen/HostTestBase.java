/*
 * Shared fixture for the host tests. Before each test it starts a new server in a fresh temporary
 * world and joins one player. It also offers helpers to tick, to reach a block entity's item
 * handler and to build a charged generator. The generator helper places the generator and an
 * injector on its east face, feeds the injector redstone one stack at a time with a tick after
 * each, and then puts the sample in.
 */
package com.selrafen;

import com.selrafen.block.ModBlocks;
import com.selrafen.block.entity.DimensionalGeneratorBlockEntity;
import com.selrafen.block.entity.EnergyInjectorBlockEntity;
import com.selrafen.world.dimension.ModDimensions;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server for each test, which loads the mod through its @Mod class once per
 * run, and joins one player at the overworld spawn (0.5, 64, 0.5).
 */
abstract class HostTestBase {
    static final BlockPos GENERATOR = new BlockPos(0, 64, 3);
    /**
     * East of (0, 64, 3) is (1, 64, 3), which sits against the generator's face.
     */
    static final BlockPos INJECTOR = GENERATOR.m_121945_(Direction.EAST);

    /**
     * JUnit supplies a new directory for each test, so no world data carries over between tests.
     */
    @TempDir
    Path world;
    MinecraftServer server;
    ServerPlayer player;
    ServerLevel overworld;

    @BeforeEach
    void startServer() throws IOException {
        server = new MinecraftServer(world);
        player = server.join("Tester");
        overworld = server.m_129783_();
    }

    ServerLevel resourceLevel() {
        return server.m_129880_(ModDimensions.RESOURCE_DIM_LEVEL_KEY);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    static IItemHandler itemHandler(BlockEntity blockEntity) {
        // Throws if the block entity offers no item handler.
        return blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().orElseThrow();
    }

    /** A generator with an injector on its east face that has taken the given redstone, and the sample in its slot. */
    DimensionalGeneratorBlockEntity generator(int redstone, Item sample) {
        // Each call places both blocks again, which MachinesTest relies on when it calls this
        // helper several times in one test.
        overworld.place(GENERATOR, ModBlocks.DIMENSIONAL_GENERATOR.get(), player);
        overworld.place(INJECTOR, ModBlocks.ENERGY_INJECTOR.get(), player);
        EnergyInjectorBlockEntity injector = (EnergyInjectorBlockEntity) overworld.m_7702_(INJECTOR);
        // Inserts at most 64 at a time and ticks after each insert so the injector can take it.
        // For 512 this gives eight inserts of 64; for 499 it gives seven of 64 and one of 51.
        for (int left = redstone; left > 0; left -= 64) {
            itemHandler(injector).insertItem(0, new ItemStack(Items.f_42451_, Math.min(64, left)), false);
            tick(1);
        }
        DimensionalGeneratorBlockEntity generator = (DimensionalGeneratorBlockEntity) overworld.m_7702_(GENERATOR);
        // With null, the slot is left as it is.
        if (sample != null) generator.getItemHandler().setStackInSlot(0, new ItemStack(sample));
        // The final tick lets the generator recompute its status after the sample arrives.
        tick(1);
        return generator;
    }
}
