/*
 * Registers the COMMON config when the mod is constructed. On every living tick it runs the bridge
 * work for mobs only, inside a ProcessMonitor guard that is opened for that tick and closed by
 * try-with-resources.
 */
package com.example.examplemod;

import com.example.examplemod.nibelungen.NibelungenConfig;
import com.example.examplemod.nibelungen.ProcessMonitor;
import com.example.examplemod.nibelungen.MobBehavs.MobBuildBridge;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * The mod: registers its config and lets chasing mobs build bridges
 */
@Mod(ExampleMod.MODID)
@Mod.EventBusSubscriber
public class ExampleMod {

    public static final String MODID = "examplemod";

    public ExampleMod() {
        // Forge constructs the @Mod class once at load, so SPEC is registered before any tick
        // event arrives.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, NibelungenConfig.SPEC);
    }

    /**
     * Mob tick - the bridge work runs inside the process guard
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }
        // The guard closes even if the build throws, and after one tick the test finds no process
        // left active.
        try (ProcessMonitor.ProcessGuard guard = ProcessMonitor.startProcess("CHUNK_SAFE_BRIDGE_BUILD", mob)) {
            if (!guard.wasKilled()) {
                // The instance is dropped at once, so its constructor does the whole job.
                new MobBuildBridge(mob);
            }
        }
    }
}
