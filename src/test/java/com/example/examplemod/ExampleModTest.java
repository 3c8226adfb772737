/*
 * Drives the mod only through the event bus, as the host would. start() constructs ExampleMod and
 * subscribes the four handler classes once; each test then posts living ticks through
 * tickMobChasing and server ticks through serverSecond, and reads blocks back from the level.
 * JUnit makes a new instance per test, so level and mob are fresh each time, while config values
 * are static and are reset after each test.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.examplemod.nibelungen.NibelungenConfig;
import com.example.examplemod.nibelungen.ProcessMonitor;
import com.example.examplemod.nibelungen.TemporaryBlockEventHandler;
import com.example.examplemod.nibelungen.TemporaryBlockManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mob stands at x 0 and its player target at x 5; the gap is at x 1, below the mob's feet. */
class ExampleModTest {
    static final BlockPos BRIDGE = new BlockPos(1, 63, 0);

    ServerLevel level = new ServerLevel();
    Mob mob = new Mob(level, new BlockPos(0, 64, 0));

    /**
     * Runs once for the class, because the bus adds a listener on every register call, so
     * registering per test would run each handler several times per event.
     */
    @BeforeAll
    static void start() {
        new ExampleMod();
        for (Class<?> type : List.of(ExampleMod.class, ProcessMonitor.class,
                TemporaryBlockManager.class, TemporaryBlockEventHandler.class)) {
            MinecraftForge.EVENT_BUS.register(type);
        }
    }

    /**
     * Restores the defaults of the three values the tests change, since a set would otherwise
     * carry into later tests.
     */
    @AfterEach
    void resetConfig() {
        NibelungenConfig.OnlySoftBlocksWithoutPickaxe.set(false);
        NibelungenConfig.MobPlacedBlocksDisappear.set(true);
        NibelungenConfig.MobBlockDisappearTime.set(30);
    }

    /** Posts one tick of a mob chasing target and returns the block now at the bridge spot. */
    Block tickMobChasing(LivingEntity target) {
        // Chunk 0 covers x 0 to 15, so the mob and targets up to x 15 are loaded; a target at x 20
        // is in chunk 1 (20 >> 4) and is not.
        level.loadedChunks.add(new ChunkPos(0, 0));
        mob.m_6710_(target);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(mob));
        // Positions never set read as air, so air here means nothing was placed.
        return level.m_8055_(BRIDGE).m_60734_();
    }

    ServerPlayer playerAt(int x, int y) {
        return new ServerPlayer(level, new BlockPos(x, y, 0));
    }

    void serverSecond() {
        // Twenty END-phase ticks make one second of game time.
        for (int i = 0; i < 20; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    @Test
    void startedModBuildsABridgeBlockInsideTheProcessGuard() {
        assertSame(NibelungenConfig.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
        mob.yRot = 90; // facing west, away from its target
        // The block still lands at x 1, east toward the target, despite the west facing.
        assertSame(Blocks.f_50652_, tickMobChasing(playerAt(5, 65)));
        assertTrue(TemporaryBlockManager.isTemporaryBlock(level, BRIDGE));
        assertEquals(InteractionHand.MAIN_HAND, mob.swungHand);
        // Closing the guard left no process active or tracked.
        assertEquals("ProcessMonitor[Active: 0, Tracked: 0, Timeouts: 0, Killed: 0]",
                ProcessMonitor.getStats().toString());
    }

    @Test
    void noBridgeBeforeAWallOverAShallowDipOrForATargetOffLevelNotAPlayerOrInAnUnloadedChunk() {
        BlockPos ahead = new BlockPos(1, 64, 0);
        level.m_7731_(ahead, Blocks.f_50493_.m_49966_(), 3);
        // A solid block ahead at the mob's height stops the bridge.
        assertSame(Blocks.f_50016_, tickMobChasing(playerAt(5, 64)));
        level.m_7731_(ahead, Blocks.f_50016_.m_49966_(), 3);

        // A floor one below the gap makes it only a one-block dip.
        level.m_7731_(BRIDGE.m_7495_(), Blocks.f_50493_.m_49966_(), 3);
        assertSame(Blocks.f_50016_, tickMobChasing(playerAt(5, 64)));
        level.m_7731_(BRIDGE.m_7495_(), Blocks.f_50016_.m_49966_(), 3);

        // Targets two blocks above or below the mob get no bridge, while targets at y 64 and 65
        // get one in the other tests.
        assertSame(Blocks.f_50016_, tickMobChasing(playerAt(5, 66)));
        assertSame(Blocks.f_50016_, tickMobChasing(playerAt(5, 62)));
        assertSame(Blocks.f_50016_, tickMobChasing(new Mob(level, new BlockPos(5, 64, 0))));
        assertSame(Blocks.f_50016_, tickMobChasing(playerAt(20, 64)));
    }

    @Test
    void softBlocksOnlyGoToMobsWithoutAPickaxe() {
        NibelungenConfig.OnlySoftBlocksWithoutPickaxe.set(true);
        assertSame(Blocks.f_50493_, tickMobChasing(playerAt(5, 64)));

        // Clears the bridge spot so the next tick can place there again.
        level.m_7731_(BRIDGE, Blocks.f_50016_.m_49966_(), 3);
        mob.mainHand = new ItemStack(new PickaxeItem());
        assertSame(Blocks.f_50652_, tickMobChasing(playerAt(5, 64)));
    }

    @Test
    void trackedBlocksVanishWithSoundAndParticlesOnceTheSetTimeHasPassed() throws InterruptedException {
        NibelungenConfig.MobBlockDisappearTime.set(1);
        tickMobChasing(playerAt(5, 64));
        // Twenty ticks right after placing do not remove the block.
        serverSecond();
        assertTrue(TemporaryBlockManager.isTemporaryBlock(level, BRIDGE));

        // Once more than the set second has passed, the next ticks clear the block and its
        // tracking.
        Thread.sleep(1100);
        serverSecond();
        assertTrue(level.m_8055_(BRIDGE).m_60795_());
        assertFalse(TemporaryBlockManager.isTemporaryBlock(level, BRIDGE));
        // Exactly one sound and then one level event, both at the removed block.
        assertEquals(List.of("sound " + BRIDGE, "event 2001 " + BRIDGE), level.effects);
    }

    @Test
    void nothingIsTrackedWhileMobPlacedBlocksDisappearIsOff() {
        NibelungenConfig.MobPlacedBlocksDisappear.set(false);
        assertSame(Blocks.f_50652_, tickMobChasing(playerAt(5, 64)));
        // The block is placed but never tracked.
        assertFalse(TemporaryBlockManager.isTemporaryBlock(level, BRIDGE));
    }

    @Test
    void breakingATrackedBlockEndsItsTracking() {
        tickMobChasing(playerAt(5, 64));
        // The break event alone ends tracking, even though the block is never cleared here.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, BRIDGE));
        assertFalse(TemporaryBlockManager.isTemporaryBlock(level, BRIDGE));
    }
}
