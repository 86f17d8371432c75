/*
 * Tests what loading the mod registers and how the two menus behave from the player's side.
 * Helpers give items, count them in the player's 36 slots, shift-click the first matching stack as
 * a player would, and list the item entities on the ground. The menu tests open a machine and move
 * stacks in and out through MachineMenu's shift-click. They also compare the server value with the
 * client menu, draw the screen and break the block to see what drops.
 */
package com.selrafen;

import static org.junit.jupiter.api.Assertions.*;

import com.selrafen.block.ModBlocks;
import com.selrafen.block.entity.DimensionalGeneratorBlockEntity;
import com.selrafen.block.entity.EnergyInjectorBlockEntity;
import com.selrafen.item.ModItems;
import com.selrafen.screen.DimensionalGeneratorMenu;
import com.selrafen.screen.DimensionalGeneratorScreen;
import com.selrafen.screen.EnergyInjectorMenu;
import com.selrafen.screen.EnergyInjectorScreen;
import com.selrafen.util.MaterialMapping;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class LoadAndMenusTest extends HostTestBase {
    final Minecraft mc = Minecraft.m_91087_();

    static void has(ForgeRegistry<?> registry, String... names) {
        // The name is passed as the failure message, so a failure shows which entry is missing.
        for (String name : names) assertTrue(registry.containsKey(new ResourceLocation("selrafen", name)), name);
    }

    void give(Item item, int count) {
        player.m_150109_().m_36054_(new ItemStack(item, count));
    }

    int held(Item item) {
        int n = 0;
        // Only slots 0 to 35 are counted, so anything in the machine's slot 36 is left out.
        for (int i = 0; i < 36; i++) n += player.f_36096_.m_38853_(i).m_7993_().m_41720_() == item ? player.f_36096_.m_38853_(i).m_7993_().m_41613_() : 0;
        return n;
    }

    void shift(Item item) {
        for (int i = 0; i < 36; i++) {
            if (player.f_36096_.m_38853_(i).m_7993_().m_41720_() == item) {
                player.f_36096_.m_7648_(player, i);
                return;
            }
        }
    }

    List<String> drops() {
        // Each item entity in the overworld is turned into its stack's text, such as "7
        // minecraft:redstone".
        return overworld.entities.stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_().toString()).toList();
    }

    @Test
    void loadRegistersEverythingAndLogsOnStart() throws Exception {
        has(ForgeRegistries.ITEMS, "dimensional_essence", "bottled_dimensional_essence", "dimensional_generator", "energy_injector", "stabilizer");
        has(ForgeRegistries.BLOCKS, "dimensional_generator", "energy_injector", "stabilizer");
        has(ForgeRegistries.BLOCK_ENTITY_TYPES, "dimensional_generator_be", "energy_injector_be");
        has(ForgeRegistries.ENTITY_TYPES, "dimension_portal");
        has(ForgeRegistries.SOUND_EVENTS, "portal_sound", "connection_sound");
        has(ForgeRegistries.MENU_TYPES, "dimensional_generator_menu", "energy_injector_menu");
        has(ForgeRegistry.of(Registries.f_279569_), "dimensions_tab");
        has(ForgeRegistry.of(Registries.f_256783_), "resource_chunk_generator");
        // A second server is started with System.err redirected to a buffer. The finally block
        // restores the stream even if startup fails, and the buffer then has to contain the load
        // message.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            new MinecraftServer(world);
        } finally {
            System.setErr(err);
        }
        assertTrue(out.toString().contains("Dimensional Generator mod loaded successfully!"));
    }

    @Test
    void creativeTabHasIconTitleAndFiveEntries() {
        CreativeModeTab tab = ForgeRegistry.of(Registries.f_279569_).getValue(new ResourceLocation("selrafen", "dimensions_tab"));
        assertSame(ModItems.DIMENSIONAL_ESSENCE.get(), tab.m_40787_().m_41720_());
        assertEquals("Dimensions", tab.m_40786_().getString());
        // The tab has to list exactly these five entries, in this order.
        assertEquals(List.of("selrafen:dimensional_essence", "selrafen:bottled_dimensional_essence", "selrafen:dimensional_generator",
                "selrafen:energy_injector", "selrafen:stabilizer"), tab.m_261235_().stream().map(s -> s.m_41720_().toString()).toList());
    }

    @Test
    void carriedEssenceGivesEffectsEvery40Ticks() {
        // Essence stacks to 64 and the bottled form to 16.
        assertEquals(64, ModItems.DIMENSIONAL_ESSENCE.get().m_41459_());
        assertEquals(16, ModItems.BOTTLED_DIMENSIONAL_ESSENCE.get().m_41459_());
        give(ModItems.DIMENSIONAL_ESSENCE.get(), 1);
        tick(40);
        // With one essence carried, both effects have a duration of 100 after 40 ticks.
        assertEquals(100, player.m_21124_(MobEffects.f_19614_).m_19557_());
        assertEquals(100, player.m_21124_(MobEffects.f_19604_).m_19557_());
        player.m_21219_();
        // After the call above, the first effect stays absent through 39 ticks and comes back on
        // the 40th, which pins the period at 40 ticks.
        tick(39);
        assertNull(player.m_21124_(MobEffects.f_19614_));
        tick(1);
        assertNotNull(player.m_21124_(MobEffects.f_19614_));
        assertNotNull(player.m_21124_(MobEffects.f_19604_));
    }

    @Test
    void energyInjectorConnectsOpensTakesRedstoneAndDrops() throws Exception {
        overworld.place(GENERATOR, ModBlocks.DIMENSIONAL_GENERATOR.get(), player);
        overworld.place(INJECTOR, ModBlocks.ENERGY_INJECTOR.get(), player);
        // Placing the generator and then the injector beside it plays exactly one connection
        // sound.
        assertEquals(List.of("selrafen:connection_sound"), overworld.sounds);
        give(Items.f_42329_, 5);
        give(Items.f_42451_, 64);
        overworld.use(player, INJECTOR);
        assertInstanceOf(EnergyInjectorScreen.class, mc.f_91080_);
        // The injector's slot refuses dirt, so all five stay with the player.
        shift(Items.f_42329_);
        assertEquals(5, held(Items.f_42329_));
        shift(Items.f_42451_);
        assertEquals("64 minecraft:redstone", player.f_36096_.m_38853_(36).m_7993_().toString());
        // Shift-clicking slot 36 moves all 64 back to the player and leaves the machine slot
        // empty.
        player.f_36096_.m_7648_(player, 36);
        assertEquals(64, held(Items.f_42451_));
        assertFalse(player.f_36096_.m_38853_(36).m_6657_());
        shift(Items.f_42451_);
        // One tick turns the 64 redstone into 64 energy, and the same value reaches the client's
        // copy of the menu.
        tick(1);
        assertEquals(64, ((EnergyInjectorBlockEntity) overworld.m_7702_(INJECTOR)).getEnergy());
        assertEquals(64, ((EnergyInjectorMenu) player.f_36096_.clientMenu).getEnergy());
        mc.screenshot(world.resolve("injector.png"));
        assertTrue(Files.size(world.resolve("injector.png")) > 0);
        give(Items.f_42451_, 7);
        // With no tick after this insert, the 7 redstone stay in the slot. Breaking the block
        // therefore drops only them; the 64 already turned into energy do not drop.
        shift(Items.f_42451_);
        overworld.breakBlock(INJECTOR);
        assertEquals(List.of("7 minecraft:redstone"), drops());
    }

    @Test
    void generatorConnectsOpensTakesSamplesAndGatesTeleport() throws Exception {
        overworld.place(INJECTOR, ModBlocks.ENERGY_INJECTOR.get(), player);
        // Placing the injector first and the generator second still plays one connection sound, so
        // the order of placement does not matter.
        overworld.place(GENERATOR, ModBlocks.DIMENSIONAL_GENERATOR.get(), player);
        assertEquals(List.of("selrafen:connection_sound"), overworld.sounds);
        give(Items.f_42329_, 1);
        give(Items.f_42415_, 2);
        overworld.use(player, GENERATOR);
        assertInstanceOf(DimensionalGeneratorScreen.class, mc.f_91080_);
        shift(Items.f_42329_);
        assertEquals(1, held(Items.f_42329_));
        shift(Items.f_42415_);
        // Both diamonds go into the generator's slot; the teleport later uses one, and breaking
        // the block drops the other.
        assertEquals(0, held(Items.f_42415_));
        tick(1);
        mc.screenshot(world.resolve("generator.png"));
        // Before the generator has energy, the click returns false and no chat is sent.
        assertFalse(mc.f_91080_.m_6375_(172, 97, 0));
        assertTrue(player.chat.isEmpty());
        // Eight inserts of 64, each followed by a tick, bring the generator to 500 redstone and
        // status 1.
        for (int i = 0; i < 8; i++) {
            itemHandler(overworld.m_7702_(INJECTOR)).insertItem(0, new ItemStack(Items.f_42451_, 64), false);
            tick(1);
        }
        DimensionalGeneratorBlockEntity generator = (DimensionalGeneratorBlockEntity) overworld.m_7702_(GENERATOR);
        assertEquals(List.of(500, 1), List.of(generator.getRedstoneCount(), generator.getStatus()));
        DimensionalGeneratorMenu client = (DimensionalGeneratorMenu) player.f_36096_.clientMenu;
        assertTrue(client.getRedstoneCount() == 500 && client.isReady());
        mc.screenshot(world.resolve("generator.png"));
        // Once the generator is ready, the same click returns true and the player is told that the
        // portal opened.
        assertTrue(mc.f_91080_.m_6375_(172, 97, 0));
        assertTrue(player.chat.get(0).contains("Portal opened!"));
        overworld.breakBlock(GENERATOR);
        // The teleport used one of the two diamonds, so one drops.
        assertEquals(List.of("1 minecraft:diamond"), drops());
    }

    @Test
    void materialMappingHasElevenSamplesAndFallsBackToStone() {
        // Eleven samples are mapped. Dirt is not a valid sample, yet asking for its block still
        // returns a block rather than failing.
        assertEquals(11, MaterialMapping.getAllMappings().size());
        assertSame(Blocks.f_50090_, MaterialMapping.getDimensionBlock(Items.f_42415_));
        assertFalse(MaterialMapping.isValidSample(Items.f_42329_));
        assertSame(Blocks.f_50069_, MaterialMapping.getDimensionBlock(Items.f_42329_));
    }
}
