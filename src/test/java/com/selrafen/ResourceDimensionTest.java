/*
 * Checks the resource dimension's world generation and side effects on the test host. state()
 * writes three private static fields of DimensionManager by reflection, so each chunk or monster
 * check sets it before that content is produced, and reset() restores theme 0, unstabilized and a
 * non-gold block after every test so state does not leak between tests. chunk() sets a theme with
 * gold as the resource block and checks the floor and resource layer all themes share, while
 * count() tallies one block type over a chunk's columns. Further tests cover the generator's
 * reported heights, monster equipment and folder deletion on stop.
 */
package com.selrafen;

import static org.junit.jupiter.api.Assertions.*;

import com.selrafen.world.DimensionManager;
import com.selrafen.world.dimension.ResourceDimensionChunkGenerator;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ResourceDimensionTest extends HostTestBase {
    static final Block GOLD = Blocks.f_50074_, AIR = Blocks.f_50016_, WATER = Blocks.f_49990_;

    /**
     * Each name must match a declared field exactly or getDeclaredField throws
     * NoSuchFieldException; the fields are static, so null is the target.
     */
    static void state(int theme, boolean stabilized, Block block) throws ReflectiveOperationException {
        Object[][] values = {{"currentChaosTheme", theme}, {"currentStabilizedStatus", stabilized}, {"currentResourceBlock", block}};
        for (Object[] v : values) {
            Field f = DimensionManager.class.getDeclaredField((String) v[0]);
            f.setAccessible(true);
            f.set(null, v[1]);
        }
    }

    @AfterEach
    void reset() throws ReflectiveOperationException {
        state(0, false, Blocks.f_50090_);
    }

    /**
     * Covers chunk cx at chunk z 0: x from cx*16 to cx*16+15, z 0 to 15, y0 to y1 inclusive; e.g.
     * cx 100000 spans x 1,600,000 to 1,600,015.
     */
    int count(int cx, int y0, int y1, Block b) {
        int n = 0;
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = y0; y <= y1; y++)
                    if (resourceLevel().m_8055_(new BlockPos(cx * 16 + x, y, z)).m_60734_() == b) n++;
        return n;
    }

    int chunk(int theme, boolean stabilized, int cx) throws ReflectiveOperationException {
        state(theme, stabilized, GOLD);
        // All 256 columns must share this block at y -64, and more than 3000 of the 256*58 =
        // 14,848 blocks from y -59 to -2 must be gold, whatever the theme.
        assertEquals(256, count(cx, -64, -64, Blocks.f_50752_));
        assertTrue(count(cx, -59, -2, GOLD) > 3000);
        // Returns cx so the call can sit inside count(); each test uses a fresh chunk index so no
        // chunk is reused under a different state.
        return cx;
    }

    @Test
    void levelComesFromDataAndGeneratorAnswers() {
        ServerLevel res = resourceLevel();
        // Minimum -64 and height 384 put the top block at 319, the upper bound the counts use.
        assertEquals(-64, res.m_141937_());
        assertEquals(384, res.m_141928_());
        ResourceDimensionChunkGenerator gen = assertInstanceOf(ResourceDimensionChunkGenerator.class, res.generator());
        // Surface heights at x 0 and 79 are 70 and 84; the ocean-floor height at x -79 is 56.
        assertEquals(70, gen.m_214096_(0, 0, Heightmap.Types.WORLD_SURFACE_WG, res, null));
        assertEquals(84, gen.m_214096_(79, 0, Heightmap.Types.WORLD_SURFACE_WG, res, null));
        assertEquals(56, gen.m_214096_(-79, 0, Heightmap.Types.OCEAN_FLOOR_WG, res, null));
        NoiseColumn column = gen.m_214184_(79, 0, res, null);
        // The column at x 79 is solid at 83 and air from 84, matching the height reported there.
        assertEquals(List.of(Blocks.f_50069_, Blocks.f_50069_, AIR, AIR),
                List.of(-64, 83, 84, 319).stream().map(y -> column.getBlock(y).m_60734_()).toList());
        List<String> info = new ArrayList<>();
        gen.m_213600_(info, null, new BlockPos(0, 0, 0));
        assertEquals(List.of("Resource Dimension Generator"), info);
    }

    @Test
    void chunksFollowBlockThemeAndStabilizer() throws ReflectiveOperationException {
        int glowstone = 0;
        // Four theme 0 chunks together must show some of this block above y 90.
        for (int cx = 100_000; cx < 100_004; cx++) glowstone += count(chunk(0, false, cx), 90, 319, Blocks.f_50141_);
        assertTrue(glowstone > 0);
        int c = chunk(1, false, 100_004);
        // Theme 1 leaves no air or water anywhere up to y 54.
        assertEquals(0, count(c, -64, 54, AIR) + count(c, -64, 54, WATER));
        assertTrue(count(c, 55, 319, Blocks.f_50080_) + count(c, 55, 319, Blocks.f_50723_) > 0);
        c = chunk(2, false, 100_008);
        // At least 255 of 256 columns hold water at y 61 here, while the odd chunks checked next
        // have no air up to 89 and no water at all.
        assertTrue(count(c, 61, 61, WATER) >= 255);
        for (c = 100_009; c < 100_014; c += 2)
            assertEquals(0, count(chunk(2, false, c), -64, 89, AIR) + count(c, -64, 319, WATER));
        // Theme 3 yields full flat layers: 51 of gold (204 to 254), 11 of water (51 to 61) and 137
        // of air (62 to 198), each times 256 columns.
        c = chunk(3, false, 100_012);
        assertEquals(256 * 51, count(c, 204, 254, GOLD));
        assertEquals(256 * 11, count(c, 51, 61, WATER));
        assertEquals(256 * 137, count(c, 62, 198, AIR));
        // Stabilized, theme 3 has no air up to y 4, no water up to 44, some air from 5 to 61, and
        // all 180 layers from 140 to 319 empty.
        c = chunk(3, true, 100_016);
        assertEquals(0, count(c, -64, 4, AIR) + count(c, -64, 44, WATER));
        assertTrue(count(c, 5, 61, AIR) > 0);
        assertEquals(256 * 180, count(c, 140, 319, AIR));
    }

    List<Monster> spawn(ServerLevel level, int n) {
        List<Monster> monsters = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Monster m = new Monster(EntityType.f_20501_, level) { };
            level.m_7967_(m);
            monsters.add(m);
        }
        return monsters;
    }

    static long armed(List<Monster> monsters) {
        // Counts monsters whose head slot is not empty.
        return monsters.stream().filter(m -> !m.m_6844_(EquipmentSlot.HEAD).m_41619_()).count();
    }

    @Test
    void monstersInUnstableDimensionGetTierAndBuffs() throws ReflectiveOperationException {
        // Maps each expected helmet to the main-hand item that must come with it.
        Map<Item, Item> tiers = Map.of(Items.f_42468_, Items.f_42383_, Items.f_42472_, Items.f_42388_, Items.f_42480_, Items.f_42393_);
        Set<Item> seen = new HashSet<>();
        state(0, false, GOLD);
        List<Monster> monsters = spawn(resourceLevel(), 400);
        for (Monster m : monsters) {
            Item helmet = m.m_6844_(EquipmentSlot.HEAD).m_41720_();
            // A monster without a helmet must also lack the effect.
            if (m.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
                assertNull(m.m_21124_(MobEffects.f_19596_));
                continue;
            }
            seen.add(helmet);
            assertSame(tiers.get(helmet), m.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
            // Head items drop at 5%, and the two effects carry amplifiers 1 and 0.
            assertEquals(0.05f, m.dropChances.get(EquipmentSlot.HEAD));
            assertEquals(1, m.m_21124_(MobEffects.f_19596_).m_19564_());
            assertEquals(0, m.m_21124_(MobEffects.f_19600_).m_19564_());
        }
        long n = armed(monsters);
        // Of 400, between 200 and 380 must be armed (50% to 95%), and every helmet in the map must
        // turn up at least once.
        assertTrue(n >= 200 && n <= 380, "armed " + n);
        assertEquals(tiers.keySet(), seen);
        // Neither the overworld nor a stabilized resource dimension arms any monster.
        assertEquals(0, armed(spawn(overworld, 50)));
        state(0, true, GOLD);
        assertEquals(0, armed(spawn(resourceLevel(), 50)));
    }

    @Test
    void stopDeletesOnlyResourceDimensionFolder() throws IOException {
        // Stopping must remove only the resource_dimension folder; the sibling folder and
        // level.dat must remain.
        Path dim = world.resolve("dimensions/selrafen/resource_dimension");
        Files.writeString(Files.createDirectories(dim.resolve("region")).resolve("r.0.0.mca"), "x");
        Path other = Files.createDirectories(world.resolve("dimensions/selrafen/other"));
        Path level = Files.writeString(world.resolve("level.dat"), "x");
        server.stop();
        assertFalse(Files.exists(dim));
        assertTrue(Files.exists(other) && Files.exists(level));
    }
}
