package com.example.examplemod.nibelungen;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Deadlock prevention process monitor
 */
@Mod.EventBusSubscriber
public class ProcessMonitor {

    private static final Logger LOGGER = LogManager.getLogger();

    // Configuration values from config
    private static long getMaxProcessTimeMs() {
        // Any failure reading the config, including a value that is not yet loaded, falls back to
        // 100 ms, so this getter never throws.
        try {
            return NibelungenConfig.MaxProcessTimeMs != null ?
                NibelungenConfig.MaxProcessTimeMs.get().longValue() : 100L;
        } catch (Exception e) {
            return 100L;
        }
    }

    private static int getMaxConsecutiveProcesses() {
        try {
            return NibelungenConfig.MaxConsecutiveProcesses != null ?
                    NibelungenConfig.MaxConsecutiveProcesses.get() : 10;
        } catch (Exception e) {
            return 10;
        }
    }

    /**
     * Seconds are widened to long before multiplying; for example, 5 seconds gives 5000 ms, the
     * same as the fallback.
     */
    private static long getEntityTimeoutMs() {
        try {
            return NibelungenConfig.EntityTimeoutSeconds != null ?
                NibelungenConfig.EntityTimeoutSeconds.get() * 1000L : 5000L;
        } catch (Exception e) {
            return 5000L;
        }
    }

    /**
     * Defaults to enabled when the value is absent or cannot be read.
     */
    private static boolean isDeadlockPreventionEnabled() {
        try {
            return NibelungenConfig.DeadlockPreventionEnabled != null ?
                NibelungenConfig.DeadlockPreventionEnabled.get() : true;
        } catch (Exception e) {
            return true;
        }
    }

    private static final long CLEANUP_INTERVAL_TICKS = 1200; // 1 minute

    // Tick counter for periodic checks
    private static int tickCounter = 0;
    private static final int CHECK_INTERVAL = 100; // Check every 5 seconds

    // Active processes tracking
    private static final Map<String, ProcessTracker> activeProcesses = new ConcurrentHashMap<>();
    private static final Map<UUID, EntityTracker> entityProcessing = new ConcurrentHashMap<>();
    private static final AtomicLong lastCleanup = new AtomicLong(0);
    private static long totalTimeouts = 0;
    private static long totalKilledProcesses = 0;

    /**
     * Start monitoring a process - monitoring is disabled, returns an inactive guard
     */
    public static ProcessGuard startProcess(String processName) {
        // The returned guard is not marked killed, so closing it calls endProcess("disabled"). No
        // tracker is stored under that id, so that call does nothing.
        return new ProcessGuard("disabled", false); // Monitoring disabled
    }

    /**
     * Start monitoring a process with entity context - monitoring is disabled, returns an inactive guard
     */
    public static ProcessGuard startProcess(String processName, Entity entity) {
        // Same inactive guard as the overload without an entity; the entity is not recorded.
        return new ProcessGuard("disabled", false); // Monitoring disabled
    }

    /**
     * Allows legitimate operations for bridge building and rideable spawning
     */
    private static boolean isLegitimateOperation(String processName, Entity entity, EntityTracker tracker) {
        // Every branch is a strict less-than test, so a limit of N allows counts 0 to N-1. Any
        // exception, including a missing config value, denies the operation.
        try {
            // Allow specific operations with reasonable limits
            if (processName.contains("CHUNK_SAFE_BRIDGE_BUILD")) {
                // Bridge building gets special treatment
                int maxAttempts = NibelungenConfig.MaxBridgeBuildingAttempts.get();

                // With maxAttempts 10, an entity whose m_5448_() is non-null may reach a count of
                // 9; otherwise it may reach 4, because 10 / 2 is 5 by integer division.
                if (entity instanceof Mob mob && mob.m_5448_() != null) {
                    // Allow more attempts if actually chasing a target
                    return tracker.consecutiveProcesses.get() < maxAttempts;
                }

                // Lower limit for non-chasing bridge building
                return tracker.consecutiveProcesses.get() < (maxAttempts / 2);
            }

            // The names are matched with contains, so a name holding both tags gets the bridge
            // limit checked above.
            if (processName.contains("CHUNK_SAFE_SPAWN_RIDEABLE")) {
                int maxAttempts = NibelungenConfig.MaxRideableSpawnAttempts.get();
                return tracker.consecutiveProcesses.get() < maxAttempts;
            }

            // General limit for other processes
            return tracker.consecutiveProcesses.get() < getMaxConsecutiveProcesses();

        } catch (Exception e) {
            // If config reading fails, be conservative
            return false;
        }
    }

    /**
     * End a process tracking - called automatically by ProcessGuard
     */
    public static void endProcess(String processId) {
        // Removing first means a repeated call, or a call after killProcess, finds nothing and has
        // no effect.
        ProcessTracker tracker = activeProcesses.remove(processId);

        if (tracker != null) {
            long duration = System.currentTimeMillis() - tracker.startTime;

            // Update entity tracker
            if (tracker.entity != null) {
                // The entity tracker is found by the value m_20148_() returns. If that tracker was
                // already cleaned up, only the timing log remains.
                EntityTracker entityTracker = entityProcessing.get(tracker.entity.m_20148_());
                if (entityTracker != null) {
                    entityTracker.removeProcess(processId);
                }
            }

            // Debug logging for slow operations
            if (duration > getMaxProcessTimeMs()) {
                LOGGER.debug("Process {} completed in {}ms (exceeded {}ms limit)",
                        tracker.processName, duration, getMaxProcessTimeMs());
            }
        }
    }

    /**
     * Terminate a runaway or excessive process
     */
    private static void killProcess(String processId) {
        // The tracker is removed before counting, so each process is counted as killed at most
        // once.
        ProcessTracker tracker = activeProcesses.remove(processId);
        if (tracker != null) {
            totalKilledProcesses++;

            long duration = System.currentTimeMillis() - tracker.startTime;

            // Log if configured or if it was actually a problem
            boolean shouldLog = NibelungenConfig.LogNormalProcessKills.get() ||
                    duration > getMaxProcessTimeMs() ||
                    tracker.processName.contains("PROBLEMATIC");

            // This always logs when LogNormalProcessKills is on. Otherwise it logs only for runs
            // over the time limit or for names containing "PROBLEMATIC".
            if (shouldLog) {
                LOGGER.warn("DEADLOCK PREVENTION: Killed runaway process {} after {}ms (Type: {})",
                        tracker.processName, duration,
                        duration > getMaxProcessTimeMs() ? "TIMEOUT" : "THROTTLED");
            }

            // Update entity tracker
            if (tracker.entity != null) {
                EntityTracker entityTracker = entityProcessing.get(tracker.entity.m_20148_());
                if (entityTracker != null) {
                    entityTracker.removeProcess(processId);
                    // This counts against the entity even for THROTTLED kills that stayed under
                    // the time limit.
                    entityTracker.timeouts.incrementAndGet();
                }
            }
        }
    }

    /**
     * Server tick - periodic checks are currently disabled
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Monitoring disabled
    }

    /**
     * Cleanup orphaned processes and stale entity trackers
     */
    private static void cleanup() {
        long currentTime = System.currentTimeMillis();

        // Clean up processes that are too old (even if not timed out)
        activeProcesses.entrySet().removeIf(entry -> {
            // This is a fixed 10000 ms ceiling that does not depend on getMaxProcessTimeMs; an age
            // of exactly 10000 is kept.
            long age = currentTime - entry.getValue().startTime;
            if (age > 10000) { // 10 seconds is definitely too old
                LOGGER.warn("Cleaning up orphaned process: {} (age: {}ms)",
                        entry.getValue().processName, age);
                return true;
            }
            return false;
        });

        // Clean up entity trackers that haven't seen activity
        entityProcessing.entrySet().removeIf(entry -> {
            // lastActivity is refreshed on both add and remove, so only trackers idle for more
            // than 120000 ms are dropped.
            long age = currentTime - entry.getValue().lastActivity;
            return age > 120000; // 2 minutes of no activity
        });
    }

    /**
     * Get current statistics
     */
    public static MonitorStats getStats() {
        // These are point-in-time sizes; the concurrent maps may change right after they are read.
        return new MonitorStats(
                activeProcesses.size(),
                entityProcessing.size(),
                totalTimeouts,
                totalKilledProcesses
        );
    }

    /**
     * Process tracker data class
     */
    private static class ProcessTracker {
        final String processName;
        final long startTime;
        final Entity entity;

        ProcessTracker(String processName, long startTime, Entity entity) {
            this.processName = processName;
            this.startTime = startTime;
            this.entity = entity;
        }
    }

    /**
     * Entity tracker with consecutive process counting
     */
    private static class EntityTracker {
        final UUID entityId;
        final Map<String, Long> activeProcesses = new ConcurrentHashMap<>();
        /**
         * This is incremented on every addProcess and is never decremented or reset in this class.
         */
        final AtomicLong consecutiveProcesses = new AtomicLong(0);
        final AtomicLong timeouts = new AtomicLong(0);
        /**
         * Starting at creation time keeps a new tracker from being treated as idle right away.
         */
        long lastActivity = System.currentTimeMillis();

        EntityTracker(UUID entityId) {
            this.entityId = entityId;
        }

        void addProcess(String processId, long startTime) {
            activeProcesses.put(processId, startTime);
            consecutiveProcesses.incrementAndGet();
            lastActivity = System.currentTimeMillis();
        }

        void removeProcess(String processId) {
            activeProcesses.remove(processId);
            lastActivity = System.currentTimeMillis();
        }
    }

    /**
     * Process guard for AutoCloseable pattern
     */
    public static class ProcessGuard implements AutoCloseable {
        private final String processId;
        private final boolean wasKilled;

        ProcessGuard(String processId, boolean wasKilled) {
            this.processId = processId;
            this.wasKilled = wasKilled;
        }

        public boolean wasKilled() {
            return wasKilled;
        }

        @Override
        public void close() {
            // A killed guard skips endProcess because killProcess has already removed its tracker.
            if (!wasKilled) {
                endProcess(processId);
            }
        }
    }

    /**
     * Statistics record
     */
    public static class MonitorStats {
        public final int activeProcesses;
        public final int trackedEntities;
        public final long totalTimeouts;
        public final long totalKilledProcesses;

        MonitorStats(int activeProcesses, int trackedEntities, long totalTimeouts, long totalKilledProcesses) {
            this.activeProcesses = activeProcesses;
            this.trackedEntities = trackedEntities;
            this.totalTimeouts = totalTimeouts;
            this.totalKilledProcesses = totalKilledProcesses;
        }

        @Override
        public String toString() {
            return String.format("ProcessMonitor[Active: %d, Tracked: %d, Timeouts: %d, Killed: %d]",
                    activeProcesses, trackedEntities, totalTimeouts, totalKilledProcesses);
        }
    }
}
