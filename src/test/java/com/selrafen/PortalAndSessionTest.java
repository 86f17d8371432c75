/*
 * Drives the portal-and-session flow on the test host and checks each way a session can end.
 * open() works from the START coordinates, uses the generator and clicks the screen it opens, then
 * returns the first portal entity found in the overworld. enter() takes the player to that
 * portal's coordinates, runs one tick and fetches the owner's session from DimensionManager. Tick
 * counts in the tests build on these helpers, so enter() has already used one tick before any test
 * loop starts. returnsOnNextTick() is the shared check that a session ends on exactly the tick
 * after the caller's count.
 */
package com.selrafen;

import static org.junit.jupiter.api.Assertions.*;

import com.selrafen.block.ModBlocks;
import com.selrafen.entity.DimensionPortalEntity;
import com.selrafen.entity.ModEntityTypes;
import com.selrafen.world.DimensionManager;
import com.selrafen.world.DimensionManager.DimensionSession;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class PortalAndSessionTest extends HostTestBase {
    /**
     * Return spot the tests expect once a session ends; open() uses the same three coordinates
     * before the generator is used.
     */
    static final List<Double> START = List.of(3.5, 64.0, 1.5);

    DimensionPortalEntity open() {
        player.m_6021_(3.5, 64, 1.5);
        generator(500, Items.f_42415_);
        overworld.use(player, GENERATOR);
        // Clicks 60 pixels into the 176x166 panel centred on the stub's 400x240 screen: x =
        // (400-176)/2+60 = 172 and y = (240-166)/2+60 = 97, and the first button covering that
        // point is pressed.
        Minecraft.m_91087_().f_91080_.m_6375_((400 - 176) / 2 + 60, (240 - 166) / 2 + 60, 0);
        // orElseThrow fails the test at once if the click produced no portal.
        return overworld.entities.stream().filter(DimensionPortalEntity.class::isInstance)
                .map(DimensionPortalEntity.class::cast).findFirst().orElseThrow();
    }

    DimensionSession enter() {
        DimensionPortalEntity portal = open();
        player.m_6021_(portal.m_20185_(), portal.m_20186_(), portal.m_20189_());
        // Every later tick count in these tests starts after this single tick.
        tick(1);
        return DimensionManager.getSession(player.m_20148_());
    }

    static List<Double> pos(ServerPlayer p) {
        return List.of(p.m_20185_(), p.m_20186_(), p.m_20189_());
    }

    static long said(ServerPlayer p, String text) {
        return p.chat.stream().filter(m -> m.contains(text)).count();
    }

    /**
     * Precondition: the caller has run one tick fewer than the session length, so the player is
     * still in the resource level; the next tick must bring them to START, with the closing
     * message last in chat and no active session.
     */
    void returnsOnNextTick() {
        assertSame(resourceLevel(), player.m_9236_());
        tick(1);
        assertSame(overworld, player.m_9236_());
        assertEquals(START, pos(player));
        assertEquals("§a§lYou have returned safely.", player.chat.get(player.chat.size() - 1));
        assertFalse(DimensionManager.hasActiveSession(player.m_20148_()));
    }

    @Test
    void ownerEntersFarOnGroundWithBlastMessageAndWeather() {
        ServerLevel res = resourceLevel();
        res.raining = false;
        res.thundering = true;
        DimensionSession s = enter();
        assertSame(res, player.m_9236_());
        int x = (int) Math.floor(player.m_20185_()), y = (int) player.m_20186_(), z = (int) Math.floor(player.m_20189_());
        // Both horizontal coordinates must be at least 99,900 in magnitude; the supplier builds
        // the failure text only when the assertion fails.
        assertTrue(Math.abs(x) >= 99_900 && Math.abs(z) >= 99_900, pos(player)::toString);
        // The block under the feet must be non-air and the block at the feet air, and that spot
        // must equal the stored spawnPos.
        assertFalse(res.m_8055_(new BlockPos(x, y - 1, z)).m_60795_());
        assertTrue(res.m_8055_(new BlockPos(x, y, z)).m_60795_());
        assertEquals(new BlockPos(x, y, z), s.spawnPos);
        // Exactly one explosion is recorded, at these coordinates with power 4.0.
        assertEquals(List.of("4.0 power at 0.5 64.5 3.5"), overworld.explosions);
        // durationTicks / 1200 gives whole minutes at 20 ticks a second, e.g. 6000 ticks gives 5;
        // the message must appear exactly once.
        assertEquals(1, said(player, "§a§lDimension entered! §7You have §e" + s.durationTicks / 1200 + " minutes §7before"));
        // Starting thundering without rain, the dimension may only stay thundering if it also
        // rains.
        assertTrue(res.raining || !res.thundering);
        assertTrue(overworld.entities.stream().noneMatch(DimensionPortalEntity.class::isInstance));
    }

    @Test
    void portalIgnoresOthersExpiresAndSavesOwnerAndLife() {
        DimensionPortalEntity portal = open();
        ServerPlayer other = server.join("Other");
        player.m_6021_(50, 64, 50);
        other.m_6021_(portal.m_20185_(), portal.m_20186_(), portal.m_20189_());
        // After 590 ticks the other player at the portal is still in the overworld, so only the
        // owner is carried.
        tick(590);
        assertSame(overworld, other.m_9236_());
        DimensionPortalEntity copy = new DimensionPortalEntity(ModEntityTypes.DIMENSION_PORTAL.get(), overworld);
        // Builds a second portal from the first one's saved tag; the owner UUID must survive the
        // round trip.
        copy.m_20258_(portal.m_20240_(new CompoundTag()));
        assertEquals(player.m_20148_(), copy.getOwnerUUID());
        overworld.m_7967_(copy);
        // The copy has existed only 9 ticks, yet it vanishes on the same tick as the original, 600
        // ticks after open(), so its remaining life came from the tag rather than restarting.
        tick(9);
        assertTrue(overworld.entities.containsAll(List.of(portal, copy)));
        tick(1);
        assertFalse(overworld.entities.contains(portal) || overworld.entities.contains(copy));
    }

    @Test
    void sessionWarnsShowsTimerPulsesAndReturns() {
        int d = enter().durationTicks;
        List<String> timed = new ArrayList<>();
        // Starts at 2 because enter() ran tick 1; the loop runs d-2 ticks, leaving tick d for
        // returnsOnNextTick.
        for (int t = 2; t < d; t++) {
            int seen = player.chat.size();
            tick(1);
            // Only messages added this tick are scanned; each timed message is paired with the
            // latest action-bar text stripped of its prefix, so "0:30 ..." means that warning
            // fired while the timer showed 0:30.
            for (String m : player.chat.subList(seen, player.chat.size()))
                if (m.startsWith("§4§l") || m.contains("remaining"))
                    timed.add(player.actionBar.get(player.actionBar.size() - 1).replace("§7Dimension collapse in: §e", "") + " " + m);
        }
        returnsOnNextTick();
        List<String> warnings = new ArrayList<>(List.of("0:30 §c§l⚠ 30 seconds remaining!", "0:10 §4§l⚠ 10 SECONDS!",
                "0:05 §4§l5...", "0:04 §4§l4...", "0:03 §4§l3...", "0:02 §4§l2...", "0:01 §4§l1..."));
        // The one-minute warning is expected only for sessions longer than 1201 ticks.
        if (d > 1201) warnings.add(0, "1:00 §e§l⚠ 1 minute remaining!");
        assertEquals(warnings, timed);
        // One action-bar update per 20 ticks and one pulse per 600 over the d-1 ticks covered;
        // e.g. d = 6000 gives 299 updates and 9 pulses.
        assertEquals((d - 1) / 20, player.actionBar.size());
        assertEquals((d - 1) / 600, said(player, "pulses with unstable energy"));
    }

    @Test
    void stabilizedSessionHasNoPulse() {
        // Puts a stabilizer two blocks toward negative x from the generator before entering, so
        // the new session is stabilized.
        overworld.place(GENERATOR.m_7918_(-2, 0, 0), ModBlocks.STABILIZER.get(), player);
        DimensionSession s = enter();
        assertTrue(s.isStabilized);
        // Together with enter()'s tick this makes d-1 ticks, the precondition of
        // returnsOnNextTick.
        tick(s.durationTicks - 2);
        returnsOnNextTick();
        assertEquals(0, said(player, "pulses"));
    }

    @Test
    void deathEndsSessionAndRespawnReturns() {
        enter();
        // The effect given before death must be gone afterwards, and the session must already be
        // over before respawn.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0, false, false));
        server.kill(player);
        assertFalse(DimensionManager.hasActiveSession(player.m_20148_()));
        assertNull(player.m_21124_(MobEffects.f_19610_));
        server.respawn(player);
        assertSame(overworld, player.m_9236_());
        assertEquals(START, pos(player));
        assertEquals(1, said(player, "§e§lYou have been returned from the collapsing dimension."));
    }

    @Test
    void ownerWhoNeverEntersIsNeitherPulsedNorMoved() {
        open();
        // The session exists as soon as the portal opens, before the owner ever enters.
        int d = DimensionManager.getSession(player.m_20148_()).durationTicks;
        player.m_6021_(50, 64, 50);
        // Running the whole session length ends it without moving the owner or sending pulse or
        // collapse messages.
        tick(d);
        assertFalse(DimensionManager.hasActiveSession(player.m_20148_()));
        assertSame(overworld, player.m_9236_());
        assertEquals(List.of(50.0, 64.0, 50.0), pos(player));
        assertEquals(0, said(player, "pulses") + said(player, "collapsing"));
    }

    @Test
    void logoutEndsSessionAndLeavesPlayerAtReturnSpot() {
        enter();
        server.logout(player);
        assertFalse(DimensionManager.hasActiveSession(player.m_20148_()));
        assertSame(overworld, player.m_9236_());
        assertEquals(START, pos(player));
    }

    @Test
    void guardSendsIntrudersToSpawnAndStraysBack() {
        ServerPlayer intruder = server.join("Intruder");
        // An intruder already in the resource level before the session starts is sent to (0, 64,
        // 0) in the overworld with one anti-exploit message.
        intruder.m_8999_(resourceLevel(), 200_000, 80, 200_000, 0, 0);
        BlockPos p = enter().spawnPos;
        assertSame(overworld, intruder.m_9236_());
        assertEquals(List.of(0.0, 64.0, 0.0), pos(intruder));
        assertEquals(1, said(intruder, "§c[Anti-Exploit]"));
        // 1400 blocks along x plus 600 up is tolerated without warning, while 1100 along both x
        // and z, about 1556 blocks horizontally, sends the owner back to the centre of spawnPos
        // with one warning.
        player.m_6021_(p.x() + 1400, p.y() + 600, p.z());
        tick(1);
        assertEquals(List.of(p.x() + 1400.0, p.y() + 600.0, (double) p.z()), pos(player));
        assertEquals(0, said(player, "[Warning]"));
        player.m_6021_(p.x() + 1100, p.y(), p.z() + 1100);
        tick(1);
        assertEquals(List.of(p.x() + 0.5, (double) p.y(), p.z() + 0.5), pos(player));
        assertEquals(1, said(player, "§c[Warning]"));
    }
}
