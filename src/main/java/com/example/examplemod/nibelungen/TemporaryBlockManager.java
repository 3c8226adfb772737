package com.example.examplemod.nibelungen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Manages temporary blocks placed by mobs that should disappear after X seconds
 */
@Mod.EventBusSubscriber
public class TemporaryBlockManager {

    private static final Logger LOGGER = LogManager.getLogger();

    // Map: Level -> Map: BlockPos -> Timestamp when placed (in milliseconds)
    private static final Map<Level, Map<BlockPos, Long>> temporaryBlocks = new ConcurrentHashMap<>();

    private static int tickCounter = 0;
    private static final int CHECK_INTERVAL = 20; // Check every second

    /**
     * Register a block as temporary (will disappear after configured time)
     */
    public static void registerTemporaryBlock(Level level, BlockPos pos) {
        // With the feature off, nothing is recorded, so blocks placed now never expire even if the
        // feature is enabled later.
        if (!NibelungenConfig.MobPlacedBlocksDisappear.get()) {
            return;
        }

        // The stored key is pos.m_7949_(), while lookups use pos unchanged. Registering the same
        // position again replaces its time and restarts the countdown.
        temporaryBlocks.computeIfAbsent(level, k -> new ConcurrentHashMap<>())
                .put(pos.m_7949_(), System.currentTimeMillis());
    }

    /**
     * Remove a block from temporary tracking (e.g., when player breaks it)
     */
    public static void unregisterTemporaryBlock(Level level, BlockPos pos) {
        Map<BlockPos, Long> levelBlocks = temporaryBlocks.get(level);
        if (levelBlocks != null) {
            levelBlocks.remove(pos);
            if (levelBlocks.isEmpty()) {
                temporaryBlocks.remove(level);
            }
        }
    }

    /**
     * Check if a position contains a temporary block
     */
    public static boolean isTemporaryBlock(Level level, BlockPos pos) {
        Map<BlockPos, Long> levelBlocks = temporaryBlocks.get(level);
        return levelBlocks != null && levelBlocks.containsKey(pos);
    }

    /**
     * Server tick - check for blocks that should be removed
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so the counter advances once per server tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        tickCounter++;
        // With an interval of 20, the scan runs once every 20 ticks, about once a second at 20
        // ticks per second.
        if (tickCounter < CHECK_INTERVAL) {
            return;
        }
        tickCounter = 0;

        // Turning the feature off pauses expiry but keeps the entries; they expire on the first
        // scan after it is turned back on.
        if (!NibelungenConfig.MobPlacedBlocksDisappear.get()) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // For example, 30 seconds gives 30000 ms. The age test is >=, so a block expires at
        // exactly maxAge.
        long maxAge = NibelungenConfig.MobBlockDisappearTime.get() * 1000L; // Convert seconds to milliseconds

        // Process all levels
        List<Level> levelsToRemove = new ArrayList<>();

        for (Map.Entry<Level, Map<BlockPos, Long>> levelEntry : temporaryBlocks.entrySet()) {
            Level level = levelEntry.getKey();
            Map<BlockPos, Long> levelBlocks = levelEntry.getValue();

            // Entries for levels that are not ServerLevel are never expired here and stay tracked.
            if (!(level instanceof ServerLevel serverLevel)) {
                continue;
            }

            List<BlockPos> blocksToRemove = new ArrayList<>();

            // Check each block
            for (Map.Entry<BlockPos, Long> blockEntry : levelBlocks.entrySet()) {
                BlockPos pos = blockEntry.getKey();
                long placedTime = blockEntry.getValue();

                // Check if block is old enough to despawn
                if (currentTime - placedTime >= maxAge) {
                    // The position leaves tracking whether or not a block is still there; sound,
                    // particles and replacement happen only when m_60795_() is false.
                    BlockState currentState = level.m_8055_(pos);

                    // Only remove the block if something is still there
                    if (!currentState.m_60795_()) {
                        // Remove the block with particles and sound
                        removeBlockWithEffect(serverLevel, pos, currentState);
                        blocksToRemove.add(pos);
                    } else {
                        // Block was already removed (by player or other means)
                        blocksToRemove.add(pos);
                    }
                }
            }

            // Remove from tracking
            for (BlockPos pos : blocksToRemove) {
                levelBlocks.remove(pos);
            }

            // Mark level for cleanup if empty
            if (levelBlocks.isEmpty()) {
                levelsToRemove.add(level);
            }
        }

        // Clean up empty levels
        for (Level level : levelsToRemove) {
            temporaryBlocks.remove(level);
        }
    }

    /**
     * Remove a block with visual and audio effects
     */
    private static void removeBlockWithEffect(ServerLevel level, BlockPos pos, BlockState state) {
        // Play break sound
        level.m_5594_(null, pos, SoundEvents.f_12442_,
                SoundSource.BLOCKS, 1.0F, 1.0F);

        // Spawn particles (block break particles)
        level.m_46796_(2001, pos, Block.m_49956_(state));

        // Remove the block
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /**
     * Clear all tracked blocks
     */
    public static void clearAll() {
        // This clears tracking only; blocks already placed stay in the world and will no longer
        // expire.
        temporaryBlocks.clear();
    }
}
