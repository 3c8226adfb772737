/*
 * Defines the mod's settings on one shared builder and then builds SPEC from it, which ExampleMod
 * registers as the COMMON config. Other code reads each value through get(). Definition order
 * matters: SPEC is built last, so a value defined after it would not be part of the spec.
 */
package com.example.examplemod.nibelungen;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's COMMON config
 */
public class NibelungenConfig {

    /**
     * comment() applies to the define that follows it, so each comment and define pair must stay
     * together.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * At the default false, a bare-handed mob places cobblestone in the tests. Set true, it places
     * dirt, while a mob holding a pickaxe places cobblestone.
     */
    public static final ForgeConfigSpec.BooleanValue OnlySoftBlocksWithoutPickaxe = BUILDER
            .comment("Mobs without a pickaxe build bridges of dirt; mobs with one, of cobblestone")
            .define("OnlySoftBlocksWithoutPickaxe", false);

    /**
     * When false, the tests find the bridge block still placed but not tracked as temporary.
     */
    public static final ForgeConfigSpec.BooleanValue MobPlacedBlocksDisappear = BUILDER
            .comment("Blocks placed by mobs disappear after MobBlockDisappearTime seconds")
            .define("MobPlacedBlocksDisappear", true);

    /**
     * Defaults to 30 seconds, bounded 1 to 3600; the tests set 1 to watch a block vanish.
     */
    public static final ForgeConfigSpec.IntValue MobBlockDisappearTime = BUILDER
            .comment("Seconds before a block placed by a mob disappears")
            .defineInRange("MobBlockDisappearTime", 30, 1, 3600);

    public static final ForgeConfigSpec.BooleanValue DeadlockPreventionEnabled = BUILDER
            .comment("Guard mob processes against deadlocks")
            .define("DeadlockPreventionEnabled", true);

    public static final ForgeConfigSpec.IntValue MaxProcessTimeMs = BUILDER
            .comment("Milliseconds a mob process may take")
            .defineInRange("MaxProcessTimeMs", 100, 1, 10000);

    public static final ForgeConfigSpec.IntValue MaxConsecutiveProcesses = BUILDER
            .comment("Consecutive processes allowed per entity")
            .defineInRange("MaxConsecutiveProcesses", 10, 1, 1000);

    public static final ForgeConfigSpec.IntValue EntityTimeoutSeconds = BUILDER
            .comment("Seconds before an entity's processes time out")
            .defineInRange("EntityTimeoutSeconds", 5, 1, 300);

    public static final ForgeConfigSpec.IntValue MaxBridgeBuildingAttempts = BUILDER
            .comment("Consecutive bridge building attempts allowed per mob")
            .defineInRange("MaxBridgeBuildingAttempts", 10, 1, 1000);

    public static final ForgeConfigSpec.IntValue MaxRideableSpawnAttempts = BUILDER
            .comment("Consecutive rideable spawn attempts allowed per mob")
            .defineInRange("MaxRideableSpawnAttempts", 10, 1, 1000);

    public static final ForgeConfigSpec.BooleanValue LogNormalProcessKills = BUILDER
            .comment("Log every killed process, not only slow or problematic ones")
            .define("LogNormalProcessKills", false);

    /**
     * Must stay after every define so that the built spec covers all of them.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
