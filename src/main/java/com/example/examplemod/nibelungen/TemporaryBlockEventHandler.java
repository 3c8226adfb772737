package com.example.examplemod.nibelungen;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handles block break events for temporary blocks
 */
@Mod.EventBusSubscriber
public class TemporaryBlockEventHandler {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * When a temporary block is manually broken, remove it from tracking
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // This cast assumes the event's level is a Level instance.
        Level level = (Level) event.getLevel();
        BlockPos pos = event.getPos();

        // The position is passed as given, so it must equal the key stored at registration.
        // Unregistering also drops the level's map once it is empty.
        if (TemporaryBlockManager.isTemporaryBlock(level, pos)) {
            TemporaryBlockManager.unregisterTemporaryBlock(level, pos);
        }
    }
}
