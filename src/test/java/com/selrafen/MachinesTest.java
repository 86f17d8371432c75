/*
 * Tests the machines on the server side, using HostTestBase's charged generator. It covers the
 * teleport button and its packet, the stabilizer's range, and saving and loading both block
 * entities. It also checks the injector's 500 cap, the generator's ready status, and when
 * placement plays the connection sound. Several tests call the generator helper more than once,
 * which places both blocks again and recharges the injector.
 */
package com.selrafen;

import static org.junit.jupiter.api.Assertions.*;

import com.selrafen.block.ModBlocks;
import com.selrafen.block.entity.DimensionalGeneratorBlockEntity;
import com.selrafen.block.entity.EnergyInjectorBlockEntity;
import com.selrafen.entity.DimensionPortalEntity;
import com.selrafen.networking.ModMessages;
import com.selrafen.networking.TeleportButtonPacket;
import com.selrafen.world.DimensionManager;
import java.io.IOException;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class MachinesTest extends HostTestBase {
    EnergyInjectorBlockEntity injector() {
        return (EnergyInjectorBlockEntity) overworld.m_7702_(INJECTOR);
    }

    void teleport() throws IOException {
        overworld.use(player, GENERATOR);
        Minecraft mc = Minecraft.m_91087_();
        mc.screenshot(world.resolve("screen.png"));
        // For a 400 by 240 window, the click lands at (112 + 60, 37 + 60) = (172, 97), the same
        // point LoadAndMenusTest clicks directly. The assertion fails if the screen does not
        // handle the click.
        assertTrue(mc.f_91080_.m_6375_((400 - 176) / 2 + 60, (240 - 166) / 2 + 60, 0));
    }

    BlockEntity reloaded(BlockPos pos) {
        // A second block entity is made from the block at pos and given the live one's saved data,
        // followed by onLoad. The test therefore sees only what a save and load carries over.
        BlockEntity copy = ((BaseEntityBlock) overworld.m_8055_(pos).m_60734_()).m_142194_(pos, overworld.m_8055_(pos));
        copy.m_142466_(overworld.m_7702_(pos).m_187482_());
        copy.onLoad();
        return copy;
    }

    @Test
    void teleportButtonActivatesGenerator() throws IOException {
        DimensionalGeneratorBlockEntity generator = generator(500, Items.f_42415_);
        // Two diamonds are put in so that one use can be counted: exactly one is left afterwards.
        generator.getItemHandler().setStackInSlot(0, new ItemStack(Items.f_42415_, 2));
        teleport();
        assertTrue(player.chat.get(0).contains("Portal opened!"));
        assertEquals(1, generator.getItemHandler().getStackInSlot(0).m_41613_());
        // Activation takes all 500 energy from the injector, strikes lightning and spawns a portal
        // owned by the player.
        assertEquals(0, injector().getEnergy());
        assertTrue(overworld.entities.stream().anyMatch(LightningBolt.class::isInstance));
        DimensionPortalEntity portal = (DimensionPortalEntity) overworld.entities.stream()
                .filter(DimensionPortalEntity.class::isInstance).findFirst().orElseThrow();
        assertEquals(player.m_20148_(), portal.getOwnerUUID());
        assertEquals(1.5, portal.m_20189_(), 1e-6);
        assertTrue(overworld.sounds.contains("selrafen:portal_sound"));
    }

    @Test
    void teleportWithoutValidSampleUsesNothing() {
        DimensionalGeneratorBlockEntity generator = generator(500, Items.f_42329_);
        overworld.use(player, GENERATOR);
        // The packet is sent directly because the button does nothing while the generator is not
        // ready; sending it directly reaches the server's own sample check.
        ModMessages.sendToServer(new TeleportButtonPacket(GENERATOR));
        assertEquals(1, player.chat.size());
        assertTrue(player.chat.get(0).contains("No valid sample inserted!"));
        assertEquals("1 minecraft:dirt", generator.getItemHandler().getStackInSlot(0).toString());
        assertEquals(500, injector().getEnergy());
        // Nothing is used up: the dirt stays, the energy stays at 500, and the player is the only
        // entity.
        assertEquals(List.of(player), overworld.entities);
    }

    @Test
    void stabilizerWithinTwoBlocksStabilizesNextDimension() throws IOException {
        player.m_6021_(0.5, 64, 8.5);
        // A stabilizer two blocks west of the generator counts; the later one three blocks west
        // does not.
        overworld.place(GENERATOR.m_7918_(-2, 0, 0), ModBlocks.STABILIZER.get(), player);
        generator(500, Items.f_42415_);
        teleport();
        assertTrue(DimensionManager.isCurrentlyStabilized());
        overworld.breakBlock(GENERATOR.m_7918_(-2, 0, 0));
        overworld.place(GENERATOR.m_7918_(-3, 0, 0), ModBlocks.STABILIZER.get(), player);
        // The second call places the blocks again and recharges them, because the first teleport
        // emptied the injector.
        generator(500, Items.f_42415_);
        teleport();
        assertFalse(DimensionManager.isCurrentlyStabilized());
        // There is one message per teleport.
        assertEquals(2, player.chat.size());
    }

    @Test
    void blockEntitiesSaveLoadAndOfferItemHandler() {
        DimensionalGeneratorBlockEntity generator = generator(500, null);
        IItemHandler generatorItems = itemHandler(generator), injectorItems = itemHandler(injector());
        // Both slots refuse dirt, so insertItem hands it back non-empty.
        assertFalse(generatorItems.insertItem(0, new ItemStack(Items.f_42329_), false).m_41619_());
        assertFalse(injectorItems.insertItem(0, new ItemStack(Items.f_42329_), false).m_41619_());
        assertTrue(generatorItems.insertItem(0, new ItemStack(Items.f_42415_), false).m_41619_());
        assertTrue(injectorItems.insertItem(0, new ItemStack(Items.f_42451_, 3), false).m_41619_());
        // The injector is already at 500, so after this tick its 3 redstone stay in the slot and
        // are saved with it.
        tick(1);
        DimensionalGeneratorBlockEntity savedGenerator = (DimensionalGeneratorBlockEntity) reloaded(GENERATOR);
        assertEquals(List.of("1 minecraft:diamond", 500, 1), List.of(savedGenerator.getItemHandler().getStackInSlot(0).toString(),
                savedGenerator.getRedstoneCount(), savedGenerator.getStatus()));
        EnergyInjectorBlockEntity savedInjector = (EnergyInjectorBlockEntity) reloaded(INJECTOR);
        assertEquals(500, savedInjector.getEnergy());
        assertEquals("3 minecraft:redstone", itemHandler(savedInjector).getStackInSlot(0).toString());
        // The capability is fetched before the break so the test can show that breaking the block
        // invalidates it.
        LazyOptional<IItemHandler> cap = generator.getCapability(ForgeCapabilities.ITEM_HANDLER);
        EnergyInjectorBlockEntity injector = injector();
        overworld.breakBlock(GENERATOR);
        overworld.breakBlock(INJECTOR);
        assertFalse(cap.isPresent());
        assertFalse(injector.getCapability(ForgeCapabilities.ITEM_HANDLER).isPresent());
    }

    @Test
    void injectorCapsAt500KeepsLeftoverAndClampsAtZero() {
        // With 512 redstone, the injector stops at 500 and 12 remain in its slot.
        DimensionalGeneratorBlockEntity generator = generator(512, null);
        tick(1);
        assertEquals(500, injector().getEnergy());
        assertEquals(12, itemHandler(injector()).getStackInSlot(0).m_41613_());
        // Consuming drops the energy to 0, and the next tick takes the 12 leftover redstone as 12
        // energy.
        generator.consumeEnergyFromInjector(overworld, GENERATOR);
        tick(1);
        assertEquals(12, injector().getEnergy());
        assertTrue(itemHandler(injector()).getStackInSlot(0).m_41619_());
        // Consuming with only 12 stored leaves 0, not a negative value.
        generator.consumeEnergyFromInjector(overworld, GENERATOR);
        assertEquals(0, injector().getEnergy());
    }

    @Test
    void generatorReadyOnlyWithFullEnergyAndValidSample() {
        // 499 is one short of ready even with a valid sample; 500 with a diamond is ready, while
        // 500 with dirt is not.
        DimensionalGeneratorBlockEntity generator = generator(499, Items.f_42415_);
        assertEquals(List.of(499, 0), List.of(generator.getRedstoneCount(), generator.getStatus()));
        assertEquals(1, generator(500, Items.f_42415_).getStatus());
        assertEquals(0, generator(500, Items.f_42329_).getStatus());
    }

    @Test
    void placementSoundNeedsFaceInjectorOrStabilizerWithinTwo() {
        overworld.place(GENERATOR, ModBlocks.DIMENSIONAL_GENERATOR.get(), player);
        // The injector at (1, 0, 1) from the generator touches only its edge, not a face, and the
        // stabilizer three blocks west is out of range. So placing the generator again plays
        // nothing.
        overworld.place(GENERATOR.m_7918_(1, 0, 1), ModBlocks.ENERGY_INJECTOR.get(), player);
        overworld.place(GENERATOR.m_7918_(-3, 0, 0), ModBlocks.STABILIZER.get(), player);
        overworld.place(GENERATOR, ModBlocks.DIMENSIONAL_GENERATOR.get(), player);
        assertTrue(overworld.sounds.isEmpty());
        // A stabilizer two blocks off on every axis counts, even though its straight-line distance
        // is about 3.46. So the range is measured per axis.
        overworld.place(GENERATOR.m_7918_(2, -2, 2), ModBlocks.STABILIZER.get(), player);
        overworld.place(GENERATOR, ModBlocks.DIMENSIONAL_GENERATOR.get(), player);
        assertEquals(List.of("selrafen:connection_sound"), overworld.sounds);
    }
}
